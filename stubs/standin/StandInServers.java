/*
 * Stand-in for the servers the code calls at its fixed hosts (*.example), which this machine lacks.
 * The JVM reaches them through -Djdk.net.hosts.file and trusts them through -Djavax.net.ssl.trustStore,
 * both made by tools/stand-in-hosts.sh (README, "Stand-ins").
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The one entry point of the stand-in servers: {@link #start()} binds 127.0.0.1 port 80 (http) and
 * 443 (https) once per JVM, and each request goes to the {@link Host} its Host header names.
 */
public final class StandInServers {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final List<Map<String, String>> RECEIVED = new ArrayList<>();
    private static Map<String, Host> hosts;

    private StandInServers() {
    }

    /** Every stand-in host by name; a new host goes here and into tools/stand-in-hosts.sh. */
    private static Map<String, Host> hosts() {
        Map<String, Host> hosts = new HashMap<>();
        hosts.put("game-sdk.example", GameHosts.gameSdk());
        hosts.put("gamepay.service.example", GameHosts.gamePay());
        hosts.put("sdk-config.example", GameHosts.sdkConfig());
        hosts.put("api.example", ApiHost.api());
        hosts.put("ad-server.example", AdHost.adServer());
        return hosts;
    }

    /**
     * Starts the servers unless they run already. A Robolectric sandbox loads its own copy of this
     * class, so every copy hands over to the one the system class loader holds: one set per JVM.
     */
    public static void start() throws Exception {
        shared().getMethod("startShared").invoke(null);
    }

    /**
     * Each request received so far, in order: ":method", ":host", ":path", ":query", ":body" and
     * the headers under their lower-case names.
     */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> received() throws Exception {
        return (List<Map<String, String>>) shared().getMethod("receivedShared").invoke(null);
    }

    private static Class<?> shared() {
        try {
            return Class.forName(StandInServers.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return StandInServers.class;
        }
    }

    public static synchronized void startShared() throws Exception {
        if (hosts != null) {
            return;
        }
        hosts = hosts();
        KeyStore keys = KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore")), PASSWORD);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpServer http = null;
        HttpsServer https = null;
        // Another JVM of this machine (a parallel build) may hold the ports for a while.
        for (int tries = 0; https == null; tries++) {
            try {
                if (http == null) {
                    http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
                }
                https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            } catch (BindException e) {
                if (tries == 120) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", StandInServers::handle);
            server.setExecutor(Executors.newCachedThreadPool(run -> {
                Thread thread = new Thread(run, "stand-in server");
                thread.setDaemon(true);
                return thread;
            }));
        }
        // Started from a daemon thread, so their dispatcher threads are daemons and never keep
        // the JVM alive.
        final HttpServer plain = http;
        final HttpServer secure = https;
        Thread starter = new Thread(() -> {
            plain.start();
            secure.start();
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    public static List<Map<String, String>> receivedShared() {
        synchronized (RECEIVED) {
            return new ArrayList<>(RECEIVED);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            synchronized (RECEIVED) {
                RECEIVED.add(call.record());
            }
            Host host = hosts.get(call.host);
            reply = host == null ? Reply.notFound() : host.answer(call);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** One request as a host sees it. */
    public static final class Call {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final String body;
        public final Map<String, String> headers = new LinkedHashMap<>();
        /** The matched route's pattern on the path; group(1).. are its captures. */
        public Matcher match;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = exchange.getRequestURI().getRawQuery();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            host = String.valueOf(headers.get("host")).replaceFirst(":\\d+$", "");
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                body = bytes.toString(StandardCharsets.UTF_8);
            }
        }

        /** The query parameter's decoded value, or null. */
        public String param(String name) {
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name)) {
                    return parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
                }
            }
            return null;
        }

        Map<String, String> record() {
            Map<String, String> record = new LinkedHashMap<>(headers);
            record.put(":method", method);
            record.put(":host", host);
            record.put(":path", path);
            record.put(":query", query);
            record.put(":body", body);
            return record;
        }
    }

    /** What a route answers. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply notFound() {
            return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Route {
        Reply answer(Call call) throws Exception;
    }

    /** A stand-in host: its routes, tried in order; a path none matches gets 404. */
    public static final class Host {
        private final List<Object[]> routes = new ArrayList<>();

        /** Adds a route for the method and a path pattern (a regular expression of the whole path). */
        public Host route(String method, String path, Route route) {
            routes.add(new Object[]{method, Pattern.compile(path), route});
            return this;
        }

        Reply answer(Call call) throws Exception {
            for (Object[] route : routes) {
                Matcher match = ((Pattern) route[1]).matcher(call.path);
                if (route[0].equals(call.method) && match.matches()) {
                    call.match = match;
                    return ((Route) route[2]).answer(call);
                }
            }
            return Reply.notFound();
        }
    }
}
