/*
 * Stand-in for the com.ss.android downloader's parameters of a download (that SDK is not in this
 * copy): only named by DownloadEventListener.
 */
package unnamed;

public class DownloadParams {
}
