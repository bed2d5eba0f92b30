/*
 * Checks smart matching of resumes to a company's jobs. With no jobs, the empty placeholder shows.
 * With two jobs and one resume for each, the first job is selected at launch and only its matching
 * resume is listed. Tapping the other job row swaps the list, and tapping a resume opens its
 * details with the resume id. A second test confirms that closing the job picker with no jobs
 * leaves the placeholder.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qzactivity.ResumeDetailsActivity;

public class IntellectActivityTest extends AppTest {

    @Test
    public void companySeesResumesMatchingEachOfItsJobs() {
        JSONObject company = company("山城科技有限公司");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        IntellectActivity none = launch(new Intent(app(), IntellectActivity.class));
        waitFor(() -> none.findViewById(R.id.ll_datanull).getVisibility() == View.VISIBLE);

        job(company, "Java开发", 111, 111);
        job(company, "测试员", 121, 111);
        // Each resume is given the same first number as one job, 111 or 121, so each job matches
        // exactly one resume.
        JSONObject java = resume(server.store.addMember("13700001111", "pass123", 2), "张三", 111, "Java工程师");
        resume(server.store.addMember("13700002222", "pass123", 2), "李四", 121, "测试工程师");
        // MeTwoFragment: 智能匹配
        IntellectActivity screen = launch(new Intent(app(), IntellectActivity.class));
        waitFor(() -> texts(screen).contains("张三"));
        assertFalse(texts(screen).contains("李四"));
        View jobs = screen.findViewById(R.id.rlv_title);
        tapRow(jobs, 1);
        // Both conditions are awaited because the old list can still show until the new request
        // returns.
        waitFor(() -> texts(screen).contains("李四") && !texts(screen).contains("张三"));
        tapRow(jobs, 0);
        waitFor(() -> texts(screen).contains("张三"));
        tapRow(screen.findViewById(R.id.rlv_data), 0);
        Intent details = nextIntent();
        assertEquals(ResumeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(java.getString("id"), details.getStringExtra("id"));
    }

    @Test
    public void confirmingTheJobPickerWithoutJobsKeepsTheEmptyList() {
        signIn(1);
        IntellectActivity screen = launch(new Intent(app(), IntellectActivity.class));
        waitFor(() -> screen.findViewById(R.id.ll_datanull).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.iv_core).performClick();
        shownPopup().findViewById(R.id.tv_define).performClick();
        // settle lets any load triggered by the confirm finish before the placeholder is checked.
        settle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_datanull).getVisibility());
    }
}
