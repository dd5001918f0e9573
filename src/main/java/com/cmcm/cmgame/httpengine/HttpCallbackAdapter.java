package com.cmcm.cmgame.httpengine;

import com.cmcm.cmgame.httpengine.callback.ResponseCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adapts an OkHttp Callback to the SDK's ResponseCallback for one request. A transport failure
 * becomes error -100 carrying the IOException. A missing or non-2xx response goes to
 * HappyHttp.notifyFailure, and a 2xx response goes to HappyHttp.handleResponse. onFinish comes
 * last on both paths.
 */
final class HttpCallbackAdapter implements Callback {
    private final Request request;
    private final ResponseCallback callback;
    private final boolean cacheEnabled;

    HttpCallbackAdapter(Request request, ResponseCallback callback, boolean cacheEnabled) {
        this.request = request;
        this.callback = callback;
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback != null) {
            // A null exception is replaced by a RuntimeException, so onError is not handed a null
            // exception here.
            callback.onError(-100, e == null
                    ? new RuntimeException("Response was failure and IOException was null.") : e);
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Non-2xx responses give -100 without reading the body, which is closed so the connection
        // goes back to the pool.
        if (response == null || !response.isSuccessful()) {
            if (response != null) {
                response.close();
            }
            HappyHttp.INSTANCE.notifyFailure(callback);
        } else {
            HappyHttp.INSTANCE.handleResponse(request, response, callback, cacheEnabled);
        }

        // Runs after either branch, so callers get onFinish after onError or after the success
        // calls.
        if (callback != null) {
            callback.onFinish();
        }
    }
}
