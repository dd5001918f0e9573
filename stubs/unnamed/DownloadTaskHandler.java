/*
 * Stand-in for the com.ss.android download library's handler of one download (that SDK is not in
 * this copy).
 */
package unnamed;

public interface DownloadTaskHandler {
    void onFileDeleted();
}
