/*
 * Exercises the home tabs against the server store that AppTest seeds. A signed-in seeker sees the
 * jobs that match the intention he picks, and a seeker without a resume is sent to the resume
 * form. A guest sees each home section, and every tap opens the expected screen with the expected
 * extra. A signed-in seeker tapping the login icon on the guest home goes to his own home.
 * assertOpens pops the next started activity from the shadow application, so each tap must be
 * checked before the next one, or the queue would be out of step.
 */
package www.cqcsjob.com.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.lzt.flowviews.view.FlowView;

import org.junit.Test;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndexActivity;
import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.view.qzactivity.CompanyDetailsActivity;
import www.cqcsjob.com.view.qzactivity.FormResumeActivity;
import www.cqcsjob.com.view.qzactivity.NewRemindDetailsActivity;
import www.cqcsjob.com.view.qzactivity.NewsInformationDetailsActivity;
import www.cqcsjob.com.view.qzactivity.PositionDetailsActivity;
import www.cqcsjob.com.view.qzactivity.SearchActivity;
import www.cqcsjob.com.view.qzactivity.SeekJobActivity;

public class IndexFragmentTest extends AppTest {

    @Test
    public void seekerSeesTheJobsOfTheIntentionHePicks() {
        JSONObject company = company("山城科技");
        // The resume's first intention uses the same third argument, 112, as this job, and the
        // intention added below has category3 121, like the second job; this pairing decides which
        // job each intention shows.
        job(company, "Android开发", 112, 111);
        job(company, "自动化测试", 121, 111);
        JSONObject resume = resume(signIn(2), "张三", 112, "Android工程师");
        resume.getJSONArray("intention").add(new JSONObject().fluentPut("id", 2).fluentPut("category1", 1)
                .fluentPut("category2", 12).fluentPut("category3", 121).fluentPut("category_text", "测试工程师"));

        Activity screen = launch(new Intent(app(), IndexoneActivity.class).putExtra("goin", 1));
        waitFor(() -> texts(screen).contains("Android开发"));
        assertTrue(texts(screen).contains("Android工程师"));
        // At first only the job matching the resume's first intention is listed.
        assertFalse(texts(screen).contains("自动化测试"));

        screen.findViewById(R.id.rl_edit).performClick();
        // Row 1 is the added intention with category3 121, so the list switches to the testing
        // job.
        tapRow(shownPopup().findViewById(R.id.rlv_data), 1);
        waitFor(() -> texts(screen).contains("自动化测试"));
        assertFalse(texts(screen).contains("Android开发"));
        assertTrue(texts(screen).contains("测试工程师"));
    }

    @Test
    public void seekerWithoutResumeIsAskedToWriteOne() {
        signIn(2);
        launch(new Intent(app(), IndexoneActivity.class).putExtra("goin", 1));
        View prompt = shownPopup();
        assertTrue(texts(prompt).contains("您的简历不完善，请先填写简历信息哦！"));
        prompt.findViewById(R.id.btn_confirm).performClick();
        assertEquals(FormResumeActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void guestSeesAndOpensWhatTheHomeTabShows() {
        JSONObject company = company("山城科技");
        // Only this job carries the emergency flag, so the recommended list shows it and leaves
        // the other job out.
        JSONObject urgent = job(company, "急招客服", 121, 111).fluentPut("emergency", 1);
        JSONObject latest = job(company, "Java工程师", 111, 111);
        Activity screen = launch(new Intent(app(), IndexActivity.class));
        waitFor(() -> texts(screen).contains("急招客服") && texts(screen).contains("春季招聘会即将开幕"));
        assertTrue(texts(screen).containsAll(List.of("网站升级公告", "山城科技", "Java", "Android", "紧急", "本市发布就业补贴新政策")));
        assertFalse(texts(screen).contains("Java工程师"));

        screen.findViewById(R.id.ll_new).performClick();
        waitFor(() -> texts(screen).contains("Java工程师"));
        ViewGroup rows = screen.findViewById(R.id.ll_context);
        // The newest tab lists both jobs, with the latest job in row 0.
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertOpens(PositionDetailsActivity.class, "id", latest.getString("id"));
        screen.findViewById(R.id.ll_recommend).performClick();
        // Switching back to recommended leaves one row; rows is still the same container, so its
        // child 0 is now the urgent job.
        waitFor(() -> ((ViewGroup) screen.findViewById(R.id.ll_context)).getChildCount() == 1);
        rows.getChildAt(0).performClick();
        assertOpens(PositionDetailsActivity.class, "id", urgent.getString("id"));
        screen.findViewById(R.id.tv_morecontext).performClick();
        assertOpens(SeekJobActivity.class, "type", "1");

        FlowView words = screen.findViewById(R.id.fv_context);
        words.getChildAt(0).performClick();
        assertOpens(SearchActivity.class, "value", "Java");
        // The last tag is the "更多" entry, which also opens search with its own text as the value.
        words.getChildAt(words.getChildCount() - 1).performClick();
        assertOpens(SearchActivity.class, "value", "更多");
        ((ViewGroup) screen.findViewById(R.id.ll_newcontext)).getChildAt(1).performClick();
        assertOpens(NewsInformationDetailsActivity.class, "id", "2");
        tapRow(screen.findViewById(R.id.rlv_enterprise), 0);
        assertOpens(CompanyDetailsActivity.class, "id", company.getString("id"));
        // The slider fills in asynchronously, so the test waits for two children before tapping
        // the second one.
        waitFor(() -> ((ViewGroup) screen.findViewById(R.id.detailSliderLayout)).getChildCount() == 2);
        ((ViewGroup) screen.findViewById(R.id.detailSliderLayout)).getChildAt(1).performClick();
        assertOpens(NewsInformationDetailsActivity.class, "id", "1");
        assertEquals(View.GONE, screen.findViewById(R.id.detailSliderLayoutthree).getVisibility());
        screen.findViewById(R.id.noticeitem).performClick();
        assertOpens(NewRemindDetailsActivity.class, "id", "1");
        // As a guest, both the first menu entry and the login icon lead to the phone login screen.
        tapRow(screen.findViewById(R.id.rlv_menu), 0);
        assertOpens(QZphoneLoginActivity.class, null, null);
        screen.findViewById(R.id.iv_righttwo).performClick();
        assertOpens(QZphoneLoginActivity.class, null, null);
    }

    /**
     * Checks the class of the next started activity. When extra is non-null, it compares
     * String.valueOf of that extra with value, so an int extra such as 1 is compared as the text
     * "1".
     */
    private static void assertOpens(Class<?> screen, String extra, String value) {
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        if (extra != null) {
            assertEquals(value, String.valueOf(opened.getExtras().get(extra)));
        }
    }

    @Test
    public void signedInSeekerOnTheGuestHomeIsTakenToHisHomeByTheLoginIcon() {
        signIn(2);
        // Static fields survive between tests in the same JVM, so this one is reset before launch
        // to keep earlier state out.
        IndexoneActivity.mWind = null;
        Activity screen = launch(new Intent(app(), IndexActivity.class));
        // Drops the activities started during launch, so the next one checked comes from the icon
        // tap.
        shadowOf(app()).clearNextStartedActivities();
        screen.findViewById(R.id.iv_righttwo).performClick();
        assertOpens(IndexoneActivity.class, null, null);
    }
}
