/*
 * Runs the candidates tab of the company home screen with three stored applications to one job.
 * Each application's addtime is one higher than the last, so the newest, applies[2], is shown in
 * row 0. Agreeing on row 0 opens the invitation screen with the application id and names. Once the
 * status is set in the store and the result is delivered, the tab reloads and shows the agreed
 * label. Declining row 1 and confirming stores status 2; deleting row 2 and confirming removes the
 * oldest application.
 */
package www.cqcsjob.com.view.qyfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qyactivity.InviteActivity;

public class CandidateFragmentTest extends AppTest {

    @Test
    public void companyAgreesRefusesAndDeletesApplicationsOnItsCandidatesTab() {
        JSONObject company = company("山城科技有限公司").fluentPut("district1", 1);
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        JSONObject job = job(company, "Java开发", 111, 111);
        // Kept by index so rows can be matched to their store rows: applies[2] lands in row 0 and
        // applies[0] in row 2.
        JSONObject[] applies = new JSONObject[3];
        String[] names = {"张三", "李四", "王五"};
        // Each pass adds a seeker with its own phone, a resume, and an unread, unhandled
        // application.
        for (int i = 0; i < 3; i++) {
            JSONObject seeker = server.store.addMember("1370000111" + i, "pass123", 2);
            JSONObject resume = resume(seeker, names[i], 111, "Java工程师");
            // as v1_0/member/index/jobApplyAdd stores it, the newest first in the list
            applies[i] = server.store.insert("job_applies", new JSONObject().fluentPut("job_id", job.get("id"))
                    .fluentPut("company_id", company.get("id")).fluentPut("company_uid", company.get("uid"))
                    .fluentPut("personal_uid", seeker.get("uid")).fluentPut("resume_id", resume.get("id"))
                    .fluentPut("is_look", 0).fluentPut("handle_status", 0).fluentPut("addtime", 1_700_000_000L + i));
        }
        IndextwoActivity home = launch(new Intent(app(), IndextwoActivity.class).putExtra("goin", 1));
        home.findViewById(R.id.ll_resume).performClick();
        waitFor(() -> texts(home).contains("王五"));
        View list = home.findViewById(R.id.rlv_data);

        row(list, 0).findViewById(R.id.tv_agree).performClick();
        Intent invite = nextIntent();
        assertEquals(InviteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(applies[2].getIntValue("id"), invite.getIntExtra("id", 0));
        assertEquals("Java开发|王五", invite.getStringExtra("name") + "|" + invite.getStringExtra("invitename"));
        // InviteActivity sends the invitation and finishes: the tab reads its list again
        applies[2].put("handle_status", 1);
        shadowOf(home).receiveResult(invite, Activity.RESULT_OK, null);
        waitFor(() -> texts(row(list, 0)).contains("已同意"));

        row(list, 1).findViewById(R.id.tv_decline).performClick();
        View confirm = shownPopup();
        confirm.findViewById(R.id.btn_confirm).performClick();
        // Declining changes the stored status to 2 instead of removing the row.
        waitFor(() -> applies[1].getIntValue("handle_status") == 2);

        row(list, 2).findViewById(R.id.tv_delete).performClick();
        confirm = shownPopup();
        assertEquals("是否确认删除", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Row 2 holds the oldest application, applies[0], which must now be gone from the store.
        assertNull(server.store.find("job_applies", "id", applies[0].get("id")));
    }
}
