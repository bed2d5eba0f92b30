/*
 * Opens the tag screen with tag id 1 preselected, waits for the three catalogue tags and selects
 * the second. It then adds a custom tag through the editor popup, after a too-long entry is
 * rejected. Saving closes the screen, and the stored resume's tag_text_arr must list the tags in
 * that order.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;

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

/** Tags: the resume's tag is marked, another catalogue tag and a custom one are added, and the set is stored. */
public class LabelActivityTest extends AppTest {

    @Test
    public void seekerSetsCatalogueAndCustomTags() {
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        Activity screen = launch(new Intent(app(), LabelActivity.class).putExtra("tag", new String[]{"1"}));
        ViewGroup catalogue = screen.findViewById(R.id.fv_context);
        waitFor(() -> catalogue.getChildCount() == 3);
        catalogue.getChildAt(1).performClick();
        screen.findViewById(R.id.ll_addname).performClick();
        View editor = shownPopup();
        ((EditText) editor.findViewById(R.id.et_name)).setText("会做川菜啊啊");
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals("标签内容最多5个字", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_name)).setText("会做川菜");
        editor.findViewById(R.id.tv_save).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        waitFor(screen::isFinishing);
        assertEquals("[\"吃苦耐劳\",\"沟通能力强\",\"会做川菜\"]", resume.getJSONArray("tag_text_arr").toJSONString());
    }
}
