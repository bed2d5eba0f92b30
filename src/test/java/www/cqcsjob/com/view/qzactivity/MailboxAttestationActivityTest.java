/*
 * Binds a mailbox for a company account. A malformed address is rejected before any code is
 * requested. A valid one gets a mailed code and the button switches to its resend label. A wrong
 * code keeps the screen open, and the code the fake server issued for the address completes the
 * binding. Success is judged by the screen finishing and by the member's email field.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class MailboxAttestationActivityTest extends AppTest {

    @Test
    public void bindsTheAddressWithTheMailedCode() {
        JSONObject me = signIn(1);
        // AccountManageActivity's mailbox row: the label's text, empty while none is bound
        Intent intent = new Intent(app(), MailboxAttestationActivity.class);
        // The cast selects the CharSequence overload of putExtra rather than the String one.
        intent.putExtra("mailbox", (CharSequence) "");
        MailboxAttestationActivity screen = launch(intent);
        assertTrue(texts(screen).contains("账号绑定邮箱后，邮箱可用于找回密码"));

        EditText mailbox = screen.findViewById(R.id.et_newmailbox);
        mailbox.setText("hr.example.com");
        screen.findViewById(R.id.tv_yanzm).performClick();
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());

        mailbox.setText("hr@example.com");
        screen.findViewById(R.id.tv_yanzm).performClick();
        waitFor(() -> "验证码已发送至您的邮箱".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) screen.findViewById(R.id.tv_yanzm)).getText().toString().startsWith("重新获取"));

        EditText code = screen.findViewById(R.id.et_yanzm);
        code.setText("wrong");
        screen.findViewById(R.id.btn_sub).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // sentCode reads back the code issued for this address, so the test does not depend on its
        // value.
        code.setText(sentCode("hr@example.com"));
        screen.findViewById(R.id.btn_sub).performClick();
        waitFor(screen::isFinishing);
        assertEquals("hr@example.com", me.getString("email"));
    }
}
