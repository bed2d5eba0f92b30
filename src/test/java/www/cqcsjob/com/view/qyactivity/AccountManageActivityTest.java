/*
 * Covers the account screen. It shows the member's username, mobile and email. Logging out clears
 * the stored token and user type and opens phone login. A bound QQ account can be unbound after a
 * confirm popup. A company's request to close its account is stored once, and a second attempt is
 * refused. The test edits and reads the signed-in member's JSON object directly, and the screen's
 * results show up there.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.login.QZphoneLoginActivity;

public class AccountManageActivityTest extends AppTest {

    /**
     * Checks the shown popup's message text and returns its confirm button for the caller to tap.
     */
    private static View confirmPopup(String title) {
        View popup = shownPopup();
        assertEquals(title, ((TextView) popup.findViewById(R.id.tv_message)).getText().toString());
        return popup.findViewById(R.id.btn_confirm);
    }

    @Test
    public void showsTheAccountAndLogsOutToTheSignInScreen() {
        JSONObject me = signIn(2);
        // These are set on the member before launch so the screen loads them.
        me.put("username", "zhangsan");
        me.put("email", "zs@example.com");
        AccountManageActivity screen = launch(new Intent(app(), AccountManageActivity.class));
        waitFor(() -> texts(screen).contains("zhangsan"));
        assertTrue(texts(screen).contains(me.getString("mobile")));
        assertTrue(texts(screen).contains("zs@example.com"));

        screen.findViewById(R.id.btn_exit).performClick();
        Intent login = nextIntent();
        assertEquals(QZphoneLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("return", 0));
        // The defaults "x" and -1 differ from the expected values, so these checks prove that
        // logout wrote "" and 0.
        assertEquals("", prefs().getValue("token", "x"));
        assertEquals(0, prefs().getValue("utype", -1));
    }

    @Test
    public void aBoundQqAccountIsUnboundAfterConfirming() {
        JSONObject me = signIn(2);
        me.put("qq_openid", "QQOPENID0001");
        AccountManageActivity screen = launch(new Intent(app(), AccountManageActivity.class));
        TextView qq = screen.findViewById(R.id.tv_tenxun);
        waitFor(() -> "已认证".equals(qq.getText().toString()));
        screen.findViewById(R.id.rl_tenxun).performClick();
        confirmPopup("是否确认解绑").performClick();
        waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        // The unbind removes the openid from the member record itself, and the label then empties.
        assertNull(me.getString("qq_openid"));
        waitFor(() -> qq.getText().toString().isEmpty());
    }

    @Test
    public void aCompanyAsksToCloseItsAccountOnce() {
        JSONObject me = signIn(1);
        AccountManageActivity screen = launch(new Intent(app(), AccountManageActivity.class).putExtra("isinfo", 1));
        screen.findViewById(R.id.rl_logout).performClick();
        confirmPopup("确认注销账户么？").performClick();
        waitFor(() -> "注销申请已提交，我们将尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        // The request is stored as a withdraws record for this member with status 0.
        assertEquals(0, server.store.find("withdraws", "uid", me.getIntValue("id")).getIntValue("status"));

        // A second request while the first one is pending gets a different toast.
        screen.findViewById(R.id.rl_logout).performClick();
        confirmPopup("确认注销账户么？").performClick();
        waitFor(() -> "您已提交注销申请，请等待处理".equals(ShadowToast.getTextOfLatestToast()));
    }
}
