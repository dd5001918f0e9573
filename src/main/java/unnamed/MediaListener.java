package unnamed;

/**
 * The media events of the VAST player.
 */
public interface MediaListener {
    /**
     * MediaEvents.Adapter gives empty defaults for all of these.
     */
    void onPrepared();

    void onIdle();

    void onBuffering();

    void onStarted();

    void onInfo(int what);

    void onStatus(int what);

    void onMessage(String message);

    void onClicked();

    void onEnded();

    void onFinished();
}
