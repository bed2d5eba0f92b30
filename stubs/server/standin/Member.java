package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * v1_0/member/...: signing in and registering (MemberLogin), the account (MemberAccount), points, feedback and
 * recommendations (MemberInfo). Owns the members table, points_log, login_logs, messages and uploads; the helpers
 * here are what the other groups may call for a member.
 */
class Member {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    static void register(StandInServer s) {
        MemberLogin.register(s);
        MemberAccount.register(s);
        MemberInfo.register(s);
    }

    /** A reply of code 200 with a message the app shows (the envelope's "success" otherwise). */
    static Object ok(String message) throws StandInServer.Fail {
        throw new StandInServer.Fail(200, message);
    }

    static StandInServer.Fail fail(String message) {
        return new StandInServer.Fail(500, message);
    }

    /** A new member as registering or binding makes it: the store's row plus username, points and the IM pair. */
    static JSONObject create(Store store, String mobile, String password, int utype) {
        JSONObject m = store.addMember(mobile, password, utype);
        complete(store, m);
        award(store, m, "reg");
        return m;
    }

    /**
     * A username (the mobile where free), points and the IM id and token; members made straight through the store
     * get theirs here.
     */
    static void complete(Store store, JSONObject m) {
        if (m.getString("username") == null) {
            String mobile = m.getString("mobile");
            m.put("username", mobile != null && byName(store, mobile, m.getIntValue("utype")) == null ? mobile : "u" + m.getIntValue("id"));
        }
        m.putIfAbsent("points", 0);
        im(m);
    }

    /** The member's IM id and token, made on first need. */
    static void im(JSONObject m) {
        if (m.getString("im_userid") == null) {
            m.put("im_userid", "im" + m.getIntValue("id"));
            m.put("im_token", "imtoken-" + Long.toHexString(RANDOM.nextLong()));
        }
    }

    static JSONObject byMobile(Store store, String mobile, int utype) {
        List<JSONObject> found = store.where("members",
                m -> mobile != null && mobile.equals(m.getString("mobile")) && m.getIntValue("utype") == utype);
        return found.isEmpty() ? null : found.get(0);
    }

    static JSONObject byEmail(Store store, String email, int utype) {
        List<JSONObject> found = store.where("members",
                m -> email != null && email.equalsIgnoreCase(m.getString("email")) && m.getIntValue("utype") == utype);
        return found.isEmpty() ? null : found.get(0);
    }

    static JSONObject byName(Store store, String username, int utype) {
        List<JSONObject> found = store.where("members",
                m -> username != null && username.equals(m.getString("username")) && m.getIntValue("utype") == utype);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * What every sign-in answers (login, register, bind): the screens store mobile, token, utype, uid and
     * user_iminfo's userid/user_token, and open a follow-up screen by next_code. Each one is kept in login_logs.
     */
    static JSONObject session(Store store, JSONObject m, Request r) {
        complete(store, m);
        JSONObject log = new JSONObject();
        log.put("uid", m.getIntValue("id"));
        log.put("ip", "127.0.0.1");
        log.put("ip_addr", "本机");
        log.put("platform", r.header("platform") == null ? "app" : r.header("platform"));
        log.put("platform_text", "app".equals(log.getString("platform")) ? "APP" : log.getString("platform"));
        store.insert("login_logs", log);
        JSONObject iminfo = new JSONObject();
        iminfo.put("userid", m.getString("im_userid"));
        iminfo.put("user_token", m.getString("im_token"));
        JSONObject o = new JSONObject();
        o.put("uid", m.getIntValue("id"));
        o.put("utype", m.getIntValue("utype"));
        o.put("mobile", m.getString("mobile"));
        o.put("token", m.getString("token"));
        o.put("user_iminfo", iminfo);
        o.put("next_code", nextCode(store, m));
        return o;
    }

    /**
     * The screen a sign-in leads to next: a company without its company data 50003, one not certified 50004; a job
     * seeker without a resume 50007; else 200.
     */
    static int nextCode(Store store, JSONObject m) {
        if (m.getIntValue("utype") == 1) {
            JSONObject company = store.find("companies", "uid", m.getIntValue("id"));
            return company == null ? 50003 : company.getIntValue("audit") != 1 ? 50004 : 200;
        }
        return store.find("resumes", "uid", m.getIntValue("id")) == null ? 50007 : 200;
    }

    /** A company's certification state as words (companies.audit: 0 none, 1 passed, 2 refused, 3 in review). */
    static String authText(Store store, JSONObject m) {
        JSONObject company = store.find("companies", "uid", m.getIntValue("id"));
        switch (company == null ? 0 : company.getIntValue("audit")) {
            case 1:
                return "已认证";
            case 2:
                return "未通过";
            case 3:
                return "审核中";
            default:
                return "未认证";
        }
    }

    /** The address of an uploaded file (v1_0/member/upload/index), by its file_id; "" when there is none. */
    static String fileUrl(Store store, Object fileId) {
        JSONObject file = fileId == null ? null : store.find("uploads", "id", fileId);
        return file == null ? "" : file.getString("url");
    }

    /** An image field that holds a file_id or an address. */
    static String src(Store store, Object value) {
        String text = value == null ? "" : String.valueOf(value);
        return text.matches("\\d+") ? fileUrl(store, text) : text;
    }

    /** Adds (or with a negative change takes) points and keeps the change in points_log (op 1 gained, 2 spent). */
    static void points(Store store, JSONObject m, int change, String content, String alias) {
        m.put("points", m.getIntValue("points") + change);
        JSONObject log = new JSONObject();
        log.put("uid", m.getIntValue("id"));
        log.put("alias", alias);
        log.put("op", change >= 0 ? 1 : 2);
        log.put("points", Math.abs(change));
        log.put("content", content);
        store.insert("points_log", log);
    }

    /** The task of seed points_tasks for that alias and the member's utype, or null. */
    static JSONObject task(Store store, JSONObject m, String alias) {
        JSONArray tasks = store.seedArray("points_tasks");
        for (int i = 0; tasks != null && i < tasks.size(); i++) {
            JSONObject t = tasks.getJSONObject(i);
            if (alias.equals(t.getString("alias")) && t.getIntValue("utype") == m.getIntValue("utype")) {
                return t;
            }
        }
        return null;
    }

    /** Whether the member has done that task (today, for a daily one). */
    static boolean done(Store store, JSONObject m, JSONObject task) {
        String today = LocalDate.now().format(DAY);
        return !store.where("points_log", l -> l.getIntValue("uid") == m.getIntValue("id")
                && task.getString("alias").equals(l.getString("alias"))
                && (task.getIntValue("daily") != 1 || today.equals(day(l.getLongValue("addtime"))))).isEmpty();
    }

    /** Gives the points of a task (seed points_tasks) once, or once a day for a daily one; false when already done. */
    static boolean award(Store store, JSONObject m, String alias) {
        JSONObject task = task(store, m, alias);
        if (task == null || done(store, m, task)) {
            return false;
        }
        points(store, m, task.getIntValue("points"), task.getString("name"), alias);
        return true;
    }

    /** Seconds since 1970 as yyyy-MM-dd. */
    static String day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate().format(DAY);
    }
}
