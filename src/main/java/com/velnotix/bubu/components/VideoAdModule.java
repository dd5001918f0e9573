/*
 * Base class for video ad modules. It adds video event names and an expiry error code to the
 * constants from AdModuleBase, and it requires subclasses to implement playAd, which is exposed to
 * JS. The nested Companion holds no members.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

abstract public class VideoAdModule extends AdModuleBase {

    /**
     * JS receives these values through getConstants, keyed by the constant names.
     */
    public static final String EVENT_AD_COMPLETE = "video_ad_complete";
    public static final String EVENT_AD_SKIPPED = "video_ad_skipped";
    public static final String EVENT_AD_CACHED = "video_ad_cached";

    public static final String ERROR_CODE_EXPIRED = "AdExpired";

    public static final Companion Companion = new Companion(null);

    public VideoAdModule(ReactApplicationContext context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public Map<String, Object> getConstants() {
        // The four entries are added to the map super returns, so the base constants stay, and any
        // base key with one of these names is overwritten.
        Map<String, Object> map = super.getConstants();
        map.put("EVENT_AD_CACHED", EVENT_AD_CACHED);
        map.put("EVENT_AD_COMPLETE", EVENT_AD_COMPLETE);
        map.put("EVENT_AD_SKIPPED", EVENT_AD_SKIPPED);
        map.put("ERROR_CODE_EXPIRED", ERROR_CODE_EXPIRED);
        return map;
    }

    @ReactMethod
    abstract public void playAd(String id, ReadableMap extraOpts, Promise promise);

    /**
     * The static field builds this class once, using the marker-taking constructor with a null
     * marker.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
