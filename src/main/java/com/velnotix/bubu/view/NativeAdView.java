/*
 * A React Native view that attaches itself to one native ad, looked up in AdRegistry by the id and
 * index in its ad data. It turns the ad's interaction and download callbacks into React events. JS
 * can request click, creative or dislike roles. Each role is bound at once if an ad is present and
 * is also remembered, so setAdData binds it to every later ad. Every event payload has the current
 * ad data merged in.
 */
package com.velnotix.bubu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.velnotix.bubu.components.DownloadStatusListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;

import java.util.HashSet;
import java.util.Set;

import unnamed.AdRegistry;
import unnamed.NativeAdHolder;
import unnamed.NativeAdListHolder;

public class NativeAdView extends ReactViewGroup {
    private ReadableMap adData;
    /**
     * Roles this view has been asked to take. Repeated requests are stored once, and the order
     * they are replayed in is not fixed.
     */
    private Set<String> bindings = new HashSet<>();

    private GestureDetector gestureDetector;

    private NativeAdHolder currentAd;

    public NativeAdView(Context context) {
        super(context);
        // Turns a single tap into performClick, so the view's click handling fires on taps.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return NativeAdView.this.performClick();
            }
        });

    }

    /**
     * Binds this view as click view; remembered and re-applied when ad data is set later.
     */
    public void reportClickView() {
        if (currentAd != null) {
            currentAd.bindClickView(this);
        }
        bindings.add("clickView");
    }

    /**
     * Binds this view as creative view; remembered and re-applied when ad data is set later.
     */
    public void reportCreativeView() {
        if (currentAd != null) {
            currentAd.bindCreativeView(this);
        }
        bindings.add("creativeView");
    }

    /**
     * Binds this view as dislike view; remembered and re-applied when ad data is set later.
     */
    public void reportDislikeView() {
        if (currentAd != null) {
            currentAd.bindDislikeView(this);
        }
        bindings.add("dislikeView");

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // The detector only observes the event, and normal touch handling still gets it.
        return super.onTouchEvent(e);
    }

    public void setAdData(ReadableMap data) {
        // The same id and index mean the same ad, so nothing is rebound.
        if (adData != null && data != null &&
                TextUtils.equals(adData.getString("id"), data.getString("id")) &&
                adData.getInt("index") == data.getInt("index")
        ) {
            return;
        }
        // The previous ad no longer reports through this view.
        if (currentAd != null) {
            currentAd.setInteractionListener(null);
            currentAd.setDownloadListener(null);
        }
        // Stored even when no ad resolves below, so later comparisons and event payloads use the
        // new data.
        adData = data;
        AdRegistry registry = AdRegistry.getInstance();
        // A missing or not-yet-ready registry entry leaves the view with no ad. The roles stay
        // remembered until data that resolves is set.
        if (data == null || registry.get(data.getString("id")) == null || !registry.get(data.getString("id")).isReady()) {
            this.currentAd = null;
            return;
        }
        // The registry entry is cast to a list holder and indexed by index, then its listeners are
        // replaced with this view's.
        this.currentAd = ((NativeAdListHolder<NativeAdHolder>) registry.get(data.getString("id"))).get().get(data.getInt("index"));
        this.currentAd.setInteractionListener(adInteractionListener);
        this.currentAd.setDownloadListener(downloadListener);
        // Reapplies every remembered role to the new ad.
        for (String binding : bindings) {
            switch (binding) {
                case "clickView":
                    currentAd.bindClickView(this);
                    break;
                case "creativeView":
                    currentAd.bindCreativeView(this);
                    break;
                case "dislikeView":
                    currentAd.bindDislikeView(this);
                    break;

            }
        }
    }

    private TTNativeAd.AdInteractionListener adInteractionListener = new TTNativeAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, TTNativeAd ad) {
            // Checked because emitting merges adData into the payload.
            if (null != adData) {
                emitEvent("topAdClicked");
            }
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ad) {
            if (null != adData) {
                emitEvent("topAdCreativeClick");
            }
        }

        @Override
        public void onAdShow(TTNativeAd ad) {
            if (null != adData) {
                emitEvent("topAdShow");
            }
        }
    };
    private TTAppDownloadListener downloadListener = new DownloadStatusListener() {
        @Override
        public void emitEvent(String name, WritableMap data) {
            // Maps the download status names to React event names, and any other name is dropped.
            switch (name) {
                case "ad_download_active":
                    NativeAdView.this.emitEventWithData("topDownloadActive", data);
                    break;
                case "ad_download_paused":
                    NativeAdView.this.emitEventWithData("topDownloadPaused", data);
                    break;
                case "ad_download_failed":
                    NativeAdView.this.emitEventWithData("topDownloadFailed", data);
                    break;
                case "ad_download_finished":
                    NativeAdView.this.emitEventWithData("topDownloadFinished", data);
                    break;
                case "ad_download_installed":
                    NativeAdView.this.emitEventWithData("topDownloadInstalled", data);
                    break;
                case "ad_download_idle":
                    NativeAdView.this.emitEventWithData("topDownloadIdle", data);
                    break;
            }

        }
    };

    private void emitEvent(String name) {
        emitEventWithData(name, new WritableNativeMap());
    }

    private void emitEventWithData(String name, WritableMap data) {
        // The view must be created with a ReactContext for this cast to hold.
        ReactContext reactContext = (ReactContext) getContext();
        // Adds the ad data's keys, such as id and index, to the payload.
        data.merge(adData);
        // Delivered to the JS side under this view's React tag.
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), name, data);
    }
}
