/*
 * Stand-in for the embedded app log's source of app values (that SDK is not in this copy).
 */
package unnamed;

import org.json.JSONObject;

public class DataSource {
    private final JSONObject appInfo;
    private final JSONObject params;

    public DataSource(JSONObject appInfo, JSONObject params) {
        this.appInfo = appInfo;
        this.params = params;
    }

    public JSONObject getAppInfo() {
        return appInfo;
    }

    public JSONObject getParams() {
        return params;
    }
}
