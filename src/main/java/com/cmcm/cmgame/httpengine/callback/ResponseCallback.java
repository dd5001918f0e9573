package com.cmcm.cmgame.httpengine.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * http请求的回调.
 */
public interface ResponseCallback {

	/**
	 * 处理请求结果.
	 *
	 * @param responseBody  请求返回的原始数据
	 * @param isCache       数据是否来自缓存
	 * @param writeCache    写入缓存
	 * @param readCache     读取缓存
	 * @param readCacheOnCodes 返回码命中缓存码时是否读取缓存
	 */
	void execute(String responseBody, boolean isCache, Function0<Unit> writeCache, Function0<String> readCache, boolean readCacheOnCodes);

	/**
	 * 请求成功.
	 */
	void onSuccess();

	/**
	 * 请求异常.
	 */
	void onError(int code, Exception exception);

	/**
	 * 请求完成.
	 */
	void onFinish();

	/**
	 * 释放资源.
	 */
	void release();

}
