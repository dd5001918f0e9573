/*
 * Callback with one method for an accepted and one for a rejected DownloadParams.
 */
package unnamed;

public interface DownloadEventListener {

    void onAccepted(DownloadParams params);

    void onRejected(DownloadParams params);
}
