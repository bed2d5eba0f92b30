/*
 * Covers the member centre tab of the company home screen; memberCentre() opens the home screen
 * and taps the me tab. The first test seeds company details, a job with an old refresh time and
 * one unhandled application. It checks the company summary, the free membership label, the
 * application count, the applications link, and a refresh of all jobs that moves the stored
 * refresh time forward. The second test signs in a company with no company data. Job management
 * then asks it to fill in that data and leads to the company form.
 */
package www.cqcsjob.com.view.qyfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qyactivity.EnterpriseInfoActivity;
import www.cqcsjob.com.view.qyactivity.JobManageTwoActivity;

public class MeTwoFragmentTest extends AppTest {

    /**
     * The sign-in must be in place before this is called; the helper sets no preferences itself.
     */
    private IndextwoActivity memberCentre() {
        IndextwoActivity home = launch(new Intent(app(), IndextwoActivity.class).putExtra("goin", 1));
        home.findViewById(R.id.ll_me).performClick();
        return home;
    }

    @Test
    public void companySeesItsCentreAndRefreshesAllItsJobs() {
        JSONObject company = company("山城科技有限公司").fluentPut("district1", 1).fluentPut("nature_text", "民营")
                .fluentPut("scale_text", "20人以下").fluentPut("trade_text", "互联网");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        // The old refresh time lets the later check see that the refresh wrote a newer value.
        JSONObject job = job(company, "Java开发", 111, 111).fluentPut("refreshtime", 1_600_000_000L);
        JSONObject resume = resume(server.store.addMember("13700001111", "pass123", 2), "张三", 111, "Java工程师");
        server.store.insert("job_applies", new JSONObject().fluentPut("job_id", job.get("id")).fluentPut("company_id", company.get("id"))
                .fluentPut("company_uid", company.get("uid")).fluentPut("personal_uid", resume.get("uid"))
                .fluentPut("resume_id", resume.get("id")).fluentPut("is_look", 0).fluentPut("handle_status", 0));
        IndextwoActivity home = memberCentre();
        // The nature, scale and trade texts are joined with " | " in that order.
        waitFor(() -> texts(home).contains("民营 | 20人以下 | 互联网"));
        assertTrue(texts(home).toString(), texts(home).containsAll(Arrays.asList("山城科技有限公司", "免费会员", "(无期限)")));
        // The single stored application gives a count of 1.
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_deliver)).getText().toString());

        home.findViewById(R.id.ll_refresh).performClick();
        waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(job.getLongValue("refreshtime") > 1_600_000_000L);
        home.findViewById(R.id.ll_deliver).performClick();
        Intent applications = nextIntent();
        assertEquals(JobManageTwoActivity.class.getName(), applications.getComponent().getClassName());
        // -1 as the default means a missing type extra fails the check instead of passing as 0.
        assertEquals(0, applications.getIntExtra("type", -1));
    }

    @Test
    public void companyWithoutItsDataIsAskedToCompleteIt() {
        signIn(1);
        IndextwoActivity home = memberCentre();
        waitFor(() -> texts(home).contains("免费会员"));
        home.findViewById(R.id.ll_manage).performClick();
        View ask = shownPopup();
        assertEquals("您的企业资料不完善，请先填写企业信息哦！", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        ask.findViewById(R.id.btn_confirm).performClick();
        Intent form = nextIntent();
        assertEquals(EnterpriseInfoActivity.class.getName(), form.getComponent().getClassName());
        // The company form is opened with type 1.
        assertEquals(1, form.getIntExtra("type", 0));
    }
}
