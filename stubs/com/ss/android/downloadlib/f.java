/*
 * Stand-in for the com.ss.android download library's handler registry, under the name its callers
 * use (that SDK is not in this copy): a(url) finds the handler of a download's url.
 */
package com.ss.android.downloadlib;

import java.util.HashMap;
import java.util.Map;

import unnamed.DownloadTaskHandler;

public class f {
    private static final f INSTANCE = new f();
    private final Map<String, DownloadTaskHandler> handlers = new HashMap<>();

    public static f a() {
        return INSTANCE;
    }

    public synchronized DownloadTaskHandler a(String url) {
        return handlers.get(url);
    }
}
