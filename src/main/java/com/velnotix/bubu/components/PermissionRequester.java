/*
 * Exposes to JavaScript the check, request and settings-screen steps for a fixed set of four
 * runtime permissions: phone state, coarse and fine location, and external storage writes. Each
 * entry point starts from the private checkPermissions scan, which splits REQUIRED_PERMISSIONS
 * into granted and denied arrays. checkPermissions(Promise) adds rationale flags, and
 * requestPermissions asks only for the denied ones through the host ReactActivity and resolves
 * from the system's answer. startPermissionSettingActivity opens the app's settings page and
 * resolves when the app comes back to the foreground.
 */
package com.velnotix.bubu.components;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.LifecycleState;

import java.util.HashMap;
import java.util.Map;

public class PermissionRequester extends ReactContextBaseJavaModule {
    /**
     * The class name's hash is masked to its low 16 bits because Activity request codes must fit
     * in 16 bits. The result callback compares against this same value to ignore answers to other
     * requests.
     */
    private static final int REQUEST_CODE_REQUIRED_PERMISSIONS = PermissionRequester.class.getName().hashCode() & 0xffff;

    /**
     * The order here sets the order of the arrays built by checkPermissions and of the permissions
     * handed to the system dialog.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };

    public PermissionRequester(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return PermissionRequester.class.getSimpleName();
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("READ_PHONE_STATE", Manifest.permission.READ_PHONE_STATE);
        constants.put("ACCESS_COARSE_LOCATION", Manifest.permission.ACCESS_COARSE_LOCATION);
        constants.put("ACCESS_FINE_LOCATION", Manifest.permission.ACCESS_FINE_LOCATION);
        constants.put("WRITE_EXTERNAL_STORAGE", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return constants;
    }

    @ReactMethod
    public void checkPermissions(Promise promise) {
        WritableMap result = checkPermissions();
        WritableMap shouldShowRequestPermissionRationale = new WritableNativeMap();
        ReadableArray deniedPermissions = result.getArray("deniedPermissions");
        // With no current activity the rationale map stays empty, but the granted and denied
        // arrays are still resolved.
        if (getCurrentActivity() != null && null != deniedPermissions) {
            for (int i = 0; i < deniedPermissions.size(); i++) {
                String permission = deniedPermissions.getString(i);

                if (null != permission) {
                    // The Android call returns true only when the user has denied before without
                    // choosing never ask again. It returns false both for a permission never asked
                    // and for a permanent denial.
                    shouldShowRequestPermissionRationale
                            .putBoolean(permission, ActivityCompat.shouldShowRequestPermissionRationale(
                                    getCurrentActivity(), permission));
                }
            }
        }
        result.putMap("shouldShowRationale", shouldShowRequestPermissionRationale);
        promise.resolve(result);
    }

    @ReactMethod
    public void requestPermissions(Promise promise) {
        ReadableMap checkResult = checkPermissions();
        ReadableArray deniedPermissions = checkResult.getArray("deniedPermissions");

        if (deniedPermissions == null) {
            promise.reject(new IllegalStateException("No permissions found."));
            return;
        }

        // Nothing is denied, so it resolves with the check result, which has the same
        // grantedPermissions and deniedPermissions shape as a request result, and shows no dialog.
        if(deniedPermissions.size() == 0) {
            promise.resolve(checkResult);
            return;
        }
        
        String[] permissions = new String[deniedPermissions.size()];
        for (int i = 0; i < deniedPermissions.size(); i++) {
            permissions[i] = deniedPermissions.getString(i);
        }


        Activity currentActivity = getCurrentActivity();
        // Only ReactActivity offers the requestPermissions overload that takes a listener, which
        // is how the answer reaches this promise. A null activity also fails this check.
        if (!(currentActivity instanceof ReactActivity)) {
            promise.reject(new IllegalStateException(
                    "Request permissions can ONLY be called in ReactActivity."));
            return;
        }

        ReactActivity activity = (ReactActivity) currentActivity;
        activity.requestPermissions(permissions, REQUEST_CODE_REQUIRED_PERMISSIONS, (requestCode, askedPermissions, grantResults) -> {
            // Returning false leaves the answer for another listener. Returning true tells
            // ReactActivity that this listener has handled it.
            if (requestCode != REQUEST_CODE_REQUIRED_PERMISSIONS) {
                return false;
            }
            WritableArray grantedPermissions = new WritableNativeArray();
            WritableArray refusedPermissions = new WritableNativeArray();

            // askedPermissions and grantResults are parallel arrays holding only the permissions
            // that were requested. For example, if only storage was missing, the result lists just
            // storage, and permissions granted earlier appear in neither array.
            for (int i = 0; i < askedPermissions.length; ++i) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.pushString(askedPermissions[i]);
                } else {
                    refusedPermissions.pushString(askedPermissions[i]);
                }
            }

            WritableMap result = new WritableNativeMap();
            result.putArray("grantedPermissions", grantedPermissions);
            result.putArray("deniedPermissions", refusedPermissions);

            promise.resolve(result);
            return true;
        });
    }

    @ReactMethod
    public void startPermissionSettingActivity(Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject(new IllegalStateException("Call outside of activity"));
        } else {
            Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The settings screen is launched as a new task.
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromParts("package", this.getReactApplicationContext().getPackageName(), null);
            settingsIntent.setData(uri);
            activity.startActivity(settingsIntent);
            getReactApplicationContext()
                    .addLifecycleEventListener(new LifecycleEventListener() {
                        private boolean paused;

                        @Override
                        public void onHostResume() {
                            // Resolves true on the first resume after leaving for settings (a
                            // resume while the app is still in front is skipped); it does not
                            // report whether anything was granted, so JS should check again.
                            if (paused && getReactApplicationContext().getLifecycleState() == LifecycleState.RESUMED) {
                                getReactApplicationContext().removeLifecycleEventListener(this);
                                promise.resolve(true);
                            }
                        }

                        @Override
                        public void onHostPause() {
                            paused = true;
                        }

                        @Override
                        public void onHostDestroy() {
                            // If the host is destroyed before the user comes back, the listener is
                            // removed and the promise rejected, so the promise does not stay
                            // pending.
                            getReactApplicationContext().removeLifecycleEventListener(this);
                            promise.reject(new Exception("Activity destroy unexpectedly"));
                        }
                    });
        }
    }

    /**
     * Checks against the application context, so it works without a current activity. Each
     * required permission lands in exactly one of the two arrays.
     */
    private WritableMap checkPermissions() {
        WritableArray deniedPermissions = new WritableNativeArray();
        WritableArray allowedPermissions = new WritableNativeArray();


        for (String permission : REQUIRED_PERMISSIONS) {
            int result = ContextCompat.checkSelfPermission(
                    getReactApplicationContext(), permission);
            if (result == PackageManager.PERMISSION_GRANTED) {
                allowedPermissions.pushString(permission);
            } else {
                deniedPermissions.pushString(permission);
            }
        }

        WritableMap result = new WritableNativeMap();
        result.putArray("grantedPermissions", allowedPermissions);
        result.putArray("deniedPermissions", deniedPermissions);
        return result;
    }
}
