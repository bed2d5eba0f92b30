/*
 * Checks the welfare tag picker. Tags passed in are preselected, and tapping a preset adds it. The
 * add popup rejects empty text and text longer than five characters before it adds a custom tag.
 * Saving returns result code 3 with parallel lists of tag values and names.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class EnterpriseLabelActivityTest extends AppTest {

    @Test
    public void companyPicksWelfareTagsAndAddsItsOwn() {
        signIn(1);
        // PublishActivity / EnterpriseInfoActivity: putExtra("tag", chosen values) for result 3
        EnterpriseLabelActivity screen = launch(new Intent(app(), EnterpriseLabelActivity.class)
                .putExtra("tag", new ArrayList<>(Arrays.asList("1", "弹性工作"))));
        waitFor(() -> texts(screen).contains("双休"));
        assertTrue(texts(screen).contains("弹性工作"));
        ((ViewGroup) screen.findViewById(R.id.fv_context)).getChildAt(3).performClick();

        screen.findViewById(R.id.ll_addname).performClick();
        View add = shownPopup();
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入标签内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("每周的下午茶");
        add.findViewById(R.id.tv_save).performClick();
        // The six-character text is over the five-character limit.
        assertEquals("标签内容最多5个字", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("下午茶");
        add.findViewById(R.id.tv_save).performClick();
        assertTrue(texts(screen).contains("下午茶"));

        screen.findViewById(R.id.btn_save).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(3, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // Presets come before custom text tags, and each name sits at the same position as its
        // value.
        assertEquals(Arrays.asList("1", "4", "弹性工作", "下午茶"), result.getSerializableExtra("tag"));
        assertEquals(Arrays.asList("五险一金", "双休", "弹性工作", "下午茶"), result.getSerializableExtra("tagname"));
    }
}
