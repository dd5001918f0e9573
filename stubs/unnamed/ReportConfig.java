/*
 * Stand-in for the embedded app log's report settings (that SDK is not in this copy).
 */
package unnamed;

public class ReportConfig {
    private final long batchInterval;

    public ReportConfig(long batchInterval) {
        this.batchInterval = batchInterval;
    }

    public long getBatchInterval() {
        return batchInterval;
    }
}
