/*
 * Walks the report screen through its checks on save. With no reason chosen it asks for a report
 * type; with a reason but no text it asks for content; with both it reports success and finishes.
 * The reason rows act as a single choice, and the detail box shows a running count out of 200.
 */
package www.cqcsjob.com.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class ReportTwoActivityTest extends AppTest {

    @Test
    public void reportNeedsAReasonAndWords() {
        ReportTwoActivity screen = launch(new Intent(app(), ReportTwoActivity.class));
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.ll_false).performClick();
        // Picking a second reason unchecks the first, as the two assertions below show.
        screen.findViewById(R.id.ll_usurp).performClick();
        assertFalse(((CheckBox) screen.findViewById(R.id.cb_false)).isChecked());
        assertTrue(((CheckBox) screen.findViewById(R.id.cb_usurp)).isChecked());
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入您的举报内容", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_details)).setText("冒用公司名义招聘");
        // The entered text is 8 characters long, so the counter reads in characters: "8 / 200".
        assertTrue(texts(screen).contains("8 / 200"));
        screen.findViewById(R.id.tv_save).performClick();
        assertEquals("举报成功，我们将在24小时内处理！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
