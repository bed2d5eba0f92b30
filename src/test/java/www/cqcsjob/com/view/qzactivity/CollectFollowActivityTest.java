/*
 * Drives the saved-jobs and followed-companies screen end to end. One company, one job and one
 * seeker are seeded, with a row in fav_jobs and a row in attention_companies. The screen is
 * launched with type 0, and each action is checked both on screen and in the server's store. The
 * same list view serves both tabs, so the reference taken on the jobs tab is reused after
 * switching to companies. Un-saving and unfollowing each pass through a confirm popup before the
 * store changes.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** The seeker's saved jobs and followed companies: listed, opened, and un-saved / unfollowed. */
public class CollectFollowActivityTest extends AppTest {

    @Test
    public void seekerOpensAndUnsavesASavedJobThenUnfollowsACompany() {
        JSONObject company = company("山城科技");
        JSONObject job = job(company, "Java工程师", 111, 111);
        JSONObject me = signIn(2);
        // Both link rows carry the uid returned by signIn, tying them to the signed-in seeker.
        server.store.insert("fav_jobs", new JSONObject().fluentPut("personal_uid", me.get("uid")).fluentPut("job_id", job.get("id")));
        server.store.insert("attention_companies", new JSONObject().fluentPut("personal_uid", me.get("uid"))
                .fluentPut("company_id", company.get("id")));

        // With type 0 the saved job appears without switching tabs; the company is waited for only
        // after ll_follow is tapped below.
        Activity screen = launch(new Intent(app(), CollectFollowActivity.class).putExtra("type", 0));
        waitFor(() -> texts(screen).contains("Java工程师"));
        ViewGroup list = screen.findViewById(R.id.rlv_data);
        // Tapping the row itself opens the job's details with the job id as a String extra; the
        // cancel button inside the row is a separate target.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(job.getString("id"), opened.getStringExtra("id"));

        list.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        // Nothing is removed until the popup's confirm button is pressed; the toast and the
        // emptied fav_jobs table both follow it.
        shownPopup().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !texts(screen).contains("Java工程师"));
        assertTrue(server.store.table("fav_jobs").isEmpty());
        // With the only saved job gone, the empty-state view becomes visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_datanull).getVisibility());

        screen.findViewById(R.id.ll_follow).performClick();
        waitFor(() -> texts(screen).contains("山城科技"));
        // After the tab switch, child 0 of the same list is the followed company.
        list.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        shownPopup().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.table("attention_companies").isEmpty());
    }
}
