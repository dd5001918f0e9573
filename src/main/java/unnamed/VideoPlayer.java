/*
 * Wraps an Android MediaPlayer behind PlayerController and registers itself as the player's
 * completion, error, prepared, size and buffering listener. A source is set first. Preparation
 * then runs either as a blocking prepare on a ThreadPool worker or as prepareAsync onto a surface.
 * onPrepared then starts, seeks or reports readiness, depending on the startWhenPrepared,
 * surfaceReady and prepared flags. While playing, a Timer runs ProgressTask every 20 ms; pause and
 * resume trade the resumePending and startWhenPrepared flags, and release frees the player and
 * ends use of the instance.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, PlayerController {

    private MediaPlayer mediaPlayer;

    /**
     * Set by prepareDisplay and resume, cleared by pause; when true, onPrepared seeks and starts
     * playback instead of only reporting readiness.
     */
    private boolean startWhenPrepared = false;
    /**
     * Captured by pause and onCompletion; onPrepared seeks here, so re-preparing continues from
     * the saved spot (0 before any pause).
     */
    private int savedPosition;
    /**
     * Set only when onPrepared takes its last branch; prepareInBackground then skips another reset
     * and prepare.
     */
    private boolean prepared = false;
    private int videoWidth, videoHeight;
    private static final String LOG_TAG = VideoPlayer.class.getName();
    /**
     * Guards onCompletion; nothing in this class clears it, so completion is reported at most once
     * per instance.
     */
    private boolean reachedEnd;
    private String dataSource;
    private Timer timer;
    private ProgressTask progressTask;
    /**
     * Starts at -1 so that the first reportProgress(0) passes the strictly-greater check.
     */
    private int lastProgress = -1;
    private boolean surfaceReady = false;
    private volatile boolean firstFrameShown = false;

    private PlayerListener listener;

    private PlayerCallbacks.VideoSizeListener videoSizeListener;

    public int getVideoWidth() {
        return videoWidth;
    }

    public VideoPlayer setSubtitleTrack(int track) {
        return this;
    }

    private void reportProgress(int progress) {
        // Only strictly rising values pass: ticks giving 12, 12, 11, 13 report 12 and then 13.
        // lastProgress is never lowered, so after 100 nothing more is reported.
        if (progress <= lastProgress) {
            return;
        }
        lastProgress = progress;
        getListener().onProgress(progress);
    }

    private boolean resumePending = false;

    /**
     * Substitutes an empty listener when none is set, including after release has nulled it, so
     * callers can notify without null checks.
     */
    private PlayerListener getListener() {
        if (listener == null) {
            listener = new PlayerCallbacks.EmptyPlayerListener();
        }
        return listener;
    }

    public VideoPlayer setDataSource(String _dataSource) {
        dataSource = _dataSource;
        return this;
    }

    public VideoPlayer setVolumeEnabled(boolean enabled) {
        try {
            // Volume 1 is full level and 0 silences both channels; errors from the player are
            // printed and swallowed.
            if (enabled) {
                mediaPlayer.setVolume(1, 1);
            } else {
                mediaPlayer.setVolume(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public PlayerController setConfig(PlayerConfig config) {
        return this;
    }

    @Override
    public PlayerController attachListener(PlayerListener videoCallback) {
        setListener(videoCallback);
        return this;
    }

    /**
     * Prepares asynchronously onto the given surface with autostart armed; startWhenPrepared is
     * set even when the source is empty, so a later successful prepare still starts playback.
     */
    @Override
    public void prepareDisplay(SurfaceHolder holder) {
        Logger.info(LOG_TAG, StringRes.get(""));
        try {
            startWhenPrepared = true;
            if (TextUtils.isEmpty(dataSource)) {
                getListener().onError(StringRes.get(""));
                return;
            }
            // A playing player is left alone; otherwise reset returns it to the idle state, the
            // only state in which setDataSource is accepted.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(dataSource);
                mediaPlayer.setDisplay(holder);
                mediaPlayer.prepareAsync();
            }
        } catch (Throwable t) {
            Logger.info(LOG_TAG, StringRes.get("") + t.getMessage());
        }
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public VideoPlayer setAudioTrack(int track) {
        return this;
    }

    public VideoPlayer setListener(PlayerListener listener) {
        this.listener = listener;
        return this;
    }

    // Reports position and percentage progress on every timer tick; the player's completion
    // reports the end.
    private class ProgressTask extends TimerTask {
        /**
         * Read once per task; startTimer builds a new task on each start, so the value matches the
         * media prepared at that time.
         */
        int duration;

        public ProgressTask() {
            super();
            duration = mediaPlayer.getDuration();
        }

        @Override
        public void run() {
            try {
                int currentPos = mediaPlayer.getCurrentPosition();
                if (currentPos < 0 || currentPos > duration) {
                    return;
                }
                getListener().onPositionChanged(currentPos);
                // The first tick with a positive position fires onFirstFrame and reports 0 in
                // place of a percentage.
                if (currentPos > 0 && !firstFrameShown) {
                    getListener().onFirstFrame();
                    firstFrameShown = true;
                    Logger.info(LOG_TAG, StringRes.get(""));
                    reportProgress(0);
                    return;
                }
                // Whole percent, truncated: 45000 ms of 120000 ms gives 4500000 / 120000 = 37. A
                // zero duration reaches this line only with position 0, and the resulting
                // ArithmeticException is swallowed by the catch.
                int progress = (currentPos * 100) / duration;
                reportProgress(progress);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Registers this object for all five MediaPlayer callbacks before any source is set, routes
     * audio to the music stream and keeps the screen on during playback.
     */
    public VideoPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    @Override
    public PlayerController setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
        return this;
    }

    @Override
    public PlayerController setSource(String uri) {
        setDataSource(uri);
        return this;
    }

    @Override
    public PlayerController setSoundEnabled(boolean enabled) {
        setVolumeEnabled(enabled);
        return this;
    }

    @Override
    public PlayerController prepare() {
        prepareInBackground();
        return this;
    }

    /**
     * Checks the source on the caller's thread and reports an empty one to the listener at once,
     * then runs the blocking prepare on a ThreadPool worker. A failure is handed back through
     * ThreadPool.post to call onError, rather than calling it from the worker.
     */
    public VideoPlayer prepareInBackground() {
        try {
            if (TextUtils.isEmpty(dataSource)) {
                getListener().onError(StringRes.get(""));
                return this;
            }
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!prepared) {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(dataSource);
                            mediaPlayer.prepare();
                            Logger.info(LOG_TAG, StringRes.get("") + dataSource);
                        }
                    } catch (final Throwable error) {
                        ThreadPool.post(new Runnable() {
                            @Override
                            public void run() {
                                getListener().onError(error.getMessage());
                            }
                        });
                        Logger.info(LOG_TAG, StringRes.get("") + error.toString());
                    }
                }
            }, 0);
        } catch (Exception e) {
            getListener().onError(e.getMessage());
            Logger.info(LOG_TAG, StringRes.get("") + e.toString());
        }
        return this;
    }

    @Override
    public PlayerController selectTrack(int track) {
        setAudioTrack(track);
        return this;
    }

    /**
     * Runs the same asynchronous preparation as prepareDisplay, but marks the surface ready
     * instead of arming autostart, so onPrepared seeks to savedPosition without starting. Failures
     * here are only logged.
     */
    public void attachSurface(SurfaceHolder holder) {
        try {
            Logger.info(LOG_TAG, StringRes.get(""));
            surfaceReady = true;
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(dataSource);
                mediaPlayer.setDisplay(holder);
                mediaPlayer.prepareAsync();
            }
        } catch (Throwable t) {
            Logger.info(LOG_TAG, StringRes.get("") + t.toString());
        }
    }

    @Override
    public PlayerController applyTrack(int track) {
        setSubtitleTrack(track);
        return this;
    }

    @Override
    public PlayerController setDisplayMode(int mode) {
        return this;
    }

    /**
     * Cancels any running timer first so only one task ticks; a new Timer is needed because a
     * cancelled one cannot be rescheduled. The task runs at once and then every 20 ms.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        progressTask = new ProgressTask();
        Logger.info(LOG_TAG, StringRes.get("") + mediaPlayer.getDuration());
        timer.scheduleAtFixedRate(progressTask, 0, 20);
    }

    private void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            if (progressTask != null) {
                progressTask.cancel();
            }
        } catch (Throwable t) {
            Logger.error(t.getMessage());
        }
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    /**
     * The flags change even when nothing is playing: resumePending lets the next resume start
     * playback, and clearing startWhenPrepared keeps a pending prepare from auto-starting. The
     * position is saved before pausing so a later onPrepared can seek back to it.
     */
    @Override
    public void pause() {
        resumePending = true;
        startWhenPrepared = false;
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                stopTimer();
                savedPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
            }
        } catch (Throwable t) {
            Logger.info(LOG_TAG, StringRes.get("") + t.toString());
        }
    }

    /**
     * Stops if needed, then releases and nulls the player, cancels the timer and drops the
     * listener; later notifications go to the empty listener from getListener.
     */
    @Override
    public void release() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
                stopTimer();
                timer = null;
                progressTask = null;
                listener = null;
            }
        } catch (Throwable t) {
            Logger.info(LOG_TAG, StringRes.get("") + t.toString());
        }
    }

    /**
     * Notifies onStart before starting and relies on the player already being prepared; the
     * progress timer starts after playback begins.
     */
    @Override
    public void play() {
        Logger.info(LOG_TAG, StringRes.get("") + System.currentTimeMillis());
        getListener().onStart();
        mediaPlayer.start();
        startTimer();
    }

    @Override
    public void resume() {
        Logger.info(LOG_TAG, StringRes.get(""));
        // Acts only after a pause. Setting startWhenPrepared makes a repeated resume a no-op until
        // the next pause: pause, resume, resume starts playback once.
        if (resumePending && !startWhenPrepared) {
            resumePending = false;
            startWhenPrepared = true;
            mediaPlayer.start();
            startTimer();
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return true;
            }
            return false;
        } catch (Throwable t) {
            Logger.info(LOG_TAG, StringRes.get("") + t.toString());
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        Logger.info(LOG_TAG, StringRes.get(""));
        savedPosition = mediaPlayer.getCurrentPosition();
        mediaPlayer.seekTo(savedPosition);
        // On the first completion only, reports 100 percent, stops the timer and notifies
        // onComplete.
        if (!reachedEnd) {
            Logger.info(LOG_TAG, StringRes.get(""));
            reachedEnd = true;
            reportProgress(100);
            stopTimer();
            getListener().onComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.info(LOG_TAG, StringRes.get(""));
        try {
            getListener().onError(String.format(StringRes.get(""), what, extra));
        } catch (Throwable e) {
        }
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call
        // onCompletion.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.info(LOG_TAG, StringRes.get(""));
        // After release the field is null, so a late callback is ignored.
        if (mediaPlayer == null) {
            return;
        }
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        Logger.info(LOG_TAG, "" + videoWidth + StringRes.get("") + videoHeight);

        // startWhenPrepared wins, with seek, start, timer and onPlaybackStarted. Otherwise a ready
        // surface only seeks; with neither flag set, the player is marked prepared and onPrepared
        // is reported.
        if (startWhenPrepared) {
            mediaPlayer.seekTo(savedPosition);
            mediaPlayer.start();
            startTimer();
            getListener().onPlaybackStarted();

        } else if (surfaceReady) {
            mediaPlayer.seekTo(savedPosition);
        } else {
            prepared = true;
            getListener().onPrepared();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        Logger.info(LOG_TAG, StringRes.get(""));
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(mp, width, height);
        }
    }
}
