// Stands in for the analytics SDK's event log (a service that cannot be reached here): it keeps
// each event it is given in RECORDS, oldest first.
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatisticsLogger {
    public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

    public static void log(String event, JSONObject params) {
        RECORDS.add("log " + event + " " + params);
    }
}
