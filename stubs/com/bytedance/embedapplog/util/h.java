/*
 * Stand-in for the embedded app log's logger, under the name its callers use (that SDK is not in
 * this copy): d(msg, error) writes a debug line.
 */
package com.bytedance.embedapplog.util;

import android.util.Log;

public final class h {
    private h() {
    }

    public static void d(String msg, Throwable error) {
        Log.d("AppLog", msg, error);
    }
}
