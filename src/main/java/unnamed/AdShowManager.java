/*
 * Shows interstitial ads and reports their life cycle. show copies a Setting's identity into
 * AdParams, registers the Setting by uuid, starts one of three interstitial activities chosen by
 * source id and ad type, and reports event 4. handleClick later looks the Setting up by that uuid,
 * builds an AdItem and hands it to AdTracker. Its callback forwards download, install, error and
 * status events to tracking URLs, EventReporter, the Setting's interstitial listener and the
 * caller's ActionListener. reportClose notifies the listener, reports 5007 and drops the
 * registration, and the config fields, loaded once, go into every report.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.pw.player.AdTracker;
import com.pw.us.Setting;
import com.pw.view.AdxInterstitialActivity;
import com.pw.view.FullInterstitialActivity;
import com.pw.view.InterstitialActivity;
import com.tmsdk.module.ad.StyleAdEntity;

import java.util.HashMap;

public class AdShowManager {
    private static final String TAG = "";
    /**
     * These are the launch URLs for the standard, ADX and full-screen activities. show sends one
     * of them as the URL extra, while its own intentUrl argument is only stored in AdParams and
     * reported.
     */
    private static final String DEFAULT_INTENT_URL = StringRes.decode("");
    private static final String ADX_INTENT_URL = StringRes.decode("");
    private static final String FULL_SCREEN_URL = StringRes.decode("");

    public interface ActionListener {
        public void onDownloaded();
        public void onInstalled();
        public void onFinished();
    }

    /**
     * The holder class is initialised on the first getInstance call, so the single instance is
     * created lazily and, under JVM class initialisation rules, only once.
     */
    private static class InstanceHolder {
        private static AdShowManager INSTANCE = new AdShowManager();
    }

    public static AdShowManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * Set by loadConfig only after a non-null config has been read, so a null config leaves it
     * false and the next show tries again.
     */
    private boolean configLoaded = false;
    /**
     * Sent as the config version in every report; loadConfig writes the same constant again, so it
     * never changes.
     */
    private int configVersion = 343;
    /**
     * Source, slot and channel are copied from RemoteConfig in loadConfig and stay 0 until then,
     * so reports sent before a config loads carry zeros.
     */
    private int configSource;
    private int configSlot;
    private int configChannel;
    /**
     * 主要是判断一下样式广告的展示有没有被调用
     */
    private HashMap<Setting, StyleAdEntity> shownStyleAds = new HashMap<>();
    /**
     * 判断setting配置是否被使用
     */
    private HashMap<String, Setting> activeSettings = new HashMap<>();

    /**
     * Builds the AdItem for source type 6 straight from the AdParams fields, with an empty video
     * URL. An exception is logged and the partly filled item is still returned.
     */
    private AdItem buildResult(AdParams input){
        AdItem ret = new AdItem();
        try {
            ret.setBtnText(input.getBtnText());
            ret.setVideoUrl("");
            ret.setMainTitle(input.getMainTitle());
            ret.setSubTitle(input.getSubTitle());
            ret.setIconUrl(input.getIconUrl());
            ret.setDownloadUrl(input.getDownloadUrl());
            ret.setPkgName(input.getPackageName());
            ret.setJumpUrl(input.getJumpUrl());
            ret.setExtraInfo(input.getExtraInfo());
            boolean isReserve = false;
            ErrorInfo errorInfo = ErrorInfo.create();
            AdTracker.attachErrorInfo(ret, errorInfo, isReserve);
        } catch (Throwable e) {
            Logger.logInfoDetailed(TAG, StringRes.decode("")+ e.toString());
        }
        return ret;
    }

    /**
     * Builds the AdItem for source type 5 from the first StyleAdEntity whose package name and icon
     * URL both equal those in AdParams. With a null or empty list, or with no match, the returned
     * item is blank. Unlike buildResult, it copies no extra info and attaches no error info.
     */
    private AdItem buildResultFromStyle(StyleAdData styleData, AdParams input){
        AdItem ret = new AdItem();
        try{
            if(styleData.styleAds != null && styleData.styleAds.size() > 0){
                int size = styleData.styleAds.size();
                for(int i = 0; i < size; ++i){
                    StyleAdEntity entity = styleData.styleAds.get(i);
                    if(entity.mPkgName.equals(input.getPackageName()) && entity.mIconUrl.equals(input.getIconUrl())){
                        ret.setBtnText(entity.mBtnText);
                        ret.setVideoUrl(entity.mVideoUrl);
                        ret.setMainTitle(entity.mMainTitle);
                        ret.setSubTitle(entity.mSubTitle);
                        ret.setIconUrl(entity.mIconUrl);
                        ret.setDownloadUrl(entity.mDownloadUrl);
                        ret.setPkgName(entity.mPkgName);
                        ret.setJumpUrl(entity.mJumpUrl);
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            Logger.logInfoDetailed(TAG, StringRes.decode("")+ e.toString());
        }
        return ret;
    }

    /**
     * Reads source, slot and channel from ConfigManager once per instance and returns at once
     * after the first success. Every exception is swallowed without logging, leaving the previous
     * values in place.
     */
    private void loadConfig(Context context){
        try {
            if(configLoaded){
                return;
            }
            RemoteConfig config = ConfigManager.getInstance().getConfig(context);
            if(config != null){
                configVersion = 343;
                configSource = config.getSource();
                configSlot = config.getSlot();
                configChannel = config.getChannel();
                configLoaded = true;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Starts the interstitial for one Setting, trying the branches in order: source id 6 wins over
     * any ad type, then ad type 2, then ad type 4. For any other combination no activity starts
     * and nothing is reported, though onShowed still fires. Any exception is logged and skips the
     * rest, including onShowed.
     */
    public void show(Activity activity, final Setting setting, AdParams adParams, int id, String intentUrl, int adSlotId){
        try {
            final Context context = activity.getApplicationContext();
            // The Setting's uuid, placement id and ad type, plus this call's arguments, are copied
            // into AdParams before it goes into an Intent. The activity therefore receives them,
            // and later reports that read AdParams match those that read the Setting.
            adParams.setUuid(setting.getUuid());
            adParams.setPlacementId(setting.getPlacementId());
            adParams.setAdType(setting.getAdType());
            adParams.setSourceType(id);
            adParams.setIntentUrl(intentUrl);
            adParams.setAdSlotId(adSlotId);
            //拉取配置
            loadConfig(context);
            // The config is read again rather than taken from the cached fields, because the ad
            // type 2 branch needs its network value; the result may be null.
            final RemoteConfig config = ConfigManager.getInstance().getConfig(context);

            // The Setting is registered before the activity starts, so handleClick and reportClose
            // can find it by uuid. A second show with the same uuid replaces the entry.
            activeSettings.put(adParams.getUuid(), setting);
            //请求URL，以及上报信息
            if (id == 6) {
                adParams.setDisplayMode(2);
                Intent intent = new Intent(context, AdxInterstitialActivity.class);
                intent.putExtra(InterstitialActivity.EXTRA_AD_INFO, adParams);
                // The activity is started from the application context, which Android allows only
                // with FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Event 4 is reported after startActivity returns; if starting throws, the outer
                // catch skips the report.
                EventReporter.getInstance().report(
                        activity.getApplicationContext(),
                        4,
                        1,
                        "",
                        id,
                        intentUrl,
                        setting.getPlacementId(),
                        configVersion,
                        configSource,
                        configSlot,
                        configChannel,
                        0,
                        setting.getUuid(),
                        String.valueOf(setting.getAdType()),
                        adSlotId,
                        adParams.getDisplayMode()
                );
            }else if (setting.getAdType() == 2) {
                adParams.setDisplayMode(2);
                String url  = DEFAULT_INTENT_URL;
                // With no config the network is 0, so only a network value of 201 selects the ADX
                // URL.
                int network = config != null ? config.getNetwork() : 0;
                if(network == 201){
                    url = ADX_INTENT_URL;
                    // On Android P and later, the chosen URL is rewritten with the
                    // ConnectionHandler pattern and replacement before it is sent.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                        url = ADX_INTENT_URL.replaceAll(ConnectionHandler.URL_PATTERN, ConnectionHandler.URL_REPLACEMENT);
                    }
                }else{
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                        url = DEFAULT_INTENT_URL.replaceAll(ConnectionHandler.URL_PATTERN, ConnectionHandler.URL_REPLACEMENT);
                    }
                }
                Intent intent = new Intent(context, InterstitialActivity.class);
                intent.putExtra(InterstitialActivity.EXTRA_AD_INFO, adParams);
                intent.putExtra(InterstitialActivity.EXTRA_URL, url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // The display mode passed here is the literal 2, which equals the mode set at the
                // top of this branch.
                EventReporter.getInstance().report(
                        activity.getApplicationContext(),
                        4,
                        1,
                        "",
                        id,
                        intentUrl,
                        setting.getPlacementId(),
                        configVersion,
                        configSource,
                        configSlot,
                        configChannel,
                        0,
                        setting.getUuid(),
                        String.valueOf(setting.getAdType()),
                        adSlotId,
                        2
                );
            }else if(setting.getAdType() == 4){
                String url = FULL_SCREEN_URL;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                    url = FULL_SCREEN_URL.replaceAll(ConnectionHandler.URL_PATTERN, ConnectionHandler.URL_REPLACEMENT);
                }
                // A non-empty jump URL selects display mode 1 and an empty or null one selects
                // mode 2. The mode is set before the Intent and the report read it.
                if(!TextUtils.isEmpty(adParams.getJumpUrl())) {
                    adParams.setDisplayMode(1);
                } else {
                    adParams.setDisplayMode(2);
                }
                Intent intent = new Intent(context, FullInterstitialActivity.class);
                intent.putExtra(FullInterstitialActivity.EXTRA_AD_INFO, adParams);
                intent.putExtra(FullInterstitialActivity.EXTRA_URL, url);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                EventReporter.getInstance().report(
                        activity.getApplicationContext(),
                        4,
                        1,
                        "",
                        id,
                        intentUrl,
                        setting.getPlacementId(),
                        configVersion,
                        configSource,
                        configSlot,
                        configChannel,
                        0,
                        setting.getUuid(),
                        String.valueOf(setting.getAdType()),
                        adSlotId,
                        adParams.getDisplayMode()
                );
            }
            // Reached after any branch, or after none, unless an exception was thrown earlier.
            if(setting.getInterstitialListener() != null)
                setting.getInterstitialListener().onShowed();
        } catch (Throwable e) {
            Logger.logInfoDetailed(TAG, StringRes.decode("")+ e.toString());
        }
    }

    /**
     * Calls onClosed on the registered Setting's listener if both exist. It then reports event
     * 5007 from the AdParams values whether or not a Setting was registered, and removes the uuid.
     */
    public void reportClose(Context context, AdParams adParams) {
        try {
            if(activeSettings.get(adParams.getUuid()) != null
                    && activeSettings.get(adParams.getUuid()).getInterstitialListener() != null){
                activeSettings.get(adParams.getUuid()).getInterstitialListener().onClosed();
            }
            EventReporter.getInstance().report(
                    context,
                    5007,
                    1,
                    "",
                    adParams.getSourceType(),
                    adParams.getIntentUrl(),
                    adParams.getPlacementId(),
                    configVersion,
                    configSource,
                    configSlot,
                    configChannel,
                    0,
                    adParams.getUuid(),
                    String.valueOf(adParams.getAdType()),
                    adParams.getAdSlotId(),
                    adParams.getDisplayMode()
            );
            // After removal, handleClick for this uuid finds no Setting and ends in its catch
            // block. shownStyleAds keeps its entry for the Setting object.
            activeSettings.remove(adParams.getUuid());
        } catch (Throwable e) {
            Logger.logInfoDetailed(TAG, StringRes.decode("")+ e.toString());
        }
    }

    /**
     * 广告行为+下载
     */
    public void handleClick(final Context context, final AdParams adParams, ErrorInfo errorInfo, final ActionListener listener){
        // Runs the click action for an ad shown earlier. The AdItem comes from the style data for
        // source type 5, from the params for type 6, and is blank otherwise. AdTracker then
        // performs the action and reports progress through the callback below. Any exception
        // thrown here, including inside startAction, is logged as an error.
        try {
            // Requires that show registered this uuid and that reportClose has not removed it;
            // otherwise setting is null, getLoadedAd throws and no action starts.
            final Setting setting = activeSettings.get(adParams.getUuid());
            final Object payload = setting.getLoadedAd();
            AdItem adInfo = new AdItem();
            if(adParams.getSourceType() == 5){
                // For type 5 the loaded ad must be a StyleAdData; otherwise the cast throws and
                // the outer catch ends the call.
                adInfo = buildResultFromStyle((StyleAdData)payload, adParams);
            }
            if(adParams.getSourceType() == 6){
                adInfo = buildResult(adParams);
            }
            // The show event 4 for a style ad is dispatched at most once per Setting object. The
            // entity found is stored, and later clicks on the same Setting only log.
            if(adParams.getSourceType() == 5 && shownStyleAds != null){
                //获得这种信息，展示上报已被调用
                StyleAdEntity handledEntity = shownStyleAds.get(setting);
                if(handledEntity == null){
                    Logger.logInfoDetailed(TAG, StringRes.decode(""));
                    StyleAdEntity styleAdEntity = AdController.getInstance().findEntity((StyleAdData)payload, adParams);
                    AdController.getInstance().dispatchAdEvent(4, styleAdEntity, "", (StyleAdData)payload);
                    shownStyleAds.put(setting, styleAdEntity);
                }else{
                    Logger.logInfoDetailed(TAG, StringRes.decode(""));
                }
            }
            AdTracker.startAction(context, adInfo, errorInfo, new AdPlayerCallback() {
               @Override
               public void onPrepared() {

               }

               @Override
               public void onStarted() {

               }

               @Override
               public void onPaused() {

               }

               @Override
               public void onClicked() {
                    // Tracking URLs are sent only when the loaded ad is an AdResult; a StyleAdData
                    // payload is reported through AdController instead.
                    if(payload instanceof AdResult){
                        AdTracker.reportUrls(context, ((AdResult) payload).getActionTrackingUrls());
                    }
               }

                @Override
                public void onDownloadStarted(String url) {
                    // Download start goes to the Setting's listener, to AdController as style
                    // event 5 for source type 5, and to the AdResult's start tracking URLs. No
                    // EventReporter event is sent here.
                    Logger.logInfoDetailed(TAG, StringRes.decode(""));
                    if(setting.getInterstitialListener() != null){
                        setting.getInterstitialListener().onDownloadStarted(url);
                    }
                    if(adParams.getSourceType() == 5) {
                        StyleAdEntity styleAdEntity = AdController.getInstance().findEntity((StyleAdData) payload, adParams);
                        AdController.getInstance().dispatchAdEvent(5, styleAdEntity, "", (StyleAdData) payload);
                    }
                    if(payload instanceof AdResult){
                        AdTracker.reportUrls(context, ((AdResult) payload).getDownloadStartTrackingUrls());
                    }
                }

                @Override
                public void onDownloadFinished(String filePath, String fileName) {
                    Logger.logInfoDetailed(TAG, StringRes.decode(""));
                    if(payload instanceof AdResult) {
                        AdTracker.reportUrls(context, ((AdResult) payload).getDownloadFinishTrackingUrls());
                    }
                    // Event 6 uses the Setting's placement id, uuid and ad type. show copied the
                    // same values into AdParams, so they match the error reports, which read
                    // AdParams.
                    EventReporter.getInstance().report(
                            context,
                            6,
                            1,
                            "",
                            adParams.getSourceType(),
                            adParams.getIntentUrl(),
                            setting.getPlacementId(),
                            configVersion,
                            configSource,
                            configSlot,
                            configChannel,
                            0,
                            setting.getUuid(),
                            String.valueOf(setting.getAdType()),
                            adParams.getAdSlotId(),
                            adParams.getDisplayMode()
                    );

                    if(setting.getInterstitialListener() != null){
                        setting.getInterstitialListener().onDownloadFinished(filePath, fileName);
                    }
                    if(adParams.getSourceType() == 5){
                        StyleAdEntity styleAdEntity = AdController.getInstance().findEntity((StyleAdData)payload, adParams);
                        AdController.getInstance().dispatchAdEvent(6, styleAdEntity, fileName, (StyleAdData)payload);

                    }
                    // The caller hears of the download last, after tracking, reporting and the
                    // Setting's listener.
                    if(listener != null){
                        listener.onDownloaded();
                    }
                }

                @Override
                public void onBufferingUpdate(int percent) {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onDownloadPaused(String url) {

                }

                @Override
                public void onInstalled(String filePath, String fileName) {
                    Logger.logInfoDetailed(TAG, StringRes.decode(""));
                    if(payload instanceof AdResult) {
                        AdTracker.reportUrls(context, ((AdResult) payload).getInstalledTrackingUrls());
                    }
                    // Install follows the same order as download: tracking URLs, event 7, the
                    // Setting's listener, style event 7 with the file name, then the caller's
                    // onInstalled.
                    EventReporter.getInstance().report(
                            context,
                            7,
                            1,
                            "",
                            adParams.getSourceType(),
                            adParams.getIntentUrl(),
                            setting.getPlacementId(),
                            configVersion,
                            configSource,
                            configSlot,
                            configChannel,
                            0,
                            setting.getUuid(),
                            String.valueOf(setting.getAdType()),
                            adParams.getAdSlotId(),
                            adParams.getDisplayMode()
                    );

                    if(setting.getInterstitialListener() != null){
                        setting.getInterstitialListener().onInstalled(filePath, fileName);
                    }
                    if(adParams.getSourceType() == 5){
                        StyleAdEntity styleAdEntity = AdController.getInstance().findEntity((StyleAdData)payload, adParams);
                        AdController.getInstance().dispatchAdEvent(7, styleAdEntity, fileName, (StyleAdData)payload);
                    }
                    if(listener != null){
                        listener.onInstalled();
                    }
                }

                @Override
                public void onInstallStarted() {
                    // installStartReported lives on the AdParams, so style event 8 is sent at most
                    // once per AdParams however often install start is signalled. Other source
                    // types send nothing.
                    if(adParams.getSourceType() == 5 && !adParams.installStartReported)
                    {
                        Logger.logInfoDetailed(TAG, StringRes.decode(""));
                        adParams.installStartReported = true;
                        StyleAdEntity styleAdEntity = AdController.getInstance().findEntity((StyleAdData)payload, adParams);
                        AdController.getInstance().dispatchAdEvent(8, styleAdEntity, "", (StyleAdData)payload);
                    }
                }

                @Override
                public void onError(int errorCode, ErrorInfo errorInfo) {
                    // failureReported limits event 5 to the first error for this AdParams, while
                    // the error tracking URLs below are sent on every error.
                    if(!adParams.failureReported){
                        adParams.failureReported = true;
                        EventReporter.getInstance().report(
                                context,
                                5,
                                1,
                                "",
                                adParams.getSourceType(),
                                adParams.getIntentUrl(),
                                adParams.getPlacementId(),
                                configVersion,
                                configSource,
                                configSlot,
                                configChannel,
                                0,
                                adParams.getUuid(),
                                String.valueOf(adParams.getAdType()),
                                adParams.getAdSlotId(),
                                adParams.getDisplayMode()
                        );
                    }
                    // Error code 2 also reports event 3004, each time it occurs.
                    if(errorCode == 2) {
                        EventReporter.getInstance().report(
                                context,
                                3004,
                                1,
                                "",
                                adParams.getSourceType(),
                                adParams.getIntentUrl(),
                                adParams.getPlacementId(),
                                configVersion,
                                configSource,
                                configSlot,
                                configChannel,
                                0,
                                adParams.getUuid(),
                                String.valueOf(adParams.getAdType()),
                                adParams.getAdSlotId(),
                                adParams.getDisplayMode()
                        );
                    }
                    if(payload instanceof AdResult){
                        AdTracker.reportUrlsWithError(context, ((AdResult)payload).getErrorTrackingUrls(), errorInfo, true);
                    }
                }

                @Override
                public void onResumed() {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onSkipped() {
                }

                @Override
                public void onMuted() {
                }

                @Override
                public void onUnmuted() {
                }

                @Override
                public void onReplayed() {

                }

                @Override
                public void onStatusChanged(int status) {
                    // Only status 1 is acted on. Type 4 ads first report the impression event
                    // 5008, then the caller's onFinished runs.
                    if(status == 1){
                        if(adParams.getAdType() == 4){
                            AdShowManager.this.reportImpression(context, adParams);
                        }
                        if(listener != null)
                            listener.onFinished();
                    }
                }

                @Override
                public void onClosed() {
                    // onClosed also calls onFinished, so a caller can get it twice when status 1
                    // is followed by a close.
                    if(listener != null)
                        listener.onFinished();
                }
            }, null);
        } catch (Throwable e) {
            Logger.error(TAG, StringRes.decode("")+ e.toString());
        }
    }

    /**
     * Reports event 5008 from the AdParams values and the loaded config fields; handleClick calls
     * it for type 4 at status 1.
     */
    public void reportImpression(Context context, AdParams adParams){
        try {
            EventReporter.getInstance().report(
                    context,
                    5008,
                    1,
                    "",
                    adParams.getSourceType(),
                    adParams.getIntentUrl(),
                    adParams.getPlacementId(),
                    configVersion,
                    configSource,
                    configSlot,
                    configChannel,
                    0,
                    adParams.getUuid(),
                    String.valueOf(adParams.getAdType()),
                    adParams.getAdSlotId(),
                    adParams.getDisplayMode()
            );
        } catch (Throwable e) {
            Logger.logInfoDetailed(TAG, ""+ e.toString());
        }
    }
}
