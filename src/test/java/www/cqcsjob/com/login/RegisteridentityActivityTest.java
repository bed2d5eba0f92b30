/*
 * Checks that each of the two role buttons opens a registration form with that role's heading.
 */
package www.cqcsjob.com.login;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class RegisteridentityActivityTest extends AppTest {

    @Test
    public void eachChoiceOpensItsOwnRegistrationForm() {
        RegisteridentityActivity screen = launch(new Intent(app(), RegisteridentityActivity.class));
        screen.findViewById(R.id.btn_Jobseekers).performClick();
        // next() gives the form each click opened, whose texts carry the role's heading.
        assertTrue(texts(next()).contains("注册求职者会员"));
        screen.findViewById(R.id.btn_enterprise).performClick();
        assertTrue(texts(next()).contains("注册企业招聘会员"));
    }
}
