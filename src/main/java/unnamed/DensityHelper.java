package unnamed;

import android.content.Context;

/**
 * Screen density conversions for the ad views.
 */
public final class DensityHelper {
    private DensityHelper() {
    }

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating so the result rounds: 7dp at density 1.5 is 10.5, giving 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The density a picture is drawn at to keep its size: the screen's real dpi, else its density class. */
    public static int getTargetDensity(float xdpi, Context context) {
        return xdpi > 0 ? Math.round(xdpi) : context.getResources().getDisplayMetrics().densityDpi;
    }
}
