/*
 * Places a loaded template ad into a FrameLayout when JS sets the adData prop, a map holding the
 * id and index produced by NativeExpressAdModule. The manager looks up the list in the shared
 * AdRegistry and picks the ad at that index. It wires interaction and download listeners that
 * forward to emitEvent on the container, then attaches the ad's view and calls render. The render
 * outcome arrives later as topRenderSuccess or topRenderFail.
 */
package com.velnotix.bubu.components;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import unnamed.NativeExpressAdHolder;
import kotlin.jvm.internal.Intrinsics;

public final class NativeExpressAdViewManager extends NativeExpressAdViewManagerBase<FrameLayout> {

    @ReactProp(name = "adData")
    public final void setAdData(final FrameLayout parent, final ReadableMap data) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Null data, or data without an id, clears the container, so unsetting the prop removes
        // any ad being shown.
        if (data == null || !data.hasKey("id")) {
            parent.removeAllViews();
            return;
        }
        String id = data.getString("id");
        AdRegistry reg = AdRegistry.getInstance();
        AdHolder<?> holder = reg.get(id);
        // If the id has no template ad list registered, or holds another kind of ad, the container
        // is left as it is.
        if (!(holder instanceof NativeExpressAdHolder)) {
            return;
        }
        // Keep the view if an ad with this id is already attached.
        if (parent.getChildCount() > 0) {
            View view = parent.getChildAt(0);
            Object tag = view != null ? view.getTag() : null;
            if (Intrinsics.areEqual(tag, data.getString("id"))) {
                return;
            }
        }

        int idx = data.getInt("index");
        // index must be a valid position in the list stored for this id.
        final TTNativeExpressAd ttNativeExpressAd = ((NativeExpressAdHolder)holder).get().get(idx);
        // Every forwarded event carries the adData map so JS can tell which ad fired it. The
        // render events add errMsg and errCode, or width and height, to a copy of that map.
        ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            public void onAdShow(View view, int type) {
                emitEvent(parent,"topAdExposure", data);
            }

            public void onAdDismiss() {
                emitEvent(parent,"topAdClosed", data);
            }

            public void onAdClicked(View view, int type) {
                emitEvent(parent,"topAdClicked", data);
            }

            public void onRenderFail(View view, String message, int code) {
                WritableNativeMap d = new WritableNativeMap();
                d.merge(data);
                d.putString("errMsg", message);
                d.putInt("errCode", code);
                emitEvent(parent,"topRenderFail", d);
            }

            public void onRenderSuccess(View view, float width, float height) {
                WritableNativeMap d = new WritableNativeMap();
                d.merge(data);
                d.putDouble("width", width);
                d.putDouble("height", height);
                emitEvent(parent,"topRenderSuccess", d);
            }
        });
        // Download status names from DownloadStatusListener are mapped to the view's onDownload
        // events, and any other name is ignored.
        ttNativeExpressAd.setDownloadListener(new DownloadStatusListener() {
            public void emitEvent(String event, WritableMap data) {
                if (event != null) {
                    switch (event) {
                        case "ad_download_active": {
                            NativeExpressAdViewManager.this.emitEvent(parent, "onDownloadStarted", data);
                        }
                            break;
                        case "ad_download_installed": {
                            NativeExpressAdViewManager.this.emitEvent(parent, "onDownloadInstalled", data);
                        }
                            break;
                        case "ad_download_failed": {
                            NativeExpressAdViewManager.this.emitEvent(parent, "onDownloadFailed", data);
                        }
                            break;
                        case "ad_download_finished": {
                            NativeExpressAdViewManager.this.emitEvent(parent, "onDownloadFinished", data);
                        }
                            break;
                    }
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(ttNativeExpressAd, "ad");
        View ad = ttNativeExpressAd.getExpressAdView();
        // A missing express view throws a NullPointerException instead of leaving the container
        // empty.
        if (ad == null) {
            Intrinsics.throwJavaNpe();
            throw null;
        }
        // The ad view is first detached from any earlier container, because a view can have only
        // one parent.
        parent.removeAllViews();
        ViewParent adParent = ad.getParent();
        if (adParent instanceof ViewGroup) {
            ((ViewGroup)adParent).removeView(ad);
        }
        parent.addView(ad);
        // The tag records which id this view shows, for the early-return check above.
        ad.setTag(data.getString("id"));
        // render is called only after the view is attached. Its result comes back through
        // onRenderSuccess or onRenderFail.
        ttNativeExpressAd.render();
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        Intrinsics.checkNotNullParameter(reactContext, "reactContext");
        return new FrameLayout(reactContext);
    }
}
