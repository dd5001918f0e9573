package com.velnotix.bubu.view;

import android.content.Context;

import com.velnotix.bubu.components.NativeAdViewEventListener;
import com.facebook.react.bridge.ReadableMap;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import unnamed.AdRegistry;
import unnamed.TencentNativeAdHolder;
import unnamed.NativeAdItem;

/**
 * Container that binds one item from a TencentNativeAdHolder in AdRegistry, picked by the id and index
 * props.
 */
public class AdContainerView extends NativeAdContainer {
    private NativeAdViewEventListener adBinder;
    private NativeAdItem feedAd;

    public AdContainerView(Context context) {
        super(context);
        adBinder = new NativeAdViewEventListener(this);
    }

    public void setAdData(ReadableMap adData) {
        if (adData == null || !adData.hasKey("id")) {
            return;
        }
        // The registry entry for this id is cast to TencentNativeAdHolder.
        TencentNativeAdHolder holder = (TencentNativeAdHolder) AdRegistry.getInstance().get(adData.getString("id"));
        if (holder == null) {
            return;
        }
        // index must be within the ad list or get throws.
        NativeAdItem feedAd = holder.get().get(adData.getInt("index"));
        // The same item object is not bound again, so repeated props add no second listener or
        // binding.
        if (feedAd == this.feedAd) return;
        this.feedAd = feedAd;
        adBinder
                .withProps(adData);
        feedAd.setEventListener(adBinder);
        // logoLayout is optional and passed as null when the prop is absent.
        feedAd.bindView(this, adData.hasKey("logoLayout")? adData.getMap("logoLayout"): null);
    }
}
