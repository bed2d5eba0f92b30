/*
 * Checks that the two links on the seeker phone login screen open the same page, with either the
 * user agreement or the privacy policy, and that the page's back control closes it.
 */
package www.cqcsjob.com.login;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class AgreementActivityTest extends AppTest {

    @Test
    public void showsTheAgreementOrThePrivacyPolicyTheLinkNames() {
        QZphoneLoginActivity login = launch(new Intent(app(), QZphoneLoginActivity.class));
        login.findViewById(R.id.tv_httpone).performClick();
        AgreementActivity agreement = next();
        // The body arrives after a request, so the test waits for it before checking the title.
        waitFor(() -> texts(agreement).stream().anyMatch(t -> t.contains("使用本站服务即表示您同意遵守本协议")));
        assertTrue(texts(agreement).contains("用户协议"));

        login.findViewById(R.id.tv_httptwo).performClick();
        AgreementActivity privacy = next();
        waitFor(() -> texts(privacy).stream().anyMatch(t -> t.contains("我们仅为提供招聘服务收集必要的信息")));
        assertTrue(texts(privacy).contains("隐私政策"));
        privacy.findViewById(R.id.ll_back).performClick();
        assertTrue(privacy.isFinishing());
    }
}
