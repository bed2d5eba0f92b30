/*
 * Drives JobManageActivity through its type extra: 0 lists applied jobs, 1 companies that viewed
 * the resume, 2 interview invites, 3 video interviews and 4 viewed jobs. Each list is filled from
 * rows the test puts in the fake server's store. The application is made through the position
 * screen rather than inserted. The company handling it is simulated by editing the stored row and
 * launching the list again. Invites are checked for their detail popup and for being marked seen.
 * An unopened video room must refuse both entry and reminders, without writing a message.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** The seeker's job management: the jobs they applied for and the interviews they were invited to. */
public class JobManageActivityTest extends AppTest {

    @Test
    public void appliedJobsShowAnApplicationAndWhatTheCompanyDidWithIt() {
        JSONObject company = company("山城科技");
        JSONObject job = job(company, "Java工程师", 111, 111);
        JSONObject me = signIn(2);
        resume(me, "李四");
        Intent details = new Intent(app(), PositionDetailsActivity.class).putExtra("id", job.getString("id"));
        Activity position = launch(details);
        waitFor(() -> texts(position).contains("Java工程师"));
        position.findViewById(R.id.tv_apply).performClick();
        // Waiting on the store confirms the apply request landed before the list is opened.
        waitFor(() -> !server.store.table("job_applies").isEmpty());

        Activity applied = launch(new Intent(app(), JobManageActivity.class).putExtra("type", 0));
        waitFor(() -> texts(applied).contains("Java工程师"));
        assertTrue(texts(applied).contains("山城科技"));
        // A fresh application shows the label saying HR has not viewed it yet.
        assertTrue(texts(applied).contains("hr未查看"));

        // Sets the application to seen and handled with status 1 directly in the store. A new
        // screen is then launched so the list is fetched again.
        server.store.table("job_applies").get(0).fluentPut("is_look", 1).put("handle_status", 1);
        Activity later = launch(new Intent(app(), JobManageActivity.class).putExtra("type", 0));
        waitFor(() -> texts(later).contains("同意面试"));
    }

    @Test
    public void anInterviewInviteOpensItsDetailsAndIsMarkedSeen() {
        JSONObject company = company("山城科技");
        JSONObject job = job(company, "Java工程师", 111, 111);
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        // interview_time is in epoch seconds one day ahead, so the invite is upcoming. The note is
        // empty, and the popup is expected to show 无 for it.
        JSONObject invite = server.store.insert("interviews", new JSONObject().fluentPut("company_uid", company.get("uid"))
                .fluentPut("personal_uid", me.get("uid")).fluentPut("job_id", job.get("id")).fluentPut("resume_id", resume.get("id"))
                .fluentPut("interview_time", System.currentTimeMillis() / 1000 + 86400).fluentPut("address", "解放碑1号")
                .fluentPut("contact", "王经理").fluentPut("tel", "13900001111").fluentPut("note", "").fluentPut("is_look", 0));

        Activity screen = launch(new Intent(app(), JobManageActivity.class).putExtra("type", 2));
        waitFor(() -> texts(screen).contains("Java工程师"));
        ((ViewGroup) screen.findViewById(R.id.rlv_data)).getChildAt(0).findViewById(R.id.rl_interview).performClick();
        View popup = shownPopup();
        assertEquals("解放碑1号", ((TextView) popup.findViewById(R.id.tv_address)).getText().toString());
        // The contact name is shown wrapped in parentheses.
        assertEquals("(王经理)", ((TextView) popup.findViewById(R.id.tv_fullname)).getText().toString());
        assertEquals("无", ((TextView) popup.findViewById(R.id.tv_remarks)).getText().toString());
        // Opening the details is expected to set is_look on the stored invite.
        waitFor(() -> invite.getIntValue("is_look") == 1);
    }

    @Test
    public void companiesThatViewedTheResumeAndViewedJobsAreListed() {
        JSONObject company = company("山城科技");
        JSONObject job = job(company, "Java工程师", 111, 111);
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        server.store.insert("view_resumes", new JSONObject().fluentPut("resume_id", resume.get("id"))
                .fluentPut("company_uid", company.get("uid")).fluentPut("personal_uid", me.get("uid")));
        server.store.insert("view_jobs", new JSONObject().fluentPut("personal_uid", me.get("uid")).fluentPut("job_id", job.get("id"))
                .fluentPut("company_uid", company.get("uid")));

        Activity viewedMe = launch(new Intent(app(), JobManageActivity.class).putExtra("type", 1));
        waitFor(() -> texts(viewedMe).contains("山城科技"));
        Activity footprint = launch(new Intent(app(), JobManageActivity.class).putExtra("type", 4));
        waitFor(() -> texts(footprint).contains("Java工程师"));
    }

    @Test
    public void aVideoInterviewNotYetOpenCantBeEnteredNorReminded() {
        JSONObject company = company("山城科技");
        JSONObject job = job(company, "Java工程师", 111, 111);
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        // type 2, with a time one day ahead, gives a video interview whose room is not open yet.
        server.store.insert("interviews", new JSONObject().fluentPut("type", 2).fluentPut("company_uid", company.get("uid"))
                .fluentPut("personal_uid", me.get("uid")).fluentPut("job_id", job.get("id")).fluentPut("resume_id", resume.get("id"))
                .fluentPut("interview_time", System.currentTimeMillis() / 1000 + 86400).fluentPut("is_look", 0));
        Activity screen = launch(new Intent(app(), JobManageActivity.class).putExtra("type", 3));
        waitFor(() -> texts(screen).contains("Java工程师"));
        View row = ((ViewGroup) screen.findViewById(R.id.rlv_data)).getChildAt(0);
        row.findViewById(R.id.tv_room).performClick();
        // Entering the room is refused with an immediate toast. The refusal of the reminder is
        // waited for instead, because it does not appear at once.
        assertEquals("房间未开启", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.tv_stip).performClick();
        waitFor(() -> "房间未开启，无法提醒".equals(ShadowToast.getTextOfLatestToast()));
        // A refused reminder must leave the messages table empty.
        assertTrue(server.store.table("messages").isEmpty());
    }
}
