/*
 * Adds a certificate from the resume editor's add icon. Saving with only a name is refused because
 * the date is missing. Delete is refused on the new entry because it has no id yet. Confirming the
 * date popup and saving stores the certificate on the resume row, and a fresh editor lists it.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** A certificate is added from the resume editor; an edit screen without an id refuses to delete. */
public class CertificateActivityTest extends AppTest {

    @Test
    public void seekerAddsACertificate() {
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        Activity editor = launch(new Intent(app(), EditResumeActivity.class));
        waitFor(() -> texts(editor).contains("李四"));
        editor.findViewById(R.id.iv_addcertificate).performClick();
        Activity add = next();
        ((EditText) add.findViewById(R.id.tv_name)).setText("英语六级");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择获得时间", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.btn_delete).performClick();
        assertEquals("此数据不存在", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.rl_time).performClick();
        // The popup is confirmed without changing it, so its preset date is saved; the test only
        // requires it to be positive.
        shownPopup().findViewById(R.id.iv_define).performClick();
        add.findViewById(R.id.btn_save).performClick();
        waitFor(add::isFinishing);
        assertEquals("英语六级", resume.getJSONArray("certificate").getJSONObject(0).getString("name"));
        assertTrue(resume.getJSONArray("certificate").getJSONObject(0).getLongValue("obtaintime") > 0);

        // A new editor is launched so the list is read from the store again, not kept from the
        // first screen.
        Activity again = launch(new Intent(app(), EditResumeActivity.class));
        waitFor(() -> texts(again).contains("英语六级"));
    }
}
