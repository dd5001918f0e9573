/*
 * Declares the controls of one video playback. Every setter and prepare() return the controller,
 * so configuration calls can be chained. play, pause, resume, release, prepareDisplay and the
 * state getters return no controller.
 */
package unnamed;

import android.view.SurfaceHolder;

/**
 * Controls one video playback.
 */
public interface PlayerController {
    PlayerController setConfig(PlayerConfig config);

    PlayerController attachListener(PlayerListener listener);

    PlayerController setSource(String uri);

    PlayerController setDisplay(SurfaceHolder holder);

    PlayerController setDisplayMode(int mode);

    PlayerController setSoundEnabled(boolean enabled);

    PlayerController selectTrack(int track);

    PlayerController applyTrack(int track);

    PlayerController prepare();

    void prepareDisplay(SurfaceHolder holder);

    void play();

    void pause();

    void resume();

    void release();

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();
}
