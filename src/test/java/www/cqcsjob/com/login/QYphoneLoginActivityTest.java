package www.cqcsjob.com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qyactivity.EnterpriseAttestationTwoActivity;

public class QYphoneLoginActivityTest extends AppTest {

    @Test
    public void companySignsInWithAnSmsCodeAndIsAskedToCertify() {
        JSONObject member = server.store.addMember("13700001111", "pw", 1);
        server.store.insert("companies", new JSONObject().fluentPut("uid", member.getIntValue("id")).fluentPut("audit", 0));
        QYphoneLoginActivity screen = launch(new Intent(app(), QYphoneLoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13700001111");
        screen.findViewById(R.id.tv_yanzm).performClick();
        waitFor(() -> sentCode("13700001111") != null);
        ((EditText) screen.findViewById(R.id.et_yanzm)).setText(sentCode("13700001111"));
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_login).performClick();

        assertEquals(EnterpriseAttestationTwoActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(IndextwoActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(member.getString("token"), prefs().getValue("token", ""));
        assertEquals(1, prefs().getValue("utype", 0));
    }

    @Test
    public void anUnknownCompanyMobileIsRefused() {
        QYphoneLoginActivity screen = launch(new Intent(app(), QYphoneLoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13700002222");
        screen.findViewById(R.id.tv_yanzm).performClick();
        waitFor(() -> sentCode("13700002222") != null);
        ((EditText) screen.findViewById(R.id.et_yanzm)).setText(sentCode("13700002222"));
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, prefs().getValue("codenumtwo", 0));
        assertNull(server.store.find("members", "mobile", "13700002222"));
    }
}
