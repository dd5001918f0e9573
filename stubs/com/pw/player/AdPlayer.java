/*
 * Stand-in for the ad SDK's VAST player (its request, parsing and playback engine are not in this
 * copy). It keeps the listeners VideoAdController gives it; build() loads the ad from the url it
 * was given: with one, the media is prepared and finished loading; without, the load fails.
 * VideoAdActivity, which plays the video, reports the playback through the same listeners.
 */
package com.pw.player;

import android.content.Context;
import android.text.TextUtils;

import unnamed.ErrorInfo;
import unnamed.MediaListener;

public class AdPlayer {
    private String url;
    private MediaListener mediaListener;
    private PlaybackListener playbackListener;
    private StateListener stateListener;
    private int handledEvents;

    public AdPlayer(Context context) {
    }

    public AdPlayer prepare() {
        return this;
    }

    public AdPlayer setRequest(AdRequest request) {
        return this;
    }

    public AdPlayer setMediaListener(MediaListener listener) {
        mediaListener = listener;
        return this;
    }

    public AdPlayer setPlaybackListener(PlaybackListener listener) {
        playbackListener = listener;
        return this;
    }

    public AdPlayer setStateListener(StateListener listener) {
        stateListener = listener;
        return this;
    }

    public AdPlayer setUrl(String url) {
        this.url = url;
        return this;
    }

    // The playback options: VideoAdActivity plays the video as it is.
    public AdPlayer setAutoPlay(boolean autoPlay) {
        return this;
    }

    public AdPlayer setDelay(int delay) {
        return this;
    }

    public AdPlayer setStartOffset(int offset) {
        return this;
    }

    public AdPlayer setVolume(int volume) {
        return this;
    }

    public AdPlayer setToken(String token) {
        return this;
    }

    public AdPlayer setCookieAndReferrer(String cookie, String referrer) {
        return this;
    }

    public AdPlayer setPlayMode(int mode) {
        return this;
    }

    public AdPlayer setSubtitle(String subtitle) {
        return this;
    }

    public AdPlayer setTitle(String title) {
        return this;
    }

    public AdPlayer build() {
        if (TextUtils.isEmpty(url)) {
            playbackListener.onLoadError(ErrorInfo.create());
        } else {
            mediaListener.onPrepared();
            mediaListener.onFinished();
        }
        return this;
    }

    /** Counts the controller's events. */
    public void handleEvent() {
        handledEvents++;
    }

    public MediaListener getMediaListener() {
        return mediaListener;
    }

    public PlaybackListener getPlaybackListener() {
        return playbackListener;
    }

    public StateListener getStateListener() {
        return stateListener;
    }

    public interface PlaybackListener {
        void onLoadError(ErrorInfo info);

        void onFirstQuartile();

        void onMidpoint();

        void onThirdQuartile();

        void onCompleted();

        void onPlayError(ErrorInfo info);

        void onClosed();
    }

    public interface StateListener {
        void onStateChanged(String state, ErrorInfo info);

        void onPaused();

        void onStopped();

        void onResumed();
    }
}
