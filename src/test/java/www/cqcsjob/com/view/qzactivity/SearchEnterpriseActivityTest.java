/*
 * Tests the company search screen and holds helpers that the resume list test also calls. Two
 * companies with different trade, scale, nature and area are seeded, and the list is checked for
 * its labels and job counts. The list is then searched by word, filtered by each one-level tab and
 * by the three-level address picker, and finally a row is opened. The helpers choose and search
 * drive a tab's popup and the keyboard search action.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class SearchEnterpriseActivityTest extends AppTest {

    @Test
    public void findsCompaniesByWordAndPicksAndOpensOne() {
        JSONObject it = company("山城科技").fluentPut("trade", 1).fluentPut("scale", 2).fluentPut("nature", 1)
                .fluentPut("district1", 1).fluentPut("district2", 11).fluentPut("district3", 111);
        job(it, "Java工程师", 111, 111);
        company("重庆制造").fluentPut("trade", 2).fluentPut("scale", 3).fluentPut("nature", 2)
                .fluentPut("district1", 1).fluentPut("district2", 12).fluentPut("district3", 121);
        Activity screen = launch(new Intent(app(), SearchEnterpriseActivity.class));
        waitFor(() -> companies(screen).size() == 2);
        assertTrue(texts(screen).containsAll(List.of("地区", "行业", "规模", "性质", "重庆/江北区/观音桥", "国企|100人以上|制造业")));
        // The counts come in list order, so the company without jobs is listed first here; the row
        // opened at the end is found by name, which does not depend on this order.
        assertEquals(List.of("等0个岗位", "等1个岗位"), rowTexts(screen.findViewById(R.id.rlv_data), R.id.tv_num));

        search(screen, "制造");
        waitFor(() -> companies(screen).equals(List.of("重庆制造")));
        // This screen keeps its history under historyinfotwo, apart from the other search screens.
        assertEquals("{\"info\":[\"制造\"]}", prefs().getValue("historyinfotwo", null));
        search(screen, "");
        waitFor(() -> companies(screen).size() == 2);

        choose(screen, R.id.ll_industry, 1);
        waitFor(() -> companies(screen).equals(List.of("山城科技")));
        // Picking industry row 1 leaves 山城科技, the company with trade 1, and puts 互联网 on screen.
        assertTrue(texts(screen).contains("互联网"));
        // Each choice is undone with row 0 before the next tab is used, so each filter is checked
        // on its own.
        choose(screen, R.id.ll_industry, 0);
        choose(screen, R.id.ll_category, 3);
        waitFor(() -> companies(screen).equals(List.of("重庆制造")));
        choose(screen, R.id.ll_category, 0);
        choose(screen, R.id.ll_nature, 1);
        waitFor(() -> companies(screen).equals(List.of("山城科技")));
        choose(screen, R.id.ll_nature, 0);
        screen.findViewById(R.id.ll_address).performClick();
        tapRow(shownPopup().findViewById(R.id.rlv_dataone), 1);
        tapRow(shownPopup().findViewById(R.id.rlv_datatwo), 2);
        tapRow(shownPopup().findViewById(R.id.rlv_datathree), 0);
        // Rows 1, 2 and 0 of the three levels select the area of 重庆制造, whose district2 and
        // district3 are 12 and 121.
        waitFor(() -> companies(screen).equals(List.of("重庆制造")));
        // Row 0 on the first level of the address picker clears the area filter, and the tab
        // labels return.
        choose(screen, R.id.ll_address, 0);
        waitFor(() -> companies(screen).size() == 2);
        assertTrue(texts(screen).containsAll(List.of("地区", "行业", "规模", "性质")));

        tapRow(screen.findViewById(R.id.rlv_data), companies(screen).indexOf("山城科技"));
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(it.getString("id"), opened.getStringExtra("id"));
    }

    @Test
    public void loadsTheNextPageOnceASearchIsCleared() {
        // Eleven companies fill one page of ten plus one more for the second page.
        for (int i = 1; i <= 11; i++) {
            company("企业" + i);
        }
        Activity screen = launch(new Intent(app(), SearchEnterpriseActivity.class));
        waitFor(() -> companies(screen).size() == 10);
        // 企业11 matches only the eleventh company, since no shorter name contains it.
        search(screen, "企业11");
        waitFor(() -> companies(screen).size() == 1);
        search(screen, "");
        waitFor(() -> companies(screen).size() == 10);
        scrollToEnd(screen.findViewById(R.id.rlv_data));
        waitFor(() -> companies(screen).size() == 11);
    }

    /**
     * Reads tv_name of each visible row in display order.
     */
    static List<String> companies(Activity screen) {
        return rowTexts(screen.findViewById(R.id.rlv_data), R.id.tv_name);
    }

    /** Opens a one-level picker of the tab and picks row i (0 = 不限). */
    static void choose(Activity screen, int tab, int i) {
        screen.findViewById(tab).performClick();
        tapRow(shownPopup().findViewById(R.id.rlv_dataone), i);
    }

    static void search(Activity screen, String keyword) {
        EditText box = screen.findViewById(R.id.et_search);
        // Focus is set on the view and also recorded in the shadow activity, so getCurrentFocus()
        // returns the box when the search action is handled.
        box.requestFocus();
        shadowOf(screen).setCurrentFocus(box);
        box.setText(keyword);
        // Firing the search IME action calls the box's editor-action listener, as the keyboard's
        // search key would.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }
}
