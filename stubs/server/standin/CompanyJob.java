package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * v1_0/company/job/...: the company's jobs (table jobs). A saved job passes review at once (audit 1) and shows
 * (is_display 1); the texts home/job/* shows are kept on the row beside the ids, the contact as a nested "contact"
 * object (use_company_contact 1: the company's). Free refreshes a day come from the company's package.
 */
class CompanyJob {
    static void register(StandInServer s) {
        Store st = s.store;

        s.route("v1_0/company/job/addPre", r -> {
            Company.member(r);
            return new JSONObject().fluentPut("field_rule", st.seed.get("job_field_rule"));
        });
        s.route("v1_0/company/job/addSave", r -> {
            JSONObject me = Company.member(r);
            JSONObject c = Company.mine(st, me);
            if (addable(st, me) <= 0) {
                throw new StandInServer.Fail(500, "当前显示的职位已达到最大限制，建议您立即升级服务套餐或将暂时不招聘的职位设为关闭！");
            }
            JSONObject job = new JSONObject();
            fill(st, job, r.json);
            job.put("uid", me.getIntValue("id"));
            job.put("company_id", c.getIntValue("id"));
            job.put("audit", 1);
            job.put("is_display", 1);
            job.put("stick", 0);
            job.put("emergency", 0);
            job.put("auto_refresh", 0);
            job.put("click", 0);
            job.put("refreshtime", Store.now());
            st.insert("jobs", job);
            return Company.ok("发布成功", null);
        });
        s.route("v1_0/company/job/editPre", r -> {
            JSONObject job = own(st, r, r.param("id"));
            JSONObject basic = Home.pick(job, "id", "jobname", "company_id", "category", "category1", "category2", "category3",
                    "category_text", "nature", "nature_text", "education", "education_text", "experience", "experience_text",
                    "negotiable", "minwage", "maxwage", "wage_text", "amount", "district", "district1", "district2", "district3",
                    "district_text", "address", "map_lat", "map_lng", "map_zoom", "content", "tag", "tag_text_arr", "department",
                    "age_na", "minage", "maxage", "custom_field_1", "custom_field_2", "custom_field_3", "stick", "emergency",
                    "is_display", "audit", "addtime", "refreshtime", "click");
            basic.put("amount_text", job.getIntValue("amount") == 0 ? "" : job.getString("amount"));
            basic.put("age_text", ageText(job));
            JSONObject o = new JSONObject();
            o.put("field_rule", st.seed.get("job_field_rule"));
            o.put("basic", basic);
            o.put("contact", job.getJSONObject("contact"));
            return o;
        });
        s.route("v1_0/company/job/editSave", r -> {
            JSONObject basic = r.json.getJSONObject("basic");
            JSONObject job = own(st, r, basic == null ? null : basic.getString("id"));
            fill(st, job, r.json);
            return Company.ok("保存成功", null);
        });

        // type 0 published, 1 in review, 2 closed or refused
        s.route("v1_0/company/job/index", r -> {
            JSONObject me = Company.member(r);
            int type = r.intParam("type", 0);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject job : jobs(st, me)) {
                int state = job.getIntValue("is_display") == 0 || job.getIntValue("audit") == 2 ? 2 : job.getIntValue("audit") == 1 ? 0 : 1;
                if (state != type) {
                    continue;
                }
                JSONObject item = Home.pick(job, "id", "jobname", "stick", "emergency", "auto_refresh", "is_display", "audit", "click");
                item.put("audit_reason", Company.text(job, "audit_reason"));
                item.put("refreshtime", Company.time(HomeJob.refreshtime(job), "yyyy-MM-dd HH:mm"));
                int status = job.getIntValue("audit") == 2 ? 1 : job.getIntValue("is_display") == 0 ? 2 : job.getIntValue("audit") == 0 ? 3 : 0;
                item.put("job_status", status);
                item.put("job_status_cn", new String[]{"招聘中", "审核未通过", "已关闭", "审核中"}[status]);
                List<JSONObject> applies = st.where("job_applies", a -> Store.same(a.get("job_id"), job.get("id")));
                item.put("resume_all", applies.size());
                item.put("resume_nolook", (int) applies.stream().filter(a -> a.getIntValue("is_look") == 0).count());
                items.add(item);
            }
            return Store.page(items, r);
        });
        s.route("v1_0/company/job/checkJobaddNumber", r ->
                new JSONObject().fluentPut("enable_addjob_num", Math.max(0, addable(st, Company.member(r)))));
        s.route("v1_0/company/job/refresh", r -> {
            JSONObject me = Company.member(r);
            JSONObject job = own(st, r, r.param("id"));
            if (!HomeJob.visible(job)) {
                throw new StandInServer.Fail(500, "只能刷新发布中的职位");
            }
            if (freeRefreshes(st, me) <= 0) {
                return Company.ok("今日免费刷新职位次数已用完", CompanyService.quote(st, me, "single_job_refresh"));
            }
            useRefreshes(st, me, 1);
            job.put("refreshtime", Store.now());
            return Company.ok("刷新成功", "");
        });
        s.route("v1_0/company/job/refreshBatch", r -> {
            JSONObject me = Company.member(r);
            List<JSONObject> published = jobs(st, me).stream().filter(HomeJob::visible).collect(Collectors.toList());
            if (published.isEmpty()) {
                throw new StandInServer.Fail(500, "您还没有发布中的职位");
            }
            if (freeRefreshes(st, me) < published.size()) {
                return Company.ok("今天免费刷新次数已用完，请前往单条刷新。", new JSONObject().fluentPut("done", 0));
            }
            useRefreshes(st, me, published.size());
            for (JSONObject job : published) {
                job.put("refreshtime", Store.now());
            }
            return Company.ok("刷新成功", "");
        });
        s.route("v1_0/company/job/setDisplay", r -> {
            JSONObject me = Company.member(r);
            JSONObject job = own(st, r, r.param("id"));
            int display = r.intParam("is_display", -1);
            if (display != 0 && display != 1) {
                throw new StandInServer.Fail(500, "参数错误");
            }
            if (display == 1 && job.getIntValue("is_display") == 0 && addable(st, me) <= 0) {
                throw new StandInServer.Fail(500, "当前显示的职位已达到最大限制，建议您立即升级服务套餐或将暂时不招聘的职位设为关闭！");
            }
            job.put("is_display", display);
            return Company.ok("设置成功！", null);
        });
        s.route("v1_0/company/job/del", r -> {
            st.table("jobs").remove(own(st, r, r.param("id")));
            return Company.ok("删除成功！", null);
        });
    }

    /** What PublishActivity / UpdPublishActivity post (PublishPost, UpdPublishPost), checked and kept on the row. */
    private static void fill(Store st, JSONObject job, JSONObject post) throws StandInServer.Fail {
        JSONObject basic = post.getJSONObject("basic");
        if (basic == null) {
            throw new StandInServer.Fail(500, "请填写职位信息");
        }
        String jobname = Company.text(basic, "jobname");
        if (jobname.isEmpty()) {
            throw new StandInServer.Fail(500, "请填写职位名称");
        }
        String category = "";
        int deepest = 0;
        for (int i = 1; i <= 3; i++) {
            String name = Home.label(st, "jobcategory", basic.get("category" + i));
            if (!name.isEmpty()) {
                category = name;
                deepest = basic.getIntValue("category" + i);
            }
        }
        if (category.isEmpty()) {
            throw new StandInServer.Fail(500, "请选择职位类别");
        }
        String experience = Home.label(st, "experience", basic.get("experience"));
        if (experience.isEmpty()) {
            throw new StandInServer.Fail(500, "请选择经验要求");
        }
        String education = Home.label(st, "education", basic.get("education"));
        if (education.isEmpty()) {
            throw new StandInServer.Fail(500, "请选择学历要求");
        }
        if (Home.label(st, "citycategory", basic.get("district1")).isEmpty()) {
            throw new StandInServer.Fail(500, "请选择工作地方");
        }
        if (Company.text(basic, "content").isEmpty()) {
            throw new StandInServer.Fail(500, "请填写详细的职位描述");
        }
        int negotiable = basic.getIntValue("negotiable") == 1 ? 1 : 0;
        int minwage = negotiable == 1 ? 0 : basic.getIntValue("minwage");
        int maxwage = negotiable == 1 ? 0 : basic.getIntValue("maxwage");
        if (negotiable == 0 && (minwage <= 0 || maxwage < minwage)) {
            throw new StandInServer.Fail(500, "请选择薪资待遇");
        }
        job.put("jobname", jobname);
        job.put("department", Company.text(basic, "department"));
        job.put("content", Company.text(basic, "content"));
        for (int i = 1; i <= 3; i++) {
            job.put("category" + i, basic.getIntValue("category" + i));
        }
        job.put("category", deepest);
        job.put("category_text", category);
        job.putIfAbsent("nature", 1);
        job.put("nature_text", Home.label(st, "jobNature", job.get("nature")));
        job.put("experience", basic.getIntValue("experience"));
        job.put("experience_text", experience);
        job.put("education", basic.getIntValue("education"));
        job.put("education_text", education);
        job.put("negotiable", negotiable);
        job.put("minwage", minwage);
        job.put("maxwage", maxwage);
        job.put("wage_text", negotiable == 1 ? "面议" : minwage + "-" + maxwage + "元/月");
        job.put("amount", Math.max(0, basic.getIntValue("amount")));
        int ageNa = basic.containsKey("age_na") ? basic.getIntValue("age_na") : 1;
        job.put("age_na", ageNa);
        job.put("minage", ageNa == 1 ? 0 : basic.getIntValue("minage"));
        job.put("maxage", ageNa == 1 ? 0 : basic.getIntValue("maxage"));
        Company.district(st, job, basic);
        job.put("address", Company.text(basic, "address"));
        job.put("map_lat", String.valueOf(basic.getDoubleValue("map_lat")));
        job.put("map_lng", String.valueOf(basic.getDoubleValue("map_lng")));
        job.put("map_zoom", basic.getFloatValue("map_zoom"));
        Company.tags(st, job, basic.get("tag"));
        for (int i = 1; i <= 3; i++) {
            job.put("custom_field_" + i, Company.text(basic, "custom_field_" + i));
        }
        JSONObject posted = post.getJSONObject("contact") == null ? new JSONObject() : post.getJSONObject("contact");
        JSONObject contact = new JSONObject();
        int useCompany = posted.getIntValue("use_company_contact") == 0 && posted.containsKey("use_company_contact") ? 0 : 1;
        contact.put("use_company_contact", useCompany);
        for (String f : new String[]{"contact", "mobile", "telephone", "weixin", "email", "qq"}) {
            contact.put(f, useCompany == 1 ? "" : Company.text(posted, f));
        }
        if (useCompany == 0 && contact.getString("contact").isEmpty()) {
            throw new StandInServer.Fail(500, "请填写联系人");
        }
        if (useCompany == 0 && !contact.getString("mobile").matches("1\\d{10}")) {
            throw new StandInServer.Fail(500, "请输入正确手机号");
        }
        contact.put("is_display", posted.getIntValue("is_display") == 1 ? 1 : 0);
        job.put("contact", contact);
    }

    private static String ageText(JSONObject job) {
        return job.getIntValue("age_na") == 1 || job.getIntValue("maxage") == 0 ? "不限"
                : job.getIntValue("minage") + "~" + job.getIntValue("maxage") + "岁";
    }

    /** The job of that id, if it is the signed-in company member's. */
    static JSONObject own(Store st, Request r, String id) throws StandInServer.Fail {
        JSONObject me = Company.member(r);
        JSONObject job = id == null ? null : st.find("jobs", "id", id);
        if (job == null || !Store.same(job.get("uid"), me.get("id"))) {
            throw new StandInServer.Fail(500, "职位不存在");
        }
        return job;
    }

    /** The company member's jobs, the last refreshed first. */
    static List<JSONObject> jobs(Store st, JSONObject me) {
        return st.where("jobs", j -> Store.same(j.get("uid"), me.get("id"))).stream()
                .sorted(Comparator.comparingLong(HomeJob::refreshtime).thenComparingLong(j -> j.getLongValue("id")).reversed())
                .collect(Collectors.toList());
    }

    /** How many more jobs may show at once: the package's jobs_meanwhile less the shown ones (not refused). */
    static int addable(Store st, JSONObject me) {
        long shown = jobs(st, me).stream().filter(j -> j.getIntValue("is_display") == 1 && j.getIntValue("audit") != 2).count();
        return CompanyService.setmeal(st, me).getIntValue("jobs_meanwhile") - (int) shown;
    }

    private static int freeRefreshes(Store st, JSONObject me) {
        JSONObject setmeal = CompanyService.setmeal(st, me);
        String today = Company.time(Store.now(), "yyyy-MM-dd");
        int used = today.equals(setmeal.getString("refresh_day")) ? setmeal.getIntValue("refresh_used") : 0;
        return setmeal.getIntValue("refresh_jobs_free_perday") - used;
    }

    private static void useRefreshes(Store st, JSONObject me, int n) {
        JSONObject setmeal = CompanyService.setmeal(st, me);
        String today = Company.time(Store.now(), "yyyy-MM-dd");
        int used = today.equals(setmeal.getString("refresh_day")) ? setmeal.getIntValue("refresh_used") : 0;
        setmeal.put("refresh_day", today);
        setmeal.put("refresh_used", used + n);
    }
}
