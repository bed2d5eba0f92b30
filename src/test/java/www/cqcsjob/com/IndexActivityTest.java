/*
 * Checks the guest home screen's bottom tabs and its back button. With no token stored, three tabs
 * swap the one visible fragment, while the "me" tab opens the phone login screen instead. Pressing
 * back twice is the only way the screen finishes.
 */
package www.cqcsjob.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.view.fragment.IndexFragment;
import www.cqcsjob.com.view.fragment.PostionFragment;
import www.cqcsjob.com.view.fragment.ResumeFragment;

public class IndexActivityTest extends AppTest {

    @Test
    public void guestSwitchesTabs() {
        IndexActivity screen = launch(new Intent(app(), IndexActivity.class));
        assertEquals(IndexFragment.class, shownTab(screen).getClass());

        // The job tab shows up only after a wait, unlike the others, which need one idle of the
        // main looper.
        screen.findViewById(R.id.ll_post).performClick();
        waitFor(() -> shownTab(screen) instanceof PostionFragment);
        assertTrue(texts(screen).contains("职位"));
        screen.findViewById(R.id.ll_resume).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ResumeFragment.class, shownTab(screen).getClass());
        screen.findViewById(R.id.ll_index).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(IndexFragment.class, shownTab(screen).getClass());

        // A guest tapping "me" gets the login screen started; the shown tab is not checked after
        // that.
        screen.findViewById(R.id.ll_me).performClick();
        assertEquals(QZphoneLoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        IndexActivity screen = launch(new Intent(app(), IndexActivity.class));
        // The first press only shows the toast and leaves the screen open; the second, with no
        // idling between, finishes it.
        screen.onBackPressed();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
