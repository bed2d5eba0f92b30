/*
 * Checks the company's talent tab. Of three seeded resumes, the one with is_display 0 never
 * appears. Keyword search, the category picker and the sex choice in the "other" popup each narrow
 * the list. Tapping a row opens that resume's details by its id.
 */
package www.cqcsjob.com.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qzactivity.ResumeDetailsActivity;

public class ResumeFragmentTest extends AppTest {

    @Test
    public void companyFindsTalentAndOpensAResume() {
        JSONObject zhang = resume(server.store.addMember("13800000001", "pass123", 2), "张三", 112, "Android工程师");
        resume(server.store.addMember("13800000002", "pass123", 2), "李四", 121, "测试工程师")
                .fluentPut("education_id", 5).fluentPut("sex", 2);
        // With is_display 0, 王五 stays out of the list, so the full list has two rows.
        resume(server.store.addMember("13800000003", "pass123", 2), "王五", 121, "测试工程师").fluentPut("is_display", 0);
        signIn(1);
        IndextwoActivity screen = launch(new Intent(app(), IndextwoActivity.class).putExtra("goin", 1));
        screen.findViewById(R.id.ll_post).performClick();
        waitFor(() -> shownTab(screen) instanceof ResumeFragment);
        View tab = shownTab(screen).getView();
        RecyclerView list = tab.findViewById(R.id.rlv_data);
        waitFor(() -> rowTexts(list, R.id.tv_name).size() == 2);
        assertTrue(texts(screen).containsAll(List.of("找人才", "地区", "经验", "学历", "其他")));

        PostionFragmentTest.search(tab, "Android");
        waitFor(() -> rowTexts(list, R.id.tv_name).equals(List.of("张三")));
        PostionFragmentTest.search(tab, "");
        waitFor(() -> rowTexts(list, R.id.tv_name).size() == 2);
        tab.findViewById(R.id.ll_category).performClick();
        // Category row 5 leaves only 李四, the one resume given education_id 5.
        tapRow(shownPopup().findViewById(R.id.rlv_dataone), 5);
        waitFor(() -> rowTexts(list, R.id.tv_name).equals(List.of("李四")));
        tab.findViewById(R.id.ll_category).performClick();
        // Row 0 lifts the category filter, restoring both rows.
        tapRow(shownPopup().findViewById(R.id.rlv_dataone), 0);
        waitFor(() -> rowTexts(list, R.id.tv_name).size() == 2);
        tab.findViewById(R.id.ll_nature).performClick();
        View other = shownPopup();
        ((ViewGroup) other.findViewById(R.id.fv_sex)).getChildAt(1).performClick();
        other.findViewById(R.id.tv_define).performClick();
        waitFor(() -> rowTexts(list, R.id.tv_name).equals(List.of("张三")));

        // Row 0 is 张三, the only row left after the sex filter.
        tapRow(list, 0);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(ResumeDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(zhang.getString("id"), opened.getStringExtra("id"));
    }
}
