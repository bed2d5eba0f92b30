package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in of the app's HTTP server: HTTPS on 127.0.0.1:443 for every host the app names (the JVM's hosts file
 * points them here). One router; handlers grouped by the first path parts. State lives in {@link Store}.
 */
public class StandInServer {
    private static StandInServer running;

    public final Store store = new Store();
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private HttpsServer server;
    private final java.util.concurrent.atomic.AtomicInteger answering = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswer;

    /**
     * Starts the stand-in (once per class loader; one started by another Robolectric sandbox is stopped first) and
     * gives it fresh state and its own routes.
     */
    public static synchronized StandInServer start() throws Exception {
        Object listening = System.getProperties().get(StandInServer.class.getName());
        if (running == null || listening != running.server) {
            if (listening instanceof HttpsServer) {
                ((HttpsServer) listening).stop(0);
            }
            if (running == null) {
                running = new StandInServer();
            }
            running.listen();
            System.getProperties().put(StandInServer.class.getName(), running.server);
        }
        synchronized (running.store) { // not while a request is being answered
            running.store.reset();
            running.routes.clear();
            running.registerRoutes();
        }
        return running;
    }

    private void registerRoutes() {
        Home.register(this);
        Member.register(this);
        Personal.register(this);
        Company.register(this);
        Outside.register(this);
        Im.register(this);
        route("standin/outbox", r -> store.outbox(r.param("to")));
    }

    /** A path without its leading slash, e.g. "v1_0/home/config/index". */
    public void route(String path, Route route) {
        synchronized (store) {
            routes.put(path, route);
        }
    }

    private void listen() throws Exception {
        // The JDK's TLS classes set themselves up once per JVM from the first provider that serves EC; under
        // Robolectric that is Conscrypt, whose EC parameters they can't use: set them up with the JDK's own.
        java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
        if (conscrypt != null) {
            java.security.Security.removeProvider("Conscrypt");
        }
        try {
            Class.forName("sun.security.ssl.SSLSessionImpl", true, null);
        } finally {
            if (conscrypt != null) {
                java.security.Security.insertProviderAt(conscrypt, 1);
            }
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(System.getProperty("standin.ip", "127.0.0.1"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::serve);
        server.start();
    }

    /** Whether no request is being answered and none was for the given time (the app has its replies). */
    public boolean quietFor(long millis) {
        return answering.get() == 0 && System.currentTimeMillis() - lastAnswer >= millis;
    }

    private void serve(HttpExchange exchange) {
        answering.incrementAndGet();
        try {
            Request request = new Request(exchange, store);
            Route route;
            synchronized (store) {
                route = routes.get(request.path);
            }
            Object body;
            byte[] file = route == null ? store.file(request.path) : null;
            if (file == null && route == null && request.path.startsWith("static/")) {
                file = placeholder(request.path);
            }
            if (file != null) {
                send(exchange, "image/" + (request.path.endsWith(".png") ? "png" : "jpeg"), file);
                return;
            }
            if (route == null) {
                System.err.println("stand-in: no route for " + request.method + " " + request.path);
                body = envelope(404, "no such path: " + request.path, null);
            } else {
                try {
                    Object data;
                    synchronized (store) {
                        data = route.handle(request);
                    }
                    if (data instanceof byte[]) { // a picture, or the update's package
                        send(exchange, request.path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png", (byte[]) data);
                        return;
                    }
                    body = data instanceof Raw ? ((Raw) data).text : envelope(200, "success", data);
                } catch (Fail fail) {
                    body = envelope(fail.code, fail.getMessage(), null);
                }
            }
            byte[] bytes = (body instanceof String ? (String) body
                    : JSON.toJSONString(body, SerializerFeature.WriteMapNullValue)).getBytes(StandardCharsets.UTF_8);
            boolean html = body instanceof String && ((String) body).startsWith("<");
            send(exchange, (html ? "text/html" : "application/json") + ";charset=utf-8", bytes);
        } catch (Throwable e) {
            e.printStackTrace();
            exchange.close();
        } finally {
            lastAnswer = System.currentTimeMillis();
            answering.decrementAndGet();
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The staff's pictures that seed.json names (static/...): a plain placeholder, one colour per name. */
    private static byte[] placeholder(String path) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int colour = 0x808080 | (path.hashCode() & 0x7f7f7f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JSONObject envelope(int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return o;
    }

    public interface Route {
        Object handle(Request request) throws Fail;
    }

    /** A reply that is sent as it is, not in the envelope (outside hosts). */
    public static class Raw {
        final String text;

        public Raw(String text) {
            this.text = text;
        }
    }

    /** An answer with another code than 200 and a message the app shows. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
