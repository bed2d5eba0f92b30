package standin;

import static standin.Store.same;
import static standin.Store.now;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * v1_0/company/...: the company member's own side. Here the company data (profile, index, auth) and job fair
 * bookings; jobs in {@link CompanyJob}, resumes, applications and interviews in {@link CompanyResume}, packages,
 * points and orders in {@link CompanyService}. Owns companies (one row per company member, made when the company
 * data is first saved; logo and contact fields flat on the row, photos in "img"), jobs, fav_resumes, view_resumes,
 * down_resumes, interviews, resume_remarks, company_setmeals, coupons and the company's orders (utype 1).
 */
class Company {
    static void register(StandInServer s) {
        Store st = s.store;
        CompanyJob.register(s);
        CompanyResume.register(s);
        CompanyService.register(s);

        // GET: the company data with the form's field rules (basic null while there is none yet: the create form
        // needs the rules, the management screen then opens that form); POST (JSON body): saves it
        s.route("v1_0/company/profile/index", r -> {
            JSONObject me = member(r);
            JSONObject c = st.find("companies", "uid", me.get("id"));
            if (r.json.get("basic") instanceof JSONObject) {
                save(st, me, c, r.json);
                return ok("保存成功", null);
            }
            JSONObject o = new JSONObject();
            o.put("field_rule", st.seed.get("company_field_rule"));
            if (c == null) {
                o.put("basic", null);
                o.put("contact", new JSONObject().fluentPut("mobile", me.getString("mobile")));
                o.put("img_list", new JSONArray());
                return o;
            }
            JSONObject basic = Home.pick(c, "id", "companyname", "short_name", "nature", "nature_text", "trade", "trade_text",
                    "scale", "scale_text", "district", "district1", "district2", "district3", "district_text", "registered",
                    "currency", "tag", "tag_text_arr", "map_lat", "map_lng", "audit", "logo_src", "addtime", "refreshtime", "click");
            basic.put("logo", c.getIntValue("logo_id"));
            basic.put("map_zoom", Math.round(c.getFloatValue("map_zoom")));
            o.put("basic", basic);
            o.put("info", Home.pick(c, "short_desc", "content", "website", "address"));
            o.put("contact", Home.pick(c, "contact", "mobile", "weixin", "telephone", "email", "qq"));
            List<JSONObject> imgs = new ArrayList<>();
            for (Object i : imgs(c)) {
                JSONObject img = Home.pick((JSONObject) i, "id", "img_src", "title", "audit", "addtime");
                img.put("audit_text", auditText(img.getIntValue("audit")));
                imgs.add(img);
            }
            o.put("img_list", imgs);
            return o;
        });
        s.route("v1_0/company/profile/uploadImg", r -> {
            JSONObject me = member(r);
            JSONObject c = mine(st, me);
            String file = r.require("file", "请选择图片");
            JSONArray imgs = imgs(c);
            if (imgs.size() >= 6) {
                throw new StandInServer.Fail(500, "最多可上传6张");
            }
            int id = 1;
            for (Object i : imgs) {
                id = Math.max(id, ((JSONObject) i).getIntValue("id") + 1);
            }
            JSONObject img = new JSONObject();
            img.put("id", id);
            img.put("title", file);
            img.put("img_src", "https://www.jobportal.example/upload/company_img/" + c.get("id") + "/" + id + "-" + file);
            st.keepFile(img.getString("img_src"), r.files.get("file"));
            img.put("audit", 1);
            img.put("addtime", now());
            imgs.add(img);
            c.put("img", imgs);
            Member.award(st, me, "upload_img");
            return ok("上传成功", null);
        });
        s.route("v1_0/company/profile/deleteImg", r -> {
            JSONObject c = mine(st, member(r));
            JSONArray imgs = imgs(c);
            if (!imgs.removeIf(i -> same(((JSONObject) i).get("id"), r.param("id")))) {
                throw new StandInServer.Fail(500, "图片不存在");
            }
            return ok("删除成功", null);
        });

        s.route("v1_0/company/index/index", r -> {
            JSONObject me = member(r);
            JSONObject c = st.find("companies", "uid", me.get("id"));
            JSONObject config = st.seedObject("company_config");
            JSONObject o = new JSONObject();
            if (c != null) {
                JSONObject info = Home.pick(c, "district1", "companyname", "nature_text", "trade_text", "scale_text");
                info.put("logo", Home.src(st, c, "logo"));
                info.put("company_audit", c.getIntValue("audit"));
                info.put("need_audit", config.getIntValue("need_audit"));
                info.put("notice_auth_complete", config.getIntValue("notice_auth_complete") == 1 && c.getIntValue("audit") != 1 ? 1 : 0);
                info.put("bind_qq", me.getString("qq_openid") != null ? 1 : 0);
                info.put("bind_weixin", me.getString("weixin_openid") != null ? 1 : 0);
                info.put("bind_sina", me.getString("sina_openid") != null ? 1 : 0);
                o.put("companyinfo", info);
            }
            JSONObject manage = new JSONObject();
            List<JSONObject> applies = st.where("job_applies", a -> same(a.get("company_uid"), me.get("id")));
            manage.put("job_apply", count(applies.size(), applies.stream().anyMatch(a -> a.getIntValue("is_look") == 0)));
            manage.put("down_resume", count(of(st, "down_resumes", me).size(), false));
            List<JSONObject> interviews = of(st, "interviews", me);
            manage.put("interview", count(interviews.size(), false));
            manage.put("fav", count(of(st, "fav_resumes", me).size(), false));
            manage.put("view", count(CompanyResume.lastViews(st, me).size(), false));
            o.put("manage", manage);
            JSONObject setmeal = CompanyService.setmeal(st, me);
            o.put("setmeal", Home.pick(setmeal, "name", "deadline"));
            List<JSONObject> messages = new ArrayList<>();
            for (JSONObject m : newestFirst(st.where("messages", m -> same(m.get("uid"), me.get("id"))))) {
                messages.add(Home.pick(m, "content", "is_readed"));
            }
            o.put("message_list", messages);
            return o;
        });
        // the company's jobs to invite for, as the list itself (bean PostionGet)
        s.route("v1_0/company/index/joball", r -> {
            JSONObject me = member(r);
            List<JSONObject> jobs = new ArrayList<>();
            for (JSONObject job : CompanyJob.jobs(st, me)) {
                if (HomeJob.visible(job)) {
                    jobs.add(Home.pick(job, "id", "jobname"));
                }
            }
            return jobs;
        });
        s.route("v1_0/company/index/remarkResume", r -> {
            JSONObject me = member(r);
            JSONObject resume = st.find("resumes", "id", r.require("resume_id", "请选择简历"));
            if (resume == null) {
                throw new StandInServer.Fail(500, "简历不存在");
            }
            JSONObject remark = CompanyResume.remarkRow(st, me, resume.get("id"));
            if (remark == null) {
                remark = st.insert("resume_remarks", new JSONObject().fluentPut("company_uid", me.getIntValue("id"))
                        .fluentPut("resume_id", resume.getIntValue("id")));
            }
            remark.put("remark", r.param("remark", "").trim());
            return ok("备注成功", null);
        });

        s.route("v1_0/company/auth/index", r -> {
            JSONObject me = member(r);
            JSONObject c = st.find("companies", "uid", me.get("id"));
            JSONObject o = new JSONObject();
            if (c == null) {
                o.put("companyname", "");
                o.put("audit", 0);
                o.put("audit_text", auditText(0));
                o.put("audit_reason", "");
                return o;
            }
            o.put("companyname", c.getString("companyname"));
            for (String f : new String[]{"license", "legal_person_idcard_front", "legal_person_idcard_back", "proxy"}) {
                o.put(f, c.getString(f) == null ? "" : c.getString(f));
                o.put(f + "_img", Member.src(st, c.get(f)));
            }
            o.put("audit", c.getIntValue("audit"));
            o.put("audit_text", auditText(c.getIntValue("audit")));
            o.put("audit_reason", c.getString("audit_reason") == null ? "" : c.getString("audit_reason"));
            return o;
        });
        s.route("v1_0/company/auth/license", r -> {
            JSONObject c = authable(mine(st, member(r)));
            String license = r.param("license", "");
            if (license.isEmpty() || license.equals("0")) {
                throw new StandInServer.Fail(500, "请先上传营业执照");
            }
            c.put("license", license);
            for (String f : new String[]{"legal_person_idcard_front", "legal_person_idcard_back", "proxy"}) {
                String v = r.param(f, "");
                if (!v.isEmpty() && !v.equals("0")) {
                    c.put(f, v);
                }
            }
            c.put("audit", 3);
            c.put("audit_reason", "");
            return ok("提交成功，请等待审核", null);
        });
        s.route("v1_0/company/auth/legal_personal", r -> {
            JSONObject c = authable(mine(st, member(r)));
            String name = r.require("legal_person_name", "请输入负责人姓名").trim();
            String number = r.param("legal_person_idcard_number", "").trim();
            if (!number.matches("\\d{17}[\\dXx]")) {
                throw new StandInServer.Fail(500, "请输入正确的负责人身份证号");
            }
            String front = r.param("legal_person_idcard_front", "");
            String back = r.param("legal_person_idcard_back", "");
            if (front.isEmpty() || front.equals("0")) {
                throw new StandInServer.Fail(500, "请上传人像面照片");
            }
            if (back.isEmpty() || back.equals("0")) {
                throw new StandInServer.Fail(500, "请上传国徽面照片");
            }
            c.put("legal_person_name", name);
            c.put("legal_person_idcard_number", number);
            c.put("legal_person_idcard_front", front);
            c.put("legal_person_idcard_back", back);
            c.put("audit", 3);
            c.put("audit_reason", "");
            return ok("提交成功，请等待审核", null);
        });

        // the company's bookings of job fair booths (table jobfair_reserves, that home/jobfair/* reads; the staff
        // approve them: audit 1)
        s.route("v1_0/company/jobfair/index", r -> {
            JSONObject me = member(r);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject reserve : newestFirst(st.where("jobfair_reserves", b -> same(b.get("uid"), me.get("id"))))) {
                JSONObject fair = Home.byId(Home.rows(st, "jobfair"), reserve.getString("jobfair_id"));
                if (fair == null) {
                    continue;
                }
                JSONObject item = Home.pick(fair, "title", "holddate_start", "holddate_end", "address");
                item.put("jobfair_id", fair.getIntValue("id"));
                int audit = reserve.getIntValue("audit");
                item.put("audit_text", audit == 1 ? "已预订" : audit == 2 ? "未通过" : "审核中");
                item.put("position", booth(fair, reserve.get("position_id")));
                item.put("contact", reserve.getString("contact"));
                item.put("mobile", reserve.getString("mobile"));
                items.add(item);
            }
            return Store.page(items, r);
        });
        s.route("v1_0/company/jobfair/reserve", r -> {
            JSONObject me = member(r);
            JSONObject c = mine(st, me);
            JSONObject fair = Home.byId(Home.rows(st, "jobfair"), r.param("jobfair_id"));
            if (fair == null) {
                throw new StandInServer.Fail(500, "招聘会不存在");
            }
            if (now() < fair.getLongValue("predetermined_start") || now() > fair.getLongValue("predetermined_end")) {
                throw new StandInServer.Fail(500, "不在展位预订时间内");
            }
            if (booth(fair, r.param("position_id")).isEmpty()) {
                throw new StandInServer.Fail(500, "请选择展位");
            }
            String contact = r.require("contact", "请填写联系人").trim();
            String mobile = r.require("mobile", "请填写联系电话").trim();
            List<JSONObject> reserves = st.where("jobfair_reserves", b -> same(b.get("jobfair_id"), fair.get("id"))
                    && b.getIntValue("audit") != 2);
            if (reserves.stream().anyMatch(b -> same(b.get("uid"), me.get("id")))) {
                throw new StandInServer.Fail(500, "您已预订过该招聘会的展位");
            }
            if (reserves.stream().anyMatch(b -> same(b.get("position_id"), r.param("position_id")))) {
                throw new StandInServer.Fail(500, "该展位已被预订");
            }
            JSONObject reserve = new JSONObject();
            reserve.put("uid", me.getIntValue("id"));
            reserve.put("company_id", c.getIntValue("id"));
            reserve.put("jobfair_id", fair.getIntValue("id"));
            reserve.put("position_id", Integer.parseInt(r.param("position_id")));
            reserve.put("contact", contact);
            reserve.put("mobile", mobile);
            reserve.put("audit", 0);
            st.insert("jobfair_reserves", reserve);
            return ok("预订成功，请等待审核", null);
        });
    }

    /** Saves the form of EnterpriseInfoActivity (EnterprisePost); the companies row is made the first time. */
    private static void save(Store st, JSONObject me, JSONObject c, JSONObject post) throws StandInServer.Fail {
        JSONObject basic = post.getJSONObject("basic");
        JSONObject info = post.getJSONObject("info") == null ? new JSONObject() : post.getJSONObject("info");
        JSONObject contact = post.getJSONObject("contact") == null ? new JSONObject() : post.getJSONObject("contact");
        String name = c != null && !text(c, "companyname").isEmpty() ? text(c, "companyname") : text(basic, "companyname");
        if (name.isEmpty()) {
            throw new StandInServer.Fail(500, "请填写企业名称");
        }
        String[][] picks = {{"nature", "companyNature", "请选择企业性质"}, {"trade", "trade", "请选择所属行业"},
                {"scale", "companyScale", "请选择企业规模"}, {"district1", "citycategory", "请选择所在地区"}};
        for (String[] p : picks) {
            if (Home.label(st, p[1], basic.get(p[0])).isEmpty()) {
                throw new StandInServer.Fail(500, p[2]);
            }
        }
        if (text(info, "address").isEmpty()) {
            throw new StandInServer.Fail(500, "请填写详细地址");
        }
        if (text(contact, "contact").isEmpty()) {
            throw new StandInServer.Fail(500, "请填写联系人");
        }
        if (!text(contact, "mobile").matches("1\\d{10}")) {
            throw new StandInServer.Fail(500, "请输入正确的联系电话");
        }
        if (c == null) {
            c = new JSONObject();
            c.put("uid", me.getIntValue("id"));
            c.put("audit", 0);
            c.put("click", 0);
            c.put("img", new JSONArray());
            st.insert("companies", c);
        }
        c.put("companyname", name);
        c.put("short_name", text(basic, "short_name"));
        c.put("registered", text(basic, "registered"));
        c.put("currency", basic.getIntValue("currency"));
        c.put("nature", basic.getIntValue("nature"));
        c.put("nature_text", Home.label(st, "companyNature", basic.get("nature")));
        c.put("trade", basic.getIntValue("trade"));
        c.put("trade_text", Home.label(st, "trade", basic.get("trade")));
        c.put("scale", basic.getIntValue("scale"));
        c.put("scale_text", Home.label(st, "companyScale", basic.get("scale")));
        district(st, c, basic);
        c.put("map_lat", String.valueOf(basic.getDoubleValue("map_lat")));
        c.put("map_lng", String.valueOf(basic.getDoubleValue("map_lng")));
        c.put("map_zoom", basic.getFloatValue("map_zoom"));
        tags(st, c, basic.get("tag"));
        int logo = basic.getIntValue("logo");
        if (logo != 0 && logo != c.getIntValue("logo_id")) {
            c.put("logo_id", logo);
            c.put("logo", Member.fileUrl(st, logo));
            c.put("logo_src", c.getString("logo"));
            Member.award(st, me, "upload_logo");
        }
        for (String f : new String[]{"short_desc", "content", "website", "address"}) {
            c.put(f, text(info, f));
        }
        for (String f : new String[]{"contact", "mobile", "weixin", "telephone", "email", "qq"}) {
            c.put(f, text(contact, f));
        }
        c.put("refreshtime", now());
    }

    /** The company member (utype 1) whose token the app sends. */
    static JSONObject member(Request r) throws StandInServer.Fail {
        JSONObject me = r.user();
        if (me.getIntValue("utype") != 1) {
            throw new StandInServer.Fail(500, "请登录企业账号");
        }
        return me;
    }

    /** The member's companies row; fails when the company data is not saved yet. */
    static JSONObject mine(Store st, JSONObject me) throws StandInServer.Fail {
        JSONObject c = st.find("companies", "uid", me.get("id"));
        if (c == null) {
            throw new StandInServer.Fail(500, "请先完善企业资料");
        }
        return c;
    }

    /** Certification papers can be sent (again) until the company is certified. */
    private static JSONObject authable(JSONObject c) throws StandInServer.Fail {
        if (c.getIntValue("audit") == 1) {
            throw new StandInServer.Fail(500, "企业已通过认证");
        }
        return c;
    }

    /** district1..3 as posted, the deepest one chosen as district, and their names joined as district_text. */
    static void district(Store st, JSONObject row, JSONObject post) {
        List<String> names = new ArrayList<>();
        int deepest = 0;
        for (int i = 1; i <= 3; i++) {
            int id = post.getIntValue("district" + i);
            row.put("district" + i, id);
            String name = Home.label(st, "citycategory", id);
            if (!name.isEmpty()) {
                names.add(name);
                deepest = id;
            }
        }
        row.put("district", deepest);
        row.put("district_text", String.join("/", names));
    }

    /** The tags as posted (catalogue ids of jobTag or own words) and their names. */
    static void tags(Store st, JSONObject row, Object posted) {
        JSONArray tags = new JSONArray();
        JSONArray names = new JSONArray();
        for (String t : HomeJob.strings(posted)) {
            tags.add(t);
            names.add(t.matches("\\d+") ? Home.label(st, "jobTag", t) : t);
        }
        row.put("tag", tags);
        row.put("tag_text_arr", names);
    }

    private static JSONArray imgs(JSONObject c) {
        if (c.getJSONArray("img") == null) {
            c.put("img", new JSONArray());
        }
        return c.getJSONArray("img");
    }

    private static String auditText(int audit) {
        return audit == 1 ? "已通过" : audit == 2 ? "未通过" : audit == 3 ? "审核中" : "未认证";
    }

    private static String booth(JSONObject fair, Object positionId) {
        for (Object area : fair.getJSONArray("areas")) {
            for (Object p : ((JSONObject) area).getJSONArray("positions")) {
                if (same(((JSONObject) p).get("id"), positionId)) {
                    return ((JSONObject) area).getString("area") + ((JSONObject) p).getString("position");
                }
            }
        }
        return "";
    }

    private static JSONObject count(int number, boolean red) {
        return new JSONObject().fluentPut("number", number).fluentPut("red_point", red ? 1 : 0);
    }

    // ---- shared by CompanyJob, CompanyResume, CompanyService ----

    /** The rows of that table that belong to the company member (company_uid). */
    static List<JSONObject> of(Store st, String table, JSONObject me) {
        return st.where(table, row -> same(row.get("company_uid"), me.get("id")));
    }

    /** A success reply with the message the app shows (the router's own envelope always says "success"). */
    static StandInServer.Raw ok(String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("message", message);
        o.put("data", data);
        return new StandInServer.Raw(JSON.toJSONString(o, SerializerFeature.WriteMapNullValue));
    }

    /** A parameter the app sends as "", "null" or leaves out when a filter is not set: null then. */
    static String filter(Request r, String name) {
        String v = r.param(name);
        return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
    }

    static String text(JSONObject o, String field) {
        return o.getString(field) == null ? "" : o.getString(field).trim();
    }



    static String time(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        return rows.stream().sorted(Comparator.comparingLong((JSONObject o) -> o.getLongValue("addtime"))
                .thenComparingLong(o -> o.getLongValue("id")).reversed()).collect(Collectors.toList());
    }
}
