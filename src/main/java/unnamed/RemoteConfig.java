package unnamed;

/**
 * The ad SDK's remote config as ConfigManager gives it: the ad server's addresses, how long an
 * answer is cached, and the values its reports carry.
 */
public class RemoteConfig {
    /**
     * Package-private with no setters: only code in this package fills them, and any left unset
     * read as null or 0.
     */
    String serverUrl;
    String reportUrl;
    String trackUrl;
    int cacheMinutes;
    int reportSeconds;
    int countDownSeconds;
    int network;
    int source;
    int slot;
    int channel;

    /** The ad request's address. */
    public String getServerUrl() {
        return serverUrl;
    }

    /** The address events are reported to. */
    public String getReportUrl() {
        return reportUrl;
    }

    /** The address of the ad's tracking events. */
    public String getTrackUrl() {
        return trackUrl;
    }

    public int getCacheMinutes() {
        return cacheMinutes;
    }

    public int getReportSeconds() {
        return reportSeconds;
    }

    public int getCountDownSeconds() {
        return countDownSeconds;
    }

    /** The ad network the interstitial pages come from (201: the ADX page). */
    public int getNetwork() {
        return network;
    }

    public int getSource() {
        return source;
    }

    public int getSlot() {
        return slot;
    }

    public int getChannel() {
        return channel;
    }
}
