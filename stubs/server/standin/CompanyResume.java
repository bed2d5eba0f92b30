package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The company's dealings with resumes: applications to its jobs (job_applies, written by the seeker side; handled
 * here: is_look, handle_status 1 agreed / 2 refused), downloads (down_resumes), saved resumes (fav_resumes), the
 * resumes it viewed (view_resumes, written by home/resume/show), interviews (type 1 on site, 2 video; interview_time
 * in seconds) and its own remarks on resumes (resume_remarks); and the company actions under v1_0/member/index/.
 */
class CompanyResume {
    static void register(StandInServer s) {
        Store st = s.store;

        s.route("v1_0/company/job_apply/index", r -> {
            JSONObject me = Company.member(r);
            String jobid = Company.filter(r, "jobid");
            String status = Company.filter(r, "status");
            String source = Company.filter(r, "source");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject apply : Company.newestFirst(Company.of(st, "job_applies", me))) {
                if (jobid != null && !jobid.equals("0") && !Store.same(apply.get("job_id"), jobid)
                        || status != null && !Store.same(apply.getIntValue("handle_status"), status)
                        || source != null && !Store.same(apply.getIntValue("source"), source)) {
                    continue;
                }
                JSONObject item = item(st, me, apply.get("resume_id"), apply);
                JSONObject job = st.find("jobs", "id", apply.get("job_id"));
                item.put("jobid", apply.getIntValue("job_id"));
                item.put("jobname", job == null ? "该职位已删除" : job.getString("jobname"));
                item.put("is_look", apply.getIntValue("is_look"));
                item.put("handle_status", apply.getIntValue("handle_status"));
                item.put("source", apply.getIntValue("source"));
                items.add(item);
            }
            return Store.page(items, r).fluentPut("option_jobs", options(st, me));
        });
        s.route("v1_0/company/job_apply/setLook", r -> {
            apply(st, r, r.param("id")).put("is_look", 1);
            return null;
        });
        // finish 1: the application was agreed already (nothing more to send); 0: the screen goes on to the invitation
        s.route("v1_0/company/job_apply/setAgreePre", r -> {
            JSONObject apply = apply(st, r, r.param("id"));
            apply.put("is_look", 1);
            return new JSONObject().fluentPut("finish", apply.getIntValue("handle_status") == 1 ? 1 : 0);
        });
        s.route("v1_0/company/job_apply/setAgree", r -> {
            JSONObject me = Company.member(r);
            JSONObject apply = apply(st, r, r.param("apply_id"));
            JSONObject interview = interview(st, r, me, apply.get("resume_id"), st.find("jobs", "id", apply.get("job_id")));
            interview.put("apply_id", apply.getIntValue("id"));
            apply.put("is_look", 1);
            apply.put("handle_status", 1);
            Member.award(st, me, "handle_resume");
            return Company.ok("面试邀请已发送", null);
        });
        s.route("v1_0/company/job_apply/setRefuse", r -> {
            JSONObject me = Company.member(r);
            JSONObject apply = apply(st, r, r.param("id"));
            apply.put("is_look", 1);
            apply.put("handle_status", 2);
            Member.award(st, me, "handle_resume");
            return Company.ok("已婉拒该求职者", null);
        });
        s.route("v1_0/company/job_apply/delete", r -> {
            st.table("job_applies").remove(apply(st, r, r.param("id")));
            return Company.ok("删除成功", null);
        });

        s.route("v1_0/company/down_resume/index", r -> {
            JSONObject me = Company.member(r);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject down : Company.newestFirst(Company.of(st, "down_resumes", me))) {
                items.add(item(st, me, down.get("resume_id"), down));
            }
            return Store.page(items, r);
        });
        s.route("v1_0/company/fav_resume/index", r -> {
            JSONObject me = Company.member(r);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject fav : Company.newestFirst(Company.of(st, "fav_resumes", me))) {
                items.add(item(st, me, fav.get("resume_id"), fav));
            }
            return Store.page(items, r);
        });
        s.route("v1_0/company/fav_resume/cancel", r -> {
            JSONObject me = Company.member(r);
            st.table("fav_resumes").remove(own(st, "fav_resumes", r.param("id"), me, "该简历未收藏"));
            return Company.ok("取消收藏成功", null);
        });
        s.route("v1_0/company/view_resume/index", r -> {
            JSONObject me = Company.member(r);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject view : lastViews(st, me)) {
                items.add(item(st, me, view.get("resume_id"), view));
            }
            return Store.page(items, r);
        });
        s.route("v1_0/company/view_resume/delete", r -> {
            JSONObject me = Company.member(r);
            JSONObject view = own(st, "view_resumes", r.param("id"), me, "浏览记录不存在");
            st.table("view_resumes").removeIf(v -> Store.same(v.get("company_uid"), me.get("id"))
                    && Store.same(v.get("resume_id"), view.get("resume_id")));
            return Company.ok("删除成功", null);
        });

        s.route("v1_0/company/interview/index", r -> interviews(st, r, false));
        s.route("v1_0/company/interview_video/index", r -> interviews(st, r, true));
        // the company reminds the seeker to come into the open video room
        s.route("v1_0/company/interview_video/notice", r -> {
            JSONObject me = Company.member(r);
            JSONObject interview = own(st, "interviews", r.param("id"), me, "面试邀请不存在");
            if (!"2".equals(String.valueOf(interview.get("type")))) {
                throw new StandInServer.Fail(500, "面试邀请不存在");
            }
            if (!"opened".equals(Personal.roomStatus(interview))) {
                throw new StandInServer.Fail(500, "房间未开启，无法提醒");
            }
            interview.put("company_notice_time", Store.now());
            return Company.ok("已提醒求职者", null);
        });

        s.route("v1_0/member/index/favResumeAdd", r -> {
            JSONObject me = Company.member(r);
            JSONObject resume = resume(st, r.param("resume_id"));
            if (!st.where("fav_resumes", f -> Store.same(f.get("company_uid"), me.get("id"))
                    && Store.same(f.get("resume_id"), resume.get("id"))).isEmpty()) {
                throw new StandInServer.Fail(500, "您已收藏过该简历");
            }
            st.insert("fav_resumes", new JSONObject().fluentPut("company_uid", me.getIntValue("id"))
                    .fluentPut("personal_uid", resume.getIntValue("uid")).fluentPut("resume_id", resume.getIntValue("id")));
            return Company.ok("收藏成功", null);
        });
        s.route("v1_0/member/index/favResumeCancel", r -> {
            JSONObject me = Company.member(r);
            String id = r.param("resume_id");
            if (!st.table("fav_resumes").removeIf(f -> Store.same(f.get("company_uid"), me.get("id"))
                    && Store.same(f.get("resume_id"), id))) {
                throw new StandInServer.Fail(500, "该简历未收藏");
            }
            return Company.ok("取消收藏成功", null);
        });
        // a download takes one resume point of the package; without one the reply is the price (FastPayGet)
        s.route("v1_0/member/index/downResumeAdd", r -> {
            JSONObject me = Company.member(r);
            Company.mine(st, me);
            JSONObject resume = resume(st, r.param("resume_id"));
            if (downloaded(st, me, resume)) {
                return Company.ok("您已下载过该简历", "");
            }
            JSONObject setmeal = CompanyService.setmeal(st, me);
            String today = Company.time(Store.now(), "yyyy-MM-dd");
            long todays = Company.of(st, "down_resumes", me).stream()
                    .filter(d -> today.equals(Company.time(d.getLongValue("addtime"), "yyyy-MM-dd"))).count();
            if (setmeal.getIntValue("download_resume_max_perday") > 0 && todays >= setmeal.getIntValue("download_resume_max_perday")) {
                throw new StandInServer.Fail(500, "今天下载简历数已达上限");
            }
            if (setmeal.getIntValue("download_resume_point") <= 0) {
                return Company.ok("您的简历下载点数不足", CompanyService.quote(st, me, "single_resume_down"));
            }
            setmeal.put("download_resume_point", setmeal.getIntValue("download_resume_point") - 1);
            download(st, me, resume, "point");
            st.insert("setmeal_log", new JSONObject().fluentPut("uid", me.getIntValue("id"))
                    .fluentPut("content", "下载简历（" + resume.getString("fullname") + "），消耗简历点数1点"));
            return Company.ok("下载成功", "");
        });
        // the invitation screen's defaults: the company's address and contact
        s.route("v1_0/member/index/interviewAddPre", r -> {
            JSONObject me = Company.member(r);
            JSONObject c = st.find("companies", "uid", me.get("id"));
            JSONObject o = new JSONObject();
            o.put("address", c == null ? "" : Company.text(c, "address"));
            o.put("contact", c == null ? "" : Company.text(c, "contact"));
            o.put("tel", c == null ? me.getString("mobile") : Company.text(c, "mobile"));
            return o;
        });
        s.route("v1_0/member/index/interviewAdd", r -> {
            JSONObject me = Company.member(r);
            JSONObject resume = resume(st, r.param("resume_id"));
            JSONObject job = CompanyJob.own(st, r, r.param("jobid"));
            interview(st, r, me, resume.get("id"), job);
            return Company.ok("面试邀请已发送", null);
        });
    }

    /** An invitation as InviteActivity posts it, kept in interviews. */
    private static JSONObject interview(Store st, Request r, JSONObject me, Object resumeId, JSONObject job) throws StandInServer.Fail {
        JSONObject resume = resume(st, String.valueOf(resumeId));
        int type = r.intParam("type", 1) == 2 ? 2 : 1;
        long time = Personal.seconds(r.param("interview_date", "") + " " + r.param("interview_time", ""));
        if (r.param("interview_date", "").isEmpty() || time == 0) {
            throw new StandInServer.Fail(500, "请选择面试时间");
        }
        String contact = r.require("contact", "请填写联系人").trim();
        String tel = r.param("tel", "").trim();
        if (!tel.matches("1\\d{10}")) {
            throw new StandInServer.Fail(500, "请输入正确的手机号");
        }
        String address = r.param("address", "").trim();
        if (type == 1 && address.isEmpty()) {
            throw new StandInServer.Fail(500, "请填写面试地点");
        }
        JSONObject c = st.find("companies", "uid", me.get("id"));
        JSONObject interview = new JSONObject();
        interview.put("company_uid", me.getIntValue("id"));
        interview.put("company_id", c == null ? 0 : c.getIntValue("id"));
        interview.put("personal_uid", resume.getIntValue("uid"));
        interview.put("resume_id", resume.getIntValue("id"));
        interview.put("job_id", job == null ? 0 : job.getIntValue("id"));
        interview.put("type", type);
        interview.put("interview_time", time);
        interview.put("address", type == 1 ? address : "");
        interview.put("contact", contact);
        interview.put("tel", tel);
        interview.put("note", r.param("note", "").trim());
        interview.put("is_look", 0);
        return st.insert("interviews", interview);
    }

    private static JSONObject interviews(Store st, Request r, boolean video) throws StandInServer.Fail {
        JSONObject me = Company.member(r);
        String jobid = Company.filter(r, "jobid");
        int days = r.intParam("settr", 0);
        JSONObject c = st.find("companies", "uid", me.get("id"));
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject interview : Company.newestFirst(Company.of(st, "interviews", me))) {
            if ("2".equals(String.valueOf(interview.get("type"))) != video
                    || jobid != null && !jobid.equals("0") && !Store.same(interview.get("job_id"), jobid)
                    || days > 0 && interview.getLongValue("addtime") < Store.now() - days * 86400L) {
                continue;
            }
            JSONObject item = item(st, me, interview.get("resume_id"), interview);
            JSONObject job = st.find("jobs", "id", interview.get("job_id"));
            item.put("jobname", job == null ? "该职位已删除" : job.getString("jobname"));
            item.put("companyname", c == null ? "" : c.getString("companyname"));
            item.put("interview_time", interview.getLongValue("interview_time"));
            item.put("is_look", interview.getIntValue("is_look"));
            for (String f : new String[]{"contact", "tel", "address", "note"}) {
                item.put(f, Company.text(interview, f));
            }
            if (video) {
                item.put("room_status", Personal.roomStatus(interview));
                item.put("link_url", "https://www.jobportal.example/interview_video/room?id=" + interview.get("id"));
            }
            items.add(item);
        }
        return Store.page(items, r).fluentPut("option_jobs", options(st, me));
    }

    /**
     * A resume as the company's lists show it (ResumeReceivedGet, DownloadsGet, CollectionGet, InvitationGet items):
     * "id" and "addtime" are the record's, with the company's remark on the resume.
     */
    private static JSONObject item(Store st, JSONObject me, Object resumeId, JSONObject record) {
        JSONObject v = st.find("resumes", "id", resumeId);
        JSONObject item = new JSONObject();
        item.put("id", record.getIntValue("id"));
        item.put("addtime", record.getLongValue("addtime"));
        item.put("resume_id", resumeId);
        JSONObject remark = remarkRow(st, me, resumeId);
        item.put("remark", remark == null ? "" : remark.getString("remark"));
        if (v == null) {
            item.put("fullname", "该简历已删除");
            return item;
        }
        String full = Company.text(v, "fullname");
        item.put("fullname", v.getIntValue("display_name") == 1 || full.isEmpty() ? full : full.charAt(0) + (v.getIntValue("sex") == 1 ? "先生" : "女士"));
        for (String f : new String[]{"age", "audit", "high_quality"}) {
            item.put(f, v.getIntValue(f));
        }
        for (String f : new String[]{"sex_text", "education_text", "experience_text", "current_text"}) {
            item.put(f, Company.text(v, f));
        }
        item.put("photo_img_src", MemberInfo.photo(st, v));
        item.put("intention_jobs", Company.text(v, "intention_jobs_text"));
        item.put("intention_district", Company.text(v, "intention_district_text"));
        JSONArray intention = v.getJSONArray("intention");
        JSONObject first = intention == null || intention.isEmpty() ? new JSONObject() : intention.getJSONObject(0);
        item.put("intention_wage", Company.text(first, "wage_text"));
        item.put("intention_nature", Company.text(first, "nature_text"));
        item.put("intention_trade", Company.text(first, "trade_text"));
        JSONArray work = v.getJSONArray("work");
        item.put("recent_work", work == null || work.isEmpty() ? "" : Company.text(work.getJSONObject(0), "jobname"));
        return item;
    }

    /** The company's jobs to filter its lists by (OptionGet). */
    private static List<JSONObject> options(Store st, JSONObject me) {
        List<JSONObject> jobs = new ArrayList<>();
        for (JSONObject job : CompanyJob.jobs(st, me)) {
            jobs.add(Home.pick(job, "id", "jobname"));
        }
        return jobs;
    }

    /** The application of that id to one of the signed-in company member's jobs. */
    private static JSONObject apply(Store st, Request r, String id) throws StandInServer.Fail {
        return own(st, "job_applies", id, Company.member(r), "该申请不存在");
    }

    /** The row of that table with that id that belongs to the company member (company_uid); else fails. */
    private static JSONObject own(Store st, String table, String id, JSONObject me, String message) throws StandInServer.Fail {
        JSONObject row = id == null ? null : st.find(table, "id", id);
        if (row == null || !Store.same(row.get("company_uid"), me.get("id"))) {
            throw new StandInServer.Fail(500, message);
        }
        return row;
    }

    private static JSONObject resume(Store st, String id) throws StandInServer.Fail {
        JSONObject resume = id == null ? null : st.find("resumes", "id", id);
        if (resume == null) {
            throw new StandInServer.Fail(500, "简历不存在");
        }
        return resume;
    }

    // ---- shared by Company and CompanyService ----

    /** The resumes the company viewed, one row per resume, the last view first. */
    static List<JSONObject> lastViews(Store st, JSONObject me) {
        Map<String, JSONObject> last = new LinkedHashMap<>();
        for (JSONObject view : Company.newestFirst(Company.of(st, "view_resumes", me))) {
            last.putIfAbsent(String.valueOf(view.get("resume_id")), view);
        }
        return new ArrayList<>(last.values());
    }

    static JSONObject remarkRow(Store st, JSONObject me, Object resumeId) {
        List<JSONObject> rows = st.where("resume_remarks", m -> Store.same(m.get("company_uid"), me.get("id"))
                && Store.same(m.get("resume_id"), resumeId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    static boolean downloaded(Store st, JSONObject me, JSONObject resume) {
        return !st.where("down_resumes", d -> Store.same(d.get("company_uid"), me.get("id"))
                && Store.same(d.get("resume_id"), resume.get("id"))).isEmpty();
    }

    /** Keeps the download (by: "point" of the package, or "points" of the member). */
    static void download(Store st, JSONObject me, JSONObject resume, String by) {
        st.insert("down_resumes", new JSONObject().fluentPut("company_uid", me.getIntValue("id"))
                .fluentPut("personal_uid", resume.getIntValue("uid")).fluentPut("resume_id", resume.getIntValue("id"))
                .fluentPut("by", by));
    }
}
