/*
 * Loads self-rendered native ads for JavaScript. loadAd asks the SDK for adCount ads of codeId.
 * When they arrive, each ad becomes a plain map of its text, image, app and video fields, tagged
 * with the caller's id and its index. The wrapped ads are stored in AdRegistry under that id, so a
 * view can later bind one by (id, index). The promise resolves with the array of maps, or rejects
 * with the SDK error code and message.
 */
package com.velnotix.bubu.components;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AdHolder;
import unnamed.AdRegistry;
import unnamed.TencentNativeAdHolder;
import unnamed.NativeAdItem;

public class TencentNativeAdModule extends AdModuleBase {
  public TencentNativeAdModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public Map<String, Object> getConstants() {
    Map<String, Object> constants = super.getConstants();
    // Pattern-type constants that JavaScript can compare with each item's adPatternType.
    constants.put("NATIVE_2IMAGE_2TEXT", 1);
    constants.put("NATIVE_1IMAGE_2TEXT", 4);
    constants.put("NATIVE_3IMAGE", 3);
    constants.put("NATIVE_VIDEO", 2);
    return constants;
  }

  @ReactMethod(isBlockingSynchronousMethod = false)
  @Override
  public void loadAd(String id, String codeId, ReadableMap options, Promise promise) {
    Activity activity = this.getCurrentActivity();
    // The SDK ad is constructed with the current activity, so without one the promise is rejected
    // immediately.
    if (activity == null) {
      promise.reject(new IllegalStateException("Call outside activity"));
      return;
    }

    // Defaults are one ad and a maxVideoDuration of 0. A duration of 0 is skipped below, so no
    // maximum is set.
    int adCount = options.hasKey("adCount") ? options.getInt("adCount") : 1;
    int maxVideoDuration = options.hasKey("maxVideoDuration") ? options.getInt("maxVideoDuration") : 0;

    NativeUnifiedAD nativeAD = new NativeUnifiedAD(activity, "YOUR_GDT_APP_ID", codeId, new NativeADUnifiedListener() {
      private WritableMap toAdItemMap(NativeUnifiedADData data) {
        WritableMap itemObj = new WritableNativeMap();

        itemObj.putString("title", data.getTitle());
        itemObj.putString("description", data.getDesc());
        itemObj.putString("icon", data.getIconUrl());
        itemObj.putString("image", data.getImgUrl());

        itemObj.putInt("adPatternType", data.getAdPatternType());

        WritableArray images = new WritableNativeArray();

        for (String imgUrl : data.getImgList()) {
          images.pushString(imgUrl);
        }

        itemObj.putArray("images", images);

        itemObj.putInt("eCPM", data.getECPM());
        itemObj.putString("eCPMLevel", data.getECPMLevel());
        itemObj.putBoolean("isAppAd", data.isAppAd());
        itemObj.putInt("appStatus", data.getAppStatus());
        itemObj.putDouble("downloadCount", data.getDownloadCount());
        itemObj.putInt("appScore", data.getAppScore());
        // A NaN price is sent as -1, so JavaScript always receives a number.
        itemObj.putDouble("appPrice", Double.isNaN(data.getAppPrice()) ? -1 : data.getAppPrice());
        itemObj.putInt("videoDuration", data.getVideoDuration());
        itemObj.putInt("imageWidth", data.getPictureWidth());
        itemObj.putInt("imageHeight", data.getPictureHeight());
        itemObj.putInt("videoCurrentPosition", data.getVideoCurrentPosition());

        return itemObj;
      }

      @Override
      public void onADLoaded(List<NativeUnifiedADData> list) {
        List<NativeAdItem> items = new ArrayList<>();
        WritableArray arr = new WritableNativeArray();

        for (NativeUnifiedADData data : list) {
          WritableMap itemObj = toAdItemMap(data);
          itemObj.putString("id", id);
          // items is filled in the same order, so this index selects the same ad from the stored
          // list, provided the entries are distinct, since indexOf returns the first match.
          itemObj.putInt("index", list.indexOf(data));
          arr.pushMap(itemObj);
          items.add(new NativeAdItem(data));
        }

        AdHolder<List<NativeAdItem>> adHolder = new TencentNativeAdHolder();
        adHolder.set(items);
        // The list is registered before resolving, so it is already in the registry when
        // JavaScript receives the maps and renders views from them.
        AdRegistry.getInstance().put(id, adHolder);

        promise.resolve(arr);
      }

      @Override
      public void onNoAD(AdError adError) {
        promise.reject(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
      }
    });

    nativeAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
    nativeAD.setVideoPlayPolicy(1);
    nativeAD.setVideoADContainerRender(1);

    if (maxVideoDuration > 0) {
      nativeAD.setMaxVideoDuration(maxVideoDuration);
    }

    // The promise is settled by one of the listener callbacks above, not here.
    nativeAD.loadData(adCount);
  }
}
