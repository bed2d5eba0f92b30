/*
 * Opens the picture carousel with three addresses and swipes its image switcher with bare down and
 * up touch events, checking the page counter after each swipe. A rightward swipe from the first
 * picture wraps to the last. Leftward swipes go forward and wrap from the last picture back to the
 * first. A short drag does not turn the page.
 */
package www.cqcsjob.com.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class RollPictureActivityTest extends AppTest {

    @Test
    public void swipesRoundThePictures() {
        String[] paths = {"https://www.jobportal.example/static/a.png", "https://www.jobportal.example/static/b.png",
                "https://www.jobportal.example/static/c.png"};
        RollPictureActivity screen = launch(new Intent(app(), RollPictureActivity.class).putExtra("path", paths));
        TextView page = screen.findViewById(R.id.tv_page);
        View pictures = screen.findViewById(R.id.imageswitch);
        assertEquals("1/3", page.getText().toString());

        // The finger moves from x=50 to x=250, a rightward swipe, so page 1 wraps back to page 3.
        swipe(pictures, 50, 250);
        assertEquals("3/3", page.getText().toString());
        // A leftward swipe from page 3 wraps forward to page 1.
        swipe(pictures, 250, 50);
        assertEquals("1/3", page.getText().toString());
        swipe(pictures, 250, 50);
        assertEquals("2/3", page.getText().toString());
        // A 50-pixel drag leaves the page at 2, while the 200-pixel swipes above each turn it.
        swipe(pictures, 150, 100);
        assertEquals("2/3", page.getText().toString());
    }

    /**
     * Sends only a down event and an up event 100 ms apart at the same height, with no move events
     * in between.
     */
    private static void swipe(View view, float x, float x2) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x2, 100, 0));
    }
}
