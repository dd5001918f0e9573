/*
 * Stand-in for the com.ss.android downloader's download manager, under the name its callers use
 * (that SDK is not in this copy): i(id) removes a download; the removed ids are kept in order.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class g {
    private static g instance;
    private final List<Integer> removed = new ArrayList<>();

    public static synchronized g a(Context context) {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }

    public synchronized void i(int id) {
        removed.add(id);
    }
}
