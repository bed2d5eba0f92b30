package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request: its path, its parameters (query, form, multipart or JSON body alike) and the caller's token.
 */
public class Request {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    /** The JSON body, where the app sends one (setBodyContent). */
    public JSONObject json = new JSONObject();
    /** The files a multipart body carries, by parameter name (params holds their file names). */
    public final Map<String, byte[]> files = new HashMap<>();
    private final HttpExchange exchange;
    private final Store store;

    Request(HttpExchange exchange, Store store) throws IOException {
        this.exchange = exchange;
        this.store = store;
        method = exchange.getRequestMethod();
        host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        decodeForm(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("multipart/form-data")) {
            // byte for byte, so that files stay whole; text fields are read as UTF-8 again
            decodeMultipart(new String(body, StandardCharsets.ISO_8859_1),
                    type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (text.trim().startsWith("{")) {
            json = JSON.parseObject(text);
            json.forEach((k, v) -> params.put(k, v == null ? null : String.valueOf(v)));
        } else {
            decodeForm(text);
        }
    }

    private void decodeForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void decodeMultipart(String bytes, String boundary) {
        for (String part : bytes.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = utf8(part.substring(name + 6, part.indexOf('"', name + 6)));
            String content = part.substring(head + 4).replaceFirst("\r\n$", "");
            int file = part.indexOf("filename=\"");
            if (file >= 0 && file < head) {
                params.put(key, utf8(part.substring(file + 10, part.indexOf('"', file + 10))));
                files.put(key, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(key, utf8(content));
            }
        }
    }

    private static String utf8(String bytes) {
        return new String(bytes.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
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
            return Integer.parseInt(param(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The member whose token the app sends in "user-token"; 50007 (log in first) when there is none. */
    public JSONObject user() throws StandInServer.Fail {
        JSONObject member = store.memberByToken(header("user-token"));
        if (member == null) {
            throw new StandInServer.Fail(50007, "请先登录");
        }
        return member;
    }

    /** Fails with the app's message when the parameter is missing. */
    public String require(String name, String message) throws StandInServer.Fail {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new StandInServer.Fail(500, message);
        }
        return value;
    }
}
