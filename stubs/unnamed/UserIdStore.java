// Stands in for the analytics SDK's user store (a service that cannot be reached here): it keeps
// each call it is given in RECORDS, oldest first.
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserIdStore {
    public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

    public static void init(AdRequest request) {
        RECORDS.add("init " + request);
    }

    public static void store(Activity activity) {
        RECORDS.add("store " + activity.getClass().getName());
    }

    public static void restore(Activity activity) {
        RECORDS.add("restore " + activity.getClass().getName());
    }

    public static void setUserId(String userId) {
        RECORDS.add("setUserId " + userId);
    }
}
