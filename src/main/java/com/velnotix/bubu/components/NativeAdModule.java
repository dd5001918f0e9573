/*
 * Loads native feed ads from the ad SDK and returns their content to JavaScript as plain maps, so
 * the UI can draw them itself. Each loaded ad is wrapped in a NativeAdHolder, and the list is
 * stored in the shared AdRegistry under the caller's id. The promise resolves with one map per ad
 * carrying that id and the ad's index, which together locate the ad again in the registry. A
 * missing activity rejects the promise both before the request and when results arrive.
 */
package com.velnotix.bubu.components;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdRegistry;
import unnamed.NativeAdHolder;
import unnamed.NativeAdListHolder;

public class NativeAdModule extends AdModuleBase {
  public NativeAdModule(ReactApplicationContext ctx) {
    super(ctx);
  }

  private WritableMap translateTTImage(TTImage image) {
    final WritableMap img = new WritableNativeMap();
    img.putInt("width", image.getWidth());
    img.putInt("height", image.getHeight());
    img.putString("imageUrl", image.getImageUrl());
    img.putBoolean("isValid", image.isValid());
    return img;
  }

  @ReactMethod
  @Override
  public void loadAd(final String id, String codeId, ReadableMap opts, final Promise promise) {
    if (getCurrentActivity() == null) {
      promise.reject(new IllegalStateException("Do NOT call outside activity"));
      return;
    }

    // Unlike the banner module, these sizes reach the SDK without density scaling. The defaults
    // are 640 by 320, one ad, and ad type 1.
    int w = opts.hasKey("width") ? opts.getInt("width") : 640,
      h = opts.hasKey("height") ? opts.getInt("height") : 320,
      adCount = opts.hasKey("adCount") ? opts.getInt("adCount") : 1,
      adType = opts.hasKey("adType") ? opts.getInt("adType") : 1;

    final AdSlot adSlot = new AdSlot.Builder()
      .setCodeId(codeId)
      .setSupportDeepLink(true)
      .setImageAcceptedSize(w, h)
      .setNativeAdType(adType)
      .setAdCount(adCount).build();

    TTAdNative adn = TTAdSdk.getAdManager().createAdNative(getCurrentActivity());
    adn.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
      @Override
      public void onError(int code, String message) {
        promise.reject(String.valueOf(code), message);
      }

      @Override
      public void onNativeAdLoad(List<TTNativeAd> ads) {
        // A null or empty list counts as a failure, so a resolved promise always carries at least
        // one ad.
        if (ads == null || ads.isEmpty()) {
          promise.reject(new Exception("No feed ad loaded."));
          return;
        }
        Activity activity = getCurrentActivity();
        if (activity == null) {
          promise.reject(new IllegalStateException("Do NOT call outside activity"));
          return;
        }
        WritableArray result = new WritableNativeArray();
        // holders and result are filled in the same loop, so position i in the JS array matches
        // position i in the stored list.
        List<NativeAdHolder> holders = new ArrayList<>(ads.size());
        for (int i = 0; i < ads.size(); i++) {
          TTNativeAd ttNativeAd = ads.get(i);
          holders.add(new NativeAdHolder(ttNativeAd));
          result.pushMap(parseAdDatum(id, i, ttNativeAd, activity));
        }

        NativeAdListHolder<NativeAdHolder> holder = new NativeAdListHolder<>();

        holder.set(holders);
        AdRegistry.getInstance().put(id, holder);

        promise.resolve(result);
      }
    });
  }

  /**
   * Builds the JS map for one ad: id and index to find it again, the text fields, the icon (put as
   * null when absent), all images, and the interaction and image mode codes. As a side effect, it
   * gives the ad the current activity for app downloads.
   */
  protected WritableMap parseAdDatum(String id, int i, TTNativeAd ttNativeAd, Activity activity) {
    WritableMap datum = new WritableNativeMap();
    datum.putString("id", id);
    datum.putInt("index", i);
    datum.putString("title", ttNativeAd.getTitle());
    datum.putString("description", ttNativeAd.getDescription());
    datum.putString("source", ttNativeAd.getSource());
    TTImage icon = ttNativeAd.getIcon();
    if (icon != null) {
      datum.putMap("icon", translateTTImage(icon));
    } else {
      datum.putNull("icon");
    }
    WritableArray img = new WritableNativeArray();
    List<TTImage> imageList = ttNativeAd.getImageList();
    // Each image becomes a map of width, height, imageUrl and isValid, in the same order as the
    // SDK list.
    for (TTImage im: imageList) {
      img.pushMap(translateTTImage(im));
    }

    datum.putArray("images", img);

    datum.putInt("interactionType", ttNativeAd.getInteractionType());
    datum.putInt("imageMode", ttNativeAd.getImageMode());

    ttNativeAd.setActivityForDownloadApp(activity);
    return datum;
  }
}
