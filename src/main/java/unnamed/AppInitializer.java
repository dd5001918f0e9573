package unnamed;

import android.app.Application;

/** First step of the application's start. */
public final class AppInitializer {
    private AppInitializer() {
    }

    /** Hands the application to {@link AppContextProvider}. */
    public static void attach(Application application) {
        // An Application is itself a Context, so it is stored as is.
        AppContextProvider.setContext(application);
    }
}
