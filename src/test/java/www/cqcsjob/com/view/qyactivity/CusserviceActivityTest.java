/*
 * Checks the customer service screen for a signed-in company. The rep's contact details load from
 * the server. Tapping the WeChat row copies the id with a toast, tapping the phone row starts a
 * dial intent, and the complaint popup posts its text so that the server stores it under the
 * member's uid.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class CusserviceActivityTest extends AppTest {

    @Test
    public void companyReachesItsServiceRepAndComplains() {
        JSONObject hr = signIn(1);
        // MeTwoFragment: 专属客服
        CusserviceActivity screen = launch(new Intent(app(), CusserviceActivity.class));
        waitFor(() -> texts(screen).contains("王小招"));
        assertTrue(texts(screen).containsAll(Arrays.asList("13800000001", "400-000-0000", "kefu_zhaopin", "800000001")));
        screen.findViewById(R.id.rl_wechat).performClick();
        // The toast and the clipboard are checked straight after the click with no wait, so the
        // copy happens synchronously inside the click handler.
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("kefu_zhaopin", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.rl_phone).performClick();
        // The dial URI is built from the rep's mobile number, not from the hotline number that is
        // also shown.
        assertEquals("tel:13800000001", nextIntent().getDataString());

        screen.findViewById(R.id.rl_complaint).performClick();
        View complaint = shownPopup();
        ((EditText) complaint.findViewById(R.id.et_context)).setText("回复太慢");
        complaint.findViewById(R.id.tv_define).performClick();
        // The complaint goes over the network, so the test waits for the success toast before it
        // reads the cs_complaints table.
        waitFor(() -> "投诉提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject stored = server.store.table("cs_complaints").get(0);
        assertEquals("回复太慢", stored.getString("content"));
        assertEquals(hr.get("uid"), stored.get("uid"));
    }
}
