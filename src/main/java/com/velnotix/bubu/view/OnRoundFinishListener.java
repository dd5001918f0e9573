/*
 * Callback FloatingGameView invokes once its progress ring reaches 100.
 */
package com.velnotix.bubu.view;

public interface OnRoundFinishListener {

    void onFinish();
}
