/*
 * Stand-in for the embedded app log's sender (that SDK is not in this copy): nothing is sent;
 * each pack is kept in RECORDS with its addresses, and 200 answers when there is an address.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ReportSender {
    public static final List<String> RECORDS = new ArrayList<>();

    private ReportSender() {
    }

    public static int send(String[] urls, byte[] data, ReportConfig config) {
        synchronized (RECORDS) {
            RECORDS.add(Arrays.toString(urls) + " " + new String(data, StandardCharsets.UTF_8));
        }
        return urls.length > 0 ? 200 : 0;
    }
}
