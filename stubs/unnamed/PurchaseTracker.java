// Stands in for the analytics SDK's purchase and register tracking (a service that cannot be
// reached here): it keeps each call it is given in RECORDS, oldest first.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PurchaseTracker {
    public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<String>());

    public static void trackPurchase(String contentType, String contentName, String contentId, int contentNum,
                                     String paymentChannel, String currency, boolean success, int currencyAmount) {
        RECORDS.add("trackPurchase " + Arrays.asList(contentType, contentName, contentId, contentNum,
                paymentChannel, currency, success, currencyAmount));
    }

    public static void trackRegister(String method, boolean success) {
        RECORDS.add("trackRegister " + Arrays.asList(method, success));
    }
}
