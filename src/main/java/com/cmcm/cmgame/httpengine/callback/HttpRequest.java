/*
 * Parses the JSON body of one request and hands the result to listeners on the main thread. The
 * constructor registers the object with HttpCallbackRegistry under its host, and onFinish removes
 * it again. execute reads the common header first. A return code of 0 delivers a DataBean to the
 * data listener and runs writeCache. Listed codes may swap in the cached body and parse it again,
 * and any other outcome becomes an error code. Each listener call is posted to a main-looper
 * Handler and reads its field only when it runs, so release() silences callbacks that are still
 * queued.
 */
package com.cmcm.cmgame.httpengine.callback;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.cmcm.cmgame.httpengine.HappyHttp;
import com.cmcm.cmgame.httpengine.HttpCallbackRegistry;
import com.cmcm.cmgame.httpengine.HttpPlaceholder;
import com.cmcm.cmgame.httpengine.InstanceFactory;
import com.cmcm.cmgame.httpengine.bean.CommonRes;
import com.cmcm.cmgame.httpengine.bean.ResponseCommonData;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import unnamed.NetworkIoException;
import unnamed.NetworkTimeoutException;
import unnamed.NetworkUnavailableException;

/**
 * http请求.
 */
public final class HttpRequest<DataBean> implements ResponseCallback {
	/**
	 * Target type for a successful body; HttpPlaceholder is handled specially in execute.
	 */
	private final Class<DataBean> dataClass;

	/**
	 * Bound to the main looper, so every listener below runs on the UI thread whatever thread
	 * calls execute or onError.
	 */
	private final Handler handler;

	/**
	 * Key this request is registered under; the unregister in onFinish must pass this same object
	 * to match.
	 */
	private final Object host;

	/**
	 * Receives (code, exception): -100 and -104 come from execute, other codes are the server's
	 * ret value.
	 */
	private Function2<? super Integer, ? super Exception, Unit> errorListener;

	/**
	 * Receives the bean and whether its body came from cache.
	 */
	private Function2<? super DataBean, ? super Boolean, Unit> dataListener;

	private Function0<Unit> successCallback;

	private Function0<Unit> finishCallback;

	public HttpRequest(Class<DataBean> clazz, Object host) {
		Intrinsics.checkNotNullParameter(clazz, "clazz");
		Intrinsics.checkNotNullParameter(host, "host");
		dataClass = clazz;
		this.host = host;
		handler = new Handler(Looper.getMainLooper());
		// Only these three host kinds are accepted; any other object makes the constructor throw
		// before anything is registered.
		if (host instanceof Activity
				|| host instanceof Fragment
				|| host instanceof HttpCallbackRegistry.NaturalLife) {
			HttpCallbackRegistry.INSTANCE.register(this.host, this);
		} else {
			throw new RuntimeException("Host just can be Activity、Fragment or NaturalLife.");
		}
	}

	@Override
	public void onSuccess() {
		handler.post(new Runnable() {
			@Override
			public final void run() {
				try {
					Function0<Unit> callback;
					// Read inside the runnable rather than at post time, so a release() before the
					// runnable runs suppresses the callback.
					callback = successCallback;
					if (callback != null)
						callback.invoke();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	@Override
	public void onFinish() {
		handler.post(new Runnable() {
			@Override
			public final void run() {
				try {
					Function0<Unit> callback;
					callback = finishCallback;
					if (callback != null) callback.invoke();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// In finally so the registry entry is removed even if the finish callback
					// throws.
					HttpCallbackRegistry.INSTANCE.unregister(host, HttpRequest.this);
				}
			}

		});
	}

	@Override
	public void release() {
		// Posted runnables check these fields for null when they run, so clearing them drops
		// callbacks already queued.
		dataListener = null;
		errorListener = null;
		successCallback = null;
		finishCallback = null;
	}

	@Override
	public void execute(String responseBody, boolean isCache, Function0<Unit> writeCache, Function0<String> readCache, boolean readCacheOnCodes) {
		Intrinsics.checkNotNullParameter(responseBody, "responseBody");
		Intrinsics.checkNotNullParameter(writeCache, "writeCache");
		Intrinsics.checkNotNullParameter(readCache, "readCache");
		// Ref wrappers let the anonymous runnables capture values that the loop changes; retry
		// starts true so the body is parsed at least once.
		final BooleanRef retry = new BooleanRef();
		retry.element = true;
		final ObjectRef<String> body = new ObjectRef<>();
		body.element = responseBody;
		final BooleanRef fromCache = new BooleanRef();
		fromCache.element = isCache;
		// 返回码命中缓存码且读到缓存时，用缓存内容重新解析一次
		while (retry.element) {
			// Cleared on each pass; only the cache branch sets it again, so every other path
			// leaves after one parse.
			retry.element = false;
			try {
				final Gson gson = new Gson();
				// The body is parsed twice: here for the common header, and again into dataClass
				// on success.
				final ResponseCommonData commonBean = gson.fromJson(body.element, ResponseCommonData.class);
				final CommonRes commonRes = commonBean.getRespCommon();
				if (commonRes != null) {
					if (commonRes.getRet() == 0) {
						// HttpPlaceholder requests carry no payload to parse, so a fresh instance
						// from InstanceFactory is delivered instead.
						if (Intrinsics.areEqual(dataClass, HttpPlaceholder.class)) {
							final DataBean dataBean = InstanceFactory.newInstance(dataClass);
							handler.post(new Runnable() {
								@Override
								public final void run() {
									try {
										Function2<? super DataBean, ? super Boolean, Unit> listener;
										listener = dataListener;
										if (listener != null) listener.invoke(dataBean, fromCache.element);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							});
						} else {
							final DataBean dataBean = gson.fromJson(body.element, dataClass);
							handler.post(new Runnable() {
								@Override
								public final void run() {
									try {
										Function2<? super DataBean, ? super Boolean, Unit> listener;
										listener = dataListener;
										if (listener != null) listener.invoke(dataBean, fromCache.element);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							});
						}
						// Only live responses are written; a body that was itself read from cache
						// is not written back.
						if (!fromCache.element) {
							writeCache.invoke();
						}
						return;
					} else if (readCacheOnCodes) {
						// Example: ret 5 is listed in getCacheCodes() and readCache returns a
						// stored body with ret 0, so the next pass delivers data with fromCache
						// true and skips writeCache; an empty string falls through to the error
						// with the original ret.
						if (ArraysKt.contains(HappyHttp.INSTANCE.getCacheCodes(), commonRes.getRet())) {
							body.element = readCache.invoke();
							boolean hasCache = body.element.length() > 0;
							if (hasCache) {
								fromCache.element = true;
								retry.element = true;
								continue;
							}
						}
					}

					// Reached for a nonzero ret with no usable cache; the server's msg becomes the
					// exception text.
					onError(commonRes.getRet(), new Exception(commonRes.getMsg()));
					return;
				} else {
					onError(-100, new RuntimeException("Response's common data was null."));
					return;
				}
			} catch (Exception exception) {
				// Network failures map to -104; everything else, including JSON parse errors, maps
				// to -100.
				if (exception instanceof NetworkTimeoutException
						|| exception instanceof NetworkUnavailableException
						|| exception instanceof NetworkIoException) {
					onError(-104, exception);
				} else {
					onError(-100, exception);
				}
				return;
			}

		}
	}

	/**
	 * Returns this so setters can be chained after the constructor.
	 */
	public final HttpRequest<DataBean> setErrorListener(Function2<? super Integer, ? super Exception, Unit> listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		errorListener = listener;
		return this;
	}

	@Override
	public void onError(final int code, final Exception exception) {
		Intrinsics.checkNotNullParameter(exception, "exception");
		// Posted to the main looper like the other callbacks; the listener field is read when the
		// runnable runs.
		handler.post(new Runnable() {
			@Override
			public final void run() {
				try {
					Function2<? super Integer, ? super Exception, Unit> callback = errorListener;
					if (callback != null) {
						callback.invoke(code, exception);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	public final HttpRequest<DataBean> setDataListener(Function2<? super DataBean, ? super Boolean, Unit> listener) {
		Intrinsics.checkNotNullParameter(listener, "listener");
		dataListener = listener;
		return this;
	}

}
