/*
 * Drives the phone-based password reset screen against the in-process server store. The first test
 * resets a seeker's password with an SMS code, then signs in with it on the login screen the reset
 * was started from. The second walks the form's checks in order and shows that a mobile stored
 * under one role gets no code once the other role is chosen. Each test seeds members in
 * server.store first, so the screen's requests find them.
 */
package www.cqcsjob.com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.R;

public class PhoneRetrievepwdActivityTest extends AppTest {

    @Test
    public void aSeekerResetsAForgottenPasswordByPhoneAndSignsInWithTheNewOne() {
        // The test later reads this object's password and token and expects what the reset and
        // sign-in wrote, so it relies on addMember returning the live stored row.
        JSONObject member = server.store.addMember("13600001111", "forgotten", 2);
        QZpwdLoginActivity login = launch(new Intent(app(), QZpwdLoginActivity.class));
        login.findViewById(R.id.tv_forgetpwd).performClick();
        // next() gives the activity the click started; the login activity stays in login for the
        // sign-in at the end.
        PhoneRetrievepwdActivity screen = next();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13600001111");
        screen.findViewById(R.id.tv_yanzm).performClick();
        // The code arrives through a request that completes later, so the test polls until the
        // store holds one for this mobile before typing it in.
        waitFor(() -> sentCode("13600001111") != null);
        ((EditText) screen.findViewById(R.id.et_yanzm)).setText(sentCode("13600001111"));
        ((EditText) screen.findViewById(R.id.et_newpwd)).setText("newpass1");
        ((EditText) screen.findViewById(R.id.et_conpwd)).setText("newpass1");
        screen.findViewById(R.id.btn_sub).performClick();

        // A valid submit opens the success screen and finishes the reset screen.
        PwdResetSuccessActivity done = next();
        assertTrue(screen.isFinishing());
        assertEquals("newpass1", member.getString("password"));
        // The success screen's login button only closes it, which returns to the login activity
        // still held in login.
        done.findViewById(R.id.btn_login).performClick();
        assertTrue(done.isFinishing());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13600001111");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("newpass1");
        // Login is refused until the agreement box is ticked, so the click comes before the login
        // button.
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // The first intent taken is discarded; only the home screen under it is checked.
        nextIntent(); // the resume form, on top of the home
        assertEquals(IndexoneActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(member.getString("token"), prefs().getValue("token", ""));
    }

    @Test
    public void theFormIsCheckedAndTheRoleMustOwnTheMobile() {
        server.store.addMember("13600002222", "pw", 2);
        // Launched with type 2, the same role value the member was stored with, so the mobile
        // matches until the role is switched.
        PhoneRetrievepwdActivity screen = launch(new Intent(app(), PhoneRetrievepwdActivity.class).putExtra("type", 2));
        EditText phone = screen.findViewById(R.id.et_phone);
        phone.setText("136");
        // A three-digit mobile fails the local format check, so the toast is there at once and no
        // waitFor is needed.
        screen.findViewById(R.id.tv_yanzm).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13600002222");
        // Submit checks fields in order, stopping at the first failure: code, then new password,
        // then confirmation.
        screen.findViewById(R.id.btn_sub).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_yanzm)).setText("123456");
        screen.findViewById(R.id.btn_sub).performClick();
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_newpwd)).setText("a");
        ((EditText) screen.findViewById(R.id.et_conpwd)).setText("b");
        // Both password fields are now filled but differ ("a" and "b"), which is the last local
        // check.
        screen.findViewById(R.id.btn_sub).performClick();
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

        // the mobile is a seeker's, not a company's
        screen.findViewById(R.id.ll_qyuser).performClick();
        screen.findViewById(R.id.tv_yanzm).performClick();
        // This refusal comes from the server, so it is awaited, unlike the local toasts above.
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // No code was stored for the mobile and the screen stays open.
        assertEquals(null, sentCode("13600002222"));
        assertFalse(screen.isFinishing());
    }
}
