/*
 * Submits feedback. The type catalogue loads into fv_context, an empty submission is refused with
 * a toast, and a valid one is stored in the feedbacks table and closes the screen.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** Feedback: a type picked from the catalogue and a text are stored. */
public class FeedbackActivityTest extends AppTest {

    @Test
    public void feedbackIsStored() {
        signIn(2);
        Activity screen = launch(new Intent(app(), FeedbackActivity.class));
        ViewGroup types = screen.findViewById(R.id.fv_context);
        // Waits for the three types to arrive before the first submit and before tapping one.
        waitFor(() -> types.getChildCount() == 3);
        screen.findViewById(R.id.btn_sub).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        // Child 2, the third type, is stored as type 3.
        types.getChildAt(2).performClick();
        ((EditText) screen.findViewById(R.id.et_context)).setText("希望增加夜班岗位");
        screen.findViewById(R.id.btn_sub).performClick();
        waitFor(screen::isFinishing);
        JSONObject feedback = server.store.table("feedbacks").get(0);
        assertEquals(3, feedback.getIntValue("type"));
        assertEquals("希望增加夜班岗位", feedback.getString("content"));
    }
}
