package com.pw.player;

import android.content.Context;

import unnamed.AdConfig;
import unnamed.AdListener;
import unnamed.ErrorInfo;
import unnamed.EventReporter;

/**
 * Reports a video ad's playback (load, show, start, quartiles, end, errors, status) to the
 * "video" report address of the config's server, off the main thread.
 */
public final class AdReporter {
    private AdReporter() {
    }

    public static void reportEvent(Context context, AdConfig config, int event) {
        // Each report names the ad by the config's id.
        EventReporter.send(context, "video", "event", event, "ad", config.getId());
    }

    /** Reports the error; the controller's event listener then hears of it. */
    public static void reportError(Context context, AdConfig config, int type, ErrorInfo info, AdListener listener,
                                   VideoAdController.AdEventListener eventListener) {
        // A null info is sent with code 0.
        EventReporter.send(context, "video", "error", type, "code", info == null ? 0 : info.getCode(),
                "ad", config.getId());
        // The event listener gets the type as text, so type 3 arrives as "3". The listener must
        // not be null.
        eventListener.onEvent("error", String.valueOf(type));
    }

    public static void reportStatus(Context context, int status, AdConfig config) {
        EventReporter.send(context, "video", "status", status, "ad", config.getId());
    }
}
