/*
 * Loads an ad page from a URL in a full-screen WebView and closes itself when a countdown, read
 * from the remote config, runs out. onCreate builds the layout, initWebView reads AdParams and
 * adds the WebView plus a hidden countdown label, loadUrlFromIntent starts the page, and
 * startCountDown shows the label and starts the timer. Each finished page makes reportResult load
 * a URL built from the ad's ids, a result code and a scheme into the same WebView. Scheme links
 * from the page go to AdShowManager.handleClick, whose listener feeds further states back through
 * reportResult. Tapping the label, a close link, the listener's onFinished or timer expiry each
 * end the activity.
 */
package com.pw.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pw.R;
import com.pw.player.AdRequest;

import unnamed.RemoteConfig;
import unnamed.AdParams;
import unnamed.AdShowManager;
import unnamed.AppInstallChecker;
import unnamed.ConfigManager;
import unnamed.DownloadStateManager;
import unnamed.ErrorInfo;
import unnamed.Logger;
import unnamed.StringRes;

public class FullInterstitialActivity extends Activity implements View.OnClickListener {
    private static final String TAG = FullInterstitialActivity.class.getName();
    /**
     * Intent key for the page URL that loadUrlFromIntent loads.
     */
    public static final String EXTRA_URL = StringRes.decode("");
    /**
     * Intent key for the Serializable AdParams; initWebView casts it back and every report and
     * click handler reads it.
     */
    public static final String EXTRA_AD_INFO = StringRes.decode("");

    static {
        StringRes.decode("");
    }
    
    private WebView webView;
    private RelativeLayout rootLayout;
    private CountDownTimer countDownTimer;
    private AdParams adInfo;
    private TextView countDownView;
    private Context context;
    /**
     * onDownloaded and onInstalled report modes 1 and 2 to the page; onFinished finishes only when
     * the activity is not already finishing, so a close already under way is not repeated.
     */
    private AdShowManager.ActionListener adListener = new AdShowManager.ActionListener() {
        @Override
        public void onDownloaded() {
            reportResult(1, AdRequest.INSTALL_SCHEME);
        }
        
        @Override
        public void onInstalled() {
            reportResult(2,AdRequest.OPEN_SCHEME);
        }
        
        @Override
        public void onFinished() {
            if (!FullInterstitialActivity.this.isFinishing()) {
                finish();
            }
        }
    };

    
    /**
     * Scales by the display density and adds 0.5 before truncating to round to the nearest pixel;
     * example: 8dp at density 2.75 gives 22.0 + 0.5 = 22.5, truncated to 22.
     */
    private int dpToPx(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Appends, between fixed decoded pieces, the ad id, slot id, app id, result code, request id
     * and scheme, then loads the result into the WebView. Example: a finished download passes 1
     * and INSTALL_SCHEME. It is skipped once releaseWebView has cleared the field, and a null
     * adInfo throws inside the try and is only logged.
     */
    private void reportResult(int resultCode, String url) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(StringRes.decode(""));
            sb.append(adInfo.getAdId());
            sb.append(StringRes.decode(""));
            sb.append(adInfo.getSlotId());
            sb.append(StringRes.decode(""));
            sb.append(adInfo.getAppId());
            sb.append(StringRes.decode(""));
            sb.append(resultCode);
            sb.append(StringRes.decode(""));
            sb.append(adInfo.getRequestId());
            sb.append(StringRes.decode(""));
            sb.append(url);
            sb.append(StringRes.decode(""));
            if (webView != null) {
                webView.loadUrl(sb.toString());
            }
        } catch (Throwable e) {
            Logger.log(TAG, StringRes.decode("") + e.toString());
        }
    }
    

    /**
     * Used by the label tap and the close-scheme link; the close is reported before finish.
     */
    private void closeAd() {
        AdShowManager.getInstance().reportClose(context, adInfo);
        finish();
    }



    private void loadUrlFromIntent() {
        try {
            // A missing extra yields null here; any failure from loading is swallowed, leaving an
            // empty page.
            String url = getIntent().getStringExtra(EXTRA_URL);
            webView.loadUrl(url);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Reads the countdown length from the config; a missing config or a value of zero or less
     * closes the ad at once. Multiplying by 1000L keeps the product a long, so 5 seconds becomes
     * 5000 ms. Any earlier timer is cancelled first so only one runs.
     */
    private void startCountDown() {
        RemoteConfig adConfig = ConfigManager.getInstance().getConfig(this);
        long countTime = 0;
        if (adConfig != null) {
            countTime = adConfig.getCountDownSeconds() * 1000L;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countTime <= 0) {
            closeAd();
            return;
        }
        countDownView.setVisibility(View.VISIBLE);
        // Ticks every 1000 ms; integer division truncates, so a tick at 4999 ms left shows 4.
        // Ticks are skipped once the activity is finishing. On expiry the activity finishes
        // directly, without reportClose.
        countDownTimer = new CountDownTimer(countTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (countDownView != null) {
                    if (!isFinishing()) {
                        countDownView.setText(String.format(StringRes.decode(""), millisUntilFinished / 1000));
                    }
                }

            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();
    }

    /**
     * Detaches, clears history and cache, loads a decoded page, destroys and clears the field; the
     * null check makes repeated calls no-ops, and errors are swallowed so onDestroy completes.
     */
    public void releaseWebView() {
        try {
            if (webView != null) {
                rootLayout.removeView(webView);
                webView.clearHistory();
                webView.clearCache(true);
                webView.loadUrl(StringRes.decode(""));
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
            // Null when the extra is absent, which the page callbacks then dereference.
            adInfo = (AdParams) getIntent().getSerializableExtra(EXTRA_AD_INFO);

            webView = new WebView(context);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setVerticalScrollBarEnabled(false); //垂直不显示
            webView.setHorizontalScrollBarEnabled(false); //水平不显示
            WebSettings settings = webView.getSettings();// 设置支持Java Script
            // JavaScript and DOM storage are on for the ad page; no cache mode is set, so the
            // WebView default applies.
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(false);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setLoadsImagesAutomatically(true);
            settings.setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // API 21 and up blocks http resources on https pages; the setting does not exist
                // on older versions.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    if (AppInstallChecker.isInstalled(FullInterstitialActivity.this.context, adInfo.getPackageName())) {

                        reportResult(2, AdRequest.OPEN_SCHEME);

                    } else {
                        int result = DownloadStateManager.getInstance().getState(FullInterstitialActivity.this.context, adInfo.getPackageName());

                        if (result == 1) {

                            reportResult(1, AdRequest.INSTALL_SCHEME);

                        } else {
                            reportResult(0, AdRequest.DOWNLOAD_SCHEME);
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
                    // Prefix tests in order: close ends the ad, download and install pass
                    // adListener, open passes null. Returning true means the WebView never follows
                    // any link itself.
                    Logger.log(TAG, StringRes.decode("") + url);
                    try {
                        if (url.startsWith(AdRequest.CLOSE_SCHEME)) {
                            closeAd();
                        } else if (url.startsWith(AdRequest.DOWNLOAD_SCHEME)) {
                            AdShowManager.getInstance().handleClick(FullInterstitialActivity.this.context, adInfo, ErrorInfo.empty(), adListener);
                        } else if (url.startsWith(AdRequest.INSTALL_SCHEME)) {
                            AdShowManager.getInstance().handleClick(FullInterstitialActivity.this.context, adInfo, ErrorInfo.empty(), adListener);
                        } else if (url.startsWith(AdRequest.OPEN_SCHEME)) {
                            AdShowManager.getInstance().handleClick(FullInterstitialActivity.this.context, adInfo, ErrorInfo.empty(), null);
                        }
                    } catch (Throwable e) {
                        Logger.log(TAG, StringRes.decode("") + e.toString());
                    }
                    return true;

                }
            });
            
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            rootLayout.addView(webView, params);

            // Hidden until startCountDown shows it; 70dp wide at the top right with 20dp top and
            // 15dp right margins, and its click goes to this activity's onClick.
            countDownView = new TextView(this);
            countDownView.setBackgroundResource(R.drawable.win_sdk_interstitial_count_down_bg);
            countDownView.setOnClickListener(this);
            countDownView.setGravity(Gravity.CENTER);
            countDownView.setTextColor(Color.WHITE);
            countDownView.setTextSize(12);
            countDownView.setPadding(dpToPx(8), dpToPx(4), dpToPx(8), dpToPx(4));
            countDownView.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dpToPx(70), RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.topMargin = dpToPx(20);
            lp.rightMargin = dpToPx(15);
            rootLayout.addView(countDownView, lp);
        } catch (Throwable e) {
            Logger.log(TAG, StringRes.decode("") + e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == countDownView) {
            closeAd();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title removal and fullscreen flags are set before super.onCreate and setContentView,
        // which window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        //layout
        rootLayout = new RelativeLayout(context, null);
        rootLayout.setBackgroundColor(Color.parseColor(StringRes.decode("")));
        setContentView(rootLayout);

        // startCountDown uses the label created inside initWebView, so the order must stay.
        initWebView(context);
        loadUrlFromIntent();
        startCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
        // Cancelling stops later ticks and onFinish from running against a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
