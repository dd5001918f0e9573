/*
 * Fluent builder for one HTTP request, sent through HappyHttp. GET appends params to the URL as
 * query parameters in insertion order. POST wraps the body in a "common" JSON object, posts it as
 * application/octet-stream, and adds an X-Md5-Secret header computed by native code plus an
 * X-Access-Key header. setUrl must be called before execute, which builds the request and hands it
 * to HappyHttp.execute.
 */
package com.cmcm.cmgame.httpengine;

import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.httpengine.callback.ResponseCallback;
import com.cmcm.cmgame.utils.AppInfo;
import com.gm.commonlib.gpvm;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class HttpRequestBuilder {
    private final HttpMethod method;
    private final String logTag = "gamesdk_HappyRequest";
    private String requestUrl;
    private String body = "";
    private final Map<String, String> params = new LinkedHashMap<>();

    static {
        // Loads the native library when the class is first initialized, before buildPostRequest
        // can call stringFromJNI.
        System.loadLibrary("native-gamesdk");
    }

    public HttpRequestBuilder(HttpMethod method) {
        this.method = method;
    }

    public final HttpRequestBuilder setUrl(String url) {
        this.requestUrl = url;
        return this;
    }

    public final HttpRequestBuilder setBody(String param) {
        this.body = param;
        return this;
    }

    private Request buildPostRequest() {
        // For example, a body of {"a":1} becomes {"common":{"a":1}}.
        String dataStr = "{\"common\":" + body + "}";
        Request.Builder requestBuilder = new Request.Builder();
        // dataStr always holds at least the literal wrapper, so this branch is always taken.
        if (!TextUtils.isEmpty(dataStr)) {
            // The header value is whatever stringFromJNI returns for the wrapped text and its
            // character count.
            String md5Secret = gpvm.stringFromJNI(dataStr, dataStr.length());
            String accessKey = AppInfo.getAppId() + ":YOUR_ACCESS_KEY";
            requestBuilder.post(RequestBody.create(MediaType.parse("application/octet-stream"), dataStr))
                    .addHeader("X-Md5-Secret", md5Secret)
                    .addHeader("X-Access-Key", accessKey);
        }
        return requestBuilder
                .url(requestUrl)
                .build();
    }

    private Request buildGetRequest() {
        Request.Builder urlBuilder = new Request.Builder();
        // 为请求地址添加参数
        Uri parsedUri = Uri.parse(requestUrl);
        Uri.Builder uriBuilder = parsedUri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        return urlBuilder.url(uriBuilder.build().toString()).get().build();
    }

    private Request buildRequest() {
        switch (method) {
            case GET:
                return buildGetRequest();
            case POST:
                return buildPostRequest();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * The request is built right here, on the caller's thread; only the network call is queued.
     */
    public final void execute(ResponseCallback callback) {
        HappyHttp.INSTANCE.execute(buildRequest(), callback);
    }
}
