/*
 * Tests the QQ sign-in listener. Fed the result of a QQ authorisation, it sends an unbound account
 * to the binding screen, where a mobile and SMS code bind it; after that a new authorisation signs
 * straight in. On the account screen of a signed-in member, the same result binds QQ to that
 * member instead.
 */
package www.cqcsjob.com.qqlogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.view.qzactivity.EditResumeActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.login.BindActivity;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.view.qyactivity.AccountManageActivity;

public class BaseUiListenerTest extends AppTest {

    @Before
    public void sdks() {
        // Runs before each test, so the application's setting() has been done before any listener
        // is used.
        JTApplication.getInstance().setting();
    }

    /** What the QQ SDK hands the listener after the user authorises seed qq_accounts[0]. */
    private static void authorise(BaseUiListener listener) throws Exception {
        // Built with org.json rather than fastjson, which the other tests use; the three values
        // are passed as strings.
        listener.onComplete(new org.json.JSONObject().put("openid", "QQOPENID0001")
                .put("access_token", "qq-token-1").put("expires_in", "7776000"));
    }

    @Test
    public void anUnboundQqAccountIsBoundOnTheBindingScreenAndThenSignsStraightIn() throws Exception {
        QZphoneLoginActivity login = launch(new Intent(app(), QZphoneLoginActivity.class));
        // Given the login screen, the listener handles the result as a sign-in.
        authorise(new BaseUiListener(login));
        BindActivity bind = next();
        assertTrue(texts(bind).contains("QQ账号绑定"));
        // The binding screen shows the QQ nickname of the authorised account.
        assertTrue(texts(bind).contains("QQ用户小李"));
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13500005555");
        bind.findViewById(R.id.tv_yanzm).performClick();
        waitFor(() -> sentCode("13500005555") != null);
        ((EditText) bind.findViewById(R.id.et_yanzm)).setText(sentCode("13500005555"));
        bind.findViewById(R.id.cb_agree).performClick();
        bind.findViewById(R.id.btn_bind).performClick();
        // Binding signs in and opens the resume editor on top of the seeker home.
        assertEquals(EditResumeActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(IndexoneActivity.class.getName(), nextIntent().getComponent().getClassName());
        JSONObject member = server.store.find("members", "mobile", "13500005555");
        // The QQ union id is now stored on the member found by the bound mobile.
        assertEquals("QQUNION0001", member.getString("qq_unionid"));

        prefs().setValue("token", ""); // signed out
        // A resume is added so the second sign-in goes straight home without a resume screen.
        server.store.insert("resumes", new JSONObject().fluentPut("uid", member.getIntValue("id")));
        authorise(new BaseUiListener(login));
        // The bound account now signs in with no binding screen.
        assertEquals(IndexoneActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(member.getString("token"), prefs().getValue("token", ""));
        assertEquals(2, prefs().getValue("utype", 0));
    }

    @Test
    public void aSignedInMemberBindsQqAndTheAccountScreenShowsIt() throws Exception {
        // signIn(2) starts a signed-in seeker session and returns its member.
        JSONObject member = signIn(2);
        AccountManageActivity account = launch(new Intent(app(), AccountManageActivity.class));
        // Given the account screen, the listener binds QQ to the signed-in member rather than
        // signing in.
        authorise(new BaseUiListener(account));
        waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("QQOPENID0001", member.getString("qq_openid"));
        assertEquals("QQUNION0001", member.getString("qq_unionid"));
        // The account screen updates to show the binding, which is awaited.
        waitFor(() -> texts(account).contains("已认证"));
    }
}
