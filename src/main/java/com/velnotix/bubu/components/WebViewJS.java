/*
 * Lets JavaScript in a WebView open a URL externally, ask whether a package is installed, start an
 * APK download, or launch an installed app. CheckInstall answers later by running the page's
 * CheckInstall_Return function in the WebView passed to the constructor.
 */
package com.velnotix.bubu.components;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.List;

import unnamed.ApkDownloader;
import unnamed.FileNameUtil;

public class WebViewJS {

    private WebView webView;
    private Context context;

    public WebViewJS(Context context, WebView webView) {
        this.webView = webView;
        this.context = context;
    }

    @JavascriptInterface
    public void Browser(String url) {
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(it);
    }

    @JavascriptInterface
    public void CheckInstall(String pkg) {
        final boolean isInstall = isAppInstalled(pkg);
        // Bridge methods run off the UI thread, so the answer is posted to it before loadUrl runs.
        // The result is computed first and captured as a final local.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Calls CheckInstall_Return(1) when the app is installed and
                // CheckInstall_Return(0) when it is not.
                String url = "javascript:CheckInstall_Return(" + (isInstall ? "1)" : "0)");
                webView.loadUrl(url);
            }
        });
    }

    @JavascriptInterface
    public void InstallAPP(String url) {
        // The ApkDownloader is not stored, so any effect comes from its constructor.
        String fileName = FileNameUtil.nameFromUrl(url) + ".apk";
        new ApkDownloader(context, url, fileName, "示例应用 - " + fileName, "正在下载中，请稍等");
    }

    @JavascriptInterface
    public void OpenAPP(String pkg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        // getLaunchIntentForPackage returns null when the package is absent or has no launcher
        // entry, and then nothing is started.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    private boolean isAppInstalled(String pkg) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        List<PackageInfo> list = pm.getInstalledPackages(0);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PackageInfo pi = list.get(i);
                // The first exact name match ends the scan. A null list or a null pkg gives false.
                if (pi.packageName.equals(pkg)) {
                    installed = true;
                    break;
                }
            }
        }

        return installed;
    }

}
