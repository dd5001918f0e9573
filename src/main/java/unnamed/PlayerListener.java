package unnamed;

/**
 * What a {@link VideoPlayer} reports of its playback.
 */
public interface PlayerListener {
    /**
     * Each call reports one step of playback; EmptyPlayerListener ignores them all.
     */
    void onPrepared();

    void onStart();

    void onPlaybackStarted();

    void onFirstFrame();

    void onPositionChanged(int position);

    void onProgress(int percent);

    void onComplete();

    void onError(String message);
}
