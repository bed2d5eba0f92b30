/*
 * Checks that the account screen leads to the mobile change screen, which shows the current number
 * first. That screen refuses a number already held by another member, and changes the mobile once
 * the code sent to the new number is entered.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qyactivity.AccountManageActivity;

public class PhoneAttestationActivityTest extends AppTest {

    @Test
    public void changesTheMobileWithACodeSentToTheNewOne() {
        JSONObject me = signIn(2);
        server.store.addMember("13800008888", "pw", 2);
        AccountManageActivity account = launch(new Intent(app(), AccountManageActivity.class));
        waitFor(() -> texts(account).contains(me.getString("mobile")));
        account.findViewById(R.id.rl_phone).performClick();
        PhoneAttestationActivity screen = next();
        assertTrue(texts(screen).contains("当前手机号已验证，修改手机号后您的登录手机号将同步修改"));
        assertTrue(texts(screen).contains(me.getString("mobile")));

        EditText phone = screen.findViewById(R.id.et_newphone);
        phone.setText("13800008888");
        screen.findViewById(R.id.tv_yanzm).performClick();
        // The first number tried was given to another member before launch, so asking for a code
        // for it must fail with a toast.
        waitFor(() -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13800007777");
        screen.findViewById(R.id.tv_yanzm).performClick();
        // The code goes to the new number; the test waits until the server has one, then types it
        // in.
        waitFor(() -> sentCode("13800007777") != null);
        ((EditText) screen.findViewById(R.id.et_yanzm)).setText(sentCode("13800007777"));
        screen.findViewById(R.id.btn_sub).performClick();
        waitFor(() -> "手机号修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals("13800007777", me.getString("mobile"));
    }
}
