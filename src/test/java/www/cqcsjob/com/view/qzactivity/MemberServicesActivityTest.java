/*
 * Starts a seeker at 0 points with a resume and checks that the screen shows the resume's name and
 * a task worth 30. It signs in for 5 points, is refused a second sign-in on the same day, then
 * refreshes the resume.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** Member services: points and tasks; signing in and refreshing the resume earn points, a second sign-in does not. */
public class MemberServicesActivityTest extends AppTest {

    @Test
    public void seekerSignsInAndRefreshesTheResumeForPoints() {
        JSONObject me = signIn(2);
        resume(me, "李四");
        Activity screen = launch(new Intent(app(), MemberServicesActivity.class));
        waitFor(() -> texts(screen).contains("我的积分： 0"));
        assertTrue(texts(screen).contains("李四"));
        // Before any task is done, tv_pointseight is expected to show the 30-point reward.
        assertEquals("积分： 30", ((TextView) screen.findViewById(R.id.tv_pointseight)).getText().toString());
        screen.findViewById(R.id.tv_signin).performClick();
        waitFor(() -> texts(screen).contains("我的积分： 5"));
        assertTrue(texts(screen).contains("已签到"));
        screen.findViewById(R.id.tv_signin).performClick();
        waitFor(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.tv_refresh).performClick();
        waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        // The refresh's award is not pinned down. The test only requires the total to move off 5
        // while a total is still shown.
        waitFor(() -> !texts(screen).contains("我的积分： 5") && texts(screen).stream().anyMatch(t -> t.startsWith("我的积分： ")));
    }
}
