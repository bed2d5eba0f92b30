/*
 * Checks that the analysis screen starts nothing once it stops. In one test a seeker with no
 * resume gets the server's toast; in the other, a seeker who has a resume leaves during the
 * countdown and the screen is destroyed. Both tests run the main looper six seconds ahead so any
 * delayed start would have fired. They then require that no activity was started.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import www.cqcsjob.com.AppTest;

/** Without a resume the analysis shows the server's refusal and does not go on to the done page. */
public class AnalysisActivityTest extends AppTest {

    @Test
    public void withoutAResumeTheAnalysisStops() {
        signIn(2);
        launch(new Intent(app(), AnalysisActivity.class));
        waitFor(() -> "请先创建简历".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void leavingDuringTheCountdownOpensNothing() {
        resume(signIn(2), "李四");
        // Built through a controller instead of launch, so the test can pause, stop and destroy
        // the screen itself.
        ActivityController<AnalysisActivity> screen = Robolectric.buildActivity(AnalysisActivity.class).setup();
        // The pending startup work runs before the screen is left, so the countdown has begun when
        // it is destroyed.
        settle();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
