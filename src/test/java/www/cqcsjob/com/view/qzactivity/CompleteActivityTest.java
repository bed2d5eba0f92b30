/*
 * Checks the two buttons of the done page: btn_login starts IndexoneActivity and btn_continue
 * starts EditResumeActivity, each read from the shadow application's queue of started activities.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.R;

/** The done page leads to the seeker home or on to the resume editor. */
public class CompleteActivityTest extends AppTest {

    @Test
    public void donePageLeadsHomeOrToTheEditor() {
        signIn(2);
        Activity screen = launch(new Intent(app(), CompleteActivity.class));
        // The first started activity is taken before the second click, so each assertion sees the
        // activity started by its own button.
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals(IndexoneActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.btn_continue).performClick();
        assertEquals(EditResumeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
