/*
 * Drives one video ad. loadConfig copies the URL, token, cookie, referrer, title, subtitle and
 * play time from an AdConfig into fields, and start builds an AdPlayer from those fields and
 * reports event code 0. show keeps the caller's AdListener, registers this controller and opens
 * VideoAdActivity. The player's playback, media and state callbacks are passed on to that listener
 * when one is set, and reported through AdReporter with the current AdConfig. loadConfig must run
 * before start, because initPlayer reads the fields only once, when it builds the player.
 */
package com.pw.player;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import unnamed.AdConfig;
import unnamed.AdListener;
import unnamed.ErrorInfo;
import unnamed.LogUtil;
import unnamed.MediaEvents;
import unnamed.MediaListener;
import unnamed.StringDecoder;

public class VideoAdController {
    private static final String TAG = "";
    private static final String urlTarget = StringDecoder.decode("");
    private static final String urlReplacement = StringDecoder.decode("");
    private Context context;
    private AdConfig adConfig;
    private AdListener listener;
    private AdPlayer player;
    private String url;
    private String token;
    private String title;
    private String subtitle;
    /**
     * Default play mode; loadConfig always overwrites it with its playMode argument.
     */
    private int playMode = 2;
    private boolean autoPlay = true;
    /**
     * Play time kept unless loadConfig gets a positive playTime: 0 or -1 leaves 15, and 30 sets
     * 30.
     */
    private int delay = 15;
    private int startOffset = 0;
    private int volume = 0;
    /**
     * Cookie and referrer keep these defaults unless the AdConfig supplies non-empty values.
     */
    private String cookie = StringDecoder.decode("");
    private String referrer = StringDecoder.decode("");
    /**
     * Key under which launchAdActivity registers this controller, and the same value it sends to
     * the activity as an intent extra.
     */
    private int instanceId;
    /**
     * Public flags that other code can set directly; this class itself only writes released, in
     * release.
     */
    public boolean paused = false;
    public boolean ended = false;
    public boolean muted = false;
    public boolean fullscreen = false;
    public boolean released = false;
    /**
     * Set only by startWithCallback, and called from the media listener's onFinished.
     */
    private FinishCallback finishCallback;

    public VideoAdController(Context context) {
        this.context = context;
        instanceId = System.identityHashCode(this);//返回实例id，如果对象实例未改变，则：hashCode值确定将不会改变。
    }

    private AdRequest buildRequest(Context context) {
        // A null token is replaced so that the replaceAll below and setToken in initPlayer never
        // get null, since replaceAll throws on a null replacement.
        if(TextUtils.isEmpty(this.token)){
            this.token = "";
        }
        // Cookie, referrer and token go through replaceAll, so a '$' or '\' inside them is read as
        // a group reference or escape, not as plain text.
        String vastTag = "".replaceAll("", cookie).replaceAll("", referrer).replaceAll("", token);
        return new AdRequest(context).setUrl(vastTag);
    }

    private void initPlayer(Context context) {
        // Strings and numbers are handed over by value at this point, so later field changes do
        // not reach a player that is already built; buildRequest runs here first and may fill in
        // the token.
        player = new AdPlayer(context)
                .prepare()
                .setRequest(buildRequest(context))
                .setMediaListener(mediaListener)
                .setPlaybackListener(playbackListener)
                .setStateListener(stateListener)
                .setUrl(url)
                .setAutoPlay(autoPlay)
                .setDelay(delay)
                .setStartOffset(startOffset)
                .setVolume(volume)
                .setToken(token)
                .setCookieAndReferrer(cookie, referrer)
                .setPlayMode(playMode)
                .setSubtitle(subtitle)
                .setTitle(title)
                .build();
    }

    public void launchAdActivity() {
        // Registration comes before the intent is sent, so the id in the extra already maps to
        // this controller when the activity starts.
        ControllerRegistry.register(instanceId, this);
        Intent intent = new Intent(context, VideoAdActivity.class);
        intent.putExtra(VideoAdActivity.EXTRA_CONTROLLER_ID, instanceId);
        intent.putExtra(VideoAdActivity.EXTRA_SHOW_TYPE, 1);
        intent.putExtra(VideoAdActivity.EXTRA_SHOW_MODE,
                        1);
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds a new player on every call, replacing any earlier one, then reports event code 0 with
     * the current config.
     */
    public void start(Context context) {
        initPlayer(context);
        AdReporter.reportEvent(this.context, adConfig, 0);
    }

    public void startWithCallback(Context context, FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
        start(context);
    }

    public void show(AdListener listener) {
        // Once released, the listener is not stored, no activity opens and no event is reported.
        if (released) {
            return;
        }
        this.listener = listener;
        launchAdActivity();
        if (this.listener != null) {
            this.listener.onShow();
        }
        // Reported after onShow, with event code 1.
        AdReporter.reportEvent(this.context, adConfig, 1);
    }

    /**
     * Any exception, for example from a null adConfig or a null URL on API 28 and up, is caught
     * and logged. The fields after the failing step then keep their old values.
     */
    public void loadConfig(AdConfig adConfig, int playTime, int playMode) {
        try {
            LogUtil.debug(TAG, StringDecoder.decode("") + playTime);
            this.adConfig = adConfig;
            this.playMode = playMode;
            url = this.adConfig.getUrl();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//兼容android9.0
                // urlTarget is replaced with urlReplacement only on API 28 and up; older versions
                // keep the URL as configured.
                url = url.replace(urlTarget, urlReplacement);
            }
            if (playTime > 0) {
                delay = playTime;
            }
            if (!TextUtils.isEmpty(this.adConfig.getToken())) {
                token = this.adConfig.getToken();
            }
            if (!TextUtils.isEmpty(this.adConfig.getCookie())) {
                cookie = this.adConfig.getCookie();
            }
            if (!TextUtils.isEmpty(this.adConfig.getReferrer())) {
                referrer = this.adConfig.getReferrer();
            }
            // Orientation 1 and 2 each apply a layout to the config; any other value leaves it as
            // it is.
            if (this.adConfig.getOrientation() == 1) {
                this.adConfig.applyLandscape();
            } else if (this.adConfig.getOrientation() == 2) {
                this.adConfig.applyPortrait();
            }
            if (!TextUtils.isEmpty(this.adConfig.getSubtitle())) {
                subtitle = this.adConfig.getSubtitle();
            }
            if (!TextUtils.isEmpty(this.adConfig.getTitle())) {
                title = this.adConfig.getTitle();
            }
        } catch (Throwable t) {
            LogUtil.debug(TAG, StringDecoder.decode("") + t.toString());
        }
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public AdPlayer getPlayer() {
        return player;
    }

    /**
     * Only sets the flag and tells the listener; the player is not touched here.
     */
    public void release() {
        LogUtil.debug(TAG, StringDecoder.decode(""));
        released = true;
        if (listener != null) {
            listener.onRelease();
        }
    }

    /**
     * Each quartile and completion callback reports its own event code (13, 14, 15, 16) with the
     * current config.
     */
    private AdPlayer.PlaybackListener playbackListener = new AdPlayer.PlaybackListener() {
        @Override
        public void onFirstQuartile() {
            AdReporter.reportEvent(context, adConfig, 13);
        }

        @Override
        public void onLoadError(ErrorInfo errorInfo) {
            if (listener != null) {
                listener.onLoadError();
            }
            // The error report depends on the config having a title, but event 8 is reported
            // either way.
            if (!TextUtils.isEmpty(adConfig.getTitle())) {
                AdReporter.reportError(context, adConfig, 1, errorInfo, listener, adEventListener);
            }
            AdReporter.reportEvent(context, adConfig, 8);
        }

        @Override
        public void onMidpoint() {
            AdReporter.reportEvent(context, adConfig, 14);
        }

        @Override
        public void onPlayError(ErrorInfo errorInfo) {
            // Unlike load errors, play errors are reported every time, before the listener hears
            // of them.
            AdReporter.reportError(context, adConfig, 1, errorInfo, listener, adEventListener);
            if (listener != null) {
                listener.onPlayError();
            }
        }

        @Override
        public void onThirdQuartile() {
            AdReporter.reportEvent(context, adConfig, 15);
        }

        @Override
        public void onCompleted() {
            AdReporter.reportEvent(context, adConfig, 16);
        }

        @Override
        public void onClosed() {
            LogUtil.debug(TAG, StringDecoder.decode(""));
            if (listener != null) {
                listener.onClosed();
            }
        }
    };
    /**
     * Handed to AdReporter.reportError; it ignores type and value and forwards to the player only
     * once start has built one.
     */
    private AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onEvent(String type, String value) {
            if (player != null) {
                player.handleEvent();
            }
        }
    };
    /**
     * Most callbacks here only log; onInfo, onStatus, onEnded and onStarted also reach the
     * listener, and onStatus and onStarted also report to AdReporter.
     */
    private MediaListener mediaListener = new MediaEvents.Adapter() {
        @Override
        public void onPrepared() {
            LogUtil.debug(TAG, StringDecoder.decode(""));
        }

        @Override
        public void onInfo(int what) {
            if (listener != null) {
                listener.onInfo(what);
            }
        }

        @Override
        public void onMessage(String errorString) {
            LogUtil.debug(TAG, StringDecoder.decode("") + errorString);
        }

        @Override
        public void onBuffering() {
            LogUtil.debug(TAG, StringDecoder.decode(""));
        }

        @Override
        public void onStatus(int what) {
            if (listener != null) {
                listener.onStatus(what);
            }
            AdReporter.reportStatus(context, what, adConfig);
        }

        // Fires the callback from startWithCallback; the AdListener is not told.
        @Override
        public void onFinished() {
            LogUtil.debug(TAG, StringDecoder.decode(""));
            if (finishCallback != null) {
                finishCallback.onFinish();
            }
        }

        @Override
        public void onClicked() {
            LogUtil.debug(TAG, StringDecoder.decode(""));
        }

        @Override
        public void onEnded() {
            LogUtil.debug(TAG, StringDecoder.decode(""));
            if (listener != null) {
                listener.onEnded();
            }
        }

        @Override
        public void onStarted() {
            LogUtil.debug(TAG, StringDecoder.decode(""));
            if (listener != null) {
                listener.onStarted();
            }
            AdReporter.reportEvent(context, adConfig, 2);
        }

        @Override
        public void onIdle() {
            LogUtil.debug(TAG, StringDecoder.decode(""));
        }

    };
    /**
     * Listener calls depend on show having stored a listener; the reports here go out even without
     * one.
     */
    private AdPlayer.StateListener stateListener = new AdPlayer.StateListener() {
        @Override
        public void onStateChanged(String currentState, ErrorInfo errorInfo) {
            LogUtil.debug(TAG, StringDecoder.decode("") + currentState);
            // every state except this one is reported together with its error info
            if (!currentState.equals(AdRequest.UNREPORTED_STATE)) {
                AdReporter.reportError(context, adConfig, 1, errorInfo, listener, adEventListener);
            }
            if (listener != null) {
                listener.onStateChanged(currentState);
            }
        }

        @Override
        public void onPaused() {
            LogUtil.debug(TAG, StringDecoder.decode(""));
        }

        @Override
        public void onStopped() {
            LogUtil.debug(TAG, StringDecoder.decode(""));
            if (listener != null) {
                listener.onStopped();
            }
            // Event code 7 is reported after the listener is told.
            AdReporter.reportEvent(context, adConfig, 7);
        }

        @Override
        public void onResumed() {
            LogUtil.debug(TAG, StringDecoder.decode(""));
            if (listener != null) {
                listener.onResumed();
            }
        }
    };

    /**
     * Callback shape used by adEventListener, which AdReporter.reportError receives.
     */
    public interface AdEventListener {
        void onEvent(String type, String value);
    }

}
