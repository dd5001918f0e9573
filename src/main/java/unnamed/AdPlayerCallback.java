/*
 * Adapts AdListener to a wider set of callbacks. onShow and onEnded forward to onShowed and
 * onVideoComplete, and every other method here has an empty body, so a subclass overrides only
 * what it needs. The extra hooks for buffering, progress, mute, download, install and errors are
 * not part of AdListener, so they can be reached only through an AdPlayerCallback reference. The
 * class has no abstract methods, so an anonymous subclass with no overrides is valid.
 */
package unnamed;

/**
 * An ad's events for RewardAdHelper and AdShowManager, each empty until overridden. As the
 * controller's {@link AdListener}, its show and end arrive as {@link #onShowed()} and
 * {@link #onVideoComplete()}.
 */
public abstract class AdPlayerCallback implements AdListener {
    /**
     * A subclass that overrides onShow instead of onShowed skips this forward unless it calls
     * super.
     */
    @Override
    public void onShow() {
        onShowed();
    }

    /**
     * onCompleted is a separate hook and is not called from here; the controller's end reaches a
     * subclass only as onVideoComplete.
     */
    @Override
    public void onEnded() {
        onVideoComplete();
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onInfo(int what) {
    }

    @Override
    public void onStatus(int what) {
    }

    @Override
    public void onStateChanged(String state) {
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void onLoadError() {
    }

    @Override
    public void onPlayError() {
    }

    @Override
    public void onClosed() {
    }

    @Override
    public void onRelease() {
    }

    public void onShowed() {
    }

    public void onVideoComplete() {
    }

    public void onPrepared() {
    }

    public void onPlayerReady() {
    }

    public void onPaused() {
    }

    public void onClicked() {
    }

    public void onBufferingStart() {
    }

    public void onBufferingEnd() {
    }

    public void onBufferingUpdate(int percent) {
    }

    public void onProgress(int percent) {
    }

    public void onPlayPosition(int position) {
    }

    public void onCompleted() {
    }

    public void onSkipped() {
    }

    public void onMuted() {
    }

    public void onUnmuted() {
    }

    public void onReplayed() {
    }

    public void onResumeClicked() {
    }

    public void onPauseClicked() {
    }

    public void onMuteClicked() {
    }

    public void onTrackingEvent(String label) {
    }

    public void onPlaybackRecovered() {
    }

    public void onPlaybackStalled() {
    }

    public void onRewardStatus(int status) {
    }

    public void onStatusChanged(int status) {
    }

    public void onDownloadStarted(String pkgName) {
    }

    public void onDownloadPaused(String url) {
    }

    public void onDownloadFinished(String pkgName, String apkPath) {
    }

    public void onInstallStarted() {
    }

    public void onInstalled(String pkgName, String apkPath) {
    }

    public void onError(int code, ErrorInfo info) {
    }
}
