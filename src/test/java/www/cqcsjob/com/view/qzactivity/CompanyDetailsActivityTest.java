/*
 * Covers the company page for a signed-in seeker. An HR member, a company with one photo, and one
 * job are inserted straight into the store, and the page is opened with the company id as a
 * String. The follow button is a toggle: its label, the fan count text and the attention_companies
 * table are checked after each tap, so one follow then one unfollow returns all three to zero. The
 * photo row and the job row each start another activity, which is read back through the shadow
 * application.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.BigPictureActivity;

/** A seeker opens a company, follows and unfollows it, and opens one of its photos and one of its jobs. */
public class CompanyDetailsActivityTest extends AppTest {

    @Test
    public void seekerFollowsAndOpensPhotoAndJob() {
        JSONObject hr = server.store.addMember("13900000001", "pass123", 1);
        // Each audit flag, and the job's is_display, is set to 1 for the rows this test expects to
        // see on the page.
        JSONObject company = server.store.insert("companies", new JSONObject().fluentPut("uid", hr.getIntValue("uid"))
                .fluentPut("companyname", "山城科技").fluentPut("audit", 1).fluentPut("short_desc", "做软件的")
                .fluentPut("img", new JSONArray().fluentAdd(new JSONObject().fluentPut("title", "办公室")
                        .fluentPut("img_src", "https://www.jobportal.example/upload/office.png").fluentPut("audit", 1))));
        JSONObject job = server.store.insert("jobs", new JSONObject().fluentPut("uid", hr.getIntValue("uid"))
                .fluentPut("company_id", company.getIntValue("id")).fluentPut("jobname", "Java工程师")
                .fluentPut("audit", 1).fluentPut("is_display", 1));
        signIn(2);

        Intent intent = new Intent(app(), CompanyDetailsActivity.class);
        // The page receives the id as a String extra, the same form the job row later sends on to
        // PositionDetailsActivity.
        intent.putExtra("id", "" + company.getIntValue("id"));
        Activity screen = launch(intent);
        TextView attention = screen.findViewById(R.id.tv_attention);
        // Waiting for the job's name gives the page's data time to load; name, description and fan
        // count are then checked without waiting.
        waitFor(() -> texts(screen).contains("Java工程师"));
        assertTrue(texts(screen).contains("山城科技"));
        assertTrue(texts(screen).contains("做软件的"));
        assertTrue(texts(screen).contains("粉丝 0"));

        // The first tap follows: the label becomes 已关注, the fan count 1, and one attention row is
        // stored. The second tap reverses all three.
        screen.findViewById(R.id.ll_attention).performClick();
        waitFor(() -> "已关注".equals(attention.getText().toString()));
        assertTrue(texts(screen).contains("粉丝 1"));
        assertEquals(1, server.store.table("attention_companies").size());
        screen.findViewById(R.id.ll_attention).performClick();
        waitFor(() -> "关注".equals(attention.getText().toString()));
        assertTrue(texts(screen).contains("粉丝 0"));
        assertEquals(0, server.store.table("attention_companies").size());

        // Drops activities started earlier so the next getNextStartedActivity returns the one
        // started by the photo tap.
        shadowOf(app()).clearNextStartedActivities();
        RecyclerView photos = screen.findViewById(R.id.rlv_img);
        photos.getChildAt(0).performClick();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(BigPictureActivity.class.getName(), opened.getComponent().getClassName());
        // The photo's img_src arrives unchanged as the path extra.
        assertEquals("https://www.jobportal.example/upload/office.png", opened.getStringExtra("path"));
        RecyclerView jobs = screen.findViewById(R.id.rlv_jobs);
        jobs.getChildAt(0).performClick();
        opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Ids are compared as strings because the extra is a String.
        assertEquals("" + job.getIntValue("id"), opened.getStringExtra("id"));
    }
}
