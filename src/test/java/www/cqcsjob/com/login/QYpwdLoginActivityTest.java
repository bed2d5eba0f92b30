/*
 * Checks company password sign-in: a wrong password is refused and counted in pwdnumtwo, then the
 * right one saves the session and opens the company-data form on top of the company home,
 * finishing the login screen.
 */
package www.cqcsjob.com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qyactivity.EnterpriseInfoActivity;

public class QYpwdLoginActivityTest extends AppTest {

    @Test
    public void companySignsInByPasswordAndIsAskedForItsCompanyData() {
        JSONObject member = server.store.addMember("13900009999", "corp99", 1);
        QYpwdLoginActivity screen = launch(new Intent(app(), QYpwdLoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900009999");
        EditText password = screen.findViewById(R.id.et_pwd);
        password.setText("corp00");
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_login).performClick();
        // The wrong-password refusal comes back from the server, so it is awaited before the
        // counter is read.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, prefs().getValue("pwdnumtwo", 0));

        password.setText("corp99");
        screen.findViewById(R.id.btn_login).performClick();
        // The first intent is the company-data form, opened with type 1; the company home comes
        // after it.
        Intent follow = nextIntent();
        assertEquals(EnterpriseInfoActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals(1, follow.getIntExtra("type", 0));
        assertEquals(IndextwoActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(member.getString("token"), prefs().getValue("token", ""));
        assertEquals(1, prefs().getValue("utype", 0));
    }
}
