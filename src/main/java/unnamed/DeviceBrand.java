/*
 * Reports whether the device maker is Huawei (counting its Honor line), Xiaomi or Vivo by matching
 * the build's manufacturer name.
 */
package unnamed;

import android.os.Build;

/**
 * The phone's maker, which picks the vendor push channel.
 */
public final class DeviceBrand {
    private DeviceBrand() {
    }

    public static boolean isHuawei() {
        // An Honor device answers true here as well as a Huawei one.
        return is("huawei") || is("honor");
    }

    public static boolean isXiaomi() {
        return is("xiaomi");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    private static boolean is(String maker) {
        // Calling equalsIgnoreCase on the literal means a null manufacturer gives false instead of
        // throwing, and case does not matter.
        return maker.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
