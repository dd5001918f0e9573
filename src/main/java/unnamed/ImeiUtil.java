package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

public class ImeiUtil {

    /**
     * The device's IMEI (getDeviceId before API 26); null without the phone state permission.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String fetch(Context context) {
        // Checked first so callers get null, not a SecurityException, when the permission is
        // missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // GetImei exists from API 26; earlier devices only have getDeviceId.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephonyManager.getImei() : telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            // From API 29 the IMEI needs a privileged permission that apps are not granted.
            return null;
        }
    }
}
