package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The stand-in's state, in memory: tables of JSON rows that one request writes and a later one reads, the codes
 * it sent, and the staff-made data of seed.json.
 */
public class Store {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** What only the site's staff could create (categories, articles, config, the app version, ...). */
    public JSONObject seed;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by the path they are served at. */
    private final Map<String, byte[]> files = new HashMap<>();
    private int lastId;

    synchronized void reset() {
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tables.clear();
        codes.clear();
        files.clear();
        lastId = 1000;
    }

    public JSONObject seedObject(String name) {
        return seed.getJSONObject(name);
    }

    public JSONArray seedArray(String name) {
        return seed.getJSONArray(name);
    }

    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds the row with a new "id" (and "addtime" in seconds) and returns it. */
    public synchronized JSONObject insert(String table, JSONObject row) {
        row.put("id", ++lastId);
        row.putIfAbsent("addtime", System.currentTimeMillis() / 1000);
        table(table).add(row);
        return row;
    }

    public synchronized List<JSONObject> where(String table, Predicate<JSONObject> test) {
        return table(table).stream().filter(test).collect(Collectors.toList());
    }

    public synchronized JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (Objects.equals(String.valueOf(row.get(field)), String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public synchronized JSONObject memberByToken(String token) {
        return token == null || token.isEmpty() ? null : find("members", "token", token);
    }

    /** Makes a new member with a token, as registering or signing in for the first time does. */
    public synchronized JSONObject addMember(String mobile, String password, int utype) {
        JSONObject member = new JSONObject();
        member.put("mobile", mobile);
        member.put("password", password);
        member.put("utype", utype);
        member.put("token", "token-" + Long.toHexString(RANDOM.nextLong()));
        insert("members", member);
        member.put("uid", member.getIntValue("id"));
        return member;
    }

    /** Keeps an uploaded file so that its address serves it. */
    public synchronized void keepFile(String url, byte[] bytes) {
        if (bytes != null) {
            files.put(url.replaceFirst("^https?://[^/]+/", ""), bytes);
        }
    }

    synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** An SMS or e-mail code: random, kept for that address until it is used. */
    public synchronized String sendCode(String to) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(to, code);
        return code;
    }

    public synchronized boolean useCode(String to, String code) {
        if (code != null && !code.isEmpty() && code.equals(codes.get(to))) {
            codes.remove(to);
            return true;
        }
        return false;
    }

    /** The stand-in's own path: what code was last sent to that address. */
    synchronized JSONObject outbox(String to) {
        JSONObject o = new JSONObject();
        o.put("to", to);
        o.put("code", codes.get(to));
        return o;
    }

    /** Whether two ids (numbers or their text) are the same id. */
    public static boolean same(Object a, Object b) {
        return a != null && b != null && Objects.equals(String.valueOf(a), String.valueOf(b));
    }

    /** Now, in seconds, as the app's times are. */
    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The page the app asks for ("page", "pagesize") as {items, total}. */
    public static JSONObject page(List<?> rows, Request request) {
        int size = Math.max(1, request.intParam("pagesize", 10));
        int from = Math.max(0, (request.intParam("page", 1) - 1) * size);
        JSONObject o = new JSONObject();
        o.put("items", rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
        o.put("total", rows.size());
        return o;
    }
}
