package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches activity creation for the whole app. apply() marks the next activity to be created (the
 * ad's own screen) as shown in creative mode; that activity's creation takes the mark.
 */
public final class CreativeModeHelper implements Application.ActivityLifecycleCallbacks {
    /**
     * A single instance, so apply() and the lifecycle callbacks share one mark.
     */
    private static final CreativeModeHelper INSTANCE = new CreativeModeHelper();

    private boolean applied;

    private CreativeModeHelper() {
    }

    public static CreativeModeHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Marks the next created activity; any activity created before the ad's screen takes the mark
     * instead.
     */
    public void apply() {
        applied = true;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Every created activity clears the mark, so one apply() covers one creation only.
        applied = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
