/*
 * Adds a project from the résumé editor. Saving without a start time is refused, a start time is
 * confirmed in a picker, and the end picker's tv_day option marks the project as ongoing. After
 * saving, the stored project and the reopened editor both show it.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** A project is added from the resume editor, still running ("至今"), and shown there. */
public class ProjectActivityTest extends AppTest {

    @Test
    public void seekerAddsARunningProject() {
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        Activity editor = launch(new Intent(app(), EditResumeActivity.class));
        waitFor(() -> texts(editor).contains("李四"));
        editor.findViewById(R.id.iv_addproject).performClick();
        Activity add = next();
        ((EditText) add.findViewById(R.id.et_project)).setText("招聘平台");
        ((EditText) add.findViewById(R.id.tv_position)).setText("后端开发");
        add.findViewById(R.id.btn_save).performClick();
        // The toast is read at once, so the missing-start check must happen before any request is
        // sent.
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.rl_start).performClick();
        shownPopup().findViewById(R.id.iv_define).performClick();
        add.findViewById(R.id.rl_end).performClick();
        View end = shownPopup();
        end.findViewById(R.id.tv_day).performClick();
        ((EditText) add.findViewById(R.id.et_describe)).setText("职位与简历");
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        JSONObject project = resume.getJSONArray("project").getJSONObject(0);
        assertEquals("招聘平台", project.getString("projectname"));
        // The end picker's tv_day choice should store todate as 1 instead of an end date.
        assertEquals(1, project.getIntValue("todate"));

        Activity again = launch(new Intent(app(), EditResumeActivity.class));
        waitFor(() -> texts(again).contains("招聘平台"));
    }
}
