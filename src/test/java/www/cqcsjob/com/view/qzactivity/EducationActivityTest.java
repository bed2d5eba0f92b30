/*
 * Checks that saving an education entry keeps its dates. The entry is put into the seeded resume
 * with start and end as epoch seconds at local midnight, and the edit screen shows them as
 * year-month. After the school is changed and saved, the stored starttime and endtime must equal
 * the seeded values exactly. The same intent then reopens the entry so it can be deleted.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneId;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** An education entry opened from the resume editor shows its dates, keeps them on a save, and can be deleted. */
public class EducationActivityTest extends AppTest {

    @Test
    public void seekerEditsAndDeletesAnEducationEntry() {
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        // Midnight of 2015-09-01 in the system default zone; the edit screen is expected to show
        // it as 2015-09.
        long start = LocalDate.of(2015, 9, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long end = LocalDate.of(2019, 7, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        // The education value 4 is paired with the text 本科, which the edit screen waits for before
        // the dates are checked.
        resume.getJSONArray("education").add(new JSONObject().fluentPut("id", 1).fluentPut("school", "重庆大学")
                .fluentPut("major", "软件工程").fluentPut("education", 4).fluentPut("education_text", "本科")
                .fluentPut("starttime", start).fluentPut("endtime", end).fluentPut("todate", 0));
        Activity editor = launch(new Intent(app(), EditResumeActivity.class));
        waitFor(() -> texts(editor).contains("重庆大学"));
        ((ViewGroup) editor.findViewById(R.id.ll_education)).getChildAt(0).findViewById(R.id.rl_edit).performClick();
        Activity edit = next();
        assertTrue(edit instanceof EducationActivity);
        waitFor(() -> texts(edit).contains("本科"));
        assertEquals("2015-09", ((TextView) edit.findViewById(R.id.tv_entrance)).getText().toString());
        assertEquals("2019-07", ((TextView) edit.findViewById(R.id.tv_graduation)).getText().toString());

        ((EditText) edit.findViewById(R.id.et_school)).setText("西南大学");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        JSONObject saved = resume.getJSONArray("education").getJSONObject(0);
        assertEquals("西南大学", saved.getString("school"));
        // Only the school text changed, so both times must come back unchanged to the second.
        assertEquals(start, saved.getLongValue("starttime"));
        assertEquals(end, saved.getLongValue("endtime"));

        Activity delete = launch(edit.getIntent());
        // On this screen the delete action is btn_cancelpay.
        delete.findViewById(R.id.btn_cancelpay).performClick();
        waitFor(delete::isFinishing);
        assertTrue(resume.getJSONArray("education").isEmpty());
    }
}
