/*
 * Serves the seeker's resume routes against one JSON row per seeker in "resumes": each handler
 * finds the caller's row, checks the posted fields and writes them into that row in place. Basic
 * and contact fields pass through saveBasic. Each list part passes through save, which enforces
 * the REQUIRED fields and the PARTS limits, gives a new entry the id after the highest one
 * present, and fills in the matching texts. Most writes then call derive, which recomputes age,
 * experience, the intention summaries and complete_percent from the resume_modules scores, and may
 * call Member.award; currentSave and refresh skip it. Step1 creates the row and replaces the
 * intention and work lists, and step2 fails until step1 has run.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * v1_0/personal/resume/... and resume_reg_by_app_form/...: the seeker's own resume. One row in "resumes" per seeker:
 * the basic fields flat on the row (the degree as education_id: "education" is the list of schools), contact
 * {mobile,email,qq,weixin}, and the parts as arrays (intention, work, education, project, training, language,
 * certificate, img), each entry with its own id. Times are kept in seconds; each entry keeps its texts beside its
 * ids, so readers need no lookups.
 */
class PersonalResume {
    /** The parts: name, the fields a save takes, the most entries (0 = no limit) and the message past it. */
    private static final Object[][] PARTS = {
            {"intention", new String[]{"district1", "district2", "district3", "category1", "category2", "category3",
                    "minwage", "maxwage", "nature", "trade"}, 3, "最多只能添加三条"},
            {"education", new String[]{"school", "major", "education", "starttime", "endtime", "todate"}, 0, ""},
            {"work", new String[]{"companyname", "jobname", "duty", "starttime", "endtime", "todate"}, 0, ""},
            {"training", new String[]{"agency", "course", "description", "starttime", "endtime", "todate"}, 0, ""},
            {"project", new String[]{"projectname", "role", "description", "starttime", "endtime", "todate"}, 0, ""},
            {"language", new String[]{"language", "level"}, 6, "最多可添加6种语言"},
            {"certificate", new String[]{"name", "obtaintime"}, 6, "最多可以添加6份证书"},
    };
    /** The fields each part must have, with the app's own messages. */
    private static final String[][][] REQUIRED = {
            {{"nature", "请选择求职性质"}, {"category1", "请选择期望职位"}, {"district1", "请选择工作地址"}, {"minwage", "请选择期望薪资"}},
            {{"school", "请填写学校名称"}, {"education", "请选择取得学历"}, {"starttime", "请选择入学时间"}},
            {{"companyname", "请填写公司名称"}, {"jobname", "请填写职位名称"}, {"starttime", "请选择入职时间"}, {"duty", "请填写工作职责"}},
            {{"agency", "请填写培训机构"}, {"course", "请填写培训课程"}, {"starttime", "请选择开始时间"}, {"description", "请填写培训内容"}},
            {{"projectname", "请填写项目名称"}, {"role", "请填写担任角色"}, {"starttime", "请选择开始时间"}, {"description", "请填写项目描述"}},
            {{"language", "请选择语种"}, {"level", "请选择熟悉程度"}},
            {{"name", "请填写证书名称"}, {"obtaintime", "请选择获得时间"}},
    };

    static void register(StandInServer s) {
        Store st = s.store;

        // no resume yet: data null (the app then leads to the resume form)
        s.route("v1_0/personal/resume/detail", r -> {
            JSONObject resume = Personal.resumeOf(st, Personal.seeker(r).get("id"));
            return resume == null ? null : detail(st, resume);
        });

        s.route("v1_0/personal/resume_reg_by_app_form/step1", r -> {
            JSONObject me = Personal.seeker(r);
            JSONObject basic = object(r.json, "basic");
            JSONObject contact = object(r.json, "contact");
            JSONObject resume = Personal.resumeOf(st, me.get("id"));
            if (resume == null) {
                resume = newResume(me);
                st.insert("resumes", resume);
            }
            saveBasic(st, resume, basic, contact);
            resume.put("current", basic.getIntValue("current"));
            resume.put("current_text", Personal.classify(st, "current", basic.get("current")));
            JSONObject intention = object(r.json, "intention");
            intention.put("nature", intention.getIntValue("nature") == 0 ? 1 : intention.getIntValue("nature"));
            resume.put("intention", new JSONArray());
            resume.put("work", new JSONArray());
            save(st, resume, 0, intention, 0);
            JSONObject work = r.json.getJSONObject("work");
            if (work != null && !text(work, "companyname").isEmpty()) {
                for (String[] need : REQUIRED[2]) {
                    if (text(work, need[0]).isEmpty() || "0".equals(text(work, need[0]))) {
                        throw new StandInServer.Fail(500, "工作经历信息不全，" + need[1]);
                    }
                }
                save(st, resume, 2, work, 0);
            }
            derive(st, me, resume);
            return null;
        });
        s.route("v1_0/personal/resume_reg_by_app_form/step2", r -> {
            JSONObject me = Personal.seeker(r);
            JSONObject resume = Personal.resumeOf(st, me.get("id"));
            if (resume == null) {
                throw new StandInServer.Fail(500, "请先填写基本信息");
            }
            JSONObject education = object(r.json, "education");
            if (text(education, "major").isEmpty()) {
                throw new StandInServer.Fail(500, "请填写专业名称");
            }
            save(st, resume, 1, education, 0);
            if (!text(r.json, "specialty").isEmpty()) {
                resume.put("specialty", text(r.json, "specialty"));
            }
            derive(st, me, resume);
            return null;
        });

        s.route("v1_0/personal/resume/basicSave", r -> {
            JSONObject resume = Personal.myResume(st, r);
            saveBasic(st, resume, object(r.json, "basic"), object(r.json, "contact"));
            derive(st, r.user(), resume);
            return Personal.ok("保存成功", null);
        });
        s.route("v1_0/personal/resume/currentSave", r -> {
            JSONObject resume = Personal.myResume(st, r);
            String current = Personal.classify(st, "current", r.param("current"));
            if (current.isEmpty()) {
                throw new StandInServer.Fail(500, "请选择求职状态");
            }
            resume.put("current", r.intParam("current", 0));
            resume.put("current_text", current);
            return Personal.ok("保存成功", null);
        });
        s.route("v1_0/personal/resume/specialty", r -> {
            JSONObject resume = Personal.myResume(st, r);
            resume.put("specialty", r.param("specialty", "").trim());
            derive(st, r.user(), resume);
            return Personal.ok("保存成功", null);
        });
        s.route("v1_0/personal/resume/tag", r -> {
            JSONObject resume = Personal.myResume(st, r);
            JSONArray tags = r.json.getJSONArray("tag");
            if (tags == null || tags.isEmpty()) {
                throw new StandInServer.Fail(500, "请选择标签");
            }
            if (tags.size() > 10) {
                throw new StandInServer.Fail(500, "您最多可以添加10个特长标签");
            }
            JSONArray ids = new JSONArray();
            JSONArray texts = new JSONArray();
            for (Object tag : tags) {
                String name = String.valueOf(tag).matches("\\d+") ? Personal.classify(st, "resumeTag", tag) : String.valueOf(tag);
                ids.add(String.valueOf(tag));
                texts.add(name.isEmpty() ? String.valueOf(tag) : name);
            }
            resume.put("tag", ids);
            resume.put("tag_text_arr", texts);
            derive(st, r.user(), resume);
            return Personal.ok("保存成功", null);
        });
        s.route("v1_0/personal/resume/refresh", r -> {
            JSONObject resume = Personal.myResume(st, r);
            resume.put("refreshtime", Store.now());
            Member.award(st, r.user(), "refresh_resume");
            return Personal.ok("刷新成功", null);
        });

        for (int i = 0; i < PARTS.length; i++) {
            final int part = i;
            String name = (String) PARTS[i][0];
            s.route("v1_0/personal/resume/" + name + "Save", r -> {
                JSONObject resume = Personal.myResume(st, r);
                save(st, resume, part, r.json, r.intParam("id", 0));
                derive(st, r.user(), resume);
                return Personal.ok("保存成功", null);
            });
            s.route("v1_0/personal/resume/" + name + "Delete", r -> {
                JSONObject resume = Personal.myResume(st, r);
                resume.getJSONArray(name).remove(entry(resume, name, r.intParam("id", 0)));
                derive(st, r.user(), resume);
                return Personal.ok("删除成功", null);
            });
        }
        s.route("v1_0/personal/resume/intentionList", r -> {
            JSONObject resume = Personal.myResume(st, r);
            JSONObject o = new JSONObject();
            o.put("current", resume.getIntValue("current"));
            o.put("current_text", resume.getString("current_text"));
            o.put("items", resume.getJSONArray("intention"));
            return o;
        });

        s.route("v1_0/personal/resume/imgAdd", r -> {
            JSONObject resume = Personal.myResume(st, r);
            String file = r.param("file", "");
            if (file.isEmpty()) {
                throw new StandInServer.Fail(500, "请选择图片");
            }
            JSONArray imgs = resume.getJSONArray("img");
            if (imgs.size() >= 6) {
                throw new StandInServer.Fail(500, "最多可上传6张");
            }
            JSONObject img = new JSONObject();
            img.put("id", nextId(imgs));
            img.put("title", file);
            img.put("img_src", "https://www.jobportal.example/upload/resume_img/" + resume.get("id") + "/" + img.get("id") + "-" + file);
            st.keepFile(img.getString("img_src"), r.files.get("file"));
            img.put("audit", 1);
            img.put("addtime", Store.now());
            imgs.add(img);
            derive(st, r.user(), resume);
            return Personal.ok("上传成功", null);
        });
        s.route("v1_0/personal/resume/imgDelete", r -> {
            JSONObject resume = Personal.myResume(st, r);
            resume.getJSONArray("img").remove(entry(resume, "img", r.intParam("id", 0)));
            derive(st, r.user(), resume);
            return Personal.ok("删除成功", null);
        });

        // the "smart analysis" after the form: the parts the resume already has
        s.route("v1_0/personal/resume/getResumeCompleteInfo", r -> {
            JSONObject resume = Personal.myResume(st, r);
            List<String> done = new ArrayList<>();
            JSONObject modules = st.seedObject("resume_modules");
            for (String module : modules.keySet()) {
                if (filled(resume, module)) {
                    done.add(modules.getJSONObject(module).getString("module_cn"));
                }
            }
            JSONObject o = new JSONObject();
            o.put("module", done);
            return o;
        });
    }

    private static JSONObject newResume(JSONObject me) {
        JSONObject resume = new JSONObject();
        resume.put("uid", me.get("id"));
        resume.put("audit", 1);
        resume.put("is_display", 1);
        resume.put("display_name", 1);
        resume.put("high_quality", 0);
        resume.put("click", 0);
        resume.put("refreshtime", Store.now());
        resume.put("blacklist", "");
        resume.put("specialty", "");
        resume.put("photo_img", 0);
        resume.put("photo_img_src", "");
        for (String field : new String[]{"residence", "height", "marriage_text", "householdaddress", "major_text", "idcard",
                "custom_field_1", "custom_field_2", "custom_field_3", "current_text"}) {
            resume.put(field, "");
        }
        for (String field : new String[]{"marriage", "major1", "major2", "major", "current"}) {
            resume.put(field, 0);
        }
        resume.put("tag", new JSONArray());
        resume.put("tag_text_arr", new JSONArray());
        resume.put("contact", new JSONObject());
        for (String part : new String[]{"intention", "work", "education", "project", "training", "language", "certificate", "img"}) {
            resume.put(part, new JSONArray());
        }
        return resume;
    }

    /** basic / contact as the form and the basic-info screen post them (only the fields they send). */
    private static void saveBasic(Store st, JSONObject resume, JSONObject basic, JSONObject contact) throws StandInServer.Fail {
        if (text(basic, "fullname").isEmpty()) {
            throw new StandInServer.Fail(500, "请填写姓名");
        }
        if (Personal.seconds(text(basic, "birthday")) == 0) {
            throw new StandInServer.Fail(500, "请选择出生日期");
        }
        if (Personal.classify(st, "education", basic.get("education")).isEmpty()) {
            throw new StandInServer.Fail(500, "请选择最高学历");
        }
        if (text(contact, "mobile").isEmpty()) {
            throw new StandInServer.Fail(500, "请填写联系电话");
        }
        resume.put("fullname", text(basic, "fullname"));
        resume.put("sex", basic.getIntValue("sex") == 1 ? 1 : 2);
        resume.put("sex_text", basic.getIntValue("sex") == 1 ? "男" : "女");
        resume.put("birthday", text(basic, "birthday"));
        resume.put("education_id", basic.getIntValue("education"));
        resume.put("education_text", Personal.classify(st, "education", basic.get("education")));
        resume.put("enter_job_time", Personal.seconds(text(basic, "enter_job_time")));
        for (String field : new String[]{"residence", "householdaddress", "idcard", "custom_field_1", "custom_field_2", "custom_field_3"}) {
            if (basic.containsKey(field)) {
                resume.put(field, text(basic, field));
            }
        }
        if (basic.containsKey("height")) {
            resume.put("height", basic.getIntValue("height") == 0 ? "" : text(basic, "height"));
        }
        if (basic.containsKey("marriage")) {
            resume.put("marriage", basic.getIntValue("marriage"));
            resume.put("marriage_text", Personal.classify(st, "marriage", basic.get("marriage")));
        }
        if (basic.containsKey("major1")) {
            int major = basic.getIntValue("major2") != 0 ? basic.getIntValue("major2") : basic.getIntValue("major1");
            resume.put("major1", basic.getIntValue("major1"));
            resume.put("major2", basic.getIntValue("major2"));
            resume.put("major", major);
            resume.put("major_text", Personal.classify(st, "major", major));
        }
        if (basic.getIntValue("photo_img") != 0) {
            String src = Member.fileUrl(st, basic.get("photo_img"));
            if (src.isEmpty()) {
                throw new StandInServer.Fail(500, "头像文件不存在");
            }
            resume.put("photo_img", basic.getIntValue("photo_img"));
            resume.put("photo_img_src", src);
        }
        JSONObject kept = resume.getJSONObject("contact");
        for (String field : new String[]{"mobile", "weixin", "email", "qq"}) {
            if (contact.containsKey(field) || !kept.containsKey(field)) {
                kept.put(field, text(contact, field));
            }
        }
    }

    /** Adds (id 0) or changes one entry of a part from the posted fields. */
    private static void save(Store st, JSONObject resume, int part, JSONObject posted, int id) throws StandInServer.Fail {
        String name = (String) PARTS[part][0];
        JSONArray entries = resume.getJSONArray(name);
        for (String[] need : REQUIRED[part]) {
            if (text(posted, need[0]).isEmpty() || "0".equals(text(posted, need[0]))) {
                throw new StandInServer.Fail(500, need[1]);
            }
        }
        JSONObject e;
        if (id == 0) {
            int limit = (Integer) PARTS[part][2];
            if (limit > 0 && entries.size() >= limit) {
                throw new StandInServer.Fail(500, (String) PARTS[part][3]);
            }
            e = new JSONObject();
            e.put("id", nextId(entries));
        } else {
            e = entry(resume, name, id);
        }
        for (String field : (String[]) PARTS[part][1]) {
            Object value = posted.get(field);
            if (field.endsWith("time")) {
                value = Personal.seconds(value);
            } else if (field.matches("district\\d|category\\d|minwage|maxwage|nature|trade|education|todate|language|level")) {
                value = posted.getIntValue(field);
            } else {
                value = text(posted, field);
            }
            e.put(field, value);
        }
        if (e.getIntValue("todate") == 1) {
            e.put("endtime", 0L);
        } else if (e.containsKey("endtime") && e.getLongValue("endtime") != 0 && e.getLongValue("endtime") < e.getLongValue("starttime")) {
            throw new StandInServer.Fail(500, "结束时间不能早于开始时间");
        }
        texts(st, name, e);
        if (id == 0) {
            entries.add(e);
        }
    }

    /** The texts that go with an entry's ids. */
    private static void texts(Store st, String part, JSONObject e) {
        switch (part) {
            case "intention":
                e.put("category", deepest(e, "category"));
                e.put("category_text", Personal.classify(st, "jobcategory", deepest(e, "category")));
                e.put("district", deepest(e, "district"));
                e.put("district_text", Personal.classify(st, "citycategory", deepest(e, "district")));
                e.put("nature_text", Personal.classify(st, "jobNature", e.get("nature")));
                e.put("trade_text", Personal.classify(st, "trade", e.get("trade")));
                int min = e.getIntValue("minwage");
                int max = e.getIntValue("maxwage");
                e.put("wage_text", min == 0 && max == 0 ? "面议" : max == 0 ? min + "以上" : min + "~" + max);
                break;
            case "education":
                e.put("education_text", Personal.classify(st, "education", e.get("education")));
                break;
            case "language":
                e.put("language_text", Personal.classify(st, "language", e.get("language")));
                e.put("level_text", Personal.classify(st, "languageLevel", e.get("level")));
                break;
            default:
                break;
        }
    }

    private static int deepest(JSONObject e, String prefix) {
        for (int level = 3; level > 1; level--) {
            if (e.getIntValue(prefix + level) != 0) {
                return e.getIntValue(prefix + level);
            }
        }
        return e.getIntValue(prefix + 1);
    }

    /** What follows from the rest of the row: age, experience, the intention summary, completeness. */
    private static void derive(Store st, JSONObject member, JSONObject resume) {
        long birthday = Personal.seconds(resume.getString("birthday"));
        resume.put("age", birthday == 0 ? 0 : Period.between(day(birthday), LocalDate.now()).getYears());
        long enter = resume.getLongValue("enter_job_time");
        int years = enter == 0 ? -1 : Period.between(day(enter), LocalDate.now()).getYears();
        resume.put("experience_text", years < 0 ? "无" : years == 0 ? "1年以下" : years + "年");
        List<String> jobs = new ArrayList<>();
        List<String> districts = new ArrayList<>();
        for (Object o : resume.getJSONArray("intention")) {
            JSONObject e = (JSONObject) o;
            if (!jobs.contains(e.getString("category_text"))) {
                jobs.add(e.getString("category_text"));
            }
            if (!districts.contains(e.getString("district_text"))) {
                districts.add(e.getString("district_text"));
            }
        }
        resume.put("intention_jobs_text", String.join(",", jobs));
        resume.put("intention_district_text", String.join(",", districts));
        int percent = 0;
        JSONObject modules = st.seedObject("resume_modules");
        for (String module : modules.keySet()) {
            if (filled(resume, module)) {
                percent += modules.getJSONObject(module).getIntValue("score");
            }
        }
        resume.put("complete_percent", Math.min(100, percent));
        if (resume.getIntValue("photo_img") != 0) {
            Member.award(st, member, "upload_photo");
        }
        if (percent >= 60) {
            Member.award(st, member, "percent60");
        }
        if (percent >= 100) {
            Member.award(st, member, "percent100");
        }
    }

    private static boolean filled(JSONObject resume, String module) {
        switch (module) {
            case "basic":
                return !text(resume, "fullname").isEmpty();
            case "specialty":
                return !text(resume, "specialty").isEmpty();
            case "tag":
            case "intention":
            case "education":
            case "work":
            case "training":
            case "project":
            case "certificate":
            case "language":
            case "img":
                JSONArray list = resume.getJSONArray(module);
                return list != null && !list.isEmpty();
            default:
                return false;
        }
    }

    /** The resume as the seeker's screens read it (EditResumeGet). */
    static JSONObject detail(Store st, JSONObject resume) {
        JSONObject basic = new JSONObject();
        for (String field : new String[]{"id", "is_display", "audit", "fullname", "sex", "sex_text", "birthday", "age",
                "residence", "height", "marriage", "marriage_text", "education_text", "enter_job_time", "experience_text",
                "householdaddress", "major1", "major2", "major", "major_text", "tag", "tag_text_arr", "idcard", "specialty",
                "photo_img", "photo_img_src", "refreshtime", "current", "current_text", "click", "custom_field_1",
                "custom_field_2", "custom_field_3", "complete_percent", "high_quality", "intention_jobs_text",
                "intention_district_text"}) {
            basic.put(field, resume.get(field));
        }
        basic.put("education", resume.getIntValue("education_id"));
        basic.put("enter_job_time", resume.getLongValue("enter_job_time"));
        basic.put("stick", PersonalService.active(st, resume.get("uid"), "stick") == null ? 0 : 1);
        basic.put("strong_tag", PersonalService.active(st, resume.get("uid"), "tag") == null ? 0 : 1);
        JSONObject o = new JSONObject();
        o.put("share_url", Home.shareUrl("resume", resume.get("id")));
        o.put("module_list", st.seedObject("resume_modules"));
        o.put("field_rule", st.seedObject("resume_field_rule"));
        o.put("basic", basic);
        o.put("contact", resume.getJSONObject("contact"));
        for (String part : new String[]{"intention", "work", "education", "project", "training", "language", "certificate", "img"}) {
            o.put(part + "_list", resume.getJSONArray(part));
        }
        return o;
    }

    private static JSONObject entry(JSONObject resume, String part, int id) throws StandInServer.Fail {
        for (Object o : resume.getJSONArray(part)) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        throw new StandInServer.Fail(500, "此数据不存在");
    }

    private static int nextId(JSONArray entries) {
        int id = 0;
        for (Object o : entries) {
            id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        }
        return id + 1;
    }

    private static JSONObject object(JSONObject json, String key) {
        JSONObject o = json.getJSONObject(key);
        return o == null ? new JSONObject() : o;
    }

    private static String text(JSONObject o, String key) {
        Object value = o.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    private static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
