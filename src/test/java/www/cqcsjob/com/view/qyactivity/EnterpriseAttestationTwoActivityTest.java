/*
 * Covers the enterprise certification form in two cases. A new, unaudited company must upload its
 * licence and both sides of the legal person's ID card. Because audit_com_project is switched on
 * in the server config, it must also upload a letter of authority. Submitting then sets the
 * company's audit to 3 and opens the result screen as under review. A previously rejected company
 * whose upload ids are already on record can resubmit without new photos and keeps those ids.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class EnterpriseAttestationTwoActivityTest extends AppTest {

    @Test
    public void companySendsItsPapersForReview() throws Exception {
        JSONObject company = company("山城科技有限公司").fluentPut("audit", 0);
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        // Camera permission is granted up front so that the photo slots tapped below can reach the
        // camera.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // the site asks for the agent's ID card and the letter of authority too (config audit_com_project, which the
        // seed's config does not hold yet)
        server.store.seedObject("config").put("audit_com_project", "1");
        // MeTwoFragment: 企业认证 while not certified
        EnterpriseAttestationTwoActivity screen = launch(new Intent(app(), EnterpriseAttestationTwoActivity.class));
        waitFor(() -> texts(screen).contains("山城科技有限公司"));
        screen.findViewById(R.id.btn_sub).performClick();
        // With nothing uploaded, submit reports the licence first, so that check runs before the
        // others.
        assertEquals("请先上传营业执照", ShadowToast.getTextOfLatestToast());

        // This fills the licence and both ID card sides and leaves only the letter of authority,
        // which is exactly what the next submit asks for.
        for (int slot : new int[]{R.id.iv_operate, R.id.iv_front, R.id.iv_obverse}) {
            photograph(screen, slot);
        }
        screen.findViewById(R.id.btn_sub).performClick();
        assertEquals("请先上传委托书(函)", ShadowToast.getTextOfLatestToast());
        photograph(screen, R.id.iv_entrust);
        // Started activities queue up in the shadow application, and draining them here makes
        // nextIntent below return the one that submit starts.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the camera and permission screens started above
        }
        screen.findViewById(R.id.btn_sub).performClick();

        Intent result = nextIntent();
        assertEquals(AttestationResultActivity.class.getName(), result.getComponent().getClassName());
        // State 3, shown as under review, matches the audit value 3 that the server writes to the
        // company.
        assertEquals(3, result.getIntExtra("state", 0));
        assertEquals("审核中", result.getStringExtra("statetext"));
        assertTrue(screen.isFinishing());
        assertEquals(3, company.getIntValue("audit"));
        // Each paper field on the company must now hold the id of a row in uploads.
        for (String paper : new String[]{"license", "legal_person_idcard_front", "legal_person_idcard_back", "proxy"}) {
            assertTrue(paper, server.store.find("uploads", "id", company.get(paper)) != null);
        }
    }

    @Test
    public void rejectedCompanySendsItsPapersAgain() {
        JSONObject company = company("山城科技有限公司").fluentPut("audit", 2).fluentPut("audit_reason", "执照模糊")
                .fluentPut("license", "11").fluentPut("legal_person_idcard_front", "12")
                .fluentPut("legal_person_idcard_back", "13").fluentPut("proxy", "14");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        // AttestationResultActivity: 重新认证 opens the form with what was sent before
        EnterpriseAttestationTwoActivity screen = launch(new Intent(app(), EnterpriseAttestationTwoActivity.class));
        waitFor(() -> texts(screen).contains("山城科技有限公司"));
        // Submitting without any new photo succeeds because the form was filled from the ids
        // already stored on the company.
        screen.findViewById(R.id.btn_sub).performClick();

        Intent result = nextIntent();
        assertEquals(AttestationResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(3, result.getIntExtra("state", 0));
        // The licence id is still 11, so the resubmission reused the earlier upload instead of
        // adding a new one.
        assertEquals("11", company.getString("license"));
    }
}
