/*
 * Checks the notice detail screen. A found notice shows its content, links to the next notice and
 * opens the follow popup. A notice the server can't find leaves both links doing nothing.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class NewRemindDetailsActivityTest extends AppTest {

    @Test
    public void showsANoticeAndLeadsToTheOther() {
        Activity screen = launch(new Intent(app(), NewRemindDetailsActivity.class).putExtra("id", "1"));
        waitFor(() -> texts(screen).contains("网站升级公告"));
        assertTrue(texts(screen).containsAll(List.of("公告详情", "2025-01-01", "9", "下一篇：关于防范招聘诈骗的提示")));
        // Notice 1 has no earlier notice, so the previous link is hidden, while the next link
        // names notice 2.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_previous).getVisibility());

        screen.findViewById(R.id.tv_next).performClick();
        Intent next = nextIntent();
        assertEquals(NewRemindDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));

        screen.findViewById(R.id.tv_follow).performClick();
        assertTrue(texts(shownPopup()).containsAll(List.of("关注公众号", "微信内长按图片识别关注公众号")));
    }

    @Test
    public void linksOfANoticeThatFailedToLoadOpenNothing() {
        Activity screen = launch(new Intent(app(), NewRemindDetailsActivity.class).putExtra("id", "999"));
        // Id 999 matches no notice; waiting for the toast makes sure the failed load is over
        // before the links are tapped.
        waitFor(() -> "公告不存在".equals(ShadowToast.getTextOfLatestToast()));
        screen.findViewById(R.id.tv_previous).performClick();
        screen.findViewById(R.id.tv_next).performClick();
        // Neither tap may start an activity, since no notice was loaded to move from.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
