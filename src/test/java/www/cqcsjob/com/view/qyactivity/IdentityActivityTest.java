/*
 * Walks the legal person identity certification form. The name and ID number are checked first,
 * then the front and back photos in that order. A complete submit opens the result screen as under
 * review and stores the name, the number and both upload ids on the company.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class IdentityActivityTest extends AppTest {

    @Test
    public void companySendsItsLegalPersonsIdForReview() throws Exception {
        // audit 0 puts the company in the not yet certified state that the form starts from.
        JSONObject company = company("山城科技有限公司").fluentPut("audit", 0);
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // EnterpriseAttestationActivity: 负责人身份认证
        IdentityActivity screen = launch(new Intent(app(), IdentityActivity.class));
        ((EditText) screen.findViewById(R.id.et_name)).setText("王大山");
        ((EditText) screen.findViewById(R.id.et_idcard)).setText("50010319900101123");
        screen.findViewById(R.id.btn_sub).performClick();
        // A 17-digit number is refused, while the 18-digit number below passes.
        assertEquals("请输入正确的负责人身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_idcard)).setText("500103199001011232");
        screen.findViewById(R.id.btn_sub).performClick();
        // Photo checks come after the text checks, portrait side first.
        assertEquals("请上传人像面照片", ShadowToast.getTextOfLatestToast());

        photograph(screen, R.id.iv_imgone);
        screen.findViewById(R.id.btn_sub).performClick();
        assertEquals("请上传国徽面照片", ShadowToast.getTextOfLatestToast());
        photograph(screen, R.id.iv_imgtwo);
        // This drains the camera and permission intents so that nextIntent returns the one started
        // by submit.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the camera and permission screens started above
        }
        screen.findViewById(R.id.btn_sub).performClick();
        Intent result = nextIntent();
        assertEquals(AttestationResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(3, result.getIntExtra("state", 0));
        assertEquals("王大山|500103199001011232", company.getString("legal_person_name") + "|" + company.getString("legal_person_idcard_number"));
        // Uploads are stored in the order the photos were taken, so the first is the portrait side
        // and the second is the emblem side.
        assertEquals(server.store.table("uploads").get(0).getString("id"), company.getString("legal_person_idcard_front"));
        assertEquals(server.store.table("uploads").get(1).getString("id"), company.getString("legal_person_idcard_back"));
    }
}
