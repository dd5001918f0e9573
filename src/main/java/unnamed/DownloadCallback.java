package unnamed;

/** Receives the events of a download. */
public interface DownloadCallback {
}
