/*
 * Finds the controller registered under the intent's id, sets the screen orientation from its ad
 * config, and plays the config's url on a SurfaceView once that surface exists. Playback callbacks
 * are moved onto the UI thread and passed to the controller's player listeners. Completion or the
 * back key calls close, which reports onClosed once and finishes. onDestroy releases the video
 * player and removes the registry entry, so a later lookup of the id finds nothing.
 */
package com.pw.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import unnamed.AdConfig;
import unnamed.ErrorInfo;
import unnamed.PlayerCallbacks;
import unnamed.VideoPlayer;

/**
 * Shows a reward video ad: plays its controller's video and tells the controller's player what
 * happens (start, quartiles, end, errors); the end or back closes it.
 */
public class VideoAdActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Intent extra keys; of these, only EXTRA_CONTROLLER_ID is read here.
     */
    public static final String EXTRA_CONTROLLER_ID = "controller_id";
    public static final String EXTRA_SHOW_TYPE = "show_type";
    public static final String EXTRA_SHOW_MODE = "show_mode";

    private int controllerId;
    private AdPlayer adPlayer;
    private VideoPlayer videoPlayer;
    /**
     * Count of quartiles reported so far, from 0 to 3; only UI-thread code changes it.
     */
    private int quartiles;
    /**
     * Makes close run once even when completion and the back key both arrive.
     */
    private boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives id 0, which is looked up like any other id.
        controllerId = getIntent().getIntExtra(EXTRA_CONTROLLER_ID, 0);
        VideoAdController controller = ControllerRegistry.get(controllerId);
        AdConfig config = controller.getAdConfig();
        adPlayer = controller.getPlayer();
        setRequestedOrientation(config.getScreenOrientation());
        SurfaceView surface = new SurfaceView(this);
        surface.getHolder().addCallback(this);
        setContentView(surface);
        videoPlayer = new VideoPlayer().setDataSource(config.getUrl()).setListener(playback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The display is attached here rather than in onCreate because the holder's surface only
        // exists once this callback fires.
        videoPlayer.prepareDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** The video's playback (some of it on the player's timer thread), told to the ad's player. */
    private final PlayerCallbacks.EmptyPlayerListener playback = new PlayerCallbacks.EmptyPlayerListener() {
        @Override
        public void onPlaybackStarted() {
            runOnUiThread(() -> adPlayer.getMediaListener().onStarted());
        }

        /** Each quarter reached is told once, in order, however the progress jumps. */
        @Override
        public void onProgress(final int percent) {
            runOnUiThread(() -> {
                // Each pass reports the next quarter while percent reaches its threshold of 25, 50
                // or 75. A jump from 10 to 80 reports all three quarters in one call, in order; a
                // later 90 reports nothing because quartiles is already 3.
                for (; quartiles < 3 && percent >= (quartiles + 1) * 25; quartiles++) {
                    if (quartiles == 0) {
                        adPlayer.getPlaybackListener().onFirstQuartile();
                    } else if (quartiles == 1) {
                        adPlayer.getPlaybackListener().onMidpoint();
                    } else {
                        adPlayer.getPlaybackListener().onThirdQuartile();
                    }
                }
            });
        }

        @Override
        public void onComplete() {
            // Completion goes to both listeners before close, so onClosed is always reported after
            // onEnded.
            runOnUiThread(() -> {
                adPlayer.getPlaybackListener().onCompleted();
                adPlayer.getMediaListener().onEnded();
                close();
            });
        }

        @Override
        public void onError(String message) {
            // The message text is dropped, the player gets a new ErrorInfo, and the activity stays
            // open.
            runOnUiThread(() -> adPlayer.getPlaybackListener().onPlayError(ErrorInfo.create()));
        }
    };

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        if (!closed) {
            closed = true;
            adPlayer.getPlaybackListener().onClosed();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs however the activity ends, so the registry entry is removed even when close was
        // never called.
        videoPlayer.release();
        ControllerRegistry.remove(controllerId);
        super.onDestroy();
    }
}
