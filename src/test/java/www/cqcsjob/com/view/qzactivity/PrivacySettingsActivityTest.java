/*
 * Checks the privacy settings: the résumé is hidden and made anonymous, a company is found and
 * shielded on the search screen, and the shield is then removed. The stored résumé fields
 * is_display, display_name and blacklist are read directly to see what each step sent.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** Privacy: hide the resume, show it anonymously, shield a company (ShieldCompanyActivity) and unshield it. */
public class PrivacySettingsActivityTest extends AppTest {

    @Test
    public void seekerHidesTheResumeAndShieldsAndUnshieldsACompany() {
        JSONObject company = company("山城科技");
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        Activity screen = launch(new Intent(app(), PrivacySettingsActivity.class));
        waitFor(() -> texts(screen).contains("隐私设置"));
        screen.findViewById(R.id.iv_state).performClick();
        waitFor(() -> "简历已隐藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, resume.getIntValue("is_display"));
        screen.findViewById(R.id.rl_anonymous).performClick();
        // The anonymous toggle should set display_name to 0 in the stored résumé.
        waitFor(() -> resume.getIntValue("display_name") == 0);

        screen.findViewById(R.id.btn_addenterprise).performClick();
        Activity shield = next();
        assertTrue(shield instanceof ShieldCompanyActivity);
        ((EditText) shield.findViewById(R.id.et_search)).setText("山城");
        shield.findViewById(R.id.tv_click).performClick();
        // Searching for 山城 finds the one company added at the start.
        waitFor(() -> texts(shield).contains("与“山城”有关的公司，共1个"));
        tapRow(shield.findViewById(R.id.rlv_data), 0);
        assertTrue(texts(shield).contains("屏蔽所选公司（1）"));
        shield.findViewById(R.id.tv_select).performClick();
        waitFor(shield::isFinishing);
        // The blacklist holds the shielded company's id as a string.
        assertEquals(company.getString("id"), resume.getString("blacklist"));

        Activity back = launch(new Intent(app(), PrivacySettingsActivity.class));
        waitFor(() -> texts(back).contains("山城科技"));
        // a server that leaves out an empty blacklist
        server.route("v1_0/personal/privates/index", r -> new JSONObject().fluentPut("is_display", 0).fluentPut("display_name", 0));
        ((ViewGroup) back.findViewById(R.id.clv_enterprise)).getChildAt(0).findViewById(R.id.iv_clean).performClick();
        shownPopup().findViewById(R.id.btn_confirm).performClick();
        // Confirming the popup clears the stored blacklist, and the company's row must then leave
        // the list.
        waitFor(() -> resume.getString("blacklist").isEmpty());
        waitFor(() -> !texts(back).contains("山城科技"));
    }
}
