package com.pw.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdConfig;
import unnamed.AdItem;
import unnamed.AdPlayerCallback;
import unnamed.ConfigManager;
import unnamed.ConnectionHandler;
import unnamed.DownloadStateManager;
import unnamed.ErrorInfo;
import unnamed.ThreadPool;

/**
 * An ad's tracking calls, and what a click on it does: open its page, or download its APK and
 * start the installer.
 */
public final class AdTracker {
    /** The ad has nothing to open. */
    private static final int ERROR_OPEN = 1;
    /** The APK could not be downloaded. */
    private static final int ERROR_DOWNLOAD = 2;

    private AdTracker() {
    }

    /** Gives the ad the click area it reports its errors with, unless asked to keep one it has. */
    public static void attachErrorInfo(AdItem ad, ErrorInfo info, boolean keepExisting) {
        // Without keepExisting the info always replaces the old one. With it, only an ad with no
        // info yet gets one.
        if (!keepExisting || ad.getErrorInfo() == null) {
            ad.setErrorInfo(info);
        }
    }

    /** GETs each address, off the main thread. */
    public static void reportUrls(Context context, final List<String> urls) {
        // The list is read later on the pool thread, so the caller must not change it after this
        // call.
        ThreadPool.executor.execute(() -> {
            // Fetched one after another inside a single pool task; whatever fetch returns is
            // ignored.
            for (String url : urls) {
                ConnectionHandler.fetch(url);
            }
        });
    }

    /** GETs each address with the error's code and, if asked, the click area added. */
    public static void reportUrlsWithError(Context context, List<String> urls, ErrorInfo info, boolean withArea) {
        List<String> marked = new ArrayList<>();
        for (String url : urls) {
            Uri.Builder uri = Uri.parse(url).buildUpon().appendQueryParameter("error", String.valueOf(info.getCode()));
            if (withArea) {
                // appendQueryParameter encodes the area value.
                uri.appendQueryParameter("area", info.getArea());
            }
            marked.add(uri.build().toString());
        }
        reportUrls(context, marked);
    }

    /** Sends the ad's event (11 install started, 12 installed) to the config's tracking address. */
    public static void trackEvent(Context context, AdConfig ad, int event) {
        // The tracking address is read from the config manager at call time, and the ad id and
        // event are appended to it.
        String url = Uri.parse(ConfigManager.getInstance().getConfig(context).getTrackUrl()).buildUpon()
                .appendQueryParameter("ad", ad.getId())
                .appendQueryParameter("event", String.valueOf(event)).build().toString();
        reportUrls(context, Collections.singletonList(url));
    }

    /**
     * The ad was clicked: an APK address (its download url, else a jump url ending in .apk) is
     * downloaded and handed to the installer, any other jump url is opened and reported as done (status 1).
     */
    public static void startAction(final Context context, final AdItem ad, final ErrorInfo info,
                                   final AdPlayerCallback callback, Object extra) {
        // The click is reported first, even when the ad turns out to have no url.
        callback.onClicked();
        // A non-null download url wins over the link. If it is empty, the ad ends in ERROR_OPEN
        // and the link is never tried.
        String url = ad.getDownloadUrl() != null ? ad.getDownloadUrl() : ad.getLink();
        if (TextUtils.isEmpty(url)) {
            callback.onError(ERROR_OPEN, info.withCode(ERROR_OPEN));
        } else if (url.endsWith(".apk")) {
            download(context, url, ad.getPkgName(), info, callback);
        } else {
            // NEW_TASK is needed because the context may be an application context, which cannot
            // start an activity without it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            // Status 1 is reported right after the intent is sent, not once the page has loaded.
            callback.onStatusChanged(1);
        }
    }

    private static void download(final Context context, final String url, final String pkg, final ErrorInfo info,
                                 final AdPlayerCallback callback) {
        // Reported on the caller's thread before anything is fetched.
        callback.onDownloadStarted(pkg);
        // The target file is chosen on the caller's thread, before the download task runs.
        final File file = DownloadStateManager.getInstance().getFile(context, pkg);
        ThreadPool.executor.execute(() -> {
            // The whole APK is held in memory before it is written.
            byte[] apk = ConnectionHandler.fetch(url);
            boolean saved = false;
            if (apk != null) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(apk);
                    saved = true;
                } catch (IOException e) {
                    // A partly written file is removed, so no broken APK is left to install.
                    file.delete();
                }
            }
            // An effectively final copy, because the lambda cannot capture the reassigned saved.
            final boolean done = saved;
            // The result goes through ThreadPool.post, and both the error path and the install
            // path run there.
            ThreadPool.post(() -> {
                if (!done) {
                    // A null fetch result and a failed write both end here with ERROR_DOWNLOAD.
                    callback.onError(ERROR_DOWNLOAD, info.withCode(ERROR_DOWNLOAD));
                    return;
                }
                callback.onDownloadFinished(pkg, file.getPath());
                install(context, pkg, file, callback);
            });
        });
    }

    /** Starts the installer; the package's arrival is reported as installed. */
    private static void install(Context context, final String pkg, final File file, final AdPlayerCallback callback) {
        // Registered on the application context, so the receiver can outlive the activity that
        // took the click.
        final Context app = context.getApplicationContext();
        IntentFilter added = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // PACKAGE_ADDED carries the package as "package:<name>", so the filter matches only with
        // this scheme.
        added.addDataScheme("package");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Installs of other packages are ignored, and the receiver stays registered until
                // this package arrives.
                if (pkg.equals(intent.getData().getSchemeSpecificPart())) {
                    // Unregistered before the callback, so a second broadcast for the same package
                    // is not reported again.
                    app.unregisterReceiver(this);
                    callback.onInstalled(pkg, file.getPath());
                }
            }
        }, added);
        // The installer reads the file through the app's FileProvider (file:// addresses are refused).
        Uri apk = FileProvider.getUriForFile(context, context.getPackageName() + ".apk", file);
        // The read grant lets the installer open the content URI. The authority above, the package
        // name plus ".apk", must match the FileProvider the app declares.
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(apk, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        // Reported once the installer is launched; onInstalled comes later from the receiver, if
        // the package arrives at all.
        callback.onInstallStarted();
    }
}
