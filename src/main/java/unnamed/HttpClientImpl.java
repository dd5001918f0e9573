/*
 * Performs GET and POST requests over HttpURLConnection and returns the response body as UTF-8
 * text. It sets the given headers and writes an optional body. A status outside 200–299 becomes a
 * CodedException carrying that status, and an IOException becomes one with code 0.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** {@link HttpClient} over {@link HttpURLConnection}. */
public class HttpClientImpl extends HttpClient {

    @Override
    public String request(String url, Map<String, String> headers, HttpClient.RequestOptions options) throws CodedException {
        // A GET sends no body, so data is null.
        return execute("GET", url, null, headers);
    }

    @Override
    public String send(String uri, byte[] data, Map<String, String> headers, HttpClient.RequestOptions options) throws CodedException {
        return execute("POST", uri, data, headers);
    }

    private String execute(String method, String url, byte[] data, Map<String, String> headers) throws CodedException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (data != null) {
                // setDoOutput must come before getOutputStream, which is what makes the connection
                // send the body.
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(data);
                out.close();
            }
            // This call sends the request if it is not yet sent and waits for the status.
            int status = connection.getResponseCode();
            // Only 2xx passes. For example, 204 returns an empty string, while 304 or 404 throws
            // with that status.
            if (status < 200 || status >= 300) {
                throw new CodedException(status, connection.getResponseMessage());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            // Reads in 8192-byte chunks until end of stream, so a body of any length is gathered.
            while ((count = in.read(buffer)) != -1) {
                body.write(buffer, 0, count);
            }
            in.close();
            // The text is decoded as UTF-8 whatever charset the response declares.
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Code 0 marks a transport failure, such as no connection or a bad URL, apart from any
            // HTTP status.
            throw new CodedException(0, e.getMessage());
        } finally {
            if (connection != null) {
                // Runs on success and on every failure path alike.
                connection.disconnect();
            }
        }
    }
}
