/*
 * Exercises the resume list a company sees. Two resumes that differ in experience, sex, age,
 * education and intended area are seeded, then each filter is applied and reset in turn and the
 * visible names are compared after every change. Keyword search and the one-level pickers reuse
 * the static helpers of SearchEnterpriseActivityTest, so changes to those helpers affect this test
 * too.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class ResumeListActivityTest extends AppTest {

    @Test
    public void companyFindsResumesByWordAndPicksAndOpensOne() {
        // 张三 keeps the seeded defaults apart from age 25, while 李四 is changed on several fields
        // below, so each filter that isolates one name separates on those fields.
        resume(server.store.addMember("13800000001", "pass123", 2), "张三", 112, "Android工程师").fluentPut("age", 25);
        JSONObject li = resume(server.store.addMember("13800000002", "pass123", 2), "李四", 121, "测试工程师")
                .fluentPut("sex", 2).fluentPut("age", 35).fluentPut("education_id", 5).fluentPut("enter_job_time", 0);
        // Moving 李四's intended area to 12 and 121 is what lets the three-level address pick below
        // match only that resume.
        li.getJSONArray("intention").getJSONObject(0).fluentPut("district2", 12).fluentPut("district3", 121);
        signIn(1);
        Activity screen = launch(new Intent(app(), ResumeListActivity.class));
        waitFor(() -> resumes(screen).size() == 2);
        assertTrue(texts(screen).containsAll(List.of("简历列表", "地区", "经验", "学历", "其他")));

        SearchEnterpriseActivityTest.search(screen, "测试");
        waitFor(() -> resumes(screen).equals(List.of("李四")));
        // Search history for this screen is kept under historyinfothree as a JSON object whose
        // info array holds the words.
        assertEquals("{\"info\":[\"测试\"]}", prefs().getValue("historyinfothree", null));
        // An empty keyword shows the full list again, so the next filter starts from both rows.
        SearchEnterpriseActivityTest.search(screen, "");
        waitFor(() -> resumes(screen).size() == 2);

        SearchEnterpriseActivityTest.choose(screen, R.id.ll_industry, 3);
        waitFor(() -> resumes(screen).equals(List.of("张三")));
        assertTrue(texts(screen).contains("2年"));
        SearchEnterpriseActivityTest.choose(screen, R.id.ll_industry, 0);
        SearchEnterpriseActivityTest.choose(screen, R.id.ll_category, 5);
        waitFor(() -> resumes(screen).equals(List.of("李四")));
        SearchEnterpriseActivityTest.choose(screen, R.id.ll_category, 0);
        waitFor(() -> resumes(screen).size() == 2);

        screen.findViewById(R.id.ll_nature).performClick();
        // Sex child 2 and age child 3 together leave only 李四, who has sex 2 and age 35.
        View other = shownPopup();
        ((ViewGroup) other.findViewById(R.id.fv_sex)).getChildAt(2).performClick();
        ((ViewGroup) other.findViewById(R.id.fv_age)).getChildAt(3).performClick();
        other.findViewById(R.id.tv_define).performClick();
        waitFor(() -> resumes(screen).equals(List.of("李四")));
        screen.findViewById(R.id.ll_nature).performClick();
        // Clean resets the popup's choices and define applies them, which restores both rows.
        shownPopup().findViewById(R.id.tv_clean).performClick();
        shownPopup().findViewById(R.id.tv_define).performClick();
        waitFor(() -> resumes(screen).size() == 2);

        screen.findViewById(R.id.ll_address).performClick();
        tapRow(shownPopup().findViewById(R.id.rlv_dataone), 1);
        tapRow(shownPopup().findViewById(R.id.rlv_datatwo), 2);
        tapRow(shownPopup().findViewById(R.id.rlv_datathree), 0);
        waitFor(() -> resumes(screen).equals(List.of("李四")));

        // With one row left, row 0 is 李四, and the started intent must carry that resume's id.
        tapRow(screen.findViewById(R.id.rlv_data), 0);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(ResumeDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(li.getString("id"), opened.getStringExtra("id"));
    }

    /**
     * Reads the tv_name text of each row in the result list, in display order.
     */
    static List<String> resumes(Activity screen) {
        return rowTexts(screen.findViewById(R.id.rlv_data), R.id.tv_name);
    }
}
