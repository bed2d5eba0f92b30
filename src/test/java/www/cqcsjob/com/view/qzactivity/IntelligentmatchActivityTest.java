/*
 * Checks the smart-match list against one intention. Two jobs of the same company are seeded, and
 * an intention is appended to the seeker's resume. Only the Java job may appear, and tapping the
 * first row opens that job by id.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** Smart match: jobs of the intention's category are listed, others not, and a tap opens the job. */
public class IntelligentmatchActivityTest extends AppTest {

    @Test
    public void jobsMatchingTheIntentionAreListed() {
        JSONObject company = company("山城科技");
        JSONObject java = job(company, "Java工程师", 111, 111);
        // This job differs from the Java one only in its third number, 211 instead of 111, and
        // must stay off the list.
        job(company, "销售代表", 211, 111);
        JSONObject me = signIn(2);
        // category1 1, category2 11 and category3 111 form one path; category and category_text
        // repeat the leaf.
        resume(me, "李四").getJSONArray("intention").add(new JSONObject().fluentPut("id", 1).fluentPut("category1", 1)
                .fluentPut("category2", 11).fluentPut("category3", 111).fluentPut("category", 111)
                .fluentPut("category_text", "Java工程师").fluentPut("district1", 1).fluentPut("district2", 11)
                .fluentPut("district3", 111).fluentPut("nature", 1).fluentPut("minwage", 5000).fluentPut("maxwage", 8000));
        Activity screen = launch(new Intent(app(), IntelligentmatchActivity.class));
        waitFor(() -> texts(screen).contains("山城科技"));
        assertTrue(texts(screen).contains("Java工程师"));
        assertFalse(texts(screen).contains("销售代表"));
        // Clears earlier started activities so the assertion reads the one started by the row tap.
        shadowOf(app()).clearNextStartedActivities();
        tapRow(screen.findViewById(R.id.rlv_data), 0);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(java.getString("id"), opened.getStringExtra("id"));
    }
}
