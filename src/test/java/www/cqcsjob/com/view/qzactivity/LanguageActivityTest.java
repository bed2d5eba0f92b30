/*
 * Covers the language screen opened from the resume editor. The first test checks that saving with
 * no language is refused. It then picks a language and a level through the pickers' confirm
 * buttons, saves, sees the entry listed as language and level joined by a comma, and deletes it
 * from its edit screen. The second test seeds a skill at level 2. It checks that closing the level
 * picker through its backdrop keeps that level, both on screen and in the stored entry.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** A language skill is added from the resume editor, shown there, and deleted. */
public class LanguageActivityTest extends AppTest {

    @Test
    public void seekerAddsAndDeletesALanguage() {
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        Activity editor = launch(new Intent(app(), EditResumeActivity.class));
        waitFor(() -> texts(editor).contains("李四"));
        editor.findViewById(R.id.iv_addlanguage).performClick();
        Activity add = next();
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择语种", ShadowToast.getTextOfLatestToast());
        // The open-and-confirm clicks sit inside the waited condition, so they are redone on each
        // check until a language name shows.
        waitFor(() -> {
            add.findViewById(R.id.rl_language).performClick();
            shownPopup().findViewById(R.id.iv_define).performClick();
            return texts(add).contains("英语");
        });
        // Confirming the level picker's first entry gives the level text 一般, which is asserted
        // after saving.
        add.findViewById(R.id.rl_familiarity).performClick();
        shownPopup().findViewById(R.id.iv_define).performClick();
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        assertEquals("一般", resume.getJSONArray("language").getJSONObject(0).getString("level_text"));

        // A second editor is launched so that the language list is read again from the store.
        Activity again = launch(new Intent(app(), EditResumeActivity.class));
        waitFor(() -> texts(again).contains("英语,一般"));
        ViewGroup languages = again.findViewById(R.id.ll_language);
        languages.getChildAt(0).findViewById(R.id.rl_edit).performClick();
        Activity edit = next();
        assertTrue(texts(edit).contains("英语"));
        edit.findViewById(R.id.btn_delete).performClick();
        waitFor(edit::isFinishing);
        assertTrue(resume.getJSONArray("language").isEmpty());
    }

    @Test
    public void closingTheLevelPickerWithoutConfirmingKeepsTheLevel() {
        JSONObject resume = resume(signIn(2), "李四");
        resume.getJSONArray("language").add(new JSONObject().fluentPut("id", 1).fluentPut("language", 1)
                .fluentPut("language_text", "英语").fluentPut("level", 2).fluentPut("level_text", "熟练"));
        Activity editor = launch(new Intent(app(), EditResumeActivity.class));
        waitFor(() -> texts(editor).contains("英语,熟练"));
        ((ViewGroup) editor.findViewById(R.id.ll_language)).getChildAt(0).findViewById(R.id.rl_edit).performClick();
        Activity edit = next();
        edit.findViewById(R.id.rl_familiarity).performClick();
        // The click goes to R.id.view instead of the confirm button, closing the picker without
        // confirming.
        shownPopup().findViewById(R.id.view).performClick();
        assertTrue(texts(edit).contains("熟练"));
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals(2, resume.getJSONArray("language").getJSONObject(0).getIntValue("level"));
    }
}
