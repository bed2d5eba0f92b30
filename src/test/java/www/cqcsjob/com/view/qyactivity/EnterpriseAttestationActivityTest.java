/*
 * Checks that each option on the certification choice screen starts its own screen. The first
 * opens licence upload and the second opens identity verification, and nextIntent takes them in
 * click order.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class EnterpriseAttestationActivityTest extends AppTest {

    @Test
    public void companyChoosesLicenceOrIdentityCertification() {
        signIn(1);
        EnterpriseAttestationActivity screen = launch(new Intent(app(), EnterpriseAttestationActivity.class));
        screen.findViewById(R.id.tv_attestation).performClick();
        assertEquals(LicenseActivity.class.getName(), nextIntent().getComponent().getClassName());
        screen.findViewById(R.id.tv_attestationtwo).performClick();
        assertEquals(IdentityActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
