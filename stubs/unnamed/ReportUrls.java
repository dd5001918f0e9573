/*
 * Stand-in for the embedded app log's report addresses (that SDK is not in this copy): those the
 * params name under "report_urls".
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReportUrls {
    private ReportUrls() {
    }

    public static String[] getUrls(Context context, JSONObject params) {
        JSONArray urls = params.optJSONArray("report_urls");
        String[] found = new String[urls == null ? 0 : urls.length()];
        for (int i = 0; i < found.length; i++) {
            found[i] = urls.optString(i);
        }
        return found;
    }
}
