/*
 * Stand-in for the TT (Pangle) ad SDK's delegate activity: a plain Activity, so that the game SDK's
 * FakeTTDelegateActivity can start and receive its permission results.
 */
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}
