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
import www.cqcsjob.com.view.qzactivity.FormResumeActivity;

public class QZpwdLoginActivityTest extends AppTest {

    @Test
    public void seekerSignsInByPasswordAfterAWrongOneIsRefused() {
        JSONObject member = server.store.addMember("13900005555", "right1", 2);
        QZpwdLoginActivity screen = launch(new Intent(app(), QZpwdLoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900005555");
        EditText password = screen.findViewById(R.id.et_pwd);
        password.setText("wrong1");
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(1, prefs().getValue("pwdnum", 0));
        assertEquals("", prefs().getValue("token", ""));

        password.setText("right1");
        screen.findViewById(R.id.btn_login).performClick();
        // no resume yet: the resume form opens on top of the home (the last started comes first)
        assertEquals(FormResumeActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(IndexoneActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(member.getString("token"), prefs().getValue("token", ""));
        assertEquals(2, prefs().getValue("utype", 0));
        assertEquals("13900005555", prefs().getValue("phone", ""));
        assertEquals(0, prefs().getValue("pwdnum", -1));
    }

    @Test
    public void theFormIsCheckedAndACompanyAccountIsNoSeekerAccount() {
        server.store.addMember("13900006666", "right1", 1);
        QZpwdLoginActivity screen = launch(new Intent(app(), QZpwdLoginActivity.class));
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900006666");
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("right1");
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", prefs().getValue("token", ""));
    }
}
