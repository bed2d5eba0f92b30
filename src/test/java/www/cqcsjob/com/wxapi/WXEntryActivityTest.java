/*
 * Feeds WeChat sign-in results straight into WXEntryActivity.onResp and checks where each one
 * leads. An OK code that no member is tied to opens BindActivity showing the WeChat profile. An OK
 * code that resolves to a member with a company record starts two screens in order, finishes the
 * entry screen and stores the member's token. Cancel and denial each show their own toast and
 * finish the screen. Before each test, JTApplication.setting() runs.
 */
package www.cqcsjob.com.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.login.BindActivity;
import www.cqcsjob.com.view.qyactivity.EnterpriseAttestationTwoActivity;

public class WXEntryActivityTest extends AppTest {

    @Before
    public void sdks() {
        JTApplication.getInstance().setting();
    }

    /** WeChat opens the entry screen and hands it the sign-in result. */
    private static WXEntryActivity respond(int errCode, String code) {
        // Only errCode and code are set on the response; the launched activity is returned so
        // callers can check isFinishing.
        WXEntryActivity entry = launch(new Intent(app(), WXEntryActivity.class));
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void anUnboundWeChatAccountIsSentToBindingWithItsProfileAndABoundOneSignsStraightIn() {
        respond(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        // wx-code-1 is tied to no member yet, so sign-in goes to binding, whose screen shows the
        // WeChat nickname.
        BindActivity bind = next();
        assertTrue(texts(bind).contains("微信账号绑定"));
        assertTrue(texts(bind).contains("微信用户小张"));

        // Builds a member with openid WXOPENID0001 and a company row with audit 3, then points the
        // first seeded WeChat account at wx-code-2 so this second sign-in resolves to an existing
        // account.
        JSONObject member = server.store.addMember("13500006666", "pw", 1);
        member.put("weixin_openid", "WXOPENID0001");
        server.store.insert("companies", new JSONObject().fluentPut("uid", member.getIntValue("id")).fluentPut("audit", 3));
        server.store.seedArray("weixin_accounts").getJSONObject(0).put("code", "wx-code-2");
        WXEntryActivity entry = respond(BaseResp.ErrCode.ERR_OK, "wx-code-2");
        // nextIntent takes started screens in order: the attestation screen first, then
        // IndextwoActivity.
        assertEquals(EnterpriseAttestationTwoActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(IndextwoActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(entry.isFinishing());
        // A bound sign-in must leave the member's token in preferences under "token".
        assertEquals(member.getString("token"), prefs().getValue("token", ""));
    }

    @Test
    public void aCancelledSignInSaysSoAndCloses() {
        WXEntryActivity entry = respond(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // A cancel carries no code; the screen only shows this toast and closes.
        assertEquals("取消了微信登录", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aDeniedSignInSaysSoAndCloses() {
        WXEntryActivity entry = respond(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("拒绝授权微信登录", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }
}
