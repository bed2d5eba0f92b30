/*
 * Walks the interview invitation form for a resume. The contact phone is filled from the company
 * record, and sending is refused in turn for no job, no address and a bad phone. Choosing a video
 * interview hides the address row. A valid send finishes the screen and stores an interview with
 * the chosen job, the resume, type 2 and the company contact.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class InviteActivityTest extends AppTest {

    @Test
    public void companyInvitesADownloadedResumeToAVideoInterviewForAChosenJob() {
        JSONObject company = company("山城科技有限公司").fluentPut("contact", "王经理").fluentPut("mobile", "13811112222");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        job(company, "Java开发", 111, 111);
        JSONObject tester = job(company, "测试员", 121, 111);
        JSONObject resume = resume(server.store.addMember("13700001111", "pass123", 2), "张三", 111, "Java工程师");
        // JobManageTwoActivity, 我的下载 → 邀请: putExtra("invitename", fullname).putExtra("resume_id", resume id)
        InviteActivity screen = launch(new Intent(app(), InviteActivity.class).putExtra("invitename", "张三")
                .putExtra("resume_id", resume.getIntValue("id")));
        EditText phone = screen.findViewById(R.id.et_phone);
        // Waiting for the filled phone means the company details have loaded.
        waitFor(() -> "13811112222".equals(phone.getText().toString()));
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals("请选择面试职位", ShadowToast.getTextOfLatestToast());

        // Index 0 of the job picker is the tester job, and the stored interview must name that
        // job.
        pick(screen, R.id.rl_position, 0);
        assertEquals(true, texts(screen).contains("测试员"));
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals("请填写面试地点", ShadowToast.getTextOfLatestToast());
        // Switching to video drops the address requirement, so the next refusal is about the
        // phone.
        screen.findViewById(R.id.ll_video).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.rl_address).getVisibility());
        // A seven-digit number fails the mobile check.
        phone.setText("1381111");
        screen.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13811112222");
        screen.findViewById(R.id.btn_send).performClick();
        waitFor(screen::isFinishing);
        assertEquals("面试邀请已发送", ShadowToast.getTextOfLatestToast());

        JSONObject interview = server.store.table("interviews").get(0);
        assertEquals(tester.get("id"), interview.get("job_id"));
        assertEquals(resume.get("id"), interview.get("resume_id"));
        // Type 2 is the value that the video choice saves.
        assertEquals(2, interview.getIntValue("type"));
        assertEquals("王经理", interview.getString("contact"));
    }
}
