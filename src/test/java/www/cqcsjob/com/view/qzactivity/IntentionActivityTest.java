/*
 * Adds and deletes a job intention starting from IntentionlistActivity, whose add button shows a
 * count out of 3. Save is tried twice along the way: first it names work type as missing, and last
 * industry. Every picker in between is filled through pick or by direct taps on the three-level
 * trees. The stored intention is then read from the seeded resume, and the list is reopened from
 * scratch to show and delete it.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** From the intention list (IntentionlistActivity) a seeker adds an intention, then opens it again and deletes it. */
public class IntentionActivityTest extends AppTest {

    @Test
    public void seekerAddsAndDeletesAnIntention() {
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        Activity list = launch(new Intent(app(), IntentionlistActivity.class));
        // The counter reads 0/3 here and 1/3 after the save.
        waitFor(() -> texts(list).contains("添加求职意向(0/3)"));
        list.findViewById(R.id.btn_add).performClick();
        Activity add = next();
        assertTrue(add instanceof IntentionActivity);
        add.findViewById(R.id.btn_save).performClick();
        // The first missing field reported is the job nature set through rl_work.
        assertEquals("请选择求职性质", ShadowToast.getTextOfLatestToast());
        FormResumeActivityTest.pick(add, R.id.rl_work, R.id.rlv_data, 0);
        FormResumeActivityTest.pick(add, R.id.rl_position, R.id.rlv_dataone, 0);
        View tree = shownPopup();
        tapRow(tree.findViewById(R.id.rlv_datatwo), 0);
        // Row 1 at the third level picks category3 112, shown as Android工程师.
        tapRow(tree.findViewById(R.id.rlv_datathree), 1);
        FormResumeActivityTest.pick(add, R.id.rl_address, R.id.rlv_dataone, 0);
        tree = shownPopup();
        tapRow(tree.findViewById(R.id.rlv_datatwo), 0);
        tapRow(tree.findViewById(R.id.rlv_datathree), 0);
        add.findViewById(R.id.rl_salary).performClick();
        View salary = shownPopup();
        // With one tap on tv_add, the confirmed range is stored as 3500 to 4000.
        salary.findViewById(R.id.tv_add).performClick();
        salary.findViewById(R.id.iv_define).performClick();
        add.findViewById(R.id.btn_save).performClick();
        // Every field but industry is set by now, so the toast names the industry.
        assertEquals("请选择期望行业", ShadowToast.getTextOfLatestToast());
        FormResumeActivityTest.pick(add, R.id.rl_industry, R.id.rlv_data, 0);
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        JSONObject intention = resume.getJSONArray("intention").getJSONObject(0);
        assertEquals(112, intention.getIntValue("category3"));
        assertEquals(3500, intention.getIntValue("minwage"));
        assertEquals(4000, intention.getIntValue("maxwage"));

        Activity again = launch(new Intent(app(), IntentionlistActivity.class));
        waitFor(() -> texts(again).contains("添加求职意向(1/3)"));
        assertTrue(texts(again).contains("Android工程师"));
        ((ViewGroup) again.findViewById(R.id.ll_jobinfo)).getChildAt(0).findViewById(R.id.rl_edit).performClick();
        Activity edit = next();
        waitFor(() -> texts(edit).contains("Android工程师"));
        // In the edit screen, btn_cancelpay deletes the intention and closes the screen.
        edit.findViewById(R.id.btn_cancelpay).performClick();
        waitFor(edit::isFinishing);
        assertTrue(resume.getJSONArray("intention").isEmpty());
    }
}
