/*
 * Drives the guide screen through real touch events rather than calls on the flipper, checking
 * which page the swipes land on and what tapping the enter button does. A stored token is set
 * first so the test can see what entering does to it.
 */
package www.cqcsjob.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

import org.junit.Test;

public class GuideActivityTest extends AppTest {

    @Test
    public void swipesThroughThePagesAndEnters() {
        prefs().setValue("token", "old-token");
        GuideActivity screen = launch(new Intent(app(), GuideActivity.class));
        ViewFlipper pages = screen.findViewById(R.id.viewFlipper);
        assertEquals(0, pages.getDisplayedChild());

        // A finger moving from x 300 to 100 turns forward; three such swipes from page 0 end on
        // index 2, so one of them moves nothing once the last page is reached.
        swipe(screen, 300, 100);
        swipe(screen, 300, 100);
        swipe(screen, 300, 100);
        assertEquals(2, pages.getDisplayedChild());
        assertTrue(texts(screen).contains("引导页3"));
        // Swiping the other way turns back, and from index 1 two back swipes still end on 0, so
        // the pages do not wrap round.
        swipe(screen, 100, 300);
        assertEquals(1, pages.getDisplayedChild());
        swipe(screen, 100, 300);
        swipe(screen, 100, 300);
        assertEquals(0, pages.getDisplayedChild());

        // Entering starts the home screen, finishes the guide and overwrites the token with an
        // empty string; a removed key would make getValue return the null default instead.
        screen.findViewById(R.id.tv_goin).performClick();
        assertEquals(IndexActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", prefs().getValue("token", null));
        assertTrue(screen.isFinishing());
    }

    /** A finger put down at x and lifted at x2 (same height). */
    static void swipe(android.app.Activity screen, float x, float x2) {
        // Down and up share one down time and sit 100 ms apart, with no move events between, so
        // only the start and end x count.
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 200, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x2, 200, 0));
    }
}
