/*
 * Drives the report screen against the in-process test server. It seeds a job, signs in and opens
 * the screen with the job's id and name as extras. Submitting without a reason is refused on the
 * spot. The test then picks a reason, types a description and reads back the single row written to
 * the tipoffs table.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** Reporting a job: a reason and a description are stored against the job. */
public class ReportActivityTest extends AppTest {

    @Test
    public void aReportIsStoredAgainstTheJob() {
        JSONObject job = job(company("山城科技"), "Java工程师", 111, 111);
        signIn(2);
        Activity screen = launch(new Intent(app(), ReportActivity.class).putExtra("id", job.getString("id"))
                .putExtra("name", "Java工程师"));
        assertTrue(texts(screen).contains("举报职位：Java工程师"));
        ViewGroup reasons = screen.findViewById(R.id.fv_context);
        // The reason options load asynchronously, so the test waits for all three before clicking
        // any.
        waitFor(() -> reasons.getChildCount() == 3);
        screen.findViewById(R.id.btn_sub).performClick();
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        // Picking the child at index 1 stores reason 2, as asserted below, so the stored value is
        // one more than the option's position.
        reasons.getChildAt(1).performClick();
        ((EditText) screen.findViewById(R.id.et_describe)).setText("要交培训费");
        screen.findViewById(R.id.btn_sub).performClick();
        waitFor(screen::isFinishing);
        JSONObject tipoff = server.store.table("tipoffs").get(0);
        assertEquals(job.getString("id"), tipoff.getString("target_id"));
        assertEquals(2, tipoff.getIntValue("reason"));
        assertEquals("要交培训费", tipoff.getString("content"));
    }
}
