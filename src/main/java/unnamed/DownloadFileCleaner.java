/*
 * Deletes a downloaded file when the forbid-install setting is on, then, on the main thread, shows
 * a notifier message and tells the handler found for the download's URL that its file is gone. One
 * lazily created instance is shared.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;

public class DownloadFileCleaner {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile DownloadFileCleaner instance;
    private Handler handler = null;

    public static DownloadFileCleaner getInstance() {
        if (instance == null) {
            synchronized (DownloadFileCleaner.class) {
                if (instance == null) {
                    instance = new DownloadFileCleaner();
                }
            }
        }
        return instance;
    }

    public void deleteInvalidFile(final Context context, final DownloadInfo info) {
        // Does nothing unless the setting equals exactly 1; any other value, including the default
        // 0, skips deletion.
        if (!isForbidInstallEnabled()) return;

        try {
            final File file = new File(info.getSavePath(), info.getName());
            if (file.isFile() && file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }
        com.ss.android.socialbase.downloader.downloader.g.a(context).i(info.getId());
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadGlobals.getNotifier().show(DownloadGlobals.getContext(), "", null, 0);
                if (info != null && !TextUtils.isEmpty(info.getUrl())) {
                    DownloadTaskHandler downLoadCompleteHandler =
                            com.ss.android.downloadlib.f.a().a(info.getUrl());
                    if (downLoadCompleteHandler != null) {
                        downLoadCompleteHandler.onFileDeleted();
                    }
                }
            }
        });
    }

    public boolean isForbidInstallEnabled() {
        return DownloadGlobals.getSettings().optInt("forbid_invalidte_download_file_install", 0) == 1;
    }
}
