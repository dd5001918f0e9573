/*
 * Loads and shows reward, interstitial and native ads for a Setting. Each load method checks a
 * per-ad-type cached server response against the remote config's cache window. It then either
 * replays the cached text or fetches a fresh copy on the shared thread pool. The matching handler
 * parses that text, stores the loaded ad back in the Setting and notifies the Setting's listener.
 * The show methods read the ad from the Setting, so they must run after a successful load. Static
 * config fields, refreshed by loadConfig, go into every event report.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pw.us.AdInfo;
import com.pw.us.Setting;
import com.pw.player.AdCallback;
import com.pw.player.AdTracker;
import com.pw.player.TrackingEvents;
import com.pw.player.VideoAdController;

public class RewardAdHelper {

	private static final String TAG = "";
	/**
	 * Shared by every event report in this class. loadConfig resets the version to the same number
	 * and overwrites source, slot and channel from the remote config.
	 */
	private static int configVersion = 343;
	private static int configSource = 0;
	private static int configSlot = 0;
	private static int configChannel = 0;
	
	/**
	 * Refreshes the static report fields, then chooses between the cached response and a download.
	 * When the remote config is missing, nothing happens and no listener is called; any Throwable
	 * is only logged.
	 */
	public static void loadRewardAd(final Activity activity, final Setting setting, int id, final String placement, int errorId, final NetworkManager.NetworkListener listener) {
		try {
			loadConfig(activity.getApplicationContext());
			Logger.debug(TAG, StringRes.get(""));
			final Context context = activity.getApplicationContext();
			RemoteConfig config = ConfigManager.getInstance().getConfig(context);
			if (config != null) {
				long timePre = AdCache.getCacheTime(context, String.valueOf(setting.getAdType()));
				// With a cache window of 5 minutes, the limit is 5 * 60 * 1000 = 300000 ms. A
				// response saved 200000 ms ago is replayed, and one saved 400000 ms ago is fetched
				// again.
				if ((System.currentTimeMillis() - timePre) < (config.getCacheMinutes() * 60 * 1000)) {
					Logger.debug(TAG, StringRes.get(""));
					// isCache is false here, so replaying does not rewrite the stored time, and
					// the window keeps counting from the last network fetch.
					handleRewardResponse(AdCache.getCachedResponse(context, String.valueOf(setting.getAdType())), activity, setting, id, placement, false, errorId, listener);
				} else {
					int networkType = NetworkManager.getInstance().getNetworkType(context);
					DownloadTask downloadTask = new DownloadTask(context, new ConnectionHandler.ConnectionCallback() {
						@Override
						public void onResult(String result) {
							Logger.debug(TAG, StringRes.get(""));
							// Runs when the download finishes. isCache true makes a successful
							// response get stored together with the current time.
							handleRewardResponse(result, activity, setting, id, placement, true, errorId, listener);
						}
					});
					// The fourth parameter is 1 for this request; loadVideoAd passes 2, and
					// loadInterstitialAd passes 4 or 5.
					downloadTask.setParams(1, 0, 0, 1, id, setting.getPlacementId());
					downloadTask.setServerUrl(config.getServerUrl());
					downloadTask.setNetworkType(networkType);
					downloadTask.executeOnExecutor(ThreadPool.executor);
				}
			}
		} catch (Throwable throwable) {
			Logger.error(TAG, StringRes.get("") + throwable.toString());
		}
	}
	
	/**
	 * Copies source, slot and channel from the current remote config into the statics. With no
	 * config, or on any Throwable, the previous values stay.
	 */
	private static void loadConfig(Context context) {
		try {
			RemoteConfig config = ConfigManager.getInstance().getConfig(context);
			if (config != null) {
				configVersion = 343;
				configSource = config.getSource();
				configSlot = config.getSlot();
				configChannel = config.getChannel();
			}
		} catch (Throwable throwable) {
			
		}
	}
	
	/**
	 * Only response code 200 counts as success. On success it reports event 2, builds a
	 * VideoAdController from the item picked for this Setting and stores it in the Setting, then
	 * signals onLoaded once the controller reports loaded. Any other code reports status 0 and
	 * calls onError, and a Throwable anywhere also reaches onError.
	 */
	private static void handleRewardResponse(String result, Activity activity, Setting setting, int id, String placement, boolean isCache, int errorId, NetworkManager.NetworkListener listener) {
		try {
			final Context context = activity.getApplicationContext();
			AdResponse response = new AdResponse(result);
			if (response.getCode() == 200) {
				// Only fresh network results are persisted. Time and body are keyed by ad type,
				// the same key the load method reads.
				if (isCache) {
					AdCache.saveCacheTime(context, System.currentTimeMillis(), String.valueOf(setting.getAdType()));
					AdCache.saveCachedResponse(context, result, String.valueOf(setting.getAdType()));
				}
				Logger.debug(TAG, StringRes.get(""));
				// The third argument is the status, 1 here and 0 on failure; the last argument is
				// 0 for reward loads.
				EventReporter.getInstance().report(context, 2, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()),errorId, 0);
				
				AdObject object = setting.getDisplayOptions();
				VideoAdController controller = new VideoAdController(context);
				AdItem ad = AdParser.pickItemForSetting(response, setting);
				AdTracker.attachErrorInfo(ad, ErrorInfo.create(), false);
				// Orientation and auto-mute come from the Setting's display options; a Setting
				// without them throws, which ends in onError.
				controller.loadConfig(ad, object.getVideoOrientation(), object.getAutoMute());
				// Stored before playback starts, so a show call made from onLoaded finds the
				// controller in the Setting.
				setting.setLoadedAd(controller);
				controller.startWithCallback(context, new AdCallback() {
					@Override
					public void onLoaded() {
						if (setting.getIRewardAdListener() != null) {
							setting.getIRewardAdListener().onLoaded(setting);
						}
					}
				});
			} else {
				Logger.debug(TAG, StringRes.get("") + response.getCode());
				EventReporter.getInstance().report(context, 2, 0, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()),errorId, 0);
				if (setting.getIRewardAdListener() != null) {
					setting.getIRewardAdListener().onError(StringRes.get(""));
				}
			}
		} catch (Throwable throwable) {
			Logger.error(TAG, StringRes.get("") + throwable.toString());
			if (setting.getIRewardAdListener() != null) {
				setting.getIRewardAdListener().onError(StringRes.get(""));
			}
		}
	}
	
	/**
	 * Plays the VideoAdController left in the Setting by a successful loadRewardAd; without one,
	 * the cast or the config call throws and is only logged. A null Setting does nothing. Every
	 * report below carries isRemind as its last argument.
	 */
	public static void showRewardAd(Activity activity, Setting setting, int id, final String placement, int errorId) {
		try {
			Logger.debug(TAG, StringRes.get(""));
			if (setting != null) {
				final Context context = activity.getApplicationContext();
				final VideoAdController controller = (VideoAdController) setting.getLoadedAd();
				// isRemind is 2 when the ad config has no link and 1 otherwise.
				int isRemind = TextUtils.isEmpty(controller.getAdConfig().getLink()) ? 2 : 1;
				controller.show(new AdPlayerCallback() {
					@Override
					public void onPlayerReady() {
						Logger.debug(TAG, StringRes.get(""));
					}

					@Override
					public void onBufferingEnd() {
					}

					public void onBufferingStart() {
					}

					@Override
					public void onShowed() {
						Logger.debug(TAG, StringRes.get(""));
						// Besides event 4, showing also sends the ad config's impression URLs.
						EventReporter.getInstance().report(context, 4, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
						AdTracker.reportUrls(context, controller.getAdConfig().getImpressionUrls());
						if (setting.getIRewardAdListener() != null) {
							setting.getIRewardAdListener().onShowed();
						}
					}

					@Override
					public void onProgress(int percent) {
						// Only exact quartile values are reported. A callback with 30 is ignored,
						// and 50 maps to 1102 below.
						if (percent == 0 || percent == 25 || percent == 50 || percent == 75 || percent == 100) {
							Logger.debug(TAG, StringRes.get("") + percent);
							// quartile event codes 1100..1104
							int eventId = percent == 100 ? 1104
									: percent == 75 ? 1103 : percent == 50 ? 1102 : percent == 25 ? 1101 : percent == 0 ? 1100 : 0;
							EventReporter.getInstance().report(context, eventId, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
						}
					}
					
					@Override
					public void onClosed() { 
						Logger.debug(TAG, StringRes.get(""));
						if (setting.getIRewardAdListener() != null) {
							setting.getIRewardAdListener().onClosed();
						}
					}

					@Override
					public void onResumeClicked() {
						// Resume clicks report 5002, and mute clicks below report 5004, on every
						// click with no once-only flag.
						EventReporter.getInstance().report(context, 5002, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
					}
					
					@Override
					public void onPauseClicked() {
						// The paused flag limits this report to one per controller: the first
						// pause click reports 5001 and sets the flag, and later clicks do nothing.
						if (!controller.paused) {
							Logger.debug(TAG, StringRes.get(""));
							EventReporter.getInstance().report(context, 5001, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
							controller.paused = true;
						}
					}

					@Override
					public void onMuteClicked() {
						EventReporter.getInstance().report(context, 5004, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
					}
					
					@Override
					public void onTrackingEvent(String label) {
						Logger.debug(TAG, StringRes.get("") + label);
						// Labels are matched by prefix. Click labels report 5006 every time. Start
						// and complete labels report 5003 and 5005 only once each, guarded by the
						// controller's ended and muted flags respectively.
						if (label.startsWith(TrackingEvents.CLICK_PREFIX)) {
							EventReporter.getInstance().report(context, 5006, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
						} else if (label.startsWith(TrackingEvents.START_PREFIX)) {
							if (!controller.ended) {
								EventReporter.getInstance().report(context, 5003, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
								controller.ended = true;
							}
						} else if (label.startsWith(TrackingEvents.COMPLETE_PREFIX)) {
							if (!controller.muted) {
								EventReporter.getInstance().report(context, 5005, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
								controller.muted = true;
							}
						}
					}

					@Override
					public void onVideoComplete() {
						Logger.debug(TAG, StringRes.get(""));
						if (setting.getIRewardAdListener() != null) {
							setting.getIRewardAdListener().onVideoComplete();
						}
					}

					@Override
					public void onPlaybackRecovered() {
						// Recovery reports 3003, and a stall below reports 3002, each time the
						// player signals it.
						EventReporter.getInstance().report(context, 3003, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
					}

					@Override
					public void onPlaybackStalled() {
						EventReporter.getInstance().report(context, 3002, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
					}
					
					// After the install report and listener call, the ad config is tracked with
					// code 12; onInstallStarted below uses 11.
					@Override
					public void onInstalled(String packageName, String version) {
						Logger.debug(TAG, StringRes.get(""));
						EventReporter.getInstance().report(context, 7, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
						if (setting.getIRewardAdListener() != null) {
							setting.getIRewardAdListener().onInstalled(packageName, version);
						}
						AdTracker.trackEvent(context, controller.getAdConfig(), 12);
					}

					@Override
					public void onInstallStarted() {
						AdTracker.trackEvent(context, controller.getAdConfig(), 11);
					}

					@Override
					public void onPlayPosition(int progress) {
						// The reporting point comes from the remote config in seconds and defaults
						// to 10 when it is zero or negative. progress is compared in milliseconds:
						// with 10, the window is 10000 to 10999, and the fullscreen flag limits
						// report 3001 to one per controller.
						long time = ConfigManager.getInstance().getConfig(context).getReportSeconds();
						time = time > 0 ? time : 10;
						if (progress >= time * 1000 && progress < (time + 1) * 1000 && !controller.fullscreen) {
							Logger.debug(TAG, StringRes.get("") + progress);
							controller.fullscreen = true;
							EventReporter.getInstance().report(context, 3001, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
						}
					}

					@Override
					public void onRewardStatus(int status) {
						// Only status 1 produces the 5008 report; other values are ignored.
						if (status == 1) {
							Logger.debug(TAG, StringRes.get(""));
							EventReporter.getInstance().report(context, 5008, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
						}
					}

					@Override
					public void onError(int status, ErrorInfo info) {
						// Status 2 also reports 3004. The error URLs are sent with the ErrorInfo
						// for every status.
						if (status == 2) {
							EventReporter.getInstance().report(context, 3004, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
						}
						AdTracker.reportUrlsWithError(context, controller.getAdConfig().getErrorUrls(), info, true);
					}
					
					@Override
					public void onDownloadFinished(String date, String video) {
						Logger.debug(TAG, StringRes.get(""));
						// Download completion reports event 6 before passing the date and video
						// strings to the listener.
						EventReporter.getInstance().report(context, 6, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, isRemind);
						if (setting.getIRewardAdListener() != null) {
							setting.getIRewardAdListener().onDownloadFinished(date, video);
						}
					}
					
					@Override
					public void onDownloadStarted(String label) {
						Logger.debug(TAG, StringRes.get(""));
						if (setting.getIRewardAdListener() != null) {
							setting.getIRewardAdListener().onDownloadStarted(label);
						}
					}
				});
			}
		} catch (Throwable throwable) {
			Logger.error(TAG, StringRes.get("") + throwable.toString());
		}
	}
	
	/**
	 * Uses the same cache-or-download flow as loadRewardAd, but the text goes to
	 * handleInterstitialResponse.
	 */
	public static void loadInterstitialAd(Activity activity, Setting setting, int id, final String placement, int errorId, final NetworkManager.NetworkListener listener) {
		try {
			loadConfig(activity.getApplicationContext());
			Logger.debug(TAG, StringRes.get(""));
			final Context context = activity.getApplicationContext();
			RemoteConfig config = ConfigManager.getInstance().getConfig(context);
			if (config != null) {
				long timePre = AdCache.getCacheTime(context, String.valueOf(setting.getAdType()));
				if ((System.currentTimeMillis() - timePre) < (config.getCacheMinutes() * 60 * 1000)) {
					Logger.debug(TAG, StringRes.get(""));
					handleInterstitialResponse(AdCache.getCachedResponse(context, String.valueOf(setting.getAdType())), activity, setting, id, placement, false, errorId, listener);
				} else {
					int networkType = NetworkManager.getInstance().getNetworkType(context);
					DownloadTask downloadTask = new DownloadTask(context, new ConnectionHandler.ConnectionCallback() {
						@Override
						public void onResult(String result) {
							Logger.debug(TAG, StringRes.get(""));
							handleInterstitialResponse(result, activity, setting, id, placement, true, errorId, listener);
						}
					});
					// Ad type 4 is requested as 4, and every other type is requested as 5.
					int adType = setting.getAdType() == 4 ? 4 : 5;
					downloadTask.setParams(1, 0, 0, adType, id, setting.getPlacementId());
					downloadTask.setServerUrl(config.getServerUrl());
					downloadTask.setNetworkType(networkType);
					downloadTask.executeOnExecutor(ThreadPool.executor);
				}
			}
		} catch (Throwable throwable) {
			Logger.error(TAG, StringRes.get("") + throwable.toString());
		}
	}

	/**
	 * On code 200, stores the response's next item as the Setting's loaded ad and calls the
	 * interstitial listener's onLoaded. Any other code reports status 0 and calls onError. A
	 * Throwable here is only logged, and no listener hears of it.
	 */
	private static void handleInterstitialResponse(String result, Activity activity, Setting setting, int id, String placement, boolean isCache, int errorId, NetworkManager.NetworkListener listener) {
		try {
			final Context context = activity.getApplicationContext();
			AdResponse response = new AdResponse(result);
			if (response.getCode() == 200) {
				if (isCache) {
					AdCache.saveCacheTime(context, System.currentTimeMillis(), String.valueOf(setting.getAdType()));
					AdCache.saveCachedResponse(context, result, String.valueOf(setting.getAdType()));
				}
				Logger.debug(TAG, StringRes.get(""));
				EventReporter.getInstance().report(context, 2, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, 0);
				setting.setLoadedAd(AdParser.pickNextItem(response));
				if (setting.getInterstitialListener() != null) {
					setting.getInterstitialListener().onLoaded(setting);
				}
			} else {
				Logger.debug(TAG, StringRes.get("") + response.getCode());
				EventReporter.getInstance().report(context, 2, 0, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, 0);
				if (setting.getInterstitialListener() != null) {
					setting.getInterstitialListener().onError(StringRes.get(""));
				}
			}
		} catch (Throwable throwable) {
			Logger.error(TAG, StringRes.get("") + throwable.toString());
		}
	}

	/**
	 * Uses the same cache-or-download flow with request type 2, feeding handleNativeResponse. It
	 * does not call loadConfig, so its reports use whatever static values an earlier load left, or
	 * the initial ones.
	 */
	public static void loadVideoAd(Activity activity, Setting setting, int id, final String placement, int errorId, final NetworkManager.NetworkListener listener) {
		try {
			Context context = activity.getApplicationContext();
			RemoteConfig config = ConfigManager.getInstance().getConfig(context);
			if (config != null) {
				long timePre = AdCache.getCacheTime(context, String.valueOf(setting.getAdType()));
				if ((System.currentTimeMillis() - timePre) < (config.getCacheMinutes() * 60 * 1000)) {
					Logger.debug(TAG, StringRes.get(""));
					handleNativeResponse(AdCache.getCachedResponse(context, String.valueOf(setting.getAdType())), activity, setting, id, placement, false, errorId, listener);
				} else {
					int networkType = NetworkManager.getInstance().getNetworkType(context);
					DownloadTask downloadTask = new DownloadTask(context, new ConnectionHandler.ConnectionCallback() {
						@Override
						public void onResult(String result) {
							Logger.debug(TAG, StringRes.get(""));
							handleNativeResponse(result, activity, setting, id, placement, true, errorId, listener);
						}
					});
					downloadTask.setParams(1, 0, 0, 2, id, setting.getPlacementId());
					downloadTask.setServerUrl(config.getServerUrl());
					downloadTask.setNetworkType(networkType);
					downloadTask.executeOnExecutor(ThreadPool.executor);
				}
			}
		} catch (Throwable throwable) {
			Logger.debug(TAG, StringRes.get("") + throwable.toString());
		}
	}

	/**
	 * On success, builds an AdInfo from the downloaded item's title, description, icon, image,
	 * button text and click URL. It stores both the raw item and the AdInfo in the Setting and
	 * passes the AdInfo to the listener. Load reports here end with 2 instead of 0.
	 */
	private static void handleNativeResponse(String result, Activity activity, Setting setting, int id, String placement, boolean isCache, int errorId, NetworkManager.NetworkListener listener) {
		try {
			final Context context = activity.getApplicationContext();
			AdResponse response = new AdResponse(result);
			if (response.getCode() == 200) {
				if (isCache) {
					AdCache.saveCacheTime(context, System.currentTimeMillis(), String.valueOf(setting.getAdType()));
					AdCache.saveCachedResponse(context, result, String.valueOf(setting.getAdType()));
				}
				Logger.debug(TAG, StringRes.get(""));
				EventReporter.getInstance().report(context, 2, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, 2);
				AdObject object = setting.getDisplayOptions();
				NativeAdData data = AdParser.pickDownloadItem(response);
				AdInfo adInfo = new AdInfo(data.getTitle(), data.getDescription(), data.getIconUrl(), data.getImageUrl(), data.getButtonText(), data.getClickUrl());
				setting.setLoadedAd(data);
				setting.setNativeAdInfo(adInfo);
				if (setting.getAdListener() != null) {
					setting.getAdListener().onLoaded(adInfo, setting);
				}
			} else {
				Logger.debug(TAG, StringRes.get("") + response.getCode());
				EventReporter.getInstance().report(context, 2, 0, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, 2);
				if (setting.getAdListener() != null) {
					setting.getAdListener().onError(StringRes.get(""));
				}
			}
		} catch (Throwable throwable) {
			Logger.error(TAG, StringRes.get("") + throwable.toString());
		}
	}

	/**
	 * For network type 1, all fields come from string resources, and a video URL is set only for
	 * ad type 4. For any other network type, the template, HTML, button text and video URL are
	 * copied from the loaded AdResult. On a Throwable, the partly filled params are still
	 * returned.
	 */
	private static AdParams buildAdParams(Context context, AdResult data, Setting setting) {
		AdParams params = new AdParams();
		try {
			int networkType = NetworkManager.getInstance().getNetworkType(context);
			if (networkType == 1) {
				String isPreload = setting.getAdType() == 4 ? StringRes.get("") : "";
		        params.setImageUrl(StringRes.get(""));
		        params.setTitle(StringRes.get(""));
		        params.setIconUrl(StringRes.get(""));
				params.setDescription(StringRes.get(""));
				params.setButtonText(StringRes.get(""));
				params.setVideoUrl(isPreload);
				params.setPackageName(StringRes.get(""));
				params.setClickUrl(StringRes.get(""));
			} else {
				params.setTemplate(data.getTemplate());
				params.setHtmlContent(data.getHtmlContent());
				params.setButtonText(data.getButtonText());
				params.setVideoUrl(data.getVideoUrl());
			}
		} catch (Throwable throwable) {
			Logger.debug(TAG, StringRes.get("") + throwable.toString());
		}
		return params;
	}

	/**
	 * Expects the Setting's loaded ad to be an AdResult. It shows the ad through AdShowManager,
	 * then sends the ad's impression URLs and reports event 3. A wrong type throws and is only
	 * logged.
	 */
	public static void displayAd(Activity activity, Setting setting, int id, String placement, int errorId) {
		try {
			Logger.debug(TAG, StringRes.get(""));
			if (setting != null) {
				Context context = activity.getApplicationContext();
				AdResult data = (AdResult) setting.getLoadedAd();
				AdParams params = buildAdParams(context, data, setting);
				AdShowManager.getInstance().show(activity, setting, params, id, placement, errorId);
				AdTracker.reportUrls(activity, data.getImpressionUrls());
				EventReporter.getInstance().report(activity.getApplicationContext(), 3, 1, "", id, placement, setting.getPlacementId(), configVersion, configSource, configSlot, configChannel, 0, setting.getUuid(), String.valueOf(setting.getAdType()), errorId, 0);
			}
		} catch (Throwable throwable) {
			Logger.error(TAG, StringRes.get("") + throwable.toString());
		}
	}
}
