package unnamed;

import android.content.Context;

/** Holds the application's context, handed over by {@link AppInitializer#attach}. */
public final class AppContextProvider {
    private static Context context;

    private AppContextProvider() {
    }

    static void setContext(Context appContext) {
        context = appContext;
    }

    /**
     * Null until AppInitializer.attach runs; a later call replaces the stored context.
     */
    public static Context getContext() {
        return context;
    }
}
