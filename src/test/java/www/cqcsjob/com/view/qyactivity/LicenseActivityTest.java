/*
 * Checks the company licence upload. Submitting without a photo is refused. After a photo, the
 * submit opens the result screen with state 3, sets the company's audit from 0 to 3, and stores
 * the upload's id in its license field.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class LicenseActivityTest extends AppTest {

    @Test
    public void companySendsItsLicenceForReview() throws Exception {
        JSONObject company = company("山城科技有限公司").fluentPut("audit", 0);
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        // The company name the screen shows comes from this preference.
        prefs().setValue("comname", "山城科技有限公司");
        // Camera permission is granted up front so that taking the photo does not stop at a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // EnterpriseAttestationActivity: 营业执照认证
        LicenseActivity screen = launch(new Intent(app(), LicenseActivity.class));
        assertEquals(true, texts(screen).contains("山城科技有限公司"));
        screen.findViewById(R.id.btn_sub).performClick();
        assertEquals("请先上传照片", ShadowToast.getTextOfLatestToast());

        photograph(screen, R.id.iv_takePhoto);
        // Draining every started activity leaves the next captured intent as the one the submit
        // button starts.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the camera and permission screens started above
        }
        screen.findViewById(R.id.btn_sub).performClick();
        Intent result = nextIntent();
        assertEquals(AttestationResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(3, result.getIntExtra("state", 0));
        assertEquals(3, company.getIntValue("audit"));
        assertEquals(server.store.table("uploads").get(0).getString("id"), company.getString("license"));
    }
}
