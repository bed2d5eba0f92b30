/*
 * Covers step 1 of the form resume for a seeker with no resume yet, plus the phone-change popup.
 * The first test fills each field through popups and lists, using pick to open a list and tap a
 * row once its data has loaded. It then checks the resume held in the server's store after moving
 * on to step 2. The phone tests show the number changes only once the SMS code sent to the new
 * number is entered. pick is shared with the other form tests in this package.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** A new seeker fills the form resume's step 1 (basic info, contact, intention) and the stand-in holds the resume. */
public class FormResumeActivityTest extends AppTest {

    @Test
    public void newSeekerFillsStepOneAndGoesOnToStepTwo() {
        JSONObject me = signIn(2);
        // The seeker's mobile is put in the phone preference; the final check expects weixin to
        // equal this same number after ll_synphone is tapped.
        prefs().setValue("phone", me.getString("mobile"));
        Activity screen = launch(new Intent(app(), FormResumeActivity.class));
        ((EditText) screen.findViewById(R.id.et_name)).setText("李四");
        // With only the name set, Next is refused with the birth-date toast.
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择出生日期", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.ll_nan).performClick();
        screen.findViewById(R.id.rl_birthday).performClick();
        // Confirming the date popup as it opens keeps its preselected date.
        shownPopup().findViewById(R.id.iv_define).performClick();
        // Row 3 of the education list is stored as 本科.
        pick(screen, R.id.rl_education, R.id.rlv_data, 3);
        // Position and address are three-level trees. pick taps level one, then the same popup's
        // second and third lists are tapped directly.
        pick(screen, R.id.rl_position, R.id.rlv_dataone, 0);
        View tree = shownPopup();
        tapRow(tree.findViewById(R.id.rlv_datatwo), 0);
        tapRow(tree.findViewById(R.id.rlv_datathree), 0);
        // Salary is confirmed at the popup's initial range; the test only requires minwage above
        // 0.
        screen.findViewById(R.id.rl_salary).performClick();
        shownPopup().findViewById(R.id.iv_define).performClick();
        pick(screen, R.id.rl_address, R.id.rlv_dataone, 0);
        tree = shownPopup();
        tapRow(tree.findViewById(R.id.rlv_datatwo), 0);
        tapRow(tree.findViewById(R.id.rlv_datathree), 0);
        pick(screen, R.id.rl_state, R.id.rlv_data, 0);
        screen.findViewById(R.id.ll_synphone).performClick();
        assertTrue(texts(screen).contains("Java工程师"));

        // The resume is read from the store only after Next, and the next activity must be step 2.
        screen.findViewById(R.id.btn_next).performClick();
        assertTrue(next() instanceof FormResumeTwoActivity);
        JSONObject resume = server.store.find("resumes", "uid", me.get("uid"));
        assertEquals("李四", resume.getString("fullname"));
        assertEquals("男", resume.getString("sex_text"));
        assertEquals("本科", resume.getString("education_text"));
        assertEquals(me.getString("mobile"), resume.getJSONObject("contact").getString("weixin"));
        JSONObject intention = resume.getJSONArray("intention").getJSONObject(0);
        // The first row at every level of the position tree gives category3 111.
        assertEquals(111, intention.getIntValue("category3"));
        assertTrue(intention.getIntValue("minwage") > 0);
        // Step 1 creates the resume with no work entries.
        assertTrue(resume.getJSONArray("work").isEmpty());
    }

    @Test
    public void seekerChangesThePhoneWithAnSmsCode() {
        JSONObject me = signIn(2);
        prefs().setValue("phone", me.getString("mobile"));
        // Unlike the other phone test, this one sets captcha_open to 0 before launch and goes on
        // to request a code.
        prefs().setValue("captcha_open", "0");
        Activity screen = launch(new Intent(app(), FormResumeActivity.class));
        screen.findViewById(R.id.tv_updphone).performClick();
        View popup = shownPopup();
        ((EditText) popup.findViewById(R.id.tv_newphone)).setText("13912345678");
        popup.findViewById(R.id.tv_define).performClick();
        // A new number alone is refused with the code toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        popup.findViewById(R.id.tv_yanzm).performClick();
        // The code is waited for after tv_yanzm is tapped, then typed in unchanged.
        waitFor(() -> sentCode("13912345678") != null);
        ((EditText) popup.findViewById(R.id.tv_yanma)).setText(sentCode("13912345678"));
        popup.findViewById(R.id.tv_define).performClick();
        // Both the member's mobile in the store and the screen's text change only after the code
        // is confirmed.
        waitFor(() -> "13912345678".equals(me.getString("mobile")));
        waitFor(() -> texts(screen).contains("13912345678"));
    }

    /** Opens a picker row and taps item i of its list, reopening it until the lists have come from the server. */
    static void pick(Activity screen, int row, int list, int i) {
        // The lambda runs once per waitFor attempt and reopens the picker each time, so a failed
        // attempt must close the popup first.
        waitFor(() -> {
            screen.findViewById(row).performClick();
            View popup = shownPopup();
            RecyclerView items = popup.findViewById(list);
            // An empty adapter means the list data has not arrived. Tapping R.id.view closes the
            // popup, and returning false asks for another attempt.
            if (items.getAdapter().getItemCount() == 0) {
                popup.findViewById(R.id.view).performClick();
                return false;
            }
            // Index i must be below the loaded item count.
            tapRow(items, i);
            return true;
        });
    }

    @Test
    public void theNewPhoneIsNotTakenBeforeItsCodeIsConfirmed() {
        JSONObject me = signIn(2);
        prefs().setValue("phone", me.getString("mobile"));
        Activity screen = launch(new Intent(app(), FormResumeActivity.class));
        screen.findViewById(R.id.tv_updphone).performClick();
        View popup = shownPopup();
        ((EditText) popup.findViewById(R.id.tv_newphone)).setText("13912345678");
        popup.findViewById(R.id.tv_define).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The refused confirmation leaves tv_phone showing the old mobile.
        assertEquals(me.getString("mobile"), ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
    }
}
