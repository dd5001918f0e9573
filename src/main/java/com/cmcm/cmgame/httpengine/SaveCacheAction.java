/*
 * Deferred action handed to ResponseCallback.execute. When invoked, it passes the request URL and
 * the response body to HappyHttp.saveCache, but only if caching was enabled, and it always returns
 * Unit.
 */
package com.cmcm.cmgame.httpengine;

import okhttp3.Request;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class SaveCacheAction extends Lambda implements Function0 {
    private final boolean enabled;
    private final Request request;
    private final String responseBody;

    SaveCacheAction(boolean enabled, Request request, String responseBody) {
        super(0);
        this.enabled = enabled;
        this.request = request;
        this.responseBody = responseBody;
    }

    @Override
    public Object invoke() {
        if (enabled) {
            HappyHttp.INSTANCE.saveCache(request.url().toString(), responseBody);
        }
        return Unit.INSTANCE;
    }
}
