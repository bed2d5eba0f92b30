/*
 * Drives adding a training entry. The resume editor opens the add screen, which checks the course
 * before saving and takes a start date from a popup. It then writes to the resume's training array
 * and finishes, and relaunching the editor shows the saved entry.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** A training entry is added from the resume editor and shown there. */
public class TrainActivityTest extends AppTest {

    @Test
    public void seekerAddsATraining() {
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        Activity editor = launch(new Intent(app(), EditResumeActivity.class));
        waitFor(() -> texts(editor).contains("李四"));
        editor.findViewById(R.id.iv_addtrain).performClick();
        Activity add = next();
        ((EditText) add.findViewById(R.id.et_name)).setText("达内");
        add.findViewById(R.id.btn_save).performClick();
        // A name alone is refused; the course check gives its toast at once, so it is read without
        // waiting.
        assertEquals("请填写培训课程", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_course)).setText("Java");
        add.findViewById(R.id.rl_start).performClick();
        shownPopup().findViewById(R.id.iv_define).performClick();
        ((EditText) add.findViewById(R.id.et_context)).setText("Spring");
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        // The name field is stored as agency on the first training entry.
        assertEquals("达内", resume.getJSONArray("training").getJSONObject(0).getString("agency"));

        // Relaunching the editor shows that it reads the new entry back from the store.
        Activity again = launch(new Intent(app(), EditResumeActivity.class));
        waitFor(() -> texts(again).contains("达内"));
    }
}
