/*
 * Exercises company sign-in by SMS code. A known company mobile is signed in and sent to
 * certification on top of the company home; an unknown mobile is refused and no member is created;
 * and with the captcha switched on, login first loads a captcha page whose pass is handed back
 * through the page's JavaScript bridge on a separate thread. The captcha test overwrites the
 * fetched site config in prefs after it arrives, so the screen reads the test's values.
 */
package www.cqcsjob.com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qyactivity.EnterpriseAttestationTwoActivity;

public class QYphoneLoginActivityTest extends AppTest {

    @Test
    public void companySignsInWithAnSmsCodeAndIsAskedToCertify() {
        JSONObject member = server.store.addMember("13700001111", "pw", 1);
        // audit 0 on the company row is what sends this sign-in to the certification screen; the
        // captcha test uses audit 1 and checks only the token.
        server.store.insert("companies", new JSONObject().fluentPut("uid", member.getIntValue("id")).fluentPut("audit", 0));
        QYphoneLoginActivity screen = launch(new Intent(app(), QYphoneLoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13700001111");
        screen.findViewById(R.id.tv_yanzm).performClick();
        waitFor(() -> sentCode("13700001111") != null);
        ((EditText) screen.findViewById(R.id.et_yanzm)).setText(sentCode("13700001111"));
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_login).performClick();

        // The certification screen is taken first and the company home second, so both are started
        // by one successful login.
        assertEquals(EnterpriseAttestationTwoActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(IndextwoActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(member.getString("token"), prefs().getValue("token", ""));
        // utype 1 marks the saved session as a company one.
        assertEquals(1, prefs().getValue("utype", 0));
    }

    @Test
    public void anUnknownCompanyMobileIsRefused() {
        QYphoneLoginActivity screen = launch(new Intent(app(), QYphoneLoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13700002222");
        screen.findViewById(R.id.tv_yanzm).performClick();
        waitFor(() -> sentCode("13700002222") != null);
        ((EditText) screen.findViewById(R.id.et_yanzm)).setText(sentCode("13700002222"));
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // A failed code sign-in counts in codenumtwo, and the SMS login does not register the
        // unknown mobile.
        assertEquals(1, prefs().getValue("codenumtwo", 0));
        assertNull(server.store.find("members", "mobile", "13700002222"));
    }

    @Test
    public void aCaptchaPassTheCaptchaPageHandsOverOnItsOwnThreadSignsTheCompanyIn() throws Exception {
        // Waiting until the start-up fetch has filled captcha_open means the values set below are
        // not replaced when that fetch lands.
        waitFor(() -> !prefs().getValue("captcha_open", "").isEmpty()); // the site config the app fetches at start
        prefs().setValue("captcha_open", "1");
        prefs().setValue("captcha_type", "vaptcha");
        prefs().setValue("captcha_code", "0");
        JSONObject member = server.store.addMember("13700003333", "pw", 1);
        server.store.insert("companies", new JSONObject().fluentPut("uid", member.getIntValue("id")).fluentPut("audit", 1));
        QYphoneLoginActivity screen = launch(new Intent(app(), QYphoneLoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13700003333");
        ((EditText) screen.findViewById(R.id.et_yanzm)).setText(server.store.sendCode("13700003333"));
        screen.findViewById(R.id.cb_agree).performClick();
        // With the captcha on, login loads the captcha page into the webview instead of signing
        // in.
        screen.findViewById(R.id.btn_login).performClick();

        WebView web = screen.findViewById(R.id.webview);
        String page;
        // The page is fetched from the same URL the webview was last asked to load.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The quoted argument of the page's signal( call is cut out and parsed as a JSON array;
        // for example a page holding signal("abc")'> yields the text "abc", wrapped as ["abc"],
        // and getString(0) returns abc.
        String pass = JSON.parseArray("[" + page.substring(page.indexOf("signal(") + 7, page.indexOf(")'>")) + "]").getString(0);
        // The bridge object the activity registered on the webview under the name
        // vaptchaInterface.
        QYphoneLoginActivity.vaptchaInterface bridge = (QYphoneLoginActivity.vaptchaInterface) shadowOf(web).getJavascriptInterface("vaptchaInterface");
        // A one-element array lets the handler lambda store the exception, since lambdas can only
        // capture effectively final locals.
        Throwable[] crash = new Throwable[1];
        Thread script = new Thread(() -> bridge.signal(pass)); // WebView calls a JavaScript bridge on a thread of its own
        // Without this handler an exception on the bridge thread would not fail the test; join
        // makes sure the thread has ended before crash[0] is checked.
        script.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        script.start();
        script.join();
        assertNull(crash[0]);
        // The sign-in started by the bridge completes later, so the token is awaited.
        waitFor(() -> member.getString("token").equals(prefs().getValue("token", "")));
    }
}
