/*
 * Opens the appeal form from the phone password-retrieval screen and submits it one field at a
 * time. Each missing field is named in a toast, in the order name, mobile, code, description. With
 * every field filled but a code that was never sent, the server refuses it, the form stays open
 * and no appeal row is stored.
 */
package www.cqcsjob.com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class AccountComplaintActivityTest extends AppTest {

    @Test
    public void anAppealNeedsEveryFieldAndTheCodeSentToItsMobile() {
        // type 2 is the retrieval screen's extra; its appeal link opens the form.
        PhoneRetrievepwdActivity retrieve = launch(new Intent(app(), PhoneRetrievepwdActivity.class).putExtra("type", 2));
        retrieve.findViewById(R.id.tv_complaint).performClick();
        AccountComplaintActivity form = next();
        form.findViewById(R.id.btn_sub).performClick();
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_name)).setText("赵六");
        form.findViewById(R.id.btn_sub).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800003333");
        form.findViewById(R.id.btn_sub).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_yanzm)).setText("wrong");
        form.findViewById(R.id.btn_sub).performClick();
        // Any non-empty code passes the local check; only the server finds it wrong.
        assertEquals("请描述", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_describe)).setText("忘记了注册时的手机号");
        form.findViewById(R.id.btn_sub).performClick();
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertTrue(server.store.table("appeals").isEmpty());
    }
}
