/*
 * Checks the resume page as a signed-in company sees it, backed by the test server's store. open()
 * builds a company and a seeker's resume, launches the page by resume id and waits for the name to
 * show. It leaves hr and resume set for the assertions. The tests cover saving and unsaving the
 * resume, and downloading it with package points until the points run out and a price popup
 * appears. They also cover tapping download on an id that never loaded.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qzactivity.ResumeDetailsActivity;

/** The company side of the seeker's resume page (view/qzactivity/ResumeDetailsActivity). */
public class ResumeDetailsActivityTest extends AppTest {
    /**
     * The member row of the company's user, kept for its uid and the setmeal lookup.
     */
    private JSONObject hr;
    private JSONObject resume;

    /**
     * Each test that calls this starts from a new company and seeker. The resume id is passed as a
     * string extra.
     */
    private ResumeDetailsActivity open() {
        JSONObject company = company("山城科技有限公司");
        hr = server.store.find("members", "id", company.get("uid"));
        prefs().setValue("token", hr.getString("token"));
        prefs().setValue("utype", 1);
        resume = resume(server.store.addMember("13700001111", "pass123", 2), "张三", 111, "Java工程师");
        // JobManageTwoActivity / IntellectActivity: putExtra("id", resume id + "")
        ResumeDetailsActivity screen = launch(new Intent(app(), ResumeDetailsActivity.class).putExtra("id", resume.getString("id")));
        waitFor(() -> texts(screen).contains("张三"));
        return screen;
    }

    @Test
    public void companySavesAndUnsavesAResume() {
        ResumeDetailsActivity screen = open();
        TextView saved = screen.findViewById(R.id.tv_collect);
        assertEquals("收藏", saved.getText().toString());
        screen.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "已收藏".equals(saved.getText().toString()));
        // The favourite row must carry both the company's uid and the resume id, so the store
        // links the two.
        JSONObject fav = server.store.table("fav_resumes").get(0);
        assertEquals(hr.get("uid"), fav.get("company_uid"));
        assertEquals(resume.get("id"), fav.get("resume_id"));

        screen.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "收藏".equals(saved.getText().toString()));
        assertTrue(server.store.table("fav_resumes").isEmpty());
    }

    @Test
    public void companyDownloadsAResumeWithThePackagePointsUntilNoneAreLeft() {
        ResumeDetailsActivity screen = open();
        screen.findViewById(R.id.ll_phone).performClick();
        // Before a download the phone row only toasts and starts no dial intent, so no wait is
        // needed.
        assertEquals("请先下载简历", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.tv_resumdow).performClick();
        waitFor(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // the free package's 2 resume points, one used
        JSONObject setmeal = server.store.find("company_setmeals", "uid", hr.get("uid"));
        // The store row is read directly, so the point spent by the download shows here without a
        // reload.
        assertEquals(1, setmeal.getIntValue("download_resume_point"));
        assertEquals(resume.get("id"), server.store.table("down_resumes").get(0).get("resume_id"));
        // the screen reads the resume again: the contact shows and dials
        waitFor(() -> texts(screen).contains("手机：13700001111"));
        screen.findViewById(R.id.ll_phone).performClick();
        assertEquals("tel:13700001111", nextIntent().getDataString());

        // Setting the points to zero on the live setmeal row sends the next download down the paid
        // path.
        setmeal.put("download_resume_point", 0);
        JSONObject other = resume(server.store.addMember("13700002222", "pass123", 2), "李四", 111, "Java工程师");
        ResumeDetailsActivity next = launch(new Intent(app(), ResumeDetailsActivity.class).putExtra("id", other.getString("id")));
        waitFor(() -> texts(next).contains("李四"));
        next.findViewById(R.id.tv_resumdow).performClick();
        String price = ((TextView) shownPopup().findViewById(R.id.tv_message)).getText().toString();
        // The price is matched loosely, as any run of digits and dots. The download table must
        // still hold only the first row, so no paid download took place.
        assertTrue(price, price.matches("您的简历下载点数不足，下载该简历联系方式需支付 [0-9.]+ 元"));
        assertEquals(1, server.store.table("down_resumes").size());
    }

    @Test
    public void companyTappingDownloadOnAResumeThatDidNotLoadIsTold() {
        signIn(1);
        // 999999 is an id with no stored resume, so the page has nothing loaded when download is
        // tapped.
        ResumeDetailsActivity screen = launch(new Intent(app(), ResumeDetailsActivity.class).putExtra("id", "999999"));
        screen.findViewById(R.id.tv_resumdow).performClick();
        assertEquals("该简历尚未通过审核，不能继续此操作。", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("down_resumes").isEmpty());
    }
}
