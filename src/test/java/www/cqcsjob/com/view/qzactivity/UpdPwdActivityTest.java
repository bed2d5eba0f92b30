/*
 * Tests password change from the account screen, in two cases set by whether the member has a
 * password. With one, the old password is asked for and checked by the server. Without one, the
 * old-password row is hidden and the new password is saved directly. Local checks toast at once,
 * while server answers are awaited with waitFor.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qyactivity.AccountManageActivity;

public class UpdPwdActivityTest extends AppTest {

    @Test
    public void changesThePasswordAfterTheOldOneIsChecked() {
        JSONObject me = signIn(2);
        AccountManageActivity account = launch(new Intent(app(), AccountManageActivity.class));
        waitFor(() -> texts(account).contains(me.getString("mobile")));
        account.findViewById(R.id.rl_updpwd).performClick();
        UpdPwdActivity screen = next();
        assertEquals(1, screen.getIntent().getIntExtra("isshow", 0)); // a password is set: the old one is asked

        screen.findViewById(R.id.btn_sub).performClick();
        // The blank old password is caught locally, so the toast is read without waiting.
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        EditText old = screen.findViewById(R.id.et_oldpwd);
        old.setText("nope");
        ((EditText) screen.findViewById(R.id.et_newpwd)).setText("fresh1");
        ((EditText) screen.findViewById(R.id.et_compwd)).setText("fresh2");
        screen.findViewById(R.id.btn_sub).performClick();
        // With an old password typed, the confirmation check runs next: fresh1 and fresh2 differ.
        assertEquals("重置密码和新密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_compwd)).setText("fresh1");
        screen.findViewById(R.id.btn_sub).performClick();
        // A wrong old password is rejected by the server, and the screen stays open for another
        // try.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // pass123 is the signed-in member's current password; with it the change succeeds and is
        // written to the member record.
        old.setText("pass123");
        screen.findViewById(R.id.btn_sub).performClick();
        waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals("fresh1", me.getString("password"));
    }

    @Test
    public void aMemberWithoutAPasswordSetsOneWithoutBeingAskedForTheOld() {
        JSONObject me = signIn(2);
        me.remove("password"); // signed up by an SMS code
        AccountManageActivity account = launch(new Intent(app(), AccountManageActivity.class));
        waitFor(() -> texts(account).contains(me.getString("mobile")));
        account.findViewById(R.id.rl_updpwd).performClick();
        UpdPwdActivity screen = next();
        // With no password on record the old-password row is hidden, so only the new pair is
        // filled.
        assertFalse(screen.findViewById(R.id.rl_show).isShown());
        ((EditText) screen.findViewById(R.id.et_newpwd)).setText("first1");
        ((EditText) screen.findViewById(R.id.et_compwd)).setText("first1");
        screen.findViewById(R.id.btn_sub).performClick();
        waitFor(screen::isFinishing);
        assertEquals("first1", me.getString("password"));
    }
}
