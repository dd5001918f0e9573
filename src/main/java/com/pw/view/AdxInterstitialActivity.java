/*
 * Shows an ad's HTML markup full screen in a WebView, with a transparent touch layer and a close
 * button stacked over it. onCreate builds a RelativeLayout in code and calls four steps in order:
 * initWebView reads the AdParams extra and configures the WebView, loadAdContent feeds it the
 * markup, then addTouchOverlay and addCloseButton add their views after the WebView so they sit
 * above it. Taps on the overlay and scheme links caught from the page both go to
 * AdShowManager.handleClick, sharing one ActionListener. Both close paths report the close before
 * finishing, and onDestroy tears the WebView down.
 */
package com.pw.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pw.player.AdRequest;

import unnamed.AdParams;
import unnamed.AdShowManager;
import unnamed.AppInstallChecker;
import unnamed.DensityHelper;
import unnamed.DownloadStateManager;
import unnamed.ErrorInfo;
import unnamed.Logger;
import unnamed.StringRes;
import unnamed.TouchClickListener;
import unnamed.VideoImage;

/**
 * Adx插屏逻辑
 */
public class AdxInterstitialActivity extends Activity {
    private static final String TAG = AdxInterstitialActivity.class.getName();
    /**
     * Intent key under which the starter must put a Serializable AdParams; initWebView casts the
     * extra back to that type.
     */
    public static final String EXTRA_AD_INFO = StringRes.decode("");

    static {
        StringRes.decode("");
        StringRes.decode("");
    }

    /**
     * Loaded by releaseWebView, and compared in onPageFinished so that finishing this page does
     * not count as showing the ad.
     */
    private static final String BLANK_URL = StringRes.decode("");
    
    /**
     * Filled from the intent in initWebView; the page callbacks and click handlers all read it, so
     * the intent must carry the extra.
     */
    private AdParams adInfo;
    private WebView webView;
    private RelativeLayout rootLayout;
    private ImageView closeButton;
    /**
     * Application context set in onCreate; the layout, WebView and all manager calls use it
     * instead of the activity.
     */
    private Context context;
    /**
     * Callbacks from AdShowManager after a click: a finished download maps to mode 1 with the
     * install scheme and an install to mode 2 with the open scheme, the same pairs onPageFinished
     * picks from the app's current state.
     */
    private AdShowManager.ActionListener adListener = new AdShowManager.ActionListener() {
        @Override
        public void onDownloaded() {
            notifyResult(1, AdRequest.INSTALL_SCHEME);
        }
        
        @Override
        public void onInstalled() {
            notifyResult(2,AdRequest.OPEN_SCHEME);
        }
        
        @Override
        public void onFinished() {
        }
    };
    
    
    private void notifyResult(int mode, String finalUrl) {

    }
    
    /**
     * Adds an empty full-size view on top of the WebView; TouchClickListener turns a touch on it
     * into an ErrorInfo, which is passed with the ad and adListener to handleClick.
     */
    private void addTouchOverlay() {
        View touchOverlay = new View(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(touchOverlay, params);
        touchOverlay.setOnTouchListener(new TouchClickListener(this){
            @Override
            public void onTouchClick(ErrorInfo info) {
                AdShowManager.getInstance().handleClick(AdxInterstitialActivity.this.context, adInfo, info, adListener);
            }
        });
    }
    
    /**
     * Places a 30dp square close image at the top right with 8dp top and right margins, sizes
     * converted to pixels by DensityHelper. Any failure is only logged, and the ad then shows
     * without a close button.
     */
    private void addCloseButton() {
        try {
            closeButton = new ImageView(context);
            closeButton.setImageDrawable(VideoImage.video_close.getDrawable(context));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityHelper.dip2px(context, 30), DensityHelper.dip2px(context, 30));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.setMargins(0, DensityHelper.dip2px(context, 8), DensityHelper.dip2px(context, 8), 0);
            rootLayout.addView(closeButton, params);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
        } catch (Throwable t) {
            Logger.log(TAG, StringRes.decode("") + t.toString());
        }
    }
    
    
    /**
     * Shared by the close button and the close-scheme link; the close is reported before finish so
     * every user close is recorded.
     */
    private void closeAd() {
        AdShowManager.getInstance().reportClose(context, adInfo);
        finish();
    }

    /**
     * 加载广告内容
     */
    private void loadAdContent() {
        try {
            // If webView or adInfo is null this throws and the catch leaves the page blank with no
            // report.
            webView.loadData(adInfo.getHtml(), "", StringRes.decode(""));
        } catch (Throwable ignore) {
        }
    }


    /**
     * Detaches the WebView, clears history and cache, loads the blank page, then destroys it and
     * clears the field. The null check turns repeated calls into no-ops, and everything is wrapped
     * so teardown never throws out of onDestroy.
     */
    public void releaseWebView() {
        try {
            if (webView != null) {
                rootLayout.removeView(webView);
                webView.clearHistory();
                webView.clearCache(true);
                webView.loadUrl(BLANK_URL);
                webView.clearView();
                webView.destroy();
                webView = null;
                Logger.log(TAG, StringRes.decode(""));
            }
        } catch (Throwable ignore) {
        }
    }

    public void initWebView(Context context) {
        try {
            // getSerializableExtra returns null when the extra is absent, leaving adInfo null for
            // every later callback.
            adInfo = (AdParams) getIntent().getSerializableExtra(EXTRA_AD_INFO);
            
            webView = new WebView(context);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setVerticalScrollBarEnabled(false); //垂直不显示
            webView.setHorizontalScrollBarEnabled(false); //水平不显示
            WebSettings settings = webView.getSettings();// 设置支持Java Script
            // JavaScript and DOM storage are on for the ad markup; LOAD_CACHE_ELSE_NETWORK below
            // serves any cached copy, even a stale one, before going to the network.
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(false);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setBlockNetworkImage(false);
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置 缓存模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and up, http resources inside an https page are blocked; older
                // versions lack this setting, hence the version check.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    if (AppInstallChecker.isInstalled(AdxInterstitialActivity.this.context, adInfo.getPackageName())) {
                        notifyResult(2, AdRequest.OPEN_SCHEME);
                    } else {
                        int result = DownloadStateManager.getInstance().getState(AdxInterstitialActivity.this.context, adInfo.getPackageName());

                        if (result == 1) {
                            notifyResult(1, AdRequest.INSTALL_SCHEME);
                        } else if (!url.equals(BLANK_URL)) {
                            notifyResult(0, AdRequest.DOWNLOAD_SCHEME);
                        }
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    try {
                        int code = error.getPrimaryError();
                        if (code == SslError.SSL_NOTYETVALID || code == SslError.SSL_EXPIRED || code == SslError.SSL_IDMISMATCH || code == SslError.SSL_UNTRUSTED) {
                            handler.cancel();

                        } else if (code == SslError.SSL_DATE_INVALID) {
                            handler.cancel();
                        } else if (code == SslError.SSL_INVALID) {
                            handler.cancel();
                        } else {
                            handler.cancel();

                        }
                    } catch (Throwable e) {
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Link clicks carry no touch point, so the ErrorInfo handed to handleClick
                    // spans the whole WebView from 0,0 to its current width and height.
                    ErrorInfo errorInfo = ErrorInfo.ofArea(0,0,webView.getWidth(),webView.getHeight());
                    Logger.log(TAG, StringRes.decode("") + url);
                    try {
                        // Prefixes are tested in order: close ends the ad; download and install
                        // pass adListener for follow-up callbacks; open passes null, so no
                        // callback follows. Returning true means the WebView never navigates
                        // itself, even for URLs matching no scheme.
                        if (url.startsWith(AdRequest.CLOSE_SCHEME)) {
                            closeAd();
                        } else if (url.startsWith(AdRequest.DOWNLOAD_SCHEME)) {
                            AdShowManager.getInstance().handleClick(AdxInterstitialActivity.this.context, adInfo, errorInfo, adListener);
                        } else if (url.startsWith(AdRequest.INSTALL_SCHEME)) {
                            AdShowManager.getInstance().handleClick(AdxInterstitialActivity.this.context, adInfo, errorInfo, adListener);
                        } else if (url.startsWith(AdRequest.OPEN_SCHEME)) {
                            AdShowManager.getInstance().handleClick(AdxInterstitialActivity.this.context, adInfo, errorInfo, null);
                        }
                    } catch (Throwable e) {
                        Logger.log(TAG, StringRes.decode("") + e.toString());
                    }
                    return true;
                }
            });
            
            // The WebView fills the parent and is added before the overlay and close button, so
            // they stay above it in z-order.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            rootLayout.addView(webView, params);

        } catch (Throwable e) {
            Logger.log(TAG, StringRes.decode("") + e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView; together with FLAG_FULLSCREEN
        // this hides the title and status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        //layout
        rootLayout = new RelativeLayout(context, null);
        rootLayout.setBackgroundColor(Color.parseColor(StringRes.decode("")));

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Portrait is locked on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(rootLayout);

        // initWebView must run first because loadAdContent needs the WebView and adInfo it
        // creates; the overlay and button come last to sit on top.
        initWebView(context);
        loadAdContent();
        addTouchOverlay();
        addCloseButton();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; releaseWebView's null check keeps it harmless if initWebView
        // failed.
        releaseWebView();
    }
}
