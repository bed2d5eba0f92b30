/*
 * Checks that the identity switch screen follows its type extra. With qz and with qy, btn_qzuser
 * opens the other role's phone sign-in. The remaining control, btn_qyuser for qz and ll_back for
 * qy, just closes the screen.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import java.util.Arrays;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.login.QYphoneLoginActivity;
import www.cqcsjob.com.login.QZphoneLoginActivity;

public class SwitchIdentityActivityTest extends AppTest {

    @Test
    public void leadsToTheOtherRolesSignInOrBack() {
        SwitchIdentityActivity seeker = launch(new Intent(app(), SwitchIdentityActivity.class).putExtra("type", "qz"));
        assertTrue(texts(seeker).contains("切换到企业会员"));
        seeker.findViewById(R.id.btn_qzuser).performClick();
        // From qz the sign-in opened is the QY one, and from qy it is the QZ one below.
        assertEquals(QYphoneLoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        seeker.findViewById(R.id.btn_qyuser).performClick();
        assertTrue(seeker.isFinishing());

        SwitchIdentityActivity company = launch(new Intent(app(), SwitchIdentityActivity.class).putExtra("type", "qy"));
        assertTrue(texts(company).containsAll(Arrays.asList("返回", "切换到求职者会员", "返回企业会员中心")));
        company.findViewById(R.id.btn_qzuser).performClick();
        assertEquals(QZphoneLoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        company.findViewById(R.id.ll_back).performClick();
        assertTrue(company.isFinishing());
    }
}
