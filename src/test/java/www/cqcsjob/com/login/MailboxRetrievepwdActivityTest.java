/*
 * Follows a company member from the password login through the phone retrieval screen to the email
 * one, which replaces it. A malformed address such as hr.corp.example is refused before any
 * request. A valid one gets a code, and that code with a matching new password resets the member's
 * password on the server and opens the success page. After that, the email and the new password
 * sign in on the first login screen.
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

public class MailboxRetrievepwdActivityTest extends AppTest {

    @Test
    public void aCompanyResetsAForgottenPasswordByEmailAndSignsInWithTheNewOne() {
        // The member starts with another password, so the final sign-in can pass only with the new
        // one.
        JSONObject member = server.store.addMember("13600003333", "forgotten", 1);
        member.put("email", "hr@corp.example");
        QYpwdLoginActivity login = launch(new Intent(app(), QYpwdLoginActivity.class));
        login.findViewById(R.id.tv_forgetpwd).performClick();
        PhoneRetrievepwdActivity byPhone = next();
        byPhone.findViewById(R.id.btn_mailbox).performClick();
        MailboxRetrievepwdActivity screen = next();
        assertTrue(byPhone.isFinishing());

        EditText mailbox = screen.findViewById(R.id.et_mailbox);
        mailbox.setText("hr.corp.example");
        screen.findViewById(R.id.tv_yanzm).performClick();
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        mailbox.setText("hr@corp.example");
        screen.findViewById(R.id.tv_yanzm).performClick();
        waitFor(() -> "验证码已发送至您的邮箱".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) screen.findViewById(R.id.et_yanzm)).setText(sentCode("hr@corp.example"));
        ((EditText) screen.findViewById(R.id.et_newpwd)).setText("newpass2");
        ((EditText) screen.findViewById(R.id.et_conpwd)).setText("newpass2");
        screen.findViewById(R.id.btn_sub).performClick();

        PwdResetSuccessActivity done = next();
        assertTrue(screen.isFinishing());
        assertEquals("newpass2", member.getString("password"));
        // The first login screen is filled next, so the sign-in uses the email as its login name.
        done.findViewById(R.id.btn_login).performClick();

        ((EditText) login.findViewById(R.id.et_phone)).setText("hr@corp.example");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("newpass2");
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        nextIntent(); // the company data form, on top of the home
        assertEquals(IndextwoActivity.class.getName(), nextIntent().getComponent().getClassName());
        // The stored token being this member's shows that the email and the new password were
        // accepted.
        assertEquals(member.getString("token"), prefs().getValue("token", ""));
    }
}
