package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The ad SDK's HTTP GET, and the rewrite of http addresses to https for Android 9's cleartext rule.
 */
public class ConnectionHandler {
    public static final String URL_PATTERN = "^http://";
    public static final String URL_REPLACEMENT = "https://";

    /** Gets an answer's body, or null when there is none. */
    public interface ConnectionCallback {
        void onResult(String result);
    }

    /** GETs the address: the body of a 2xx answer, or null when it fails. */
    public static byte[] fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // 15 s each to connect and to read, so a stalled server cannot hold the thread for
            // long.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // A non-2xx answer throws here and ends as null.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toByteArray();
            } finally {
                // Runs after the stream closes, and also when reading fails.
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            Logger.error("", String.valueOf(e));
            return null;
        }
    }
}
