/*
 * Supplies device identifiers to JS. getUniqueId returns one id per install by trying, in order,
 * an in-memory cache, the "uip" shared preferences, the telephony IMEI or device id, and a random
 * UUID. A newly chosen id is saved back to preferences. getImei resolves whatever ImeiUtil.fetch
 * returns.
 */
package com.velnotix.bubu.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ImeiUtil;

public class UniqueIdProvider extends ReactContextBaseJavaModule {

    private static final String PREF_NAME = "uip";
    private static final String KEY_UNIQUE_ID = "unique_id";

    public UniqueIdProvider(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * An empty string means the id is not yet known, and compareAndSet against "" lets only the
     * first writer set it; this cache belongs to each instance, while the preference is shared.
     */
    private AtomicReference<String> mUniqueId = new AtomicReference<>("");



    @ReactMethod
    public void getImei(final Promise promise) {
        String imei = ImeiUtil.fetch(getReactApplicationContext());
        promise.resolve(imei);
    }

    @Override
    public String getName() {
        // This name is the module name JS uses to reach these methods.
        return UniqueIdProvider.class.getSimpleName();
    }

    @ReactMethod
    @SuppressLint("HardwareIds")
    public void getUniqueId(final Promise promise) {
        if (!TextUtils.isEmpty(mUniqueId.get())) {
            promise.resolve(mUniqueId.get());
            return;
        }
        SharedPreferences pref = getReactApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String uid = pref.getString(KEY_UNIQUE_ID, "");
        if (!TextUtils.isEmpty(uid)) {
            // For example, with the cache at "" and "abc" stored, the swap succeeds and "abc" is
            // resolved. If another call already cached "abc", the equality test still resolves,
            // but a different cached value rejects.
            if (mUniqueId.compareAndSet("", uid) || TextUtils.equals(mUniqueId.get(), uid)) {
                promise.resolve(uid);
            } else {
                promise.reject(new IllegalStateException("Something wrong happens. Unique id generated twice."));
            }
            return;
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager) getReactApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getImei is used from API 26 and getDeviceId before that. A SecurityException from
            // either is logged and leaves uid empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                uid = telephonyManager.getImei();
            } else {
                uid = telephonyManager.getDeviceId();
            }
        } catch (SecurityException e) {
            Log.e(UniqueIdProvider.class.getSimpleName(), e.getMessage(), e);
        }

        // TextUtils.isEmpty counts null as empty, so a null telephony result also falls back to a
        // UUID.
        if (TextUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString();
        }

        // Only the call that wins the swap from "" saves its id, and apply writes it in the
        // background. A losing call resolves the winner's value and drops its own, so concurrent
        // first calls agree.
        if (mUniqueId.compareAndSet("", uid)) {
            pref.edit().putString(KEY_UNIQUE_ID, uid).apply();
            promise.resolve(uid);
        } else {
            promise.resolve(mUniqueId.get());
        }
    }
}
