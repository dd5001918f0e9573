/*
 * Stand-in for the ad SDK's remote config (its config service is not in this copy): one config
 * per app whose ad server is the stand-in at https://ad-server.example (standin.AdHost).
 */
package unnamed;

import android.content.Context;

public class ConfigManager {
    private static final String SERVER = "https://ad-server.example/v1";
    private static final ConfigManager INSTANCE = new ConfigManager();
    private RemoteConfig config;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized RemoteConfig getConfig(Context context) {
        if (config == null) {
            config = new RemoteConfig();
            config.serverUrl = SERVER + "/ads";
            config.reportUrl = SERVER + "/report";
            config.trackUrl = SERVER + "/track";
            config.cacheMinutes = 30;
            config.reportSeconds = 10;
            config.countDownSeconds = 5;
        }
        return config;
    }
}
