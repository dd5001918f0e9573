/*
 * Starts the download in its constructor: it queues the request with the system DownloadManager,
 * keeps the id that call returns, and registers a receiver for completed downloads on the
 * application context. The receiver ignores broadcasts for other downloads and unregisters itself
 * on the first match. If the finished file resolves to a content Uri, the receiver opens the
 * package installer on it.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads an APK into the public Downloads folder through DownloadManager and opens the
 * installer when that download is complete.
 */
public class ApkDownloader {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Context context;
    private final DownloadManager downloadManager;
    private final long downloadId;

    public ApkDownloader(Context context, String url, String fileName, String title, String description) {
        // The application context outlives any Activity passed in, so the receiver registered on
        // it is not tied to that screen.
        this.context = context.getApplicationContext();
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDescription(description)
                .setMimeType(APK_TYPE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadId = downloadManager.enqueue(request);
        this.context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // -1 is the default when the extra is missing, so such a broadcast is ignored as well.
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                return;
            }
            context.unregisterReceiver(this);
            Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
            if (apk != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, APK_TYPE);
                // NEW_TASK is needed to start an activity from a non-Activity context; the read
                // grant lets the installer open the content Uri.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        }
    };
}
