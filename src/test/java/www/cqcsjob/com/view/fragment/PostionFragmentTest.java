/*
 * Drives the job list tab of the guest home. The first test seeds three jobs, switches to the tab,
 * and checks that keyword search, the three-level industry and address pickers and the category
 * picker each narrow the list, and that row 0 of a picker's first level restores the full list.
 * The second test checks that the list pages ten jobs at a time and keeps paging after a search is
 * cleared. The static helpers read and drive whichever tab fragment is showing, and
 * ResumeFragmentTest reuses search.
 */
package www.cqcsjob.com.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndexActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qzactivity.PositionDetailsActivity;

public class PostionFragmentTest extends AppTest {

    @Test
    public void filtersJobsAsTheUserPicksAndOpensOne() {
        JSONObject company = company("山城科技");
        JSONObject java = job(company, "Java工程师", 111, 111);
        job(company, "自动化测试", 121, 121);
        job(company, "Android开发", 112, 112).fluentPut("minwage", 10000).fluentPut("maxwage", 15000);
        Activity screen = launch(new Intent(app(), IndexActivity.class));
        screen.findViewById(R.id.ll_post).performClick();
        // The fragment is attached asynchronously, so its view is taken only once it is the shown
        // tab.
        waitFor(() -> shownTab((FragmentActivity) screen) instanceof PostionFragment);
        View tab = visible(screen);
        waitFor(() -> jobs(screen).size() == 3);

        search(tab, "Android");
        waitFor(() -> jobs(screen).equals(List.of("Android开发")));
        // An empty search brings back the full list of three.
        search(tab, "");
        waitFor(() -> jobs(screen).size() == 3);

        tab.findViewById(R.id.ll_industry).performClick();
        tapRow(shownPopup().findViewById(R.id.rlv_dataone), 1);
        tapRow(shownPopup().findViewById(R.id.rlv_datatwo), 1);
        // Row 1 at each of the three levels leaves only the Java job; row 0 at the first level,
        // tapped below, lifts the filter.
        tapRow(shownPopup().findViewById(R.id.rlv_datathree), 1);
        waitFor(() -> jobs(screen).equals(List.of("Java工程师")));
        assertTrue(texts(screen).contains("Java工程师"));
        tab.findViewById(R.id.ll_industry).performClick();
        tapRow(shownPopup().findViewById(R.id.rlv_dataone), 0);
        waitFor(() -> jobs(screen).size() == 3);

        tab.findViewById(R.id.ll_address).performClick();
        tapRow(shownPopup().findViewById(R.id.rlv_dataone), 1);
        tapRow(shownPopup().findViewById(R.id.rlv_datatwo), 2);
        // Row 0 at the third level is the whole-district choice, and its label "全江北区" is shown on
        // screen.
        tapRow(shownPopup().findViewById(R.id.rlv_datathree), 0);
        waitFor(() -> jobs(screen).equals(List.of("自动化测试")));
        assertTrue(texts(screen).contains("全江北区"));
        tab.findViewById(R.id.ll_address).performClick();
        tapRow(shownPopup().findViewById(R.id.rlv_dataone), 0);
        waitFor(() -> jobs(screen).size() == 3);

        tab.findViewById(R.id.ll_category).performClick();
        // Category row 7 leaves only the job given wage fields.
        tapRow(shownPopup().findViewById(R.id.rlv_dataone), 7);
        waitFor(() -> jobs(screen).equals(List.of("Android开发")));
        assertTrue(texts(screen).contains("12000-15000元"));
        tab.findViewById(R.id.ll_category).performClick();
        tapRow(shownPopup().findViewById(R.id.rlv_dataone), 0);
        waitFor(() -> jobs(screen).size() == 3);

        // The row index is looked up by job name, so the tap does not depend on the order the
        // server returns.
        tapRow(tab.findViewById(R.id.rlv_data), jobs(screen).indexOf("Java工程师"));
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(java.getString("id"), opened.getStringExtra("id"));
    }

    @Test
    public void loadsTheNextPageOnceAFilterIsCleared() {
        JSONObject company = company("山城科技");
        // Eleven jobs is one more than the first page holds, since the first wait below stops at
        // ten.
        for (int i = 1; i <= 11; i++) {
            job(company, "职位" + i, 111, 111);
        }
        Activity screen = launch(new Intent(app(), IndexActivity.class));
        screen.findViewById(R.id.ll_post).performClick();
        waitFor(() -> shownTab((FragmentActivity) screen) instanceof PostionFragment);
        View tab = visible(screen);
        waitFor(() -> jobs(screen).size() == 10);
        search(tab, "职位11");
        waitFor(() -> jobs(screen).size() == 1);
        search(tab, "");
        waitFor(() -> jobs(screen).size() == 10);

        // Scrolling to the end after the search is cleared loads the eleventh job, showing that
        // paging continues from the full list.
        scrollToEnd(tab.findViewById(R.id.rlv_data));
        waitFor(() -> jobs(screen).size() == 11);
    }

    /** The job names the list holds (SeekJobAdapter rows). */
    static List<String> jobs(Activity screen) {
        return rowTexts(visible(screen).findViewById(R.id.rlv_data), R.id.tv_name);
    }

    /**
     * Returns the root view of the fragment the activity is currently showing, so callers use it
     * only after waiting for the right tab.
     */
    static View visible(Activity screen) {
        return shownTab((FragmentActivity) screen).getView();
    }

    /**
     * Focuses the box and registers it as the activity's current focus before setting the text and
     * firing the search action. An empty keyword clears the search.
     */
    static void search(View tab, String keyword) {
        EditText box = tab.findViewById(R.id.et_search);
        box.requestFocus();
        shadowOf((Activity) box.getContext()).setCurrentFocus(box);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
