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
    private JSONObject job;
    private JSONObject resume;

    /** A company with a job and a seeker's application to it, as v1_0/member/index/jobApplyAdd stores it. */
    private JSONObject application(int audit) {
        JSONObject company = company("山城科技有限公司");
        company.put("address", "解放碑1号");
        company.put("contact", "王经理");
        company.put("mobile", "13811112222");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        job = job(company, "Java开发", 111, 111);
        JSONObject seeker = server.store.addMember("13700001111", "pass123", 2);
        resume = resume(seeker, "张三", 111, "Java工程师").fluentPut("audit", audit);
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
        waitFor(form::isFinishing);
        assertEquals("面试邀请已发送", ShadowToast.getTextOfLatestToast());
        assertEquals(1, apply.getIntValue("handle_status"));
        JSONObject interview = server.store.table("interviews").get(0);
        assertEquals(job.get("id"), interview.get("job_id"));
        assertEquals(resume.get("id"), interview.get("resume_id"));
        assertEquals("解放碑1号|请带简历|1", interview.getString("address") + "|" + interview.getString("note") + "|" + interview.get("type"));
    }

    @Test
    public void companyRefusesAnApplicationOnlyOnceTheResumeIsAudited() {
        JSONObject apply = application(1);
        JSONObject unaudited = resume(server.store.addMember("13700002222", "pass123", 2), "李四", 111, "Java工程师")
                .fluentPut("audit", 0);
        server.store.insert("job_applies", ((JSONObject) apply.clone()).fluentPut("resume_id", unaudited.get("id"))
                .fluentPut("personal_uid", unaudited.get("uid")).fluentPut("addtime", apply.getLongValue("addtime") + 1));
        JobManageTwoActivity screen = launch(new Intent(app(), JobManageTwoActivity.class).putExtra("type", 0));
        waitFor(() -> texts(screen).contains("李四"));
        View list = screen.findViewById(R.id.rlv_data);
        row(list, 0).findViewById(R.id.tv_decline).performClick();
        assertEquals("该简历尚未通过审核，不能继续此操作。", ShadowToast.getTextOfLatestToast());

        row(list, 1).findViewById(R.id.tv_decline).performClick();
        View confirm = shownPopup();
        assertEquals("是否确认婉拒", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "已婉拒该求职者".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, apply.getIntValue("handle_status"));
        assertTrue(server.store.table("interviews").isEmpty());
    }
}
