/*
 * Stand-in for the app's backend servers (/AndroidServer, /AppServer, /ShopServer, /EvveTecServer, ...),
 * which cannot be had here. A small working replacement on the JDK's com.sun.net.httpserver, run in-process
 * by the tests and the start. It routes on the path after the first segment, reads parameters from the query
 * and the form body, keeps a cookie session, and keeps its state in memory, seeded from the data files beside it.
 * It also accepts the absolute request URIs a proxy receives: start() points http.proxyHost/http.proxyPort at it.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** One reply body computed from the request and the state. */
    public interface Route {
        String handle(Request request) throws Exception;
    }

    /** A request: its route ("user/login"), its parameters and its cookie session. */
    public static class Request {
        public final String route;
        public final Map<String, String> params;
        public final Map<String, Object> session;
        /** Set by a route whose reply is an image: the placeholder PNG is sent instead of the body. */
        public boolean png;

        Request(String route, Map<String, String> params, Map<String, Object> session) {
            this.route = route;
            this.params = params;
            this.session = session;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, "").trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The logged-in user's id in this session, or null. */
        public String userId() {
            return (String) session.get("userid");
        }
    }

    private static StubServer instance;

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    private final byte[] placeholderPng;

    private StubServer() throws IOException {
        placeholderPng = readResource("placeholder.png");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server once, seeds its state and points the JVM's HTTP proxy setting at it. */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            instance.reset();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Drops every session and seeds every area's state again from its data file. */
    public synchronized void reset() {
        routes.clear();
        sessions.clear();
        UserRoutes.register(this);
        AccountRoutes.register(this);
        ShopRoutes.register(this);
        OrderRoutes.register(this);
        AddressRoutes.register(this);
    }

    /** Registers a route by its path after the first segment, e.g. "user/login". */
    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** Parses one of the data files beside this class. */
    public static JSONObject load(String name) {
        return JSON.parseObject(new String(readResource(name), StandardCharsets.UTF_8));
    }

    private static byte[] readResource(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("missing data file " + name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String lower = path.toLowerCase();
            if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png") || lower.endsWith(".gif")) {
                reply(exchange, 200, "image/png", placeholderPng);
                return;
            }
            if (lower.endsWith(".apk")) {
                byte[] apk = new byte[64 * 1024];
                for (int i = 0; i < apk.length; i++) {
                    apk[i] = (byte) i;
                }
                reply(exchange, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            int second = path.indexOf('/', 1);
            String name = second < 0 ? "" : path.substring(second + 1);
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            Request request;
            String body;
            synchronized (this) {
                Route route = routes.get(name);
                if (route == null) {
                    reply(exchange, 404, "text/plain", ("no route " + name).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                request = new Request(name, params, session(exchange));
                body = route.handle(request);
            }
            if (request.png) {
                reply(exchange, 200, "image/png", placeholderPng);
            } else {
                reply(exchange, 200, "text/plain;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> session(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String part : cookies.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("JSESSIONID") && sessions.containsKey(pair[1])) {
                    return sessions.get(pair[1]);
                }
            }
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> session = new ConcurrentHashMap<>();
        sessions.put(id, session);
        exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
        return session;
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
