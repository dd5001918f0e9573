/*
 * Stand-in for the embedded app log's cloud config (that SDK is not in this copy).
 */
package unnamed;

import org.json.JSONObject;

public class CloudConfig {
    private final Reporter reporter;
    private final JSONObject options;

    public CloudConfig(Reporter reporter, JSONObject options) {
        this.reporter = reporter;
        this.options = options;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public JSONObject getOptions() {
        return options;
    }
}
