/*
 * Follows a seeker through the job detail screen. The screen loads the job with its company and
 * the company's other job and records a view. It hides the contact until the seeker applies,
 * toggles a favourite, and opens the company and chat screens. The job helper only builds an
 * approved, displayed job row for the given member and company; the test inserts it.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** A seeker opens a job from a list, applies, favourites and unfavourites it, and goes on to its company and chat. */
public class PositionDetailsActivityTest extends AppTest {

    @Test
    public void seekerAppliesFavouritesAndMovesOn() {
        JSONObject hr = server.store.addMember("13900000001", "pass123", 1);
        JSONObject company = server.store.insert("companies", new JSONObject().fluentPut("uid", hr.getIntValue("uid"))
                .fluentPut("companyname", "山城科技").fluentPut("audit", 1));
        JSONObject job = server.store.insert("jobs", job(hr, company, "Java工程师"));
        // A second job of the same company, expected on screen beside the first.
        server.store.insert("jobs", job(hr, company, "Android工程师"));
        JSONObject me = signIn(2);
        // The seeker gets a résumé before the job opens, so the apply tap has a résumé to send.
        server.store.insert("resumes", new JSONObject().fluentPut("uid", me.getIntValue("uid")).fluentPut("fullname", "张三"));

        Intent intent = new Intent(app(), PositionDetailsActivity.class);
        intent.putExtra("id", "" + job.getIntValue("id"));
        Activity screen = launch(intent);
        TextView apply = screen.findViewById(R.id.tv_apply);
        TextView collect = screen.findViewById(R.id.tv_collect);
        waitFor(() -> texts(screen).contains("Java工程师"));
        assertTrue(texts(screen).contains("山城科技"));
        assertTrue(texts(screen).contains("Android工程师"));
        assertTrue(texts(screen).contains("投递简历后可查看联系方式"));
        // Opening the job should store exactly one view row for this member.
        assertEquals(1, server.store.where("view_jobs", v -> v.getIntValue("personal_uid") == me.getIntValue("uid")).size());

        apply.performClick();
        // After applying, the contact phone replaces the hint, and one apply row links this job to
        // this member.
        waitFor(() -> texts(screen).contains("手机：13900000001"));
        assertEquals("已投递", apply.getText().toString());
        assertEquals(1, server.store.where("job_applies", a -> a.getIntValue("job_id") == job.getIntValue("id")
                && a.getIntValue("personal_uid") == me.getIntValue("uid")).size());

        // Two taps on the favourite area add and then remove the single fav_jobs row, and the
        // label follows each change.
        screen.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "已收藏".equals(collect.getText().toString()));
        assertEquals(1, server.store.table("fav_jobs").size());
        screen.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "收藏".equals(collect.getText().toString()));
        assertEquals(0, server.store.table("fav_jobs").size());

        // Clears earlier starts, so the next started intent is the one from the company tap.
        shadowOf(app()).clearNextStartedActivities();
        screen.findViewById(R.id.ll_company).performClick();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("" + company.getIntValue("id"), opened.getStringExtra("id"));
        screen.findViewById(R.id.ll_chat).performClick();
        opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        // The chat screen is opened with the hr member's im_userid, not the company or job id.
        assertEquals(hr.getString("im_userid"), opened.getStringExtra("id"));
    }

    private static JSONObject job(JSONObject hr, JSONObject company, String name) {
        return new JSONObject().fluentPut("uid", hr.getIntValue("uid")).fluentPut("company_id", company.getIntValue("id"))
                .fluentPut("jobname", name).fluentPut("category1", "1").fluentPut("category2", "2").fluentPut("audit", 1)
                .fluentPut("is_display", 1).fluentPut("minwage", 6000).fluentPut("maxwage", 9000)
                .fluentPut("contact", "王经理").fluentPut("mobile", "13900000001").fluentPut("content", "负责后端开发");
    }
}
