/*
 * Groups the player's listener types in a class that can't be instantiated: a PlayerListener whose
 * every callback does nothing, and a listener for video size changes.
 */
package unnamed;

import android.media.MediaPlayer;

/**
 * Listener shapes of {@link VideoPlayer}.
 */
public final class PlayerCallbacks {
    /**
     * Private, so the class serves only to hold its nested types.
     */
    private PlayerCallbacks() {
    }

    /** Hears nothing: the player's listener until one is set. */
    public static class EmptyPlayerListener implements PlayerListener {
        @Override
        public void onPrepared() {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onPlaybackStarted() {
        }

        @Override
        public void onFirstFrame() {
        }

        @Override
        public void onPositionChanged(int position) {
        }

        @Override
        public void onProgress(int percent) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(String message) {
        }
    }

    /**
     * Receives the MediaPlayer together with the video's new width and height.
     */
    public interface VideoSizeListener {
        void onVideoSizeChanged(MediaPlayer player, int width, int height);
    }
}
