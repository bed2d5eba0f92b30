/*
 * Files an appeal with every field filled and the code the server sent to the mobile. It then
 * checks that the form closes and the success page opens. Exactly one appeal with that name must
 * be stored, and the page's back button must close the page.
 */
package www.cqcsjob.com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class ComplaintSuccessActivityTest extends AppTest {

    @Test
    public void anAppealFiledShowsTheSuccessPageWithAWayBack() {
        AccountComplaintActivity form = launch(new Intent(app(), AccountComplaintActivity.class));
        ((EditText) form.findViewById(R.id.et_name)).setText("李四");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800002222");
        form.findViewById(R.id.tv_yanzm).performClick();
        // The code is read from the server only after it has been sent, so the typed value is the
        // one the server issued.
        waitFor(() -> sentCode("13800002222") != null);
        ((EditText) form.findViewById(R.id.et_yanzm)).setText(sentCode("13800002222"));
        ((EditText) form.findViewById(R.id.et_describe)).setText("手机号已停用，无法登录");
        form.findViewById(R.id.btn_sub).performClick();

        ComplaintSuccessActivity screen = next();
        assertTrue(form.isFinishing());
        assertTrue(texts(screen).contains("申诉提交成功"));
        assertEquals(1, server.store.where("appeals", a -> "李四".equals(a.getString("realname"))).size());

        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
