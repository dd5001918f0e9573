/*
 * Process-wide registry of ResponseCallback lists keyed by a host object, so the callbacks tied to
 * one host can be tracked and released. Every access locks the static map. register appends to the
 * host's list and creates the list on first use. unregister releases and drops the first callback
 * equal to the target, then removes the host's entry once its list is empty.
 */
package com.cmcm.cmgame.httpengine;

import com.cmcm.cmgame.httpengine.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

public final class HttpCallbackRegistry {
    public static final HttpCallbackRegistry INSTANCE = new HttpCallbackRegistry();

    private static final HashMap<Object, ArrayList<ResponseCallback>> callbacks = new HashMap<>();

    private HttpCallbackRegistry() {
    }

    /**
     * Duplicates are kept: registering the same callback twice adds it twice, and each unregister
     * call removes only one.
     */
    public final void register(Object host, ResponseCallback httpCallback) {
        synchronized (callbacks) {
            if (callbacks.containsKey(host)) {
                ArrayList<ResponseCallback> list = callbacks.get(host);
                if (list != null) {
                    list.add(httpCallback);
                }
            } else {
                ArrayList<ResponseCallback> list = new ArrayList<>();
                list.add(httpCallback);
                callbacks.put(host, list);
            }
        }
    }

    public final void unregister(Object host, ResponseCallback targetCallback) {
        synchronized (callbacks) {
            if (callbacks.containsKey(host)) {
                ArrayList<ResponseCallback> list = callbacks.get(host);
                if ((list != null ? list.size() : 0) > 0) {
                    for (ResponseCallback httpCallback : list) {
                        if (httpCallback != null && httpCallback.equals(targetCallback)) {
                            httpCallback.release();
                            // Breaking right after the remove keeps the for-each iterator from
                            // throwing ConcurrentModificationException.
                            list.remove(httpCallback);
                            break;
                        }
                    }
                }
                ArrayList<ResponseCallback> remaining = callbacks.get(host);
                if (remaining != null && remaining.size() == 0) {
                    callbacks.remove(host);
                }
            }
        }
    }

    public static final class NaturalLife {
    }
}
