/*
 * Covers seeker sign-in by SMS code. One test shows a wrong code refused and counted, then the
 * sent code accepted and the counter reset; one walks the local form checks and the back button's
 * route to the guest home; one shows that while a captcha is required the code is sent only after
 * the captcha page passes, and that a pass is accepted once.
 */
package www.cqcsjob.com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndexActivity;
import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class QZphoneLoginActivityTest extends AppTest {

    @Test
    public void seekerSignsInWithAnSmsCodeAfterAWrongOneIsRefused() {
        JSONObject member = server.store.addMember("13900007777", "pw", 2);
        // A resume row for the member lets sign-in go straight to the seeker home, without the
        // resume form the password test sees.
        server.store.insert("resumes", new JSONObject().fluentPut("uid", member.getIntValue("id")));
        QZphoneLoginActivity screen = launch(new Intent(app(), QZphoneLoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900007777");
        screen.findViewById(R.id.tv_yanzm).performClick();
        // After the code is sent, the send button's label changes to one beginning with 重新获取.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) screen.findViewById(R.id.tv_yanzm)).getText().toString().startsWith("重新获取"));

        EditText code = screen.findViewById(R.id.et_yanzm);
        code.setText("wrong");
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_login).performClick();
        // The wrong code is refused by the server and counted once in codenum.
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, prefs().getValue("codenum", 0));

        code.setText(sentCode("13900007777"));
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals(IndexoneActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(member.getString("token"), prefs().getValue("token", ""));
        // Success writes codenum back to 0; the -1 default makes the assert fail if the key were
        // never written.
        assertEquals(0, prefs().getValue("codenum", -1));
    }

    @Test
    public void theFormIsCheckedAndBackLeadsToTheGuestHomeWhenAskedTo() {
        // The "return" extra of 1 is what makes back open the guest home.
        QZphoneLoginActivity screen = launch(new Intent(app(), QZphoneLoginActivity.class).putExtra("return", 1));
        EditText phone = screen.findViewById(R.id.et_phone);
        phone.setText("1234");
        screen.findViewById(R.id.tv_yanzm).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The agreement check comes before the mobile check: the mobile is still "1234" here, yet
        // the agreement toast is shown.
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.cb_agree).performClick();
        phone.setText("13900008888");
        // With the box ticked and a valid mobile, the empty code is the next field refused.
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.ll_back).performClick();
        assertEquals(IndexActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void whileTheSiteAsksForACaptchaTheCodeIsSentOnceThePagePasses() throws Exception {
        waitFor(() -> !prefs().getValue("captcha_open", "").isEmpty()); // the site config the app fetches at start
        // The server config is changed too, so the captcha setting there agrees with the prefs the
        // screen reads.
        server.store.seedObject("config").fluentPut("captcha_open", "1").fluentPut("captcha_type", "vaptcha");
        prefs().setValue("captcha_open", "1");
        prefs().setValue("captcha_type", "vaptcha");
        QZphoneLoginActivity screen = launch(new Intent(app(), QZphoneLoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900008899");
        // With the captcha on, the code button only shows the webview; no code is sent yet.
        screen.findViewById(R.id.tv_yanzm).performClick();
        WebView web = screen.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(null, sentCode("13900008899"));

        // the page's button hands its pass to the app's bridge
        String page;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String pass = JSON.parseArray("[" + page.substring(page.indexOf("signal(") + 7, page.indexOf(")'>")) + "]").getString(0);
        QZphoneLoginActivity.vaptchaInterface bridge = (QZphoneLoginActivity.vaptchaInterface) shadowOf(web).getJavascriptInterface("vaptchaInterface");
        // Called on the test thread here, unlike the company test, which calls the bridge on a
        // thread of its own.
        bridge.signal(pass);
        waitFor(() -> sentCode("13900008899") != null);
        // Once the pass is accepted the code is sent and the webview is hidden again.
        assertEquals(View.GONE, web.getVisibility());

        bridge.signal(pass); // a pass counts once
        // The second use of the same pass is refused by the server with a picture-code error
        // toast.
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
