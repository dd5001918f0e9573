/*
 * Application entry point that owns the React Native host and starts third-party SDKs at launch.
 * The host lists the packages exposed to JavaScript, loads the index bundle and turns developer
 * support off. onCreate loads native libraries with SoLoader, then runs ad, push, game and
 * analytics setup in a fixed order. It ends by registering two activity lifecycle callbacks. The
 * private init methods wrap their work in try/catch, so a failure there is logged or reported and
 * the remaining setup still runs. The game SDK starts only from an asynchronous response that
 * supplies its ad slot ids.
 */
package com.velnotix.bubu;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.BV.LinearGradient.LinearGradientPackage;
import com.androidquery.AQuery;
import com.androidquery.AbstractAQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.velnotix.bubu.components.CommonNativeModule;
import com.velnotix.bubu.components.CommonModulesPackage;
import com.velnotix.bubu.components.DigestPackage;
import com.velnotix.bubu.components.ExcitationViewPackage;
import com.velnotix.bubu.components.LieBaoPackage;
import com.velnotix.bubu.components.PermissionRequesterPackage;
import com.velnotix.bubu.components.StatisticsPackage;
import com.velnotix.bubu.components.UniqueIdPackage;
import com.velnotix.bubu.components.WeChatPackage;
import com.velnotix.bubu.components.WebViewPackage;
import com.velnotix.bubu.components.AdPackage;
import com.velnotix.bubu.components.AppUpdatePackage;
import com.velnotix.bubu.components.AppUtilsPackage;
import com.velnotix.bubu.components.BaiduStatPackage;
import com.velnotix.bubu.components.BuildConfigPackage;
import com.velnotix.bubu.components.CalendarReminderPackage;
import com.velnotix.bubu.net.CmGameImageLoader;
import com.velnotix.poem.R;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.github.wumke.RNExitApp.RNExitAppPackage;
import com.horcrux.svg.SvgPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.Arrays;
import java.util.List;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.devio.rn.splashscreen.SplashScreenReactPackage;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppInitializer;
import unnamed.ActivityTracker;
import unnamed.AdRequestBuilder;
import unnamed.ChannelProvider;
import unnamed.CreativeModeHelper;
import unnamed.DeviceBrand;
import unnamed.UserIdStore;

public class MainApplication extends Application implements ReactApplication {
	/**
	 * Created once per Application and returned from getReactNativeHost, so the whole app shares
	 * one React instance manager.
	 */
	private final ReactNativeHost reactNativeHost =
			new ReactNativeHost(this) {
				@Override
				public boolean getUseDeveloperSupport() {
					// With developer support off, the bundled JavaScript is used rather than a
					// development server.
					return false;
				}

				@Override
				protected List<ReactPackage> getPackages() {
					// Each package contributes native modules or views that JavaScript can call.
					return Arrays.<ReactPackage>asList(
							new MainReactPackage(),
							new com.zenrelor.c(),
							new RNDeviceInfo(),
							new NetInfoPackage(),
							new RNExitAppPackage(),
							new BaiduStatPackage(),
							new AsyncStoragePackage(),
							new SvgPackage(),
							new LinearGradientPackage(),
							new RNCWebViewPackage(),
							new SplashScreenReactPackage(),
							new RNGestureHandlerPackage(),
							new WeChatPackage(),
							new AdPackage(),
							new UniqueIdPackage(),
							new PermissionRequesterPackage(),
							new DigestPackage(),
							new BuildConfigPackage(),
							new AppUpdatePackage(),
							new LieBaoPackage(),
							new WebViewPackage(),
							new ExcitationViewPackage(),
							new StatisticsPackage(),
							new CommonModulesPackage(),
							new AppUtilsPackage(),
							new CalendarReminderPackage()
					);
				}

				@Override
				protected String getJSMainModuleName() {
					// Entry module name inside the JavaScript bundle.
					return "index";
				}



			};

	/**
	 * Builds the game SDK config, then fetches ad slot ids over HTTP and starts the game SDK
	 * inside the response callback, so the SDK starts only after that request completes.
	 */
	private void initAd() {
		try {
			CmGameAppInfo appInfo = new CmGameAppInfo();
			appInfo.setAppId("YOUR_CMGAME_APP_ID");
			appInfo.setAppHost("http://game-sdk.example");
			appInfo.setQuitGameConfirmFlag(true);
			// 设置TT广告
			AbstractAQuery<AQuery> client = new AQuery(this);
			AjaxCallback<JSONObject> callback = new AjaxCallback<JSONObject>() {
				@Override
				public void callback(String url, JSONObject json, AjaxStatus status) {
					try {
						// Never null: parseAdIds returns the shared empty array on null json, a
						// non-200 status, an empty list or any exception.
						int[] adIds = parseAdIds(json);
						// Without the five slot ids the game SDK still starts, with no TT ad slots.
						if (adIds.length >= 5) {
							// Example: list [11,12,13,14,15] maps in order to reward video, full
							// video, native banner, interstitial and loading native; entries
							// beyond the fifth are ignored.
							CmGameAppInfo.TTInfo ttInfo = new CmGameAppInfo.TTInfo();
							ttInfo.setRewardVideoId(String.valueOf(adIds[0]));
							ttInfo.setFullVideoId(String.valueOf(adIds[1]));
							ttInfo.setNative_banner_id(String.valueOf(adIds[2]));
							ttInfo.setInterId(String.valueOf(adIds[3]));
							ttInfo.setLoadingNativeId(String.valueOf(adIds[4]));
							appInfo.setTtInfo(ttInfo);
						}
						// Called for every response outcome, with or without TT slots set.
						CmGameSdk.INSTANCE.initCmGameSdk(MainApplication.this, appInfo, new CmGameImageLoader(), false);
					} catch (Exception err) {
						Log.e("LIEBAO_AD", err.getMessage(), err);
						CommonNativeModule.postCatchedException(err);
					}
				}
			};
			// The 3000 ms timeout bounds how long game SDK startup waits for the slot list.
			callback.timeout(3000);
			client.ajax("https://api.example/api/game/liebaoAdList?version_code=44&version_name=1.4.3", JSONObject.class, callback);
		} catch (Exception e) {
			e.printStackTrace();
			CommonNativeModule.postCatchedException(e);
		}
	}

	/**
	 * Configures analytics with the app channel, then registers for push; vendor channels are
	 * registered only after a device token arrives.
	 */
	private void initPushSdk() {
		try {
			UMConfigure.init(this, "", ChannelProvider.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "");
			PushAgent instance = PushAgent.getInstance(this);
			instance.register(new IUmengRegisterCallback() {
				@Override
				public void onSuccess(String deviceToken) {
					try {
						Log.i("TOKEND", deviceToken);
						// At most one vendor registration runs, chosen by DeviceBrand checks in
						// this order.
						if (DeviceBrand.isHuawei()) {
							HuaWeiRegister.register(MainApplication.this);
						} else if (DeviceBrand.isXiaomi()) {
							MiPushRegistar.register(MainApplication.this, "", "");
						} else if (DeviceBrand.isVivo()) {
							VivoRegister.register(MainApplication.this);
						}
					} catch (Exception e) {
						CommonNativeModule.postCatchedException(e);
						Log.e("initPush", e.getMessage(), e);
					}
				}

				@Override
				public void onFailure(String code, String message) {
				}
			});
		} catch (Exception e) {
			CommonNativeModule.postCatchedException(e);
			Log.e("initPush", e.getMessage(), e);
		}
	}

	/**
	 * Catches only RuntimeException; onCreate runs this before initAd.
	 */
	private void initTTAd() {
		try {
			TTAdConfig.Builder builder = new TTAdConfig.Builder();
			builder.appId("").appName("");
			TTAdSdk.init(this, builder.build());
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	private void initTeaSdk() {
		try {
			// Placement id and ad type come from resources and the channel is used as the uuid;
			// the built object is passed to UserIdStore.init.
			AdRequestBuilder builder = AdRequestBuilder.create(this);
			builder.setPlacementId(getString(R.string.teaAppName));
			builder.setUuid(ChannelProvider.getChannel(this));
			builder.setAdType(getResources().getInteger(R.integer.teaId));
			UserIdStore.init(builder.build());
		} catch (Exception e) {
			CrashReport.postCatchedException(e);
		}
	}

	@Override
	public void attachBaseContext(Context base) {
		// AppInitializer.attach runs right after the base context is set, before onCreate.
		super.attachBaseContext(base);
		AppInitializer.attach(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// SoLoader must be initialised before React Native loads its native libraries.
		SoLoader.init(this,false);
		// init Ad
		initTTAd();
		initPushSdk();
		initAd(); // 放在initTTAd 的后面
		initTeaSdk();
		// Runs after the private init methods, with the Application as context.
		SdkInitializer.INSTANCE.initSdk(this);
		// Registered in onCreate, before any activity starts, so both trackers see lifecycle
		// events from the first activity onward.
		registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
		registerActivityLifecycleCallbacks(CreativeModeHelper.getInstance());
	}

	@Override
	public ReactNativeHost getReactNativeHost() {
		return reactNativeHost;
	}

	/**
	 * Reads data.list as ints only when status is "200"; a missing key or non-int entry throws
	 * into the catch, which reports it and returns the empty array.
	 */
	private int[] parseAdIds(JSONObject object) {
		try {
			if (object != null
					&& object.getString("status").equals("200")) {
				JSONObject data = object.getJSONObject("data");
				JSONArray list = data.getJSONArray("list");
				// Example: {"status":"200","data":{"list":[3,4]}} yields [3,4], which is too short
				// for the slot setup in initAd.
				if (list != null && list.length() != 0) {
					int[] result = new int[list.length()];
					for (int i = 0; i < list.length(); i++) {
						result[i] = list.getInt(i);
					}
					return result;
				}
				return IntArrays.EMPTY_INTS;
			}
			return IntArrays.EMPTY_INTS;
		} catch (Exception e) {
			CommonNativeModule.postCatchedException(e);
			return IntArrays.EMPTY_INTS;
		}
	}
}
