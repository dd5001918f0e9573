/*
 * Shared OkHttp entry point that builds POST requests carrying the default parameters, sends them
 * asynchronously and turns each outcome into ResponseCallback calls. execute checks connectivity
 * first, then enqueues the call with an HttpCallbackAdapter, which calls back into handleResponse
 * or notifyFailure and then calls onFinish. handleResponse reads the body once; for a non-empty
 * body it calls onSuccess and passes the text to callback.execute together with save and read
 * cache actions. Error codes are -101 for no network, -100 for a failed call or non-2xx status and
 * -104 for an empty body.
 */
package com.cmcm.cmgame.httpengine;

import android.accounts.NetworkErrorException;
import android.util.Log;

import com.cmcm.cmgame.httpengine.callback.ResponseCallback;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.NetworkUtil;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HappyHttp {
    public static final HappyHttp INSTANCE = new HappyHttp();

    private static final OkHttpClient client = new OkHttpClient.Builder().build();
    private static final int[] cacheCodes = {5101001, 5001001, 5101005};

    private HappyHttp() {
    }

    public final int[] getCacheCodes() {
        return cacheCodes;
    }

    public final HttpRequestBuilder newPostRequest() {
        return newPostRequest(true);
    }

    /**
     * With true the body is the encoded DefaultRequestParams; with false the builder keeps its
     * empty default body.
     */
    public final HttpRequestBuilder newPostRequest(boolean requestParam) {
        if (!requestParam) {
            return new HttpRequestBuilder(HttpMethod.POST);
        }
        HttpRequestBuilder builder = new HttpRequestBuilder(HttpMethod.POST);
        String param = new DefaultRequestParams().encode();
        return builder.setBody(param);
    }

    public final void execute(Request request, ResponseCallback callback) {
        if (!NetworkUtil.isNetworkAvailable(AppInfo.getContext())) {
            if (callback != null) {
                callback.onError(-101, new NetworkErrorException("No network."));
            }
            if (callback != null) {
                callback.onFinish();
            }
            return;
        }

        // cacheEnabled is passed as false, so SaveCacheAction skips saving for requests sent from
        // here.
        client.newCall(request).enqueue(new HttpCallbackAdapter(request, callback, false));
    }

    void handleResponse(Request request, Response response, ResponseCallback callback, boolean cacheEnabled)
            throws IOException {
        ResponseBody body = response.body();
        // string() consumes and closes the body, so it can be read only once.
        String responseBody = body != null ? body.string() : null;
        if (responseBody == null) {
            responseBody = "";
        }

        if (responseBody.isEmpty()) {
            if (callback != null) {
                callback.onError(-104, new RuntimeException("Response's body was empty."));
            }
            return;
        }

        if (callback != null) {
            // onSuccess fires once a non-empty body has arrived.
            callback.onSuccess();
            callback.execute(responseBody, false,
                    new SaveCacheAction(cacheEnabled, request, responseBody),
                    new ReadCacheAction(request),
                    cacheEnabled);
        }
    }

    void notifyFailure(ResponseCallback callback) {
        if (callback != null) {
            callback.onError(-100, new RuntimeException("Response was failure."));
        }
    }

    void saveCache(String url, String responseBody) {
        Log.d("gamesdk_HappyHttp", "saveCache url: " + url + " + responseBody: " + responseBody);
    }

    /**
     * Logs the url and returns an empty string without looking anything up.
     */
    String readCache(String url) {
        Log.d("gamesdk_HappyHttp", "readCache url: " + url);
        return "";
    }
}
