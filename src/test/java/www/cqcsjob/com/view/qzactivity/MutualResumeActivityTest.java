/*
 * Walks the wizard while signed in as a seeker, confirming each picker's first entry. Step three
 * is sent forward twice. Left untouched, it opens the with-work step; after a work start is
 * confirmed, it opens the without-work step. Both step-four screens then lead to the analysis
 * screen. The second test checks that closing the work-start picker through its backdrop leaves
 * the choice unset, so the with-work step follows.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/**
 * The offline four-step resume wizard (nothing opens it; it sends nothing): step 1 picks, step 2, step 3's work start
 * decides between step 4 with work (MutualResumeFourActivity) and without (MutualResumeFoursActivity), then the analysis.
 */
public class MutualResumeActivityTest extends AppTest {

    @Test
    public void wizardWalksToTheAnalysis() {
        signIn(2);
        Activity one = launch(new Intent(app(), MutualResumeActivity.class));
        one.findViewById(R.id.rl_birthday).performClick();
        shownPopup().findViewById(R.id.iv_define).performClick();
        // Only the format of the birthday picker's default is known, a year and a month, so the
        // text is matched by pattern.
        assertTrue(texts(one).stream().anyMatch(t -> t.matches("\\d{4}年\\d{1,2}月")));
        one.findViewById(R.id.rl_education).performClick();
        shownPopup().findViewById(R.id.iv_define).performClick();
        assertTrue(texts(one).contains("高中以下"));
        one.findViewById(R.id.btn_next).performClick();
        Activity two = next();
        assertTrue(two instanceof MutualResumeTwoActivity);
        two.findViewById(R.id.btn_next).performClick();
        Activity three = next();
        three.findViewById(R.id.btn_next).performClick();
        // withWork stays open so its complete button can be tried after the other branch.
        Activity withWork = next();
        assertTrue(withWork instanceof MutualResumeFourActivity);
        // The same step-three screen is reused, and only the work-start choice differs between the
        // two forwards.
        three.findViewById(R.id.rl_time).performClick();
        shownPopup().findViewById(R.id.iv_define).performClick();
        three.findViewById(R.id.btn_next).performClick();
        Activity noWork = next();
        assertTrue(noWork instanceof MutualResumeFoursActivity);
        noWork.findViewById(R.id.btn_complete).performClick();
        assertTrue(next() instanceof AnalysisActivity);
        withWork.findViewById(R.id.btn_complete).performClick();
        assertTrue(next() instanceof AnalysisActivity);
    }

    @Test
    public void closingTheWorkStartPickerWithoutConfirmingStillLeadsToTheStepWithWork() {
        signIn(2);
        Activity three = launch(new Intent(app(), MutualResumeThreeActivity.class));
        three.findViewById(R.id.rl_time).performClick();
        shownPopup().findViewById(R.id.view).performClick();
        three.findViewById(R.id.btn_next).performClick();
        assertEquals(MutualResumeFourActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
