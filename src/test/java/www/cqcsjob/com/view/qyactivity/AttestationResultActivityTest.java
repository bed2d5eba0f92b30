/*
 * Launches the certification result screen with the state, reason and status text extras. State 3
 * shows the review note and no retry button. State 2 shows the refusal status and reason, and its
 * retry button opens the second certification step.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class AttestationResultActivityTest extends AppTest {

    @Test
    public void companySeesItsReviewAndCertifiesAgainWhenRefused() {
        signIn(1);
        // GetCredentials callers: putExtra("state", audit).putExtra("reason", ...).putExtra("statetext", ...)
        AttestationResultActivity review = launch(new Intent(app(), AttestationResultActivity.class).putExtra("state", 3)
                .putExtra("reason", "").putExtra("statetext", "审核中"));
        assertTrue(texts(review).contains("我们将在1个工作日内审核您的资料信息"));
        // While the review is pending there is no retry text.
        assertFalse(texts(review).contains("重新认证"));

        AttestationResultActivity refused = launch(new Intent(app(), AttestationResultActivity.class).putExtra("state", 2)
                .putExtra("reason", "营业执照不清晰").putExtra("statetext", "未通过"));
        assertTrue(texts(refused).contains("未通过"));
        assertTrue(texts(refused).contains("营业执照不清晰"));
        refused.findViewById(R.id.btn_again).performClick();
        // The retry starts the second certification step directly.
        assertEquals(EnterpriseAttestationTwoActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
