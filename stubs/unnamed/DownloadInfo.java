/*
 * Stand-in for the com.ss.android downloader's record of one download (that SDK is not in this
 * copy).
 */
package unnamed;

public class DownloadInfo {
    private final int id;
    private final String url;
    private final String savePath;
    private final String name;

    public DownloadInfo(int id, String url, String savePath, String name) {
        this.id = id;
        this.url = url;
        this.savePath = savePath;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getName() {
        return name;
    }
}
