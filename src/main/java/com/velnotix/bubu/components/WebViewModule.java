/*
 * Gives React Native JavaScript calls, under the name WebViewModule, to open a URL externally,
 * resolve whether a package is installed, pass an APK URL to an installer, launch an app, or open
 * a URL in WebViewActivity. CheckInstall only queries PackageManager, and every other call starts
 * an activity.
 */
package com.velnotix.bubu.components;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.velnotix.bubu.activity.WebViewActivity;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.List;

public class WebViewModule extends ReactContextBaseJavaModule {
    /**
     * The request code attached to the WebViewActivity launch in open, so that launch's result can
     * be recognised.
     */
    public static int REQUEST_CODE_XIQU = 3300;
    private ReactContext mReactContext;

    public WebViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @Override
    public String getName() {
        return "WebViewModule";
    }

    @ReactMethod
    public void Browser(String url) {
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The React context is not an Activity, so NEW_TASK is needed for startActivity to
        // succeed.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mReactContext.startActivity(it);
    }

    @ReactMethod
    public void CheckInstall(String pkg, Promise promise) {
        boolean installed = false;
        PackageManager pm = mReactContext.getPackageManager();
        List<PackageInfo> list = pm.getInstalledPackages(0);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                PackageInfo pi = list.get(i);
                if (pi.packageName.equals(pkg)) {
                    installed = true;
                }
            }
        }

        // Resolves true only when some installed package name equals pkg, and false otherwise. It
        // is never rejected.
        promise.resolve(installed);
    }

    @ReactMethod
    public void InstallAPP(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type lets the system choose an installer to handle the URL.
        intent.setDataAndType(Uri.parse(url), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mReactContext.startActivity(intent);
    }

    @ReactMethod
    public void OpenAPP(String pkg) {
        Intent intent = mReactContext.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            mReactContext.startActivity(intent);
        }
    }

    @ReactMethod
    public void open(String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(mReactContext, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The URL reaches WebViewActivity as the "url" extra, and the empty Bundle is passed as
        // the start options.
        mReactContext.startActivityForResult(intent, REQUEST_CODE_XIQU, bundle);
    }

}
