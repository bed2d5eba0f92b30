/*
 * Drives the company-side lists of JobManageTwoActivity against the in-memory server store, with a
 * different "type" extra in each test. Each test seeds a company, a job and a résumé, taps rows
 * and popups, and then checks the screen text and the stored rows. The tests read the rows
 * returned by the store helpers again after the taps, so they expect the server's writes to show
 * up in those same objects.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qzactivity.ResumeDetailsActivity;

public class JobManageTwoActivityTest extends AppTest {
    /**
     * Both fields are set only inside application, so they stay null until a test calls it; tests
     * compare intent extras and stored rows against them.
     */
    private JSONObject job;
    private JSONObject resume;

    /** A company with a job and a seeker's application to it, as v1_0/member/index/jobApplyAdd stores it. */
    private JSONObject application(int audit) {
        // The address, contact and mobile set here are what the invite form later shows prefilled,
        // and the address ends up in the stored interview. Signing in means copying the company
        // member's token into prefs with utype 1, while the seeker below is added with 2.
        JSONObject company = company("山城科技有限公司");
        company.put("address", "解放碑1号");
        company.put("contact", "王经理");
        company.put("mobile", "13811112222");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        job = job(company, "Java开发", 111, 111);
        JSONObject seeker = server.store.addMember("13700001111", "pass123", 2);
        // The audit flag decides whether the company may act on the application: the refusal test
        // expects a résumé with audit 0 to be blocked with a toast.
        resume = resume(seeker, "张三", 111, "Java工程师").fluentPut("audit", audit);
        // is_look and handle_status both start at 0, so the tests can see the screens move them:
        // is_look to 1 after viewing, handle_status to 1 after an interview is sent and to 2 after
        // declining.
        return server.store.insert("job_applies", new JSONObject().fluentPut("job_id", job.get("id"))
                .fluentPut("company_id", company.get("id")).fluentPut("company_uid", company.get("uid"))
                .fluentPut("personal_uid", seeker.get("uid")).fluentPut("resume_id", resume.get("id"))
                .fluentPut("is_look", 0).fluentPut("handle_status", 0));
    }

    @Test
    public void companyLooksAtAnApplicationAndAgreesWithAnInterview() {
        JSONObject apply = application(1);
        // MeTwoFragment: 收到的简历
        JobManageTwoActivity screen = launch(new Intent(app(), JobManageTwoActivity.class).putExtra("type", 0));
        waitFor(() -> texts(screen).contains("张三"));
        assertTrue(texts(screen).contains("Java开发"));
        View list = screen.findViewById(R.id.rlv_data);

        // Tapping the row body opens the résumé, and this is what marks the application as looked
        // at; the résumé id travels as a string extra.
        tapRow(list, 0);
        Intent details = nextIntent();
        assertEquals(ResumeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(resume.getString("id"), details.getStringExtra("id"));
        waitFor(() -> apply.getIntValue("is_look") == 1);

        row(list, 0).findViewById(R.id.tv_agree).performClick();
        Intent invite = nextIntent();
        assertEquals(InviteActivity.class.getName(), invite.getComponent().getClassName());
        InviteActivity form = launch(invite);
        waitFor(() -> texts(form).contains("解放碑1号"));
        assertTrue(texts(form).containsAll(java.util.Arrays.asList("张三", "Java开发", "王经理", "13811112222")));
        ((EditText) form.findViewById(R.id.tv_remarks)).setText("请带简历");
        form.findViewById(R.id.btn_send).performClick();
        // Sending closes the form, and only after that are the toast, the handle_status of 1 and
        // the new interview row checked.
        waitFor(form::isFinishing);
        assertEquals("面试邀请已发送", ShadowToast.getTextOfLatestToast());
        assertEquals(1, apply.getIntValue("handle_status"));
        JSONObject interview = server.store.table("interviews").get(0);
        assertEquals(job.get("id"), interview.get("job_id"));
        assertEquals(resume.get("id"), interview.get("resume_id"));
        // Joining address, note and type with "|" compares all three in one assertion; the note is
        // the remarks text typed above and the type is 1.
        assertEquals("解放碑1号|请带简历|1", interview.getString("address") + "|" + interview.getString("note") + "|" + interview.get("type"));
    }

    @Test
    public void companyRefusesAnApplicationOnlyOnceTheResumeIsAudited() {
        JSONObject apply = application(1);
        JSONObject unaudited = resume(server.store.addMember("13700002222", "pass123", 2), "李四", 111, "Java工程师")
                .fluentPut("audit", 0);
        // The copy points at the unaudited résumé and has an addtime one unit newer; the test then
        // expects this newer row at position 0 and the audited one at position 1.
        server.store.insert("job_applies", apply.clone().fluentPut("resume_id", unaudited.get("id"))
                .fluentPut("personal_uid", unaudited.get("uid")).fluentPut("addtime", apply.getLongValue("addtime") + 1));
        JobManageTwoActivity screen = launch(new Intent(app(), JobManageTwoActivity.class).putExtra("type", 0));
        waitFor(() -> texts(screen).contains("李四"));
        View list = screen.findViewById(R.id.rlv_data);
        row(list, 0).findViewById(R.id.tv_decline).performClick();
        assertEquals("该简历尚未通过审核，不能继续此操作。", ShadowToast.getTextOfLatestToast());

        // The audited row gets a confirmation popup, and only confirming it sets handle_status to
        // 2 without creating an interview.
        row(list, 1).findViewById(R.id.tv_decline).performClick();
        View confirm = shownPopup();
        assertEquals("是否确认婉拒", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "已婉拒该求职者".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, apply.getIntValue("handle_status"));
        assertTrue(server.store.table("interviews").isEmpty());
    }

    @Test
    public void companyUnsavesAResumeAndClearsItsBrowsingHistory() {
        application(1);
        // The member is looked up by the job's uid so that the favourite and browsing rows below
        // belong to the signed-in company.
        JSONObject hr = server.store.find("members", "id", job.get("uid"));
        // as v1_0/member/index/favResumeAdd and home/resume/show keep them
        server.store.insert("fav_resumes", new JSONObject().fluentPut("company_uid", hr.get("uid"))
                .fluentPut("personal_uid", resume.get("uid")).fluentPut("resume_id", resume.get("id")));
        server.store.insert("view_resumes", new JSONObject().fluentPut("company_uid", hr.get("uid"))
                .fluentPut("personal_uid", resume.get("uid")).fluentPut("resume_id", resume.get("id")));
        // MeTwoFragment: 收藏人才
        JobManageTwoActivity saved = launch(new Intent(app(), JobManageTwoActivity.class).putExtra("type", 4));
        waitFor(() -> texts(saved).contains("张三"));
        // Cancelling a saved résumé asks for confirmation, and the row must leave both the
        // fav_resumes table and the screen.
        row(saved.findViewById(R.id.rlv_data), 0).findViewById(R.id.tv_cancel).performClick();
        shownPopup().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> server.store.table("fav_resumes").isEmpty() && !texts(saved).contains("张三"));

        // MeTwoFragment: 浏览记录
        JobManageTwoActivity seen = launch(new Intent(app(), JobManageTwoActivity.class).putExtra("type", 5));
        waitFor(() -> texts(seen).contains("张三"));
        View list = seen.findViewById(R.id.rlv_data);
        // Inviting from the browsing history passes the résumé id as an int extra named resume_id,
        // unlike the string id that the received list sends to the details screen.
        row(list, 0).findViewById(R.id.tv_invite).performClick();
        Intent invite = nextIntent();
        assertEquals(InviteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(resume.getIntValue("id"), invite.getIntExtra("resume_id", 0));
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        View confirm = shownPopup();
        assertEquals("是否确认删除", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> server.store.table("view_resumes").isEmpty() && !texts(seen).contains("张三"));
    }

    @Test
    public void companySeesTheInterviewsItArranged() {
        application(1);
        JSONObject hr = server.store.find("members", "id", job.get("uid"));
        // as v1_0/company/job_apply/setAgree keeps it
        server.store.insert("interviews", new JSONObject().fluentPut("company_uid", hr.get("uid")).fluentPut("company_id", job.get("company_id"))
                .fluentPut("personal_uid", resume.get("uid")).fluentPut("resume_id", resume.get("id")).fluentPut("job_id", job.get("id"))
                .fluentPut("type", 1).fluentPut("interview_time", 1_900_000_000L).fluentPut("address", "解放碑1号")
                .fluentPut("contact", "王经理").fluentPut("tel", "13811112222").fluentPut("note", "").fluentPut("is_look", 0));
        // MeTwoFragment: 已邀面试
        JobManageTwoActivity screen = launch(new Intent(app(), JobManageTwoActivity.class).putExtra("type", 2));
        waitFor(() -> texts(screen).contains("张三"));
        row(screen.findViewById(R.id.rlv_data), 0).findViewById(R.id.rl_interview).performClick();
        View details = shownPopup();
        java.util.List<String> shown = texts(details);
        // The contact appears in parentheses and the empty note is shown as 无; passing
        // shown.toString() as the message prints every popup text when one is missing.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Java开发", "山城科技有限公司", "(王经理)", "13811112222", "解放碑1号", "无")));
    }
}
