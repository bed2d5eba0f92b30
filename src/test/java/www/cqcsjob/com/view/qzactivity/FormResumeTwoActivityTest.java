/*
 * Fills step 2 for a seeker whose resume already exists, then follows the chain AnalysisActivity →
 * CompleteActivity. School and major are checked first. The education level comes from pick, the
 * entrance date from the date popup, and the self-description from a field that ll_adddescribe
 * reveals. No graduation date is set, and the stored entry then has todate 1.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** Step 2 of the form resume: education and self-description; then the analysis fills up and the done page opens. */
public class FormResumeTwoActivityTest extends AppTest {

    @Test
    public void seekerAddsEducationAndReachesTheDonePage() {
        JSONObject me = signIn(2);
        resume(me, "李四");
        Activity screen = launch(new Intent(app(), FormResumeTwoActivity.class));
        ((EditText) screen.findViewById(R.id.et_school)).setText("重庆大学");
        screen.findViewById(R.id.btn_complete).performClick();
        // With the school alone, Complete is refused with the major-name toast.
        assertEquals("请填写专业名称", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_major)).setText("软件工程");
        FormResumeActivityTest.pick(screen, R.id.rl_education, R.id.rlv_data, 3);
        screen.findViewById(R.id.rl_entrance).performClick();
        shownPopup().findViewById(R.id.iv_define).performClick();
        screen.findViewById(R.id.ll_adddescribe).performClick();
        ((EditText) screen.findViewById(R.id.et_describe)).setText("踏实肯干");
        screen.findViewById(R.id.btn_complete).performClick();

        Activity analysis = next();
        assertTrue(analysis instanceof AnalysisActivity);
        JSONObject resume = server.store.find("resumes", "uid", me.get("uid"));
        JSONObject school = resume.getJSONArray("education").getJSONObject(0);
        assertEquals("重庆大学", school.getString("school"));
        assertEquals(1, school.getIntValue("todate"));
        assertEquals("踏实肯干", resume.getString("specialty"));
        waitFor(() -> texts(analysis).contains("教育经历"));
        // The analysis screen moves on by itself; the main looper is advanced five seconds so the
        // done page starts without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // next() returns the done page started during that idle.
        assertTrue(next() instanceof CompleteActivity);
    }
}
