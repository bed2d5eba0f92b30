package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** v1_0/home/resume/...: the public resumes (table resumes, written by the seeker side) as companies search them. */
class HomeResume {
    static void register(StandInServer s) {
        Store st = s.store;
        s.route("v1_0/home/resume/index", r -> {
            JSONObject me = st.memberByToken(r.header("user-token"));
            List<JSONObject> found = st.where("resumes", v -> v.getIntValue("is_display") == 1 && v.getIntValue("audit") == 1
                    && !blocks(st, v, me) && matches(v, r));
            found = found.stream().sorted(Comparator.comparingInt((JSONObject v) -> stuck(st, v))
                    .thenComparingLong(v -> v.getLongValue("refreshtime")).reversed()).collect(Collectors.toList());
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject v : found) {
                items.add(item(st, v));
            }
            return Store.page(items, r);
        });
        s.route("v1_0/home/resume/show", r -> show(st, r));
    }

    /** One resume as a company reads it (bean ResumeDetailsGet); a company's view is kept in view_resumes. */
    private static JSONObject show(Store st, Request r) throws StandInServer.Fail {
        JSONObject me = st.memberByToken(r.header("user-token"));
        JSONObject resume = st.find("resumes", "id", r.param("id"));
        boolean own = resume != null && me != null && Store.same(resume.get("uid"), me.get("id"));
        if (resume == null || !own && (resume.getIntValue("is_display") != 1 || blocks(st, resume, me))) {
            throw new StandInServer.Fail(500, "简历不存在或未公开");
        }
        resume.put("click", resume.getIntValue("click") + 1);
        boolean company = me != null && me.getIntValue("utype") == 1;
        if (company) {
            List<JSONObject> seen = st.where("view_resumes", v -> Store.same(v.get("resume_id"), resume.get("id"))
                    && Store.same(v.get("company_uid"), me.get("id")));
            if (seen.isEmpty()) {
                st.insert("view_resumes", new JSONObject().fluentPut("company_uid", me.getIntValue("id"))
                        .fluentPut("personal_uid", resume.getIntValue("uid")).fluentPut("resume_id", resume.getIntValue("id")));
            } else {
                seen.get(0).put("addtime", System.currentTimeMillis() / 1000);
            }
        }
        JSONObject seeker = st.find("members", "id", resume.get("uid"));
        if (seeker != null) {
            Member.im(seeker);
        }
        JSONObject base = Home.pick(resume, "sex", "high_quality", "age", "audit", "tag_text_arr");
        // the screen reads these as text without a null check
        for (String f : new String[]{"education_text", "experience_text", "current_text", "specialty", "marriage_text", "height",
                "major_text", "residence", "householdaddress", "custom_field_1", "custom_field_2", "custom_field_3",
                "intention_jobs_text", "intention_district_text", "photo_img_src"}) {
            base.put(f, resume.get(f) == null ? "" : String.valueOf(resume.get(f)));
        }
        base.put("fullname", name(resume));
        base.put("refreshtime", Home.date(resume.getLongValue("refreshtime")));
        base.put("service_tag", serviceTag(st, resume));
        base.put("im_userid", seeker == null ? "" : seeker.getString("im_userid"));
        JSONObject o = new JSONObject();
        o.put("base_info", base);
        for (String part : new String[]{"intention", "work", "education", "project", "training", "language", "certificate", "img"}) {
            o.put(part + "_list", resume.getJSONArray(part) == null ? new JSONArray() : resume.getJSONArray(part));
        }
        o.put("resume_module", st.seed.get("resume_modules"));
        o.put("field_rule", st.seed.get("resume_field_rule"));
        o.put("has_fav", company && !st.where("fav_resumes", f -> Store.same(f.get("resume_id"), resume.get("id"))
                && Store.same(f.get("company_uid"), me.get("id"))).isEmpty() ? 1 : 0);
        o.put("apply_num", st.where("job_applies", a -> Store.same(a.get("resume_id"), resume.get("id"))).size());
        o.put("download_num", st.where("down_resumes", d -> Store.same(d.get("resume_id"), resume.get("id"))).size());
        o.put("click", resume.getIntValue("click"));
        boolean contact = own || company && (!st.where("down_resumes", d -> Store.same(d.get("resume_id"), resume.get("id"))
                && Store.same(d.get("company_uid"), me.get("id"))).isEmpty()
                || !st.where("job_applies", a -> Store.same(a.get("resume_id"), resume.get("id"))
                && Store.same(a.get("company_uid"), me.get("id"))).isEmpty());
        o.put("show_contact", contact ? 1 : 0);
        o.put("show_contact_note", contact ? "" : company ? "need_download" : "");
        o.put("contact_info", contact ? resume.getJSONObject("contact") : company ? hidden(resume.getJSONObject("contact")) : null);
        o.put("share_url", Home.shareUrl("resume", resume.get("id")));
        return o;
    }

    /** A resume as the resume lists show it (ResumeListGet.items). */
    private static JSONObject item(Store st, JSONObject v) {
        JSONObject item = Home.pick(v, "id", "sex", "education_text", "experience_text", "current_text", "high_quality", "photo_img_src");
        item.put("fullname", name(v));
        item.put("age_text", v.getIntValue("age"));
        item.put("intention_jobs", v.getString("intention_jobs_text"));
        item.put("intention_district", v.getString("intention_district_text"));
        JSONArray intention = v.getJSONArray("intention");
        item.put("intention_wage", intention == null || intention.isEmpty() ? "" : intention.getJSONObject(0).getString("wage_text"));
        String recent = "";
        long latest = -1;
        for (Object o : v.getJSONArray("work") == null ? new JSONArray() : v.getJSONArray("work")) {
            JSONObject w = (JSONObject) o;
            if (w.getIntValue("todate") == 1 || w.getLongValue("starttime") > latest) {
                latest = w.getIntValue("todate") == 1 ? Long.MAX_VALUE : w.getLongValue("starttime");
                recent = w.getString("jobname");
            }
        }
        item.put("recent_work", recent);
        item.put("refreshtime", Home.date(v.getLongValue("refreshtime")));
        item.put("stick", stuck(st, v));
        item.put("service_tag", serviceTag(st, v));
        return item;
    }

    /** The contact as a company sees it before it downloads the resume: all but the first three characters hidden. */
    private static JSONObject hidden(JSONObject contact) {
        if (contact == null) {
            return null;
        }
        JSONObject o = new JSONObject();
        contact.forEach((k, v) -> o.put(k, v == null || String.valueOf(v).length() <= 3 ? v
                : String.valueOf(v).substring(0, 3) + "*".repeat(String.valueOf(v).length() - 3)));
        return o;
    }

    /** The real name, or the anonymous form (display_name 0): family name plus 先生/女士. */
    private static String name(JSONObject v) {
        String full = v.getString("fullname") == null ? "" : v.getString("fullname");
        return v.getIntValue("display_name") == 1 || full.isEmpty() ? full : full.charAt(0) + (v.getIntValue("sex") == 1 ? "先生" : "女士");
    }

    /** The seeker's paid resume-top service is in force. */
    private static int stuck(Store st, JSONObject v) {
        return PersonalService.active(st, v.get("uid"), "stick") == null ? 0 : 1;
    }

    /** The words of the seeker's paid resume tag in force, "" when none. */
    private static String serviceTag(Store st, JSONObject v) {
        JSONObject order = PersonalService.active(st, v.get("uid"), "tag");
        return order == null ? "" : order.getJSONObject("extra").getString("tag_text");
    }

    /** The seeker shut out this company (their blacklist of company ids). */
    private static boolean blocks(Store st, JSONObject resume, JSONObject me) {
        JSONObject company = me == null ? null : st.find("companies", "uid", me.get("id"));
        return company != null && HomeJob.strings(resume.get("blacklist")).contains(company.getString("id"));
    }

    private static boolean matches(JSONObject v, Request r) {
        String keyword = r.param("keyword", "").trim();
        if (!keyword.isEmpty() && !(String.valueOf(v.get("fullname")).contains(keyword)
                || String.valueOf(v.get("intention_jobs_text")).contains(keyword) || String.valueOf(v.get("specialty")).contains(keyword))) {
            return false;
        }
        if (Home.set(r.param("education")) && !r.param("education").equals(v.getString("education_id"))
                || Home.set(r.param("sex")) && !r.param("sex").equals(v.getString("sex"))
                || Home.set(r.param("minage")) && v.getIntValue("age") < r.intParam("minage", 0)
                || Home.set(r.param("maxage")) && v.getIntValue("age") > r.intParam("maxage", 0)
                || Home.set(r.param("experience")) && experience(v) != r.intParam("experience", 0)) {
            return false;
        }
        if (Home.set(r.param("tag"))) {
            List<String> has = HomeJob.strings(v.get("tag"));
            for (String t : r.param("tag").split(",")) {
                if (!t.trim().isEmpty() && !has.contains(t.trim())) {
                    return false;
                }
            }
        }
        int days = r.intParam("settr", 0);
        if (days > 0 && v.getLongValue("refreshtime") < System.currentTimeMillis() / 1000 - days * 86400L) {
            return false;
        }
        boolean place = !Home.set(r.param("district1")), pay = !Home.set(r.param("minwage")) && !Home.set(r.param("maxwage"));
        for (Object o : v.getJSONArray("intention") == null ? new JSONArray() : v.getJSONArray("intention")) {
            JSONObject i = (JSONObject) o;
            boolean here = true;
            for (String f : new String[]{"district1", "district2", "district3"}) {
                here &= !Home.set(r.param(f)) || r.param(f).equals(i.getString(f));
            }
            place |= here;
            pay |= !(Home.set(r.param("minwage")) && i.getIntValue("maxwage") != 0 && i.getIntValue("maxwage") < r.intParam("minwage", 0)
                    || Home.set(r.param("maxwage")) && i.getIntValue("minwage") > r.intParam("maxwage", 0));
        }
        return place && pay;
    }

    /** The experience entry (classify experience: 1 none/fresh, 2 one year, 3 two, 4 three to four, 5 five and more). */
    private static int experience(JSONObject v) {
        long enter = v.getLongValue("enter_job_time");
        if (enter == 0) {
            return 1;
        }
        long years = (System.currentTimeMillis() / 1000 - enter) / (365L * 86400);
        return years < 1 ? 1 : years == 1 ? 2 : years == 2 ? 3 : years <= 4 ? 4 : 5;
    }
}
