/*
 * Stand-in for the embedded app log's manager (that SDK is not in this copy): the cloud config,
 * none in this copy.
 */
package unnamed;

public final class ReportManager {
    private ReportManager() {
    }

    public static CloudConfig getCloudConfig() {
        return null;
    }
}
