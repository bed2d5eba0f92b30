/*
 * Covers binding a third-party login to a mobile number. The screen is opened with the JSON a
 * login callback sends; the member proves the mobile with a sent code, ticks the agreement and
 * binds. An existing seeker gets the openid and nickname on their own row and is signed in. An
 * unknown mobile picked as company becomes a new company member, sent on to fill in its data. An
 * openid already on another member, or a wrong code, is refused and creates no member.
 */
package www.cqcsjob.com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.view.qzactivity.EditResumeActivity;
import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.listener.ResultInfoTwo;
import www.cqcsjob.com.view.qyactivity.EnterpriseInfoActivity;

public class BindActivityTest extends AppTest {

    /** As BaseUiListener / WXEntryActivity send it on 50006. */
    private static BindActivity open(String type, String openid, String nickname) {
        // The unionid is built from the openid, so each account in a test gets a distinct one.
        ResultInfoTwo info = new ResultInfoTwo(type, openid, openid + "-union", nickname, "https://www.jobportal.example/a.png");
        return launch(new Intent(app(), BindActivity.class).putExtra("info", JSON.toJSONString(info)));
    }

    /**
     * Requests a code for the mobile, waits until the server has sent one and types that same
     * code, so a later bind passes the code check.
     */
    private static void code(BindActivity screen, String mobile) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(mobile);
        screen.findViewById(R.id.tv_yanzm).performClick();
        waitFor(() -> sentCode(mobile) != null);
        ((EditText) screen.findViewById(R.id.et_yanzm)).setText(sentCode(mobile));
    }

    @Test
    public void anUnboundQqAccountIsBoundToTheSeekersMobileAndSignedIn() {
        JSONObject member = server.store.addMember("13500001111", "pw", 2);
        BindActivity screen = open("qq", "QQOPEN1", "小李");
        assertTrue(texts(screen).contains("QQ账号绑定"));
        assertTrue(texts(screen).contains("小李"));
        code(screen, "13500001111");
        screen.findViewById(R.id.btn_bind).performClick();
        // With the agreement not ticked, the bind is refused on the phone.
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_bind).performClick();

        // Two screens are started, read in order: the resume editor first, then the seeker home.
        assertEquals(EditResumeActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(IndexoneActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The server's member row now holds the openid and nickname, and the token kept on the
        // phone is that member's.
        assertEquals("QQOPEN1", member.getString("qq_openid"));
        assertEquals("小李", member.getString("qq_nickname"));
        assertEquals(member.getString("token"), prefs().getValue("token", ""));
    }

    @Test
    public void aWeChatAccountPickedAsCompanyMakesACompanyAccountAskedForItsData() {
        BindActivity screen = open("weixin", "WXOPEN1", "小张");
        assertTrue(texts(screen).contains("微信账号绑定"));
        // Picking the recruiter role before binding makes the new account a company one, with
        // utype 1.
        screen.findViewById(R.id.ll_recruit).performClick();
        code(screen, "13500002222");
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_bind).performClick();

        Intent follow = nextIntent();
        assertEquals(EnterpriseInfoActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals(1, follow.getIntExtra("type", 0));
        assertEquals(IndextwoActivity.class.getName(), nextIntent().getComponent().getClassName());
        JSONObject member = server.store.find("members", "mobile", "13500002222");
        assertEquals(1, member.getIntValue("utype"));
        assertEquals("WXOPEN1", member.getString("weixin_openid"));
        assertEquals(1, prefs().getValue("utype", 0));
    }

    @Test
    public void aWrongCodeOrAnAccountBoundElsewhereIsRefused() {
        // QQOPEN2 already sits on another member's row, so binding it to a new mobile must fail
        // even with a valid code.
        server.store.addMember("13500003333", "pw", 2).put("qq_openid", "QQOPEN2");
        BindActivity screen = open("qq", "QQOPEN2", "小王");
        code(screen, "13500004444");
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_bind).performClick();
        waitFor(() -> "该QQ账号已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh openid with a made-up code tests the code check on its own.
        screen = open("qq", "QQOPEN3", "小王");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13500004444");
        ((EditText) screen.findViewById(R.id.et_yanzm)).setText("wrong");
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_bind).performClick();
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // Neither refused bind created a member for this mobile.
        assertEquals(null, server.store.find("members", "mobile", "13500004444"));
    }
}
