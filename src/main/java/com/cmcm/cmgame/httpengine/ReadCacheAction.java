/*
 * Deferred action that takes no arguments; when invoked it asks HappyHttp for the cached body of
 * the request's URL and returns it.
 */
package com.cmcm.cmgame.httpengine;

import okhttp3.Request;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class ReadCacheAction extends Lambda implements Function0 {
    private final Request request;

    ReadCacheAction(Request request) {
        super(0);
        this.request = request;
    }

    @Override
    public Object invoke() {
        return HappyHttp.INSTANCE.readCache(request.url().toString());
    }
}
