/*
 * Tests the seeker's me tab inside the main screen. Its data loads asynchronously after the tab is
 * selected, so each check waits for the text first. The started-activity queue is cleared before
 * each tap, so getNextStartedActivity returns the activity that tap opened. The three cases cover
 * a resume with an unread message, no resume, and a resume whose summary request fails.
 */
package www.cqcsjob.com.view.qzfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qzactivity.EditResumeActivity;
import www.cqcsjob.com.view.qzactivity.FormResumeActivity;
import www.cqcsjob.com.view.qzactivity.MyResumeActivity;
import www.cqcsjob.com.view.qzactivity.NoticeActivity;

/** The seeker's "me" tab: the resume's name, completeness and status; without a resume it leads to the form. */
public class MeFragmentTest extends AppTest {

    @Test
    public void meTabShowsTheResumeAndOpensTheEditor() {
        JSONObject me = signIn(2);
        resume(me, "李四");
        // One unread message gives the tab's ticker something to show.
        server.store.insert("messages", new JSONObject().fluentPut("uid", me.get("uid")).fluentPut("utype", 2)
                .fluentPut("type", 1).fluentPut("type_text", "系统消息").fluentPut("content", "您的简历已通过审核").fluentPut("is_readed", 0));
        IndexoneActivity screen = launch(new Intent(app(), IndexoneActivity.class));
        screen.findViewById(R.id.ll_me).performClick();
        waitFor(() -> texts(screen).contains("李四"));
        // A resume made by the test helper shows 30% completeness.
        assertTrue(texts(screen).contains("30%"));
        assertTrue(texts(screen).contains("我目前已离职，可快速到岗"));
        // Clears activities started while loading, so the next read returns the notice screen.
        shadowOf(app()).clearNextStartedActivities();
        // the message ticker's first message opens the notices
        waitFor(() -> texts(screen).contains("您的简历已通过审核"));
        shownTab(screen).getView().findViewById(R.id.noticeitem).performClick();
        assertEquals(NoticeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.ll_edit).performClick();
        assertEquals(EditResumeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAResumeTheTabLeadsToTheForm() {
        signIn(2);
        Activity screen = launch(new Intent(app(), IndexoneActivity.class));
        screen.findViewById(R.id.ll_me).performClick();
        shadowOf(app()).clearNextStartedActivities();
        // The edit tap is retried inside the wait: until the tab has learned that no resume
        // exists, a tap may not show the prompt, and the wait ends once a showing popup appears.
        waitFor(() -> {
            screen.findViewById(R.id.ll_edit).performClick();
            return shadowOf(app()).getLatestPopupWindow() != null && shadowOf(app()).getLatestPopupWindow().isShowing();
        });
        // Cleared again so the next read returns only what the confirm button starts.
        shadowOf(app()).clearNextStartedActivities();
        shownPopup().findViewById(R.id.btn_confirm).performClick();
        assertEquals(FormResumeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resumeOpensThoughItsSummaryFailedToLoad() {
        resume(signIn(2), "李四");
        // Every request to the resume detail route throws, which stands for a lost connection.
        server.route("v1_0/personal/resume/detail", r -> {
            throw new IllegalStateException("connection lost");
        });
        IndexoneActivity screen = launch(new Intent(app(), IndexoneActivity.class));
        screen.findViewById(R.id.ll_me).performClick();
        settle();
        shadowOf(app()).clearNextStartedActivities();
        // Even with the summary missing, the view link still opens the resume screen.
        shownTab(screen).getView().findViewById(R.id.ll_look).performClick();
        assertEquals(MyResumeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
