package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** v1_0/member/info/..., sign_in, recommend/...: points, service, feedback, reports, recommendations. */
class MemberInfo {
    static void register(StandInServer s) {
        Store store = s.store;

        s.route("v1_0/member/info/myPoints", r -> {
            JSONObject m = r.user();
            JSONObject o = new JSONObject();
            if (m.getIntValue("utype") == 1) {
                JSONObject company = store.find("companies", "uid", m.getIntValue("id"));
                o.put("logo", company == null ? "" : Member.src(store, company.get("logo")));
                o.put("companyname", company == null ? m.getString("companyname") : company.getString("companyname"));
            } else {
                JSONObject resume = store.find("resumes", "uid", m.getIntValue("id"));
                o.put("photo", resume == null ? "" : photo(store, resume));
                o.put("fullname", resume == null ? m.getString("username") : resume.getString("fullname"));
            }
            o.put("points", m.getIntValue("points"));
            List<JSONObject> tasks = new ArrayList<>();
            JSONArray seed = store.seedArray("points_tasks");
            for (int i = 0; seed != null && i < seed.size(); i++) {
                JSONObject t = seed.getJSONObject(i);
                if (t.getIntValue("utype") == m.getIntValue("utype")) {
                    JSONObject task = new JSONObject();
                    task.put("alias", t.getString("alias"));
                    task.put("points", t.getIntValue("points"));
                    task.put("daily", t.getIntValue("daily"));
                    task.put("is_done", Member.done(store, m, t) ? 1 : 0);
                    tasks.add(task);
                }
            }
            o.put("task", tasks);
            return o;
        });
        s.route("v1_0/member/sign_in/index", r -> {
            JSONObject m = r.user();
            JSONObject task = Member.task(store, m, "sign_in");
            if (task == null) {
                throw Member.fail("签到暂未开放");
            }
            if (!Member.award(store, m, "sign_in")) {
                throw Member.fail("今天已经签到过了，明天再来吧");
            }
            return Member.ok("签到成功，获得" + task.getIntValue("points") + "积分");
        });
        s.route("v1_0/member/info/pointsLog", r -> {
            int uid = r.user().getIntValue("id");
            int op = r.intParam("type", 1);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject l : MemberAccount.newestFirst(store.where("points_log",
                    l -> l.getIntValue("uid") == uid && l.getIntValue("op") == op))) {
                JSONObject item = new JSONObject();
                item.put("content", l.getString("content"));
                item.put("op", l.getIntValue("op"));
                item.put("points", l.getIntValue("points"));
                item.put("addtime", l.getLongValue("addtime"));
                items.add(item);
            }
            return Store.page(items, r);
        });
        s.route("v1_0/member/info/setmealLog", r -> {
            int uid = r.user().getIntValue("id");
            return Store.page(MemberAccount.newestFirst(store.where("setmeal_log", l -> l.getIntValue("uid") == uid)), r);
        });

        s.route("v1_0/member/info/customerService", r -> {
            r.user();
            JSONObject o = new JSONObject();
            o.put("info", store.seedObject("customer_service"));
            return o;
        });
        s.route("v1_0/member/info/customerServiceComplaint", r -> {
            JSONObject m = r.user();
            JSONObject cs = store.seedObject("customer_service");
            if (cs == null || cs.getIntValue("id") != r.intParam("cs_id", 0)) {
                throw Member.fail("暂无专属客服");
            }
            JSONObject complaint = new JSONObject();
            complaint.put("uid", m.getIntValue("id"));
            complaint.put("cs_id", cs.getIntValue("id"));
            complaint.put("content", r.require("content", "请输入投诉内容"));
            store.insert("cs_complaints", complaint);
            return Member.ok("投诉提交成功");
        });
        s.route("v1_0/member/info/feedback", r -> {
            JSONObject m = r.user();
            JSONObject feedback = new JSONObject();
            feedback.put("uid", m.getIntValue("id"));
            feedback.put("type", r.require("type", "请选择意见类型"));
            feedback.put("content", r.require("content", "请填写反馈内容"));
            store.insert("feedbacks", feedback);
            return Member.ok("提交成功，感谢您的反馈");
        });
        s.route("v1_0/member/info/tipoff", r -> {
            JSONObject m = r.user();
            JSONObject tipoff = new JSONObject();
            tipoff.put("uid", m.getIntValue("id"));
            tipoff.put("target_id", r.require("target_id", "举报对象不存在"));
            tipoff.put("type", r.param("type", "1"));
            tipoff.put("reason", r.require("reason", "请选择原因"));
            tipoff.put("content", r.require("content", "请填写备注说明"));
            JSONArray img = r.json.getJSONArray("img");
            tipoff.put("img", img == null ? new JSONArray() : img);
            if ("1".equals(tipoff.getString("type")) && store.find("jobs", "id", tipoff.getString("target_id")) == null) {
                throw Member.fail("该职位不存在");
            }
            store.insert("tipoffs", tipoff);
            Member.award(store, m, "report_job");
            return Member.ok("举报成功，我们将在24小时内处理！");
        });

        s.route("v1_0/member/recommend/getIntentions", r -> {
            JSONObject m = r.user();
            JSONObject resume = store.find("resumes", "uid", m.getIntValue("id"));
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject intention : intentions(resume)) {
                JSONObject item = new JSONObject();
                item.put("id", intention.getIntValue("id"));
                item.put("category_text", intention.getString("category_text"));
                items.add(item);
            }
            JSONObject o = new JSONObject();
            o.put("items", items);
            return o;
        });
        s.route("v1_0/member/recommend/job", r -> {
            JSONObject m = r.user();
            JSONObject resume = store.find("resumes", "uid", m.getIntValue("id"));
            if (m.getIntValue("utype") != 2 || resume == null) {
                throw new StandInServer.Fail(50007, "请先创建简历");
            }
            JSONObject intention = null;
            for (JSONObject i : intentions(resume)) {
                if (i.getIntValue("id") == r.intParam("id", 0)) {
                    intention = i;
                }
            }
            List<JSONObject> items = new ArrayList<>();
            if (intention != null) {
                JSONObject wanted = intention;
                List<JSONObject> jobs = store.where("jobs", j -> j.getIntValue("audit") == 1
                        && j.getIntValue("is_display") == 1 && sameCategory(wanted, j));
                jobs.sort(Comparator.comparingInt((JSONObject j) -> j.getIntValue("stick"))
                        .thenComparingLong(j -> j.getLongValue("refreshtime")).reversed());
                for (JSONObject j : jobs) {
                    items.add(job(store, j));
                }
            }
            return Store.page(items, r);
        });
        s.route("v1_0/member/recommend/getJobs", r -> {
            JSONObject m = r.user();
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject j : store.where("jobs", j -> j.getIntValue("uid") == m.getIntValue("id")
                    && j.getIntValue("is_display") == 1)) {
                JSONObject item = new JSONObject();
                item.put("id", j.getIntValue("id"));
                item.put("jobname", j.getString("jobname"));
                items.add(item);
            }
            JSONObject o = new JSONObject();
            o.put("items", items);
            return o;
        });
        s.route("v1_0/member/recommend/resume", r -> {
            JSONObject m = r.user();
            JSONObject job = store.find("jobs", "id", r.intParam("id", 0));
            if (job == null || job.getIntValue("uid") != m.getIntValue("id")) {
                throw Member.fail("职位不存在");
            }
            List<JSONObject> resumes = store.where("resumes", c -> c.getIntValue("is_display") == 1
                    && intentions(c).stream().anyMatch(i -> sameCategory(i, job)));
            resumes.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("stick"))
                    .thenComparingLong(c -> c.getLongValue("refreshtime")).reversed());
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject c : resumes) {
                items.add(resume(store, c));
            }
            return Store.page(items, r);
        });
    }

    static List<JSONObject> intentions(JSONObject resume) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = resume == null ? null : resume.getJSONArray("intention");
        for (int i = 0; array != null && i < array.size(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /** The job is of the intention's job category, at the deepest level the intention names. */
    static boolean sameCategory(JSONObject intention, JSONObject job) {
        for (int level = 3; level >= 1; level--) {
            int wanted = intention.getIntValue("category" + level);
            if (wanted > 0) {
                return job.getIntValue("category" + level) == wanted;
            }
        }
        return true;
    }

    /** A job row as bean.personal.IntelligentmatchGet's items (and the home screen's recommended rows) read it. */
    static JSONObject job(Store store, JSONObject j) {
        JSONObject company = store.find("companies", "id", j.get("company_id"));
        company = company != null ? company : store.find("companies", "uid", j.get("uid"));
        JSONObject o = new JSONObject();
        o.put("id", j.getIntValue("id"));
        o.put("jobname", j.getString("jobname"));
        o.put("companyname", company == null ? "" : company.getString("companyname"));
        o.put("company_audit", company == null ? 0 : company.getIntValue("audit"));
        o.put("wage_text", wage(j));
        o.put("district_text", j.getString("district_text"));
        o.put("education_text", j.getString("education_text"));
        o.put("experience_text", j.getString("experience_text"));
        o.put("emergency", j.getIntValue("emergency"));
        o.put("stick", j.getIntValue("stick"));
        o.put("refreshtime", time(j.getLongValue("refreshtime")));
        o.put("tag_text_arr", texts(j.get("tag_text_arr") != null ? j.get("tag_text_arr") : j.get("tag_text")));
        String icon = company == null ? null : company.getString("setmeal_icon");
        o.put("setmeal_icon", icon == null ? "" : icon); // the rows test it with isEmpty()
        return o;
    }

    /** A resume row as bean.enterprise.IntellectGet's items read it. */
    static JSONObject resume(Store store, JSONObject c) {
        List<JSONObject> intentions = intentions(c);
        JSONObject first = intentions.isEmpty() ? new JSONObject() : intentions.get(0);
        List<String> jobs = new ArrayList<>();
        for (JSONObject i : intentions) {
            if (i.getString("category_text") != null && !jobs.contains(i.getString("category_text"))) {
                jobs.add(i.getString("category_text"));
            }
        }
        JSONArray work = c.getJSONArray("work");
        JSONObject o = new JSONObject();
        o.put("id", c.getIntValue("id"));
        o.put("fullname", c.getString("fullname"));
        o.put("sex", c.getIntValue("sex"));
        o.put("photo_img_src", photo(store, c));
        o.put("high_quality", c.getIntValue("high_quality"));
        o.put("age_text", age(c.getString("birthday")));
        o.put("experience_text", c.getString("experience_text"));
        o.put("education_text", c.getString("education_text"));
        o.put("current_text", c.getString("current_text"));
        o.put("intention_jobs", String.join(",", jobs));
        o.put("intention_wage", first.getString("wage_text"));
        o.put("intention_district", first.getString("district_text"));
        o.put("recent_work", work == null || work.isEmpty() ? "" : work.getJSONObject(0).getString("jobname"));
        o.put("service_tag", "");
        o.put("stick", c.getIntValue("stick"));
        o.put("refreshtime", time(c.getLongValue("refreshtime")));
        return o;
    }

    static String photo(Store store, JSONObject resume) {
        String src = resume.getString("photo_img_src");
        return src != null && !src.isEmpty() ? src : Member.src(store, resume.get("photo_img"));
    }

    static String wage(JSONObject j) {
        if (j.getString("wage_text") != null) {
            return j.getString("wage_text");
        }
        int min = j.getIntValue("minwage");
        int max = j.getIntValue("maxwage");
        return min == 0 && max == 0 ? "面议" : min + "-" + max + "元/月";
    }

    static String[] texts(Object value) {
        if (value instanceof JSONArray) {
            return ((JSONArray) value).toJavaList(String.class).toArray(new String[0]);
        }
        String text = value == null ? "" : String.valueOf(value).trim();
        return text.isEmpty() ? new String[0] : text.split("\\s*,\\s*");
    }

    static String time(long seconds) {
        return seconds == 0 ? "" : Member.day(seconds);
    }

    static int age(String birthday) {
        return birthday == null || !birthday.matches("\\d{4}.*") ? 0
                : LocalDate.now().getYear() - Integer.parseInt(birthday.substring(0, 4));
    }
}
