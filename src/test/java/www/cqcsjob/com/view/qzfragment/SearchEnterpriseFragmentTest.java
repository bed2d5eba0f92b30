/*
 * Drives the enterprise-search tab of IndexoneActivity from start to finish. It seeds two
 * companies, opens the tab and checks that each step narrows or restores the list: a keyword
 * search, clearing it, an industry choice, a three-level address choice and then a changed
 * industry choice. Finally it checks that tapping a row starts CompanyDetailsActivity with that
 * company's id. After every action the test waits on the names in the rows before it acts again,
 * so each later tap works on the list the previous step produced.
 */
package www.cqcsjob.com.view.qzfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qzactivity.CompanyDetailsActivity;

public class SearchEnterpriseFragmentTest extends AppTest {

    @Test
    public void seekerFindsCompaniesAndOpensOne() {
        signIn(2);
        // Both companies share district1 but differ in trade (1 vs 2) and district2 (11 vs 12), so
        // the industry and address filters below can tell them apart.
        company("山城科技").fluentPut("trade", 1).fluentPut("district1", 1).fluentPut("district2", 11);
        // Kept as made so its id can be compared with the extra sent to the details screen.
        JSONObject made = company("重庆制造").fluentPut("trade", 2).fluentPut("district1", 1).fluentPut("district2", 12);
        IndexoneActivity screen = launch(new Intent(app(), IndexoneActivity.class).putExtra("goin", 1));
        // Clicking ll_resume is what brings SearchEnterpriseFragment into view, as the wait below
        // checks.
        screen.findViewById(R.id.ll_resume).performClick();
        waitFor(() -> shownTab(screen) instanceof SearchEnterpriseFragment);
        View tab = shownTab(screen).getView();
        RecyclerView list = tab.findViewById(R.id.rlv_data);
        waitFor(() -> rowTexts(list, R.id.tv_name).size() == 2);
        assertTrue(texts(screen).containsAll(List.of("搜企业", "地区", "行业", "规模", "性质")));

        EditText box = tab.findViewById(R.id.et_search);
        box.requestFocus();
        shadowOf(screen).setCurrentFocus(box);
        box.setText("制造");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only "重庆制造" contains "制造", so the keyword leaves one row.
        waitFor(() -> rowTexts(list, R.id.tv_name).equals(List.of("重庆制造")));
        // An empty keyword sent with the search action brings both rows back.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rowTexts(list, R.id.tv_name).size() == 2);

        tab.findViewById(R.id.ll_industry).performClick();
        // Row 1 of the industry popup leaves only the trade-1 company, and the chosen label 互联网
        // appears on screen.
        tapRow(shownPopup().findViewById(R.id.rlv_dataone), 1);
        waitFor(() -> rowTexts(list, R.id.tv_name).equals(List.of("山城科技")));
        assertTrue(texts(screen).contains("互联网"));
        // Filters combine: with the industry choice still set, this address choice matches no
        // company, so the list empties and ll_datanull shows.
        tab.findViewById(R.id.ll_address).performClick();
        tapRow(shownPopup().findViewById(R.id.rlv_dataone), 1);
        tapRow(shownPopup().findViewById(R.id.rlv_datatwo), 2);
        tapRow(shownPopup().findViewById(R.id.rlv_datathree), 0);
        waitFor(() -> rowTexts(list, R.id.tv_name).isEmpty());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_datanull).getVisibility());
        // Changing the industry to row 0 while the address choice stays leaves only 重庆制造, so that
        // address choice matches it.
        tab.findViewById(R.id.ll_industry).performClick();
        tapRow(shownPopup().findViewById(R.id.rlv_dataone), 0);
        waitFor(() -> rowTexts(list, R.id.tv_name).equals(List.of("重庆制造")));

        tapRow(list, 0);
        // The details screen must get the tapped company's id as the string extra "id".
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(CompanyDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(made.getString("id"), opened.getStringExtra("id"));
    }
}
