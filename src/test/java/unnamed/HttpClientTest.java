/*
 * Tests HttpClient against a local HttpServer that echoes each request as "method URI Content-Type
 * Content-Encoding body". The server un-gzips the body first, so the text stays readable whether
 * or not the client compressed it. A GET and POSTs with and without gzip check the request line,
 * headers and body. Failures must throw CodedException carrying the HTTP status, or 0 when no
 * connection is made.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.zip.GZIPInputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpClientTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the OS choose a free port; base is built from the real port once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String encoding = exchange.getRequestHeaders().getFirst("Content-Encoding");
            // Only the body is decoded; the raw encoding header is still echoed, so the test sees
            // whether the client set gzip.
            if ("gzip".equals(encoding)) {
                body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
            }
            // Missing headers echo as "null". For example, a GET of /a?b=1 with no body gives "GET
            // /a?b=1 null null " with a trailing space.
            byte[] reply = (exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + encoding + " "
                    + new String(body, UTF_8)).getBytes(UTF_8);
            // Only /missing fails, with 404; every other path answers 200.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAndPostReachTheServer() throws Exception {
        HttpClient client = HttpClient.getInstance();
        assertEquals("GET /a?b=1 null null ", client.get(base + "/a?b=1"));
        byte[] data = "héllo".getBytes(UTF_8);
        // With true as the third argument, the request arrives gzip-encoded and carries the given
        // Content-Type; the server decodes it back to the original UTF-8 text.
        assertEquals("POST /p application/json gzip héllo", client.post(base + "/p", data, true, "application/json", false));
        // With false, no Content-Encoding is sent (echoed as null); only the end of the reply is
        // checked.
        assertTrue(client.post(base + "/p", data, false, "", false).endsWith(" null héllo"));
        // HttpClient.gzip output must decompress back to the same bytes.
        assertArrayEquals(data, new GZIPInputStream(new ByteArrayInputStream(HttpClient.gzip(data))).readAllBytes());
    }

    @Test
    public void failuresThrowCodedException() throws Exception {
        try {
            HttpClient.getInstance().get(base + "/missing");
            fail();
        } catch (CodedException e) {
            // An HTTP error status reaches the caller as the exception's code.
            assertEquals(404, e.getCode());
        }
        int closedPort;
        // Opening and closing a socket yields a port on which nothing listens, so the POST below
        // cannot connect and must throw with code 0.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        try {
            HttpClient.getInstance().post("http://127.0.0.1:" + closedPort + "/p", new byte[1], false, null, false);
            fail();
        } catch (CodedException e) {
            assertEquals(0, e.getCode());
        }
    }
}
