/*
 * Exercises the resume editor against a resume seeded for the signed-in seeker. The first test
 * takes a work entry through WorkActivity three times (add, edit, delete) and checks the resume
 * object returned by resume() after each step; that same reference reflects every save. The second
 * test covers edits made on the editor itself: self-description, job status through the shared
 * pick helper, hiding through a popup, and refresh. Each is confirmed by a toast or a stored
 * field.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** The resume editor shows the seeker's resume and opens the part editors; a work entry is added, edited, deleted. */
public class EditResumeActivityTest extends AppTest {

    @Test
    public void seekerAddsEditsAndDeletesAWorkEntry() {
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        Activity editor = launch(new Intent(app(), EditResumeActivity.class));
        waitFor(() -> texts(editor).contains("李四"));

        editor.findViewById(R.id.iv_addwork).performClick();
        Activity work = next();
        assertTrue(work instanceof WorkActivity);
        ((EditText) work.findViewById(R.id.et_company)).setText("山城科技");
        ((EditText) work.findViewById(R.id.et_position)).setText("Java工程师");
        // Saving with company and position but no entry date is refused with the 请选择入职时间 toast.
        // The date is then set by confirming the date popup as it opens.
        work.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择入职时间", ShadowToast.getTextOfLatestToast());
        work.findViewById(R.id.rl_entry).performClick();
        shownPopup().findViewById(R.id.iv_define).performClick();
        ((EditText) work.findViewById(R.id.et_duty)).setText("写代码");
        work.findViewById(R.id.btn_save).performClick();
        // The stored work list is checked only once the save has closed the screen.
        waitFor(work::isFinishing);
        assertEquals("山城科技", resume.getJSONArray("work").getJSONObject(0).getString("companyname"));

        // A fresh editor is launched so its work list is built from the stored entry.
        Activity again = launch(new Intent(app(), EditResumeActivity.class));
        waitFor(() -> texts(again).contains("山城科技"));
        ViewGroup works = again.findViewById(R.id.ll_work);
        // rl_edit in the first work row opens the work screen filled with that entry's fields.
        works.getChildAt(0).findViewById(R.id.rl_edit).performClick();
        Activity edit = next();
        assertEquals("山城科技", ((EditText) edit.findViewById(R.id.et_company)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_position)).setText("架构师");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("架构师", resume.getJSONArray("work").getJSONObject(0).getString("jobname"));
        // Editing replaces the entry in place, so the list still holds one item.
        assertEquals(1, resume.getJSONArray("work").size());

        // Relaunching with the edit screen's intent reopens the same entry, whose delete button
        // empties the list.
        Activity delete = launch(edit.getIntent());
        delete.findViewById(R.id.btn_delete).performClick();
        waitFor(delete::isFinishing);
        assertTrue(resume.getJSONArray("work").isEmpty());
    }

    @Test
    public void seekerWritesASelfDescriptionChangesStatusHidesAndRefreshesTheResume() {
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        Activity editor = launch(new Intent(app(), EditResumeActivity.class));
        waitFor(() -> texts(editor).contains("李四"));
        // iv_describe reveals et_describe and tv_complete inside the editor; no new activity is
        // started.
        editor.findViewById(R.id.iv_describe).performClick();
        ((EditText) editor.findViewById(R.id.et_describe)).setText("踏实肯干");
        editor.findViewById(R.id.tv_complete).performClick();
        waitFor(() -> "踏实肯干".equals(resume.getString("specialty")));
        waitFor(() -> texts(editor).contains("踏实肯干"));

        // Row 2 of the job-status list is stored as current 3.
        FormResumeActivityTest.pick(editor, R.id.rl_jobstatus, R.id.rlv_data, 2);
        waitFor(() -> resume.getIntValue("current") == 3);

        editor.findViewById(R.id.ll_conceal).performClick();
        View conceal = shownPopup();
        // ll_colse is chosen before tv_define confirms, and the resume then has is_display 0.
        conceal.findViewById(R.id.ll_colse).performClick();
        conceal.findViewById(R.id.tv_define).performClick();
        waitFor(() -> "简历已隐藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, resume.getIntValue("is_display"));

        editor.findViewById(R.id.ll_refresh).performClick();
        waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
