/*
 * Starts the ad SDK's delegate activity and runs one stored callback when that activity gets a
 * permission result. launch saves the callback in a static field, and onRequestPermissionsResult
 * fires it once and clears it before passing the result to the parent class.
 */
package com.cmcm.cmgame.ad.tt;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.activity.TTDelegateActivity;

public class FakeTTDelegateActivity extends TTDelegateActivity {
    private static PermissionCallback pendingCallback;

    public interface PermissionCallback {
        void onResult();
    }

    public static void launch(Context context, PermissionCallback callback) {
        // Only one callback is held at a time, so a second launch before a result arrives replaces
        // the first callback, which then never fires.
        pendingCallback = callback;
        Intent intent = new Intent(context, FakeTTDelegateActivity.class);
        // NEW_TASK lets a non-Activity context, such as an application context, start this
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 2);
        // A null context starts nothing, but the callback stays stored until some later permission
        // result.
        if (context != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (pendingCallback != null) {
            pendingCallback.onResult();
            pendingCallback = null;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
