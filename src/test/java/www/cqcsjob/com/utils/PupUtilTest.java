/*
 * Checks the top-right menu for a guest, a seeker and a company, opened from the job-fair screen.
 * Rows are tapped by index, so the guest's row list is asserted before any tap. For a seeker the
 * menu refreshes the resume and goes home; for a company it passes the publishing quota to the
 * publish screen and opens the resume-management list.
 */
package www.cqcsjob.com.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.view.qyactivity.JobManageTwoActivity;
import www.cqcsjob.com.view.qyactivity.PublishActivity;
import www.cqcsjob.com.view.qzactivity.JobFairActivity;
import www.cqcsjob.com.view.qzactivity.NewsInformationActivity;
import www.cqcsjob.com.view.qzactivity.SeekJobActivity;

/** The menu of the top-right button (PupUtil.logopopup), as the browsing screens open it. */
public class PupUtilTest extends AppTest {

    @Test
    public void guestMenuLeadsToBrowsingAndToLogin() {
        // The guest menu has nine rows in this order; the taps below rely on these indexes.
        RecyclerView menu = openMenu(launch(new Intent(app(), JobFairActivity.class)));
        assertEquals(List.of("首页", "找工作", "搜企业", "找人才", "发布职位", "创建简历", "招聘会", "职场资讯", "我的"),
                rowTexts(menu, R.id.tv_text));
        assertOpens(menu, 1, SeekJobActivity.class);
        assertOpens(menu, 7, NewsInformationActivity.class);
        // Row 4 (publish job) and row 8 (mine) send a guest to the login screen.
        assertOpens(menu, 4, QZphoneLoginActivity.class);
        assertOpens(menu, 8, QZphoneLoginActivity.class);
    }

    @Test
    public void seekerMenuRefreshesTheResumeAndGoesHome() {
        // refreshtime is set to 1 so the refresh below can be seen as a larger value.
        JSONObject resume = resume(signIn(2), "张三").fluentPut("refreshtime", 1);
        RecyclerView menu = openMenu(launch(new Intent(app(), JobFairActivity.class)));
        // A signed-in seeker sees eleven rows.
        assertEquals(11, rowTexts(menu, R.id.tv_text).size());
        // Row 5 for a seeker refreshes the resume; the server's answer is awaited.
        tapRow(menu, 5);
        waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, resume.getLongValue("refreshtime") > 1);
        tapRow(menu, 0);
        Intent home = nextIntent();
        assertEquals(IndexoneActivity.class.getName(), home.getComponent().getClassName());
        // The home row opens the seeker home with goin 1.
        assertEquals(1, home.getIntExtra("goin", 0));
    }

    @Test
    public void companyMenuChecksTheQuotaBeforePublishing() {
        JSONObject me = signIn(1);
        // A company row for the signed-in member, with audit 1.
        server.store.insert("companies", new JSONObject().fluentPut("uid", me.get("uid")).fluentPut("companyname", "山城科技")
                .fluentPut("audit", 1));
        RecyclerView menu = openMenu(launch(new Intent(app(), JobFairActivity.class)));
        assertEquals("发布职位", rowTexts(menu, R.id.tv_text).get(2));
        tapRow(menu, 2);
        Intent publish = nextIntent();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        // The publish screen gets the quota in the num extra.
        assertEquals(3, publish.getIntExtra("num", 0));
        tapRow(menu, 3);
        // With no job being published, row 3 shows a toast instead of opening a screen.
        waitFor(() -> "您还没有发布中的职位".equals(ShadowToast.getTextOfLatestToast()));
        tapRow(menu, 5);
        Intent resumes = nextIntent();
        assertEquals(JobManageTwoActivity.class.getName(), resumes.getComponent().getClassName());
        // Row 5 opens the resume-management list with type 0.
        assertEquals(0, resumes.getIntExtra("type", -1));
    }

    /**
     * Clicks the top-right button and returns the list inside the popup it shows.
     */
    private static RecyclerView openMenu(Activity screen) {
        screen.findViewById(R.id.iv_right).performClick();
        return shownPopup().findViewById(R.id.rlv_menu);
    }

    /**
     * Taps the row and checks that the next started intent is for the given screen.
     */
    private static void assertOpens(RecyclerView menu, int row, Class<?> screen) {
        tapRow(menu, row);
        assertEquals(screen.getName(), nextIntent().getComponent().getClassName());
    }
}
