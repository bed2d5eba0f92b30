/*
 * Tests member registration. A seeker registers by SMS code and lands signed in on the resume
 * form; a company also gives its name and contact and lands on the company-data form. A third test
 * runs the local checks, a wrong code that creates no member, and a mobile already registered that
 * gets no code. The helpers open the screen for a role, fill a field, and fetch and type a sent
 * code.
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
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qyactivity.EnterpriseInfoActivity;
import www.cqcsjob.com.view.qzactivity.FormResumeActivity;

public class RegisterActivityTest extends AppTest {

    /**
     * type 2 opens the seeker form and type 1 the company form, as the headings checked below
     * show.
     */
    private static RegisterActivity open(int type) {
        return launch(new Intent(app(), RegisterActivity.class).putExtra("type", type));
    }

    private static void type(RegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Types the mobile, asks for a code, waits until the store holds one, and types it in; the
     * mobile must pass the format check or no code is ever sent.
     */
    private static void getCode(RegisterActivity screen, String mobile) {
        type(screen, R.id.et_phone, mobile);
        screen.findViewById(R.id.tv_yanzm).performClick();
        waitFor(() -> sentCode(mobile) != null);
        type(screen, R.id.et_yanzm, sentCode(mobile));
    }

    @Test
    public void seekerRegistersWithAnSmsCodeAndIsSignedInOnTheResumeForm() {
        RegisterActivity screen = open(2);
        assertTrue(texts(screen).contains("欢迎注册求职者会员"));
        getCode(screen, "13900001111");
        type(screen, R.id.et_password, "secret1");
        type(screen, R.id.et_conpwd, "secret1");
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_register).performClick();

        // A successful registration finishes the screen and opens the resume form, already signed
        // in.
        assertTrue(next() instanceof FormResumeActivity);
        assertTrue(screen.isFinishing());
        JSONObject member = server.store.find("members", "mobile", "13900001111");
        assertEquals("secret1", member.getString("password"));
        assertEquals(2, member.getIntValue("utype"));
        assertEquals(member.getString("token"), prefs().getValue("token", ""));
        assertEquals(2, prefs().getValue("utype", 0));
        // The member's im_userid is saved under the prefs key imuserid.
        assertEquals(member.getString("im_userid"), prefs().getValue("imuserid", ""));
    }

    @Test
    public void companyRegistersWithItsNameAndContactAndIsSignedInOnTheCompanyForm() {
        RegisterActivity screen = open(1);
        assertTrue(texts(screen).contains("欢迎注册企业招聘会员"));
        // Company name and contact fields are filled only on the company form.
        type(screen, R.id.et_qyname, "星河科技有限公司");
        type(screen, R.id.et_name, "王经理");
        getCode(screen, "13900002222");
        type(screen, R.id.et_password, "secret2");
        type(screen, R.id.et_conpwd, "secret2");
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_register).performClick();

        EnterpriseInfoActivity form = next();
        // The company-data form is opened with type 1.
        assertEquals(1, form.getIntent().getIntExtra("type", 0));
        JSONObject member = server.store.find("members", "mobile", "13900002222");
        assertEquals(1, member.getIntValue("utype"));
        assertEquals("星河科技有限公司", member.getString("companyname"));
        assertEquals(1, prefs().getValue("utype", 0));
    }

    @Test
    public void theFormIsCheckedAndAWrongOrUsedCodeIsRefused() {
        RegisterActivity screen = open(2);
        // Nothing is filled, and the agreement check is the first to fail.
        screen.findViewById(R.id.btn_register).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.cb_agree).performClick();
        type(screen, R.id.et_phone, "1390000");
        screen.findViewById(R.id.tv_yanzm).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        getCode(screen, "13900003333");
        type(screen, R.id.et_password, "a1");
        type(screen, R.id.et_conpwd, "a2");
        // Password and confirmation differ ("a1" and "a2"), so registration stops before any
        // request.
        screen.findViewById(R.id.btn_register).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_conpwd, "a1");
        // A valid code was sent, but a different one is typed; the server refuses it and no member
        // is created.
        type(screen, R.id.et_yanzm, "wrong");
        screen.findViewById(R.id.btn_register).performClick();
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(null, server.store.find("members", "mobile", "13900003333"));

        server.store.addMember("13900004444", "old", 2);
        type(screen, R.id.et_phone, "13900004444");
        // An already-registered mobile is refused when the code is asked for, so no code is sent.
        screen.findViewById(R.id.tv_yanzm).performClick();
        waitFor(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, sentCode("13900004444"));
    }
}
