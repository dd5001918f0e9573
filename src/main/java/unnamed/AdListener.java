package unnamed;

/**
 * What VideoAdController tells the one who shows its ad.
 */
public interface AdListener {
    /**
     * Every method must be implemented; AdPlayerCallback supplies empty defaults.
     */
    void onShow();

    void onStarted();

    void onInfo(int what);

    void onStatus(int what);

    void onStateChanged(String state);

    void onEnded();

    void onStopped();

    void onResumed();

    void onLoadError();

    void onPlayError();

    void onClosed();

    void onRelease();
}
