package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.imageio.ImageIO;

/** v1_0/home/...: site config, app version and what the staff publish; jobs, companies and resumes in HomeJob,
 * HomeCompany, HomeResume. */
class Home {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer s) {
        Store st = s.store;
        s.route("v1_0/home/config/index", r -> st.seedObject("config"));
        s.route("v1_0/home/config/version", r -> st.seedObject("version"));
        // the new version's package at the downurl the seed names: placeholder bytes, no app
        s.route(st.seedObject("version").getString("downurl").replaceFirst("^https?://[^/]+/", ""),
                r -> "placeholder: stands for the new version's package".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        s.route("v1_0/home/config/agreementAndPrivacy", r -> st.seedObject("agreement"));
        s.route("v1_0/home/config/webrtc", r -> webrtc(st, r));
        s.route("v1_0/home/qrcode/index", r -> qrcode(r.require("url", "缺少网址")));
        s.route("v1_0/home/classify/index", r -> classify(st, r.param("type", "")));
        s.route("v1_0/home/hotword/index", r -> new JSONObject().fluentPut("items", hotwords(st, r.intParam("limit", 15))));
        s.route("v1_0/home/ad/index", r -> {
            JSONObject items = new JSONObject();
            JSONArray alias = r.json.getJSONArray("alias");
            for (Object name : alias == null ? new JSONArray() : alias) {
                JSONArray ads = st.seedObject("ad").getJSONArray(String.valueOf(name));
                items.put(String.valueOf(name), ads == null ? new JSONArray() : ads);
            }
            return new JSONObject().fluentPut("items", items);
        });
        s.route("v1_0/home/article/category", r -> {
            JSONArray items = new JSONArray();
            for (JSONObject c : rows(st, "article_category")) {
                items.add(pick(c, "id", "name"));
            }
            return new JSONObject().fluentPut("items", items);
        });
        s.route("v1_0/home/article/index", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : rows(st, "article")) {
                if (r.param("cid", "").isEmpty() || r.param("cid").equals(a.getString("cid"))) {
                    list.add(article(a));
                }
            }
            return Store.page(list, r);
        });
        s.route("v1_0/home/article/show", r -> show(rows(st, "article"), r, "资讯不存在"));
        s.route("v1_0/home/notice/index", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject n : rows(st, "notice")) {
                list.add(pick(n, "id", "title", "addtime", "click"));
            }
            return Store.page(list, r);
        });
        s.route("v1_0/home/notice/show", r -> show(rows(st, "notice"), r, "公告不存在"));
        s.route("v1_0/home/jobfair/index", r -> {
            JSONObject me = st.memberByToken(r.header("user-token"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject f : rows(st, "jobfair")) {
                list.add(jobfair(st, f, me));
            }
            return Store.page(list, r);
        });
        s.route("v1_0/home/jobfair/show", r -> {
            JSONObject f = byId(rows(st, "jobfair"), r.param("id"));
            if (f == null) {
                throw new StandInServer.Fail(500, "招聘会不存在");
            }
            f.put("click", f.getIntValue("click") + 1);
            JSONObject me = st.memberByToken(r.header("user-token"));
            JSONObject o = new JSONObject().fluentPut("info", jobfair(st, f, me));
            JSONObject company = me == null ? null : st.find("companies", "uid", me.get("id"));
            if (company != null) {
                o.put("company_contact", Home.pick(HomeJob.companyContact(company), "contact", "mobile"));
            }
            return o;
        });
        s.route("v1_0/home/jobfair/position", r -> {
            JSONObject f = byId(rows(st, "jobfair"), r.param("id"));
            return new JSONObject().fluentPut("items", f == null ? new JSONArray() : f.getJSONArray("areas"));
        });
        s.route("v1_0/home/jobfair/comlist", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject reserve : exhibitors(st, r.param("id"))) {
                JSONObject c = st.find("companies", "id", reserve.get("company_id"));
                if (c == null) {
                    continue;
                }
                JSONArray jobs = new JSONArray();
                for (JSONObject job : HomeJob.jobsOf(st, c.get("id"))) {
                    jobs.add(new JSONObject().fluentPut("id", job.get("id")).fluentPut("jobname", job.get("jobname")));
                }
                list.add(new JSONObject().fluentPut("id", c.get("id")).fluentPut("companyname", c.get("companyname"))
                        .fluentPut("position", booth(st, reserve.get("position_id"))).fluentPut("jobs_list", jobs));
            }
            return Store.page(list, r);
        });
        s.route("v1_0/home/cron/index", r -> {
            JSONArray done = new JSONArray();
            for (JSONObject task : rows(st, "cron")) {
                done.add(task.getString("name"));
            }
            return new JSONObject().fluentPut("done", done);
        });
        s.route("v1_0/home/captcha/picture", r -> {
            String secret = Long.toHexString(RANDOM.nextLong());
            return new JSONObject().fluentPut("secret_str", secret)
                    .fluentPut("src", "data:image/png;base64," + digits(st.sendCode(secret)));
        });
        s.route("v1_0/home/index/index", r -> {
            JSONObject data = new JSONObject();
            List<JSONObject> notices = new ArrayList<>();
            for (JSONObject n : rows(st, "notice")) {
                notices.add(pick(n, "id", "title"));
            }
            data.put("notice_list", notices);
            List<JSONObject> famous = new ArrayList<>();
            for (JSONObject c : st.table("companies")) {
                int jobnum = HomeJob.jobsOf(st, c.get("id")).size();
                if (jobnum > 0 && famous.size() < 8) {
                    famous.add(new JSONObject().fluentPut("id", c.get("id")).fluentPut("logo", src(st, c, "logo"))
                            .fluentPut("companyname", c.get("companyname")).fluentPut("jobnum", jobnum));
                }
            }
            data.put("famous_list", famous);
            data.put("hotword_list", hotwords(st, Integer.MAX_VALUE));
            List<JSONObject> articles = new ArrayList<>();
            for (JSONObject a : rows(st, "article")) {
                articles.add(article(a));
            }
            data.put("article_list", articles);
            return new JSONObject().fluentPut("data", data);
        });
        HomeJob.register(s);
        HomeCompany.register(s);
        HomeResume.register(s);
    }

    private static JSONArray hotwords(Store st, int limit) {
        JSONArray items = new JSONArray();
        for (Object word : st.seedArray("hotword")) {
            if (items.size() < limit) {
                items.add(new JSONObject().fluentPut("word", word));
            }
        }
        return items;
    }

    /** One type: its list itself; several types (comma-separated): an object with a list per type. */
    private static Object classify(Store st, String types) {
        JSONObject all = st.seedObject("classify");
        String[] names = types.split(",");
        if (names.length == 1) {
            return all.getJSONArray(names[0].trim()) == null ? new JSONArray() : all.getJSONArray(names[0].trim());
        }
        JSONObject o = new JSONObject();
        for (String name : names) {
            JSONArray list = all.getJSONArray(name.trim());
            o.put(name.trim(), list == null ? new JSONArray() : list);
        }
        return o;
    }

    /** A room for a video interview the caller takes part in (company or seeker): the interview's id. */
    private static Object webrtc(Store st, Request r) throws StandInServer.Fail {
        JSONObject me = r.user();
        String id = r.require("interview_id", "请选择面试");
        JSONObject interview = st.find("interview_videos", "id", id);
        if (interview == null) {
            interview = st.find("interviews", "id", id);
        }
        if (interview == null || !(Objects.equals(interview.getString("company_uid"), me.getString("id"))
                || Objects.equals(interview.getString("personal_uid"), me.getString("id")))) {
            throw new StandInServer.Fail(500, "面试不存在");
        }
        JSONObject config = st.seedObject("webrtc");
        String userid = me.getString("im_userid") == null ? me.getString("id") : me.getString("im_userid");
        return new JSONObject().fluentPut("appid", config.getString("appid")).fluentPut("roomid", interview.getIntValue("id"))
                .fluentPut("userid", userid).fluentPut("sig", sha256(config.getString("secret") + ":" + userid));
    }

    /** A fair as JobFairGet/JobFairDetailsGet.Info read it, with its state now and the caller's booking
     * (jobfair_reserves, made by v1_0/company/jobfair/reserve: audit 0 in review, 1 approved, 2 refused). */
    private static JSONObject jobfair(Store st, JSONObject f, JSONObject me) {
        long now = System.currentTimeMillis() / 1000;
        JSONObject o = pick(f, "id", "title", "thumb", "sponsor", "address", "holddate_start", "holddate_end",
                "predetermined_start", "click", "introduction", "intro_img", "position_img", "bus", "map_lat", "map_lng");
        int holddate = now > f.getLongValue("holddate_end") ? 2 : now >= f.getLongValue("holddate_start") ? 1 : 0;
        o.put("holddate", holddate);
        o.put("holddate_text", holddate == 2 ? "已结束" : holddate == 1 ? "举办中" : "未开始");
        int predetermined = now > f.getLongValue("predetermined_end") ? 2 : now >= f.getLongValue("predetermined_start") ? 1 : 0;
        o.put("predetermined", predetermined);
        List<JSONObject> companies = exhibitors(st, f.getString("id"));
        o.put("company_num", companies.size());
        int jobs = 0;
        for (JSONObject c : companies) {
            jobs += HomeJob.jobsOf(st, c.get("company_id")).size();
        }
        o.put("jobs_num", jobs);
        JSONObject mine = null;
        for (JSONObject reserve : st.table("jobfair_reserves")) {
            if (me != null && f.getString("id").equals(reserve.getString("jobfair_id"))
                    && me.getString("id").equals(reserve.getString("uid")) && reserve.getIntValue("audit") != 2) {
                mine = reserve;
            }
        }
        o.put("is_reserve", mine == null ? 0 : 1);
        o.put("reserve_status", mine == null ? 0 : mine.getIntValue("audit") == 1 ? 1 : 2);
        o.put("position", mine == null ? "" : booth(st, mine.get("position_id")));
        o.put("friendly_tips_text", mine != null ? (mine.getIntValue("audit") == 1 ? "已预订" : "审核中")
                : predetermined == 1 ? "预订中" : predetermined == 2 ? "预订结束" : "预订未开始");
        return o;
    }

    /** The fair's bookings the staff approved (audit 1). */
    private static List<JSONObject> exhibitors(Store st, String jobfairId) {
        return st.where("jobfair_reserves", b -> String.valueOf(b.get("jobfair_id")).equals(jobfairId)
                && b.getIntValue("audit") == 1);
    }

    private static String booth(Store st, Object positionId) {
        for (JSONObject f : rows(st, "jobfair")) {
            for (Object area : f.getJSONArray("areas")) {
                for (Object p : ((JSONObject) area).getJSONArray("positions")) {
                    if (String.valueOf(((JSONObject) p).get("id")).equals(String.valueOf(positionId))) {
                        return ((JSONObject) area).getString("area") + ((JSONObject) p).getString("position");
                    }
                }
            }
        }
        return "";
    }

    private static JSONObject article(JSONObject a) {
        return pick(a, "id", "thumb", "title", "source_text", "source", "addtime", "click");
    }

    /** An article or notice with its neighbours in the list (prev/next null at the ends); its views count up. */
    private static JSONObject show(List<JSONObject> list, Request r, String missing) throws StandInServer.Fail {
        for (int i = 0; i < list.size(); i++) {
            JSONObject a = list.get(i);
            if (a.getString("id").equals(r.param("id"))) {
                a.put("click", a.getIntValue("click") + 1);
                JSONObject o = new JSONObject();
                o.put("info", pick(a, "id", "title", "addtime", "click", "content", "source", "source_text"));
                o.put("prev", i > 0 ? pick(list.get(i - 1), "id", "title") : null);
                o.put("next", i + 1 < list.size() ? pick(list.get(i + 1), "id", "title") : null);
                return o;
            }
        }
        throw new StandInServer.Fail(500, missing);
    }

    /** The digits drawn as seven-segment figures (no fonts needed), PNG as Base64. */
    private static String digits(String code) {
        int[] segments = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int[][] rects = {{2, 0, 10, 2}, {12, 2, 2, 10}, {12, 14, 2, 10}, {2, 24, 10, 2}, {0, 14, 2, 10}, {0, 2, 2, 10}, {2, 12, 10, 2}};
        BufferedImage image = new BufferedImage(20 * code.length() + 8, 34, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            int on = segments[code.charAt(i) - '0'];
            for (int k = 0; k < 7; k++) {
                if ((on & (1 << k)) != 0) {
                    g.fillRect(6 + 20 * i + rects[k][0], 4 + rects[k][1], rects[k][2], rects[k][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- shared by HomeJob, HomeCompany, HomeResume, Im ----

    /** The seed list's rows. */
    static List<JSONObject> rows(Store st, String key) {
        return st.seedArray(key).toJavaList(JSONObject.class);
    }

    static JSONObject byId(List<JSONObject> rows, String id) {
        for (JSONObject row : rows) {
            if (String.valueOf(row.get("id")).equals(id)) {
                return row;
            }
        }
        return null;
    }

    /** A new object with just these fields of the row (those it has, in this order). */
    static JSONObject pick(JSONObject row, String... fields) {
        JSONObject o = new JSONObject(true);
        for (String f : fields) {
            if (row.containsKey(f)) {
                o.put(f, row.get(f));
            }
        }
        return o;
    }

    /** The name of an id in a classify list ({id,name}) or tree ({value,label,children}); "" when none. */
    static String label(Store st, String type, Object id) {
        if (id == null || String.valueOf(id).isEmpty() || "0".equals(String.valueOf(id))) {
            return "";
        }
        String found = label(st.seedObject("classify").getJSONArray(type), String.valueOf(id));
        return found == null ? "" : found;
    }

    private static String label(JSONArray list, String id) {
        if (list == null) {
            return null;
        }
        for (Object o : list) {
            JSONObject item = (JSONObject) o;
            if (id.equals(item.getString(item.containsKey("value") ? "value" : "id"))) {
                return item.getString(item.containsKey("label") ? "label" : "name");
            }
            String below = label(item.getJSONArray("children"), id);
            if (below != null) {
                return below;
            }
        }
        return null;
    }

    /** The row's own text for field+"_text", else the label of its id in that classify type. */
    static String text(Store st, JSONObject row, String field, String type) {
        String own = row.getString(field + "_text");
        return own != null && !own.isEmpty() ? own : label(st, type, row.get(field));
    }

    /** A date as the lists show it, from seconds. */
    static String date(Object seconds) {
        long s = seconds == null ? 0 : Long.parseLong(String.valueOf(seconds));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(s * 1000L));
    }

    /** An image field's address: field+"_src" on the row, else the field's upload id or address (Member.src). */
    static String src(Store st, JSONObject row, String field) {
        String own = row.getString(field + "_src");
        return own != null && !own.isEmpty() ? own : Member.src(st, row.get(field));
    }

    /** The icon of the company's package, "" when it has none (the lists test it with isEmpty()). */
    static String setmealIcon(JSONObject company) {
        return company == null || company.getString("setmeal_icon") == null ? "" : company.getString("setmeal_icon");
    }

    /** Parameter values the app sends as "" or "0" when a filter is not set. */
    static boolean set(String value) {
        return value != null && !value.trim().isEmpty() && !"0".equals(value.trim());
    }

    /** The share page of a job, company or resume. */
    static String shareUrl(String kind, Object id) {
        return "https://www.jobportal.example/mobile/" + kind + "/" + id;
    }

    /** The QR code of a share address, as a PNG. */
    static byte[] qrcode(String url) throws StandInServer.Fail {
        try {
            com.google.zxing.common.BitMatrix bits = new com.google.zxing.qrcode.QRCodeWriter()
                    .encode(url, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    image.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (com.google.zxing.WriterException | java.io.IOException e) {
            throw new StandInServer.Fail(500, "二维码生成失败");
        }
    }
}
