/*
 * Opens the basic info screen from the resume editor's edit icon and checks each refusal before
 * the save. An empty name is refused by toast. A phone change that fails the check is cancelled in
 * its popup. The name and e-mail are then changed and saved, and the screen finishes. The
 * assertions read the stored resume row, where fields the form did not change must equal what
 * resume() and the member row hold.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** Basic info opened from the resume editor comes prefilled; a changed name and e-mail are saved, the rest kept. */
public class BaseDataActivityTest extends AppTest {

    @Test
    public void seekerChangesBasicInfo() {
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        Activity editor = launch(new Intent(app(), EditResumeActivity.class));
        waitFor(() -> texts(editor).contains("李四"));
        editor.findViewById(R.id.iv_edit).performClick();
        // next() returns the activity the edit icon started, so its name field can be checked as
        // prefilled.
        Activity basic = next();
        assertEquals("李四", ((EditText) basic.findViewById(R.id.et_name)).getText().toString());
        ((EditText) basic.findViewById(R.id.et_name)).setText("");
        // btn_pay is the save button on this screen. The empty name is caught before any request,
        // so no wait is needed.
        basic.findViewById(R.id.btn_pay).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) basic.findViewById(R.id.et_name)).setText("李小四");
        ((EditText) basic.findViewById(R.id.et_mailbox)).setText("lisi@example.com");
        // a new phone that is refused keeps the old one
        basic.findViewById(R.id.tv_updphone).performClick();
        View phone = shownPopup();
        ((EditText) phone.findViewById(R.id.tv_newphone)).setText("12345");
        phone.findViewById(R.id.tv_define).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.findViewById(R.id.tv_cancel).performClick();
        basic.findViewById(R.id.btn_pay).performClick();
        waitFor(basic::isFinishing);
        assertEquals("李小四", resume.getString("fullname"));
        assertEquals("本科", resume.getString("education_text"));
        assertEquals("1995-6", resume.getString("birthday"));
        assertEquals("lisi@example.com", resume.getJSONObject("contact").getString("email"));
        // The mobile must still equal the member's own number after the refused change.
        assertEquals(me.getString("mobile"), resume.getJSONObject("contact").getString("mobile"));
    }
}
