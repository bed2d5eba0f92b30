/*
 * Checks that a company member's job-fair bookings are listed with their state, and that a row
 * opens the fair's detail screen with the fair id. The member is signed in by writing its token
 * and type straight into prefs, without signIn.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** A company's job-fair bookings are listed and open the fair. */
public class RegisteredActivityTest extends AppTest {

    @Test
    public void companySeesItsBookedFairs() {
        company("山城科技");
        // company() is expected to have created this member as the first row of the members table.
        JSONObject hr = server.store.table("members").get(0);
        prefs().setValue("token", hr.getString("token"));
        prefs().setValue("utype", 1);
        server.store.insert("jobfair_reserves", new JSONObject().fluentPut("uid", hr.get("uid")).fluentPut("jobfair_id", 1)
                .fluentPut("audit", 0).fluentPut("contact", "王经理").fluentPut("mobile", "13900001111"));
        Activity screen = launch(new Intent(app(), RegisteredActivity.class));
        waitFor(() -> texts(screen).contains("2030年春季人才招聘会"));
        // The booking's audit value 0 should show as 审核中.
        assertTrue(texts(screen).contains("审核中"));
        shadowOf(app()).clearNextStartedActivities();
        tapRow(screen.findViewById(R.id.rlv_data), 0);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(JobFairDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("id"));
    }
}
