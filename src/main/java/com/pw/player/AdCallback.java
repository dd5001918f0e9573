package com.pw.player;

/**
 * Hears that a reward ad has loaded.
 */
public interface AdCallback extends FinishCallback {
    void onLoaded();

    /**
     * For this type, a FinishCallback finish is reported as a load.
     */
    @Override
    default void onFinish() {
        onLoaded();
    }
}
