package standin;

import static standin.Store.same;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** v1_0/home/job/...: the published jobs (table jobs, written by the company side); and the seeker's
 * v1_0/member/index/jobApplyAdd, favJobAdd, attentionCompanyAdd that the job and company pages call. */
class HomeJob {
    static void register(StandInServer s) {
        Store st = s.store;
        s.route("v1_0/home/job/index", r -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject job : sorted(st.where("jobs", j -> visible(j) && matches(st, j, r)))) {
                items.add(item(st, job));
            }
            return Store.page(items, r);
        });
        s.route("v1_0/home/job/nearby", r -> {
            double lat = number(r.param("lat")), lng = number(r.param("lng"));
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject job : st.where("jobs", j -> visible(j) && number(j.get("map_lat")) != 0 && number(j.get("map_lng")) != 0)) {
                JSONObject item = item(st, job);
                item.put("meters", meters(lat, lng, number(job.get("map_lat")), number(job.get("map_lng"))));
                item.put("map_lat", job.getString("map_lat"));
                item.put("map_lng", job.getString("map_lng"));
                items.add(item);
            }
            items.sort(Comparator.comparingDouble(o -> o.getDoubleValue("meters")));
            for (JSONObject item : items) {
                double m = (Double) item.remove("meters");
                item.put("distance", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
            }
            return Store.page(items, r);
        });
        s.route("v1_0/home/job/show", r -> show(st, r));

        s.route("v1_0/member/index/jobApplyAdd", r -> {
            JSONObject me = Personal.seeker(r);
            JSONObject resume = Personal.myResume(st, r);
            JSONObject job = job(st, r.param("jid"));
            if (!st.where("job_applies", a -> same(a.get("job_id"), job.get("id")) && same(a.get("personal_uid"), me.get("id"))).isEmpty()) {
                throw new StandInServer.Fail(500, "您已投递过该职位");
            }
            JSONObject apply = new JSONObject();
            apply.put("job_id", job.getIntValue("id"));
            apply.put("company_id", job.getIntValue("company_id"));
            apply.put("company_uid", job.getIntValue("uid"));
            apply.put("personal_uid", me.getIntValue("id"));
            apply.put("resume_id", resume.getIntValue("id"));
            apply.put("is_look", 0);
            apply.put("handle_status", 0);
            st.insert("job_applies", apply);
            return ok("投递成功");
        });
        s.route("v1_0/member/index/favJobAdd", r -> {
            JSONObject me = Personal.seeker(r);
            JSONObject job = job(st, r.param("jid"));
            if (!st.where("fav_jobs", f -> same(f.get("job_id"), job.get("id")) && same(f.get("personal_uid"), me.get("id"))).isEmpty()) {
                throw new StandInServer.Fail(500, "您已收藏过该职位");
            }
            st.insert("fav_jobs", new JSONObject().fluentPut("personal_uid", me.getIntValue("id")).fluentPut("job_id", job.getIntValue("id")));
            return ok("收藏成功");
        });
        s.route("v1_0/member/index/attentionCompanyAdd", r -> {
            JSONObject me = Personal.seeker(r);
            JSONObject company = st.find("companies", "id", r.param("comid"));
            if (company == null) {
                throw new StandInServer.Fail(500, "企业不存在");
            }
            if (!st.where("attention_companies", f -> same(f.get("company_id"), company.get("id")) && same(f.get("personal_uid"), me.get("id"))).isEmpty()) {
                throw new StandInServer.Fail(500, "您已关注过该企业");
            }
            st.insert("attention_companies", new JSONObject().fluentPut("personal_uid", me.getIntValue("id"))
                    .fluentPut("company_id", company.getIntValue("id")));
            return ok("关注成功");
        });
    }

    /** One job as the job page shows it (bean PositionDetailsGet), for whoever asks; a seeker's view is kept. */
    private static JSONObject show(Store st, Request r) throws StandInServer.Fail {
        JSONObject me = st.memberByToken(r.header("user-token"));
        JSONObject job = st.find("jobs", "id", r.param("id"));
        boolean owner = job != null && me != null && same(job.get("uid"), me.get("id"));
        if (job == null || !visible(job) && !owner) {
            throw new StandInServer.Fail(500, "职位不存在或已关闭");
        }
        job.put("click", job.getIntValue("click") + 1);
        boolean seeker = me != null && me.getIntValue("utype") == 2;
        if (seeker) {
            List<JSONObject> seen = st.where("view_jobs", v -> same(v.get("job_id"), job.get("id")) && same(v.get("personal_uid"), me.get("id")));
            if (seen.isEmpty()) {
                st.insert("view_jobs", new JSONObject().fluentPut("personal_uid", me.getIntValue("id")).fluentPut("job_id", job.getIntValue("id"))
                        .fluentPut("company_uid", job.getIntValue("uid")));
            } else {
                seen.get(0).put("addtime", System.currentTimeMillis() / 1000);
            }
        }
        JSONObject company = st.find("companies", "id", job.get("company_id"));
        JSONObject owning = st.find("members", "id", job.get("uid"));
        JSONObject o = new JSONObject();

        JSONObject base = Home.pick(job, "id", "jobname", "department", "sex_text", "emergency", "stick", "click", "content", "address",
                "map_lat", "map_lng", "map_zoom", "custom_field_1", "custom_field_2", "custom_field_3");
        base.put("category_text", category(st, job));
        base.put("nature_text", Home.text(st, job, "nature", "jobNature"));
        base.put("wage_text", wage(job));
        base.put("district_text", district(st, job));
        base.put("education_text", Home.text(st, job, "education", "education"));
        base.put("experience_text", Home.text(st, job, "experience", "experience"));
        base.put("amount_text", job.getIntValue("amount") > 0 ? job.getIntValue("amount") + "人" : "若干");
        base.put("age_text", job.getIntValue("age_na") == 1 || job.getIntValue("maxage") == 0 ? "不限"
                : job.getIntValue("minage") + "-" + job.getIntValue("maxage") + "岁");
        base.put("refreshtime", Home.date(refreshtime(job)));
        base.put("tag_text_arr", tags(st, job));
        if (owning != null) {
            Member.im(owning);
        }
        base.put("im_userid", owning == null ? "" : owning.getString("im_userid"));
        o.put("base_info", base);
        o.put("field_rule", st.seed.get("job_field_rule"));

        if (company != null) {
            JSONObject com = Home.pick(company, "id", "companyname", "address", "audit");
            com.put("setmeal_icon", Home.setmealIcon(company));
            com.put("logo_src", Home.src(st, company, "logo"));
            com.put("scale_text", Home.text(st, company, "scale", "companyScale"));
            com.put("nature_text", Home.text(st, company, "nature", "companyNature"));
            com.put("trade_text", Home.text(st, company, "trade", "trade"));
            com.put("district_text", district(st, company));
            List<JSONObject> jobs = jobsOf(st, company.get("id"));
            com.put("jobnum", jobs.size());
            com.put("first_jobname", jobs.isEmpty() ? "" : jobs.get(0).getString("jobname"));
            o.put("com_info", com);
        }

        boolean applied = seeker && !st.where("job_applies", a -> same(a.get("job_id"), job.get("id")) && same(a.get("personal_uid"), me.get("id"))).isEmpty();
        o.put("has_apply", applied ? 1 : 0);
        o.put("has_fav", seeker && !st.where("fav_jobs", f -> same(f.get("job_id"), job.get("id")) && same(f.get("personal_uid"), me.get("id"))).isEmpty() ? 1 : 0);
        JSONObject contact = contact(job, company);
        String note = owner || seeker && (applied || contact.getIntValue("is_display") != 0) ? ""
                : seeker ? "投递简历后可查看联系方式" : "请登录求职者账号查看联系方式";
        o.put("show_contact", note.isEmpty() ? 1 : 0);
        o.put("show_contact_note", note);
        if (note.isEmpty()) {
            o.put("contact_info", Home.pick(contact, "contact", "mobile", "telephone", "email", "weixin", "qq"));
        }

        List<JSONObject> applies = st.where("job_applies", a -> same(a.get("company_uid"), job.get("uid")));
        long looked = applies.stream().filter(a -> a.getIntValue("is_look") == 1).count();
        o.put("watch_percent", (applies.isEmpty() ? 0 : looked * 100 / applies.size()) + "%");
        long lastLogin = st.where("login_logs", l -> same(l.get("uid"), job.get("uid"))).stream()
                .mapToLong(l -> l.getLongValue("addtime")).max().orElse(0);
        o.put("last_login_time", lastLogin == 0 ? "" : Home.date(lastLogin));

        String cat = lastSet(job, "category");
        List<JSONObject> similar = new ArrayList<>();
        for (JSONObject other : sorted(st.where("jobs", j -> visible(j) && !same(j.get("id"), job.get("id"))
                && !cat.isEmpty() && cat.equals(lastSet(j, "category"))))) {
            if (similar.size() < 5) {
                similar.add(item(st, other));
            }
        }
        o.put("similar", similar);
        o.put("share_url", Home.shareUrl("job", job.get("id")));
        return o;
    }

    /** The job's contact: its own (nested "contact" or flat), or the company's when it says use_company_contact. */
    private static JSONObject contact(JSONObject job, JSONObject company) {
        JSONObject own = job.get("contact") instanceof JSONObject ? job.getJSONObject("contact") : job;
        if (own.getIntValue("use_company_contact") == 1 && company != null) {
            return companyContact(company).fluentPut("is_display", own.get("is_display"));
        }
        return own == job ? Home.pick(job, "contact", "mobile", "telephone", "email", "weixin", "qq") : own;
    }

    private static boolean matches(Store st, JSONObject job, Request r) {
        JSONObject company = st.find("companies", "id", job.get("company_id"));
        String keyword = r.param("keyword", "").trim();
        if (!keyword.isEmpty() && !String.valueOf(job.get("jobname")).contains(keyword)
                && !(company != null && String.valueOf(company.get("companyname")).contains(keyword))) {
            return false;
        }
        for (String f : new String[]{"district1", "district2", "district3", "category1", "category2", "category3",
                "experience", "education", "company_id"}) {
            if (Home.set(r.param(f)) && !r.param(f).equals(String.valueOf(job.get(f)))) {
                return false;
            }
        }
        if ("1".equals(r.param("emergency")) && job.getIntValue("emergency") != 1) {
            return false;
        }
        if (Home.set(r.param("minwage")) || Home.set(r.param("maxwage"))) {
            if (job.getIntValue("negotiable") == 1
                    || Home.set(r.param("minwage")) && job.getIntValue("maxwage") < r.intParam("minwage", 0)
                    || Home.set(r.param("maxwage")) && job.getIntValue("minwage") > r.intParam("maxwage", 0)) {
                return false;
            }
        }
        if (Home.set(r.param("tag"))) {
            List<String> has = strings(job.get("tag"));
            for (String t : r.param("tag").split(",")) {
                if (!t.trim().isEmpty() && !has.contains(t.trim())) {
                    return false;
                }
            }
        }
        int days = r.intParam("settr", 0);
        return days <= 0 || refreshtime(job) >= System.currentTimeMillis() / 1000 - days * 86400L;
    }

    // ---- shared by Home, HomeCompany, Im ----

    /** A company's contact (nested "contact" or flat on the row), as a new object. */
    static JSONObject companyContact(JSONObject company) {
        JSONObject c = company.get("contact") instanceof JSONObject ? company.getJSONObject("contact") : company;
        return Home.pick(c, "contact", "mobile", "telephone", "email", "weixin", "qq");
    }

    /** Published: passed review and not closed. */
    static boolean visible(JSONObject job) {
        return job.getIntValue("audit") == 1 && !"0".equals(String.valueOf(job.get("is_display")));
    }

    /** A company's published jobs, the latest first. */
    static List<JSONObject> jobsOf(Store st, Object companyId) {
        return sorted(st.where("jobs", j -> visible(j) && same(j.get("company_id"), companyId)));
    }

    /** Stuck jobs first, then the last refreshed. */
    static List<JSONObject> sorted(List<JSONObject> jobs) {
        return jobs.stream().sorted(Comparator.comparingInt((JSONObject j) -> j.getIntValue("stick"))
                .thenComparingLong(HomeJob::refreshtime).thenComparingLong(j -> j.getLongValue("id")).reversed())
                .collect(Collectors.toList());
    }

    /** A job as the job lists show it (SeekJobGet.items, IndexPostionGet.Item, NearbyPositionsGet.items). */
    static JSONObject item(Store st, JSONObject job) {
        JSONObject company = st.find("companies", "id", job.get("company_id"));
        JSONObject item = Home.pick(job, "id", "jobname", "stick", "emergency");
        item.put("wage_text", wage(job));
        item.put("education_text", Home.text(st, job, "education", "education"));
        item.put("experience_text", Home.text(st, job, "experience", "experience"));
        item.put("district_text", district(st, job));
        item.put("refreshtime", Home.date(refreshtime(job)));
        item.put("tag", tags(st, job));
        item.put("companyname", company == null ? "" : company.getString("companyname"));
        item.put("company_audit", company == null ? 0 : company.getIntValue("audit"));
        item.put("setmeal_icon", Home.setmealIcon(company));
        return item;
    }

    static long refreshtime(JSONObject job) {
        return job.getLongValue(job.containsKey("refreshtime") ? "refreshtime" : "addtime");
    }

    static String wage(JSONObject job) {
        String own = job.getString("wage_text");
        if (own != null && !own.isEmpty()) {
            return own;
        }
        return job.getIntValue("negotiable") == 1 || job.getIntValue("maxwage") == 0 ? "面议"
                : job.getIntValue("minwage") + "-" + job.getIntValue("maxwage") + "元/月";
    }

    /** district_text of the row, else the names of district1..3 (citycategory). */
    static String district(Store st, JSONObject row) {
        String own = row.getString("district_text");
        if (own != null && !own.isEmpty()) {
            return own;
        }
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String name = Home.label(st, "citycategory", row.get("district" + i));
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return String.join("/", names);
    }

    static String category(Store st, JSONObject job) {
        String own = job.getString("category_text");
        return own != null && !own.isEmpty() ? own : Home.label(st, "jobcategory", lastSet(job, "category"));
    }

    /** The deepest of field1..3 that is chosen, "" when none. */
    static String lastSet(JSONObject row, String field) {
        for (int i = 3; i >= 1; i--) {
            if (Home.set(row.getString(field + i))) {
                return row.getString(field + i);
            }
        }
        return "";
    }

    /** A job's or company's tags as names: catalogue ids (jobTag) named, own words kept. */
    static List<String> tags(Store st, JSONObject row) {
        List<String> names = new ArrayList<>();
        for (String t : strings(row.containsKey("tag_text_arr") ? row.get("tag_text_arr") : row.get("tag"))) {
            String name = t.matches("\\d+") ? Home.label(st, "jobTag", t) : t;
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names;
    }

    /** A list stored as an array or as comma-separated text. */
    static List<String> strings(Object value) {
        List<String> out = new ArrayList<>();
        if (value instanceof JSONArray) {
            for (Object o : (JSONArray) value) {
                out.add(String.valueOf(o));
            }
        } else if (value != null && !String.valueOf(value).isEmpty()) {
            for (String t : String.valueOf(value).split(",")) {
                out.add(t.trim());
            }
        }
        return out;
    }


    /** A success reply whose message the app shows. */
    static StandInServer.Raw ok(String message) {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("message", message);
        o.put("data", null);
        return new StandInServer.Raw(JSON.toJSONString(o, SerializerFeature.WriteMapNullValue));
    }

    private static JSONObject job(Store st, String id) throws StandInServer.Fail {
        JSONObject job = st.find("jobs", "id", id);
        if (job == null || !visible(job)) {
            throw new StandInServer.Fail(500, "职位不存在或已关闭");
        }
        return job;
    }

    private static double number(Object value) {
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Great-circle distance in metres. */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
