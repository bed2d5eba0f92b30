/*
 * Serves the job seeker's own lists and settings. Every route first resolves the signed-in member
 * and fails unless utype is 2, then filters store rows by that seeker's id and sorts them newest
 * first by addtime, then id. From those rows it builds display items with job or company texts
 * taken from the Home and HomeJob helpers, returned whole under "items" or paged through
 * Store.page. Changes set fields on rows found in the store or remove them from a table; the
 * blacklist is a comma-joined string of company ids on the resume. Failures throw
 * StandInServer.Fail with code 500, while ok wraps a success message in a code-200 reply. It
 * registers the resume and paid-service routes first and holds the seeker lookup, reply,
 * filtering, time-parsing and classification helpers those classes share.
 */
package standin;

import static standin.Store.same;
import static standin.Store.now;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * v1_0/personal/...: what a job seeker sees of their own dealings: applications, saved jobs, followed companies,
 * viewed jobs, who viewed the resume, interviews, privacy. The resume is in {@link PersonalResume}, paid services
 * in {@link PersonalService}.
 */
class Personal {
    static void register(StandInServer s) {
        Store st = s.store;
        PersonalResume.register(s);
        PersonalService.register(s);

        s.route("v1_0/personal/job_apply/index", r -> {
            JSONObject me = seeker(r);
            int status = r.intParam("status", 0);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject apply : newestFirst(st.where("job_applies", a -> same(a.get("personal_uid"), me.get("id"))
                    && within(a, r.intParam("settr", 0))))) {
                JSONObject job = st.find("jobs", "id", apply.get("job_id"));
                String state = applyState(apply, job);
                if (status > 0 && !state.equals(APPLY_STATES[status])) {
                    continue;
                }
                JSONObject item = jobItem(st, apply.get("job_id"), apply);
                item.put("status_text", state);
                items.add(item);
            }
            return Store.page(items, r);
        });

        s.route("v1_0/personal/fav_job/index", r -> {
            JSONObject me = seeker(r);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject fav : newestFirst(st.where("fav_jobs", f -> same(f.get("personal_uid"), me.get("id"))))) {
                items.add(jobItem(st, fav.get("job_id"), fav));
            }
            return list(items);
        });
        s.route("v1_0/personal/fav_job/cancel", r -> {
            JSONObject me = seeker(r);
            st.table("fav_jobs").remove(own(st, "fav_jobs", r.param("id"), me, "该职位未收藏"));
            return ok("取消收藏成功", null);
        });

        s.route("v1_0/personal/attention_company/index", r -> {
            JSONObject me = seeker(r);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject follow : newestFirst(st.where("attention_companies", f -> same(f.get("personal_uid"), me.get("id"))))) {
                JSONObject item = companyItem(st, st.find("companies", "id", follow.get("company_id")));
                item.put("id", follow.get("id"));
                item.put("company_id", follow.get("company_id"));
                items.add(item);
            }
            return list(items);
        });
        s.route("v1_0/personal/attention_company/cancel", r -> {
            JSONObject me = seeker(r);
            st.table("attention_companies").remove(own(st, "attention_companies", r.param("id"), me, "该企业未关注"));
            return ok("取消关注成功", null);
        });

        // no paging: the screen shows what one request gives; one row per job, the last view first
        s.route("v1_0/personal/view_job/index", r -> {
            JSONObject me = seeker(r);
            Map<String, JSONObject> lastViews = new LinkedHashMap<>();
            for (JSONObject view : newestFirst(st.where("view_jobs", v -> same(v.get("personal_uid"), me.get("id"))))) {
                lastViews.putIfAbsent(String.valueOf(view.get("job_id")), view);
            }
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject view : lastViews.values()) {
                items.add(jobItem(st, view.get("job_id"), view));
            }
            return list(items);
        });

        // companies that looked at my resume in the last three months, one row per company
        s.route("v1_0/personal/attention_me/index", r -> {
            JSONObject me = seeker(r);
            JSONObject resume = resumeOf(st, me.get("id"));
            Map<String, JSONObject> lastViews = new LinkedHashMap<>();
            if (resume != null) {
                for (JSONObject view : newestFirst(st.where("view_resumes", v -> same(v.get("resume_id"), resume.get("id"))
                        && within(v, 90)))) {
                    lastViews.putIfAbsent(String.valueOf(view.get("company_uid")), view);
                }
            }
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject view : lastViews.values()) {
                JSONObject company = st.find("companies", "uid", view.get("company_uid"));
                if (company == null) {
                    continue;
                }
                JSONObject item = companyItem(st, company);
                item.put("id", view.get("id"));
                item.put("company_id", company.get("id"));
                item.put("addtime", view.get("addtime"));
                item.put("has_download", st.where("down_resumes", d -> same(d.get("resume_id"), resume.get("id"))
                        && same(d.get("company_uid"), view.get("company_uid"))).isEmpty() ? 0 : 1);
                items.add(item);
            }
            return Store.page(items, r);
        });

        s.route("v1_0/personal/interview/index", r -> Store.page(interviews(st, seeker(r), r, false), r));
        s.route("v1_0/personal/interview_video/index", r -> Store.page(interviews(st, seeker(r), r, true), r));
        s.route("v1_0/personal/interview/setLook", r -> {
            interview(st, r, false).put("is_look", 1);
            return null;
        });
        s.route("v1_0/personal/interview_video/setLook", r -> {
            interview(st, r, true).put("is_look", 1);
            return null;
        });
        // the seeker reminds the company of the video interview: a message in the company's message list
        s.route("v1_0/personal/interview_video/notice", r -> {
            JSONObject interview = interview(st, r, true);
            if (!"opened".equals(roomStatus(interview))) {
                throw new StandInServer.Fail(500, "房间未开启，无法提醒");
            }
            JSONObject resume = resumeOf(st, interview.get("personal_uid"));
            JSONObject job = st.find("jobs", "id", interview.get("job_id"));
            JSONObject message = new JSONObject();
            message.put("uid", interview.get("company_uid"));
            message.put("utype", 1);
            message.put("type", 1);
            message.put("type_text", "面试提醒");
            message.put("content", (resume == null ? "求职者" : resume.getString("fullname")) + "提醒您参加"
                    + (job == null ? "" : "“" + job.getString("jobname") + "”的") + "视频面试，请及时进入房间");
            message.put("inner_link", "interview_list_video");
            message.put("inner_link_params", 0);
            message.put("is_readed", 0);
            st.insert("messages", message);
            return ok("已提醒企业", null);
        });

        s.route("v1_0/personal/privates/index", r -> {
            JSONObject resume = myResume(st, r);
            JSONObject o = new JSONObject();
            o.put("is_display", resume.getIntValue("is_display"));
            o.put("display_name", resume.getIntValue("display_name"));
            List<JSONObject> blacklist = new ArrayList<>();
            for (String id : blacklist(resume)) {
                JSONObject company = st.find("companies", "id", id);
                JSONObject item = new JSONObject();
                item.put("id", Integer.parseInt(id));
                item.put("companyname", company == null ? "" : company.getString("companyname"));
                blacklist.add(item);
            }
            o.put("blacklist", blacklist);
            return o;
        });
        s.route("v1_0/personal/privates/setDisplay", r -> {
            int display = r.intParam("display", -1);
            if (display != 0 && display != 1) {
                throw new StandInServer.Fail(500, "参数错误");
            }
            myResume(st, r).put("is_display", display);
            return ok(display == 1 ? "简历已公开" : "简历已隐藏", null);
        });
        s.route("v1_0/personal/privates/setDisplayName", r -> {
            int display = r.intParam("display", -1);
            if (display != 0 && display != 1) {
                throw new StandInServer.Fail(500, "参数错误");
            }
            myResume(st, r).put("display_name", display);
            return ok("设置成功", null);
        });
        s.route("v1_0/personal/privates/searchCompany", r -> {
            JSONObject resume = myResume(st, r);
            String keyword = r.require("keyword", "请输入关键字").trim();
            List<String> blocked = blacklist(resume);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject company : st.where("companies", c -> String.valueOf(c.get("companyname")).contains(keyword))) {
                JSONObject item = new JSONObject();
                item.put("id", company.get("id"));
                item.put("companyname", company.get("companyname"));
                item.put("trade_text", Home.text(st, company, "trade", "trade"));
                item.put("scale_text", Home.text(st, company, "scale", "companyScale"));
                item.put("nature_text", Home.text(st, company, "nature", "companyNature"));
                item.put("in_blacklist", blocked.contains(String.valueOf(company.get("id"))) ? 1 : 0);
                items.add(item);
            }
            return list(items);
        });
        s.route("v1_0/personal/privates/addBlacklist", r -> {
            JSONObject resume = myResume(st, r);
            JSONArray ids = r.json.getJSONArray("id");
            if (ids == null || ids.isEmpty()) {
                throw new StandInServer.Fail(500, "请选择要屏蔽的企业");
            }
            List<String> blocked = blacklist(resume);
            for (Object id : ids) {
                if (st.find("companies", "id", id) == null) {
                    throw new StandInServer.Fail(500, "企业不存在");
                }
                if (!blocked.contains(String.valueOf(id))) {
                    blocked.add(String.valueOf(id));
                }
            }
            resume.put("blacklist", String.join(",", blocked));
            return ok("屏蔽成功", null);
        });
        s.route("v1_0/personal/privates/deleteBlacklist", r -> {
            JSONObject resume = myResume(st, r);
            List<String> blocked = blacklist(resume);
            if (!blocked.remove(String.valueOf(r.intParam("id", 0)))) {
                throw new StandInServer.Fail(500, "该企业不在屏蔽列表中");
            }
            resume.put("blacklist", String.join(",", blocked));
            return ok("已解除屏蔽", null);
        });
    }

    /** Labels of the applied-jobs filter, by the index the app sends as status (0 = all). */
    private static final String[] APPLY_STATES = {"", "hr未查看", "hr已查看", "同意面试", "已被婉拒", "停止招聘"};

    private static String applyState(JSONObject apply, JSONObject job) {
        if (job == null || "0".equals(String.valueOf(job.get("is_display")))) {
            return APPLY_STATES[5];
        }
        int handle = apply.getIntValue("handle_status");
        if (handle == 1 || handle == 2) {
            return APPLY_STATES[handle + 2];
        }
        return APPLY_STATES[apply.getIntValue("is_look") == 1 ? 2 : 1];
    }

    /** Interviews the seeker was invited to; type 2 rows are video interviews. */
    private static List<JSONObject> interviews(Store st, JSONObject me, Request r, boolean video) {
        String look = r.param("is_look", "");
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject interview : newestFirst(st.where("interviews", i -> same(i.get("personal_uid"), me.get("id"))
                && isVideo(i) == video && within(i, r.intParam("settr", 0))
                && (!look.equals("0") && !look.equals("1") || look.equals(String.valueOf(i.getIntValue("is_look"))))))) {
            JSONObject item = jobItem(st, interview.get("job_id"), interview);
            item.put("id", interview.get("id"));
            item.put("interview_time", interviewTime(interview));
            item.put("is_look", interview.getIntValue("is_look"));
            item.put("contact", interview.getString("contact") == null ? "" : interview.getString("contact"));
            item.put("tel", interview.getString("tel") == null ? "" : interview.getString("tel"));
            item.put("address", interview.getString("address") == null ? "" : interview.getString("address"));
            item.put("note", interview.getString("note") == null ? "" : interview.getString("note"));
            if (video) {
                item.put("room_status", roomStatus(interview));
                item.put("link_url", "https://www.jobportal.example/interview_video/room?id=" + interview.get("id"));
            }
            items.add(item);
        }
        return items;
    }

    /** interview_time in seconds, also where it was kept as a date and a time of day apart. */
    private static long interviewTime(JSONObject interview) {
        Object date = interview.get("interview_date");
        Object time = interview.get("interview_time");
        return date != null && !(time instanceof Number) ? seconds(date + " " + (time == null ? "" : time)) : seconds(time);
    }

    private static boolean isVideo(JSONObject interview) {
        return "2".equals(String.valueOf(interview.get("type")));
    }

    /** A video room opens half an hour before the interview and closes a day after. */
    static String roomStatus(JSONObject interview) {
        long at = interviewTime(interview);
        return now() < at - 1800 ? "nostart" : now() > at + 86400 ? "overtime" : "opened";
    }

    private static JSONObject interview(Store st, Request r, boolean video) throws StandInServer.Fail {
        JSONObject me = seeker(r);
        JSONObject interview = st.find("interviews", "id", r.intParam("id", 0));
        if (interview == null || !same(interview.get("personal_uid"), me.get("id")) || isVideo(interview) != video) {
            throw new StandInServer.Fail(500, "面试邀请不存在");
        }
        return interview;
    }

    /** A job row as the seeker's lists show it, with its company; "id" and "addtime" are the record's. */
    static JSONObject jobItem(Store st, Object jobId, JSONObject record) {
        JSONObject job = st.find("jobs", "id", jobId);
        JSONObject company = job == null ? null : st.find("companies", "id", job.get("company_id"));
        JSONObject item = new JSONObject();
        item.put("id", record.get("id"));
        item.put("addtime", record.get("addtime"));
        item.put("jobid", jobId);
        if (job == null) {
            item.put("jobname", "该职位已删除");
            return item;
        }
        item.put("jobname", job.get("jobname"));
        item.put("wage_text", HomeJob.wage(job));
        item.put("education_text", Home.text(st, job, "education", "education"));
        item.put("experience_text", Home.text(st, job, "experience", "experience"));
        item.put("nature_text", Home.text(st, job, "nature", "jobNature"));
        item.put("district_text", HomeJob.district(st, job));
        item.put("click", job.getIntValue("click"));
        item.put("companyname", company == null ? "" : company.get("companyname"));
        item.put("company_audit", company == null ? 0 : company.getIntValue("audit"));
        return item;
    }

    /** A company row as the follow lists show it: its texts, logo, and its open jobs. */
    private static JSONObject companyItem(Store st, JSONObject company) {
        JSONObject item = new JSONObject();
        if (company == null) {
            item.put("companyname", "该企业已删除");
            return item;
        }
        List<JSONObject> jobs = st.where("jobs", j -> same(j.get("company_id"), company.get("id"))
                && j.getIntValue("audit") == 1 && !"0".equals(String.valueOf(j.get("is_display"))));
        item.put("companyname", company.get("companyname"));
        item.put("company_audit", company.getIntValue("audit"));
        item.put("logo_src", Home.src(st, company, "logo"));
        item.put("district_text", HomeJob.district(st, company));
        item.put("trade_text", Home.text(st, company, "trade", "trade"));
        item.put("scale_text", Home.text(st, company, "scale", "companyScale"));
        item.put("nature_text", Home.text(st, company, "nature", "companyNature"));
        item.put("jobnum", jobs.size());
        item.put("first_jobname", jobs.isEmpty() ? "" : jobs.get(0).get("jobname"));
        return item;
    }

    /** The row of that table with that id (a parameter) that belongs to the seeker; else fails with the message. */
    private static JSONObject own(Store st, String table, String id, JSONObject me, String message) throws StandInServer.Fail {
        JSONObject row = st.find(table, "id", id);
        if (row == null || !same(row.get("personal_uid"), me.get("id"))) {
            throw new StandInServer.Fail(500, message);
        }
        return row;
    }

    private static List<String> blacklist(JSONObject resume) {
        String list = resume.getString("blacklist");
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (String id : list.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    // ---- shared with PersonalResume and PersonalService ----

    /** The signed-in job seeker (utype 2). */
    static JSONObject seeker(Request r) throws StandInServer.Fail {
        JSONObject member = r.user();
        if (member.getIntValue("utype") != 2) {
            throw new StandInServer.Fail(500, "请登录求职者账号");
        }
        return member;
    }

    static JSONObject resumeOf(Store st, Object uid) {
        return st.find("resumes", "uid", uid);
    }

    /** The signed-in seeker's resume; fails when there is none yet. */
    static JSONObject myResume(Store st, Request r) throws StandInServer.Fail {
        JSONObject resume = resumeOf(st, seeker(r).get("id"));
        if (resume == null) {
            throw new StandInServer.Fail(500, "请先创建简历");
        }
        return resume;
    }

    /** A success reply with the message the app shows (the router's own envelope always says "success"). */
    static StandInServer.Raw ok(String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("message", message);
        o.put("data", data);
        return new StandInServer.Raw(JSON.toJSONString(o, SerializerFeature.WriteMapNullValue));
    }

    /** {"items": [...]} for the lists the app asks for whole. */
    static JSONObject list(List<?> items) {
        JSONObject o = new JSONObject();
        o.put("items", items);
        return o;
    }



    /** The row's addtime lies within the last days (0 = no limit): the app's "settr". */
    static boolean within(JSONObject row, int days) {
        return days <= 0 || row.getLongValue("addtime") >= now() - days * 86400L;
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        return rows.stream().sorted(Comparator.comparingLong((JSONObject o) -> o.getLongValue("addtime"))
                .thenComparingLong(o -> o.getLongValue("id")).reversed()).collect(Collectors.toList());
    }

    /**
     * A time as seconds: a number stays as it is; "2020-3", "2020-03-05" or "2020-03-05 14:30" (as the app's
     * pickers write them) are read in local time; empty gives 0.
     */
    static long seconds(Object time) {
        if (time instanceof Number) {
            return ((Number) time).longValue();
        }
        String text = time == null ? "" : time.toString().trim();
        if (text.isEmpty()) {
            return 0;
        }
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        String[] p = text.split("[-/ :]");
        try {
            int day = p.length > 2 ? Integer.parseInt(p[2]) : 1;
            LocalDateTime at = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), day)
                    .atTime(p.length > 3 ? Integer.parseInt(p[3]) : 0, p.length > 4 ? Integer.parseInt(p[4]) : 0);
            return at.atZone(ZoneId.systemDefault()).toEpochSecond();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * The name of a classification entry (home/classify/index's data in seed "classify", by type): a flat list of
     * {id,name} or a tree of {value,label,children}. "" when unknown or not chosen.
     */
    static String classify(Store st, String type, Object id) {
        JSONObject all = st.seedObject("classify");
        if (all == null || id == null || "0".equals(String.valueOf(id)) || "".equals(String.valueOf(id))) {
            return "";
        }
        String name = find(all.getJSONArray(type), String.valueOf(id));
        return name == null ? "" : name;
    }

    private static String find(JSONArray items, String id) {
        if (items == null) {
            return null;
        }
        for (Object o : items) {
            if (!(o instanceof JSONObject)) {
                continue;
            }
            JSONObject item = (JSONObject) o;
            if (id.equals(String.valueOf(item.containsKey("id") ? item.get("id") : item.get("value")))) {
                return item.containsKey("name") ? item.getString("name") : item.getString("label");
            }
            String deeper = find(item.getJSONArray("children"), id);
            if (deeper != null) {
                return deeper;
            }
        }
        return null;
    }
}
