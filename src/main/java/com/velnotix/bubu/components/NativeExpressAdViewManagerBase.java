/*
 * Base for React Native view managers that host native express ad views. It declares the event
 * names and tells React Native which JavaScript prop each native event maps to. It also gives
 * subclasses emitEvent to dispatch an event aimed at one view. Names beginning with top are
 * renamed to the on form for JavaScript, while the download and measure names already start with
 * on and are exported unchanged.
 */
package com.velnotix.bubu.components;

import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

public abstract class NativeExpressAdViewManagerBase<V extends View> extends SimpleViewManager<V> {
    protected static final String EVENT_RENDER_FAIL = "topRenderFail";
    protected static final String EVENT_RENDER_SUCCESS = "topRenderSuccess";
    protected static final String EVENT_AD_EXPOSURE = "topAdExposure";
    protected static final String EVENT_AD_CLICKED = "topAdClicked";
    protected static final String EVENT_AD_CLOSED = "topAdClosed";
    protected static final String EVENT_AD_VIEW_MEASURED = "onMeasured";
    protected static final String EVENT_AD_DOWNLOAD_STARTED = "onDownloadStarted";
    protected static final String EVENT_AD_DOWNLOAD_FINISHED = "onDownloadFinished";
    protected static final String EVENT_AD_DOWNLOAD_FAILED = "onDownloadFailed";
    protected static final String EVENT_AD_DOWNLOAD_INSTALLED = "onDownloadInstalled";

    /**
     * The view's context is cast to ReactContext, so the view must have been created with a React
     * context. The event is addressed by the view's id, so only that view's JavaScript handler
     * receives it.
     */
    protected void emitEvent(View ad, String eventName, ReadableMap eventData) {
        WritableMap map = new WritableNativeMap();
        ReactContext reactContext = (ReactContext) ad.getContext();
        // eventData is merged into a fresh writable map instead of being passed on as given.
        map.merge(eventData);
        reactContext.getJSModule(RCTEventEmitter.class)
                .receiveEvent(ad.getId(), eventName, map);
    }

    /**
     * replaceFirst treats top as a regex and replaces its first match, so topAdClicked becomes
     * onAdClicked. A name without top comes back unchanged.
     */
    protected String translateJsEventName(String name) {
        return name.replaceFirst("top", "on");
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put(EVENT_RENDER_FAIL,
                MapBuilder.of("registrationName", translateJsEventName(EVENT_RENDER_FAIL)));
        builder.put(EVENT_RENDER_SUCCESS,
                MapBuilder.of("registrationName", translateJsEventName(EVENT_RENDER_SUCCESS)));
        builder.put(EVENT_AD_EXPOSURE, MapBuilder.of("registrationName", translateJsEventName(EVENT_AD_EXPOSURE)));
        builder.put(EVENT_AD_CLICKED, MapBuilder.of("registrationName", translateJsEventName(EVENT_AD_CLICKED)));
        builder.put(EVENT_AD_CLOSED, MapBuilder.of("registrationName", translateJsEventName(EVENT_AD_CLOSED)));
        builder.put(EVENT_AD_DOWNLOAD_STARTED,
                MapBuilder.of("registrationName", EVENT_AD_DOWNLOAD_STARTED));
        builder.put(EVENT_AD_DOWNLOAD_FINISHED,
                MapBuilder.of("registrationName", EVENT_AD_DOWNLOAD_FINISHED));
        builder.put(EVENT_AD_DOWNLOAD_FAILED,
                MapBuilder.of("registrationName", EVENT_AD_DOWNLOAD_FAILED));
        builder.put(EVENT_AD_DOWNLOAD_INSTALLED,
                MapBuilder.of("registrationName", EVENT_AD_DOWNLOAD_INSTALLED));
        builder.put(EVENT_AD_VIEW_MEASURED,
                MapBuilder.of("registrationName", EVENT_AD_VIEW_MEASURED));
        return builder.build();
    }

    @Override
    public String getName() {
        // Uses the runtime subclass's simple name, so each concrete manager registers under its
        // own class name.
        return getClass().getSimpleName();
    }

}
