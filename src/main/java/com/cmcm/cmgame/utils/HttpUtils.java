package com.cmcm.cmgame.utils;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Synchronous requests on OkHttp, for the worker threads.
 */
public final class HttpUtils {
    /**
     * One shared client, so all requests reuse its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private HttpUtils() {
    }

    /**
     * POSTs the JSON body with the headers and returns the answer's text, whatever its status.
     */
    public static String requestWithBody(String url, Map<String, String> headers, String body) throws IOException {
        // OkHttp 3 takes the media type first in RequestBody.create.
        Request.Builder builder = new Request.Builder().url(url).post(RequestBody.create(JSON, body));
        if (headers != null) {
            // Headers.of rejects a null name or value, so every entry must be set.
            builder.headers(Headers.of(headers));
        }
        // Try-with-resources closes the response and frees its connection. The body is read
        // whatever the status code, so an error page comes back as text.
        try (Response response = client.newCall(builder.build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * POSTs the parameters as a JSON object and parses the answer into the class.
     */
    public static <T> T requestObject(String url, Map<String, Object> params, Class<T> clazz) throws IOException {
        // A new Gson on each call. An empty answer body parses to null, and malformed JSON throws
        // JsonSyntaxException.
        return new Gson().fromJson(requestWithBody(url, null, JsonUtils.toJson(params)), clazz);
    }

    /**
     * GETs the url with the query parameters and headers (either may be null; the tag marks the
     * request): the text of a 2xx answer, else null.
     */
    public static String requestString(String url, Map<String, String> params, Map<String, String> headers, String tag) {
        try {
            // HttpUrl.get throws on a malformed url, and the catch below turns that into null too.
            HttpUrl.Builder address = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // addQueryParameter encodes names and values, so callers pass them raw.
                    address.addQueryParameter(param.getKey(), param.getValue());
                }
            }
            Request.Builder builder = new Request.Builder().url(address.build()).tag(tag);
            if (headers != null) {
                builder.headers(Headers.of(headers));
            }
            try (Response response = client.newCall(builder.build()).execute()) {
                // A non-2xx answer gives null, the same as a network failure, so callers cannot
                // tell them apart.
                return response.isSuccessful() ? response.body().string() : null;
            }
        } catch (Exception e) {
            // Every failure is logged with its url and swallowed.
            Log.e("gamesdk_HttpUtils", "request " + url + " failed", e);
            return null;
        }
    }
}
