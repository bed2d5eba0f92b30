/*
 * Tests the job list in three modes picked by the type extra: an int 1 lists high-pay jobs, a
 * String "1" lists urgent ones, and no extra lists every job. The last mode is exercised with
 * search, hot words, history and a tag filter. jobs reads the list's names, and search types a
 * word and fires the keyboard search action; SearchActivityTest also reads its results through
 * jobs.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class SeekJobActivityTest extends AppTest {

    @Test
    public void highPayListsJobsOfFiveToEightThousand() {
        JSONObject company = company("山城科技");
        // Left with the seeded wage, this job shows 5000-8000元 and is listed, while the 2000-3000
        // job is not.
        job(company, "Java工程师", 111, 111);
        job(company, "前台", 121, 111).fluentPut("minwage", 2000).fluentPut("maxwage", 3000);
        Activity screen = launch(new Intent(app(), SeekJobActivity.class).putExtra("type", 1));
        waitFor(() -> jobs(screen).equals(List.of("Java工程师")));
        assertTrue(texts(screen).contains("高薪职位"));
        assertTrue(texts(screen).contains("5000-8000元"));
    }

    @Test
    public void urgentListsOnlyUrgentJobs() {
        JSONObject company = company("山城科技");
        job(company, "Java工程师", 111, 111);
        job(company, "急招客服", 121, 111).fluentPut("emergency", 1);
        // The same 1 passed as a String instead of an int selects the urgent list, so the screen
        // tells the two modes apart by the extra's type.
        Activity screen = launch(new Intent(app(), SeekJobActivity.class).putExtra("type", "1"));
        waitFor(() -> jobs(screen).equals(List.of("急招客服")));
        assertTrue(texts(screen).contains("找工作"));
    }

    @Test
    public void searchesByKeywordHotWordAndHistory() {
        JSONObject company = company("山城科技");
        job(company, "Java工程师", 111, 111);
        job(company, "销售代表", 121, 111);
        job(company, "Android开发", 112, 111);
        Activity screen = launch(new Intent(app(), SeekJobActivity.class));
        waitFor(() -> jobs(screen).size() == 3);

        search(screen, "Android");
        waitFor(() -> jobs(screen).equals(List.of("Android开发")));
        // Opening the search panel shows the history, which holds one entry after one search.
        screen.findViewById(R.id.ll_search).performClick();
        ViewGroup history = screen.findViewById(R.id.fv_context);
        assertEquals(1, history.getChildCount());
        // The first hot word finds Java工程师 and is added to history as a second entry.
        screen.findViewById(R.id.ll_hotone).performClick();
        waitFor(() -> jobs(screen).equals(List.of("Java工程师")));
        screen.findViewById(R.id.ll_search).performClick();
        assertEquals(2, history.getChildCount());
        assertTrue(texts(screen).containsAll(List.of("Java", "Android", "客服", "测试")));
        // History is newest first, so child 1 is the earlier Android search.
        history.getChildAt(1).performClick();
        waitFor(() -> jobs(screen).equals(List.of("Android开发")));
        ((ViewGroup) screen.findViewById(R.id.fv_contexttwo)).getChildAt(0).performClick();
        // The first word of the second group in fv_contexttwo matches none of the three jobs, so
        // the list empties and the no-data view shows.
        waitFor(() -> jobs(screen).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_datanull).getVisibility());

        screen.findViewById(R.id.ll_search).performClick();
        screen.findViewById(R.id.iv_delete).performClick();
        assertEquals(0, history.getChildCount());
        // Deleting history leaves an empty string in preferences rather than removing the key.
        assertEquals("", prefs().getValue("historyinfo", null));
    }

    @Test
    public void droppingOneOfTwoJobTagsKeepsSearchingByTheOther() {
        JSONObject company = company("山城科技");
        // Each job carries one tag: Java工程师 has 2 and 前台 has 1.
        job(company, "Java工程师", 111, 111).put("tag", new JSONArray().fluentAdd(2));
        job(company, "前台", 121, 111).put("tag", new JSONArray().fluentAdd(1));
        Activity screen = launch(new Intent(app(), SeekJobActivity.class));
        waitFor(() -> jobs(screen).size() == 2);
        screen.findViewById(R.id.ll_nature).performClick();
        // Selecting tags 2 and 1 together matches neither job, since each has only one of them.
        View other = shownPopup();
        ((ViewGroup) other.findViewById(R.id.fv_jobTag)).getChildAt(2).performClick();
        ((ViewGroup) other.findViewById(R.id.fv_jobTag)).getChildAt(1).performClick();
        other.findViewById(R.id.tv_define).performClick();
        waitFor(() -> jobs(screen).isEmpty());

        screen.findViewById(R.id.ll_nature).performClick();
        // Tapping tag 1 again unselects it, leaving tag 2 as the only filter, which matches
        // Java工程师.
        View again = shownPopup();
        ((ViewGroup) again.findViewById(R.id.fv_jobTag)).getChildAt(1).performClick();
        again.findViewById(R.id.tv_define).performClick();
        settle();
        assertEquals(List.of("Java工程师"), jobs(screen));
    }

    /**
     * Reads the tv_name of each row of the result list in display order; no rows gives an empty
     * list.
     */
    static List<String> jobs(Activity screen) {
        return rowTexts(screen.findViewById(R.id.rlv_data), R.id.tv_name);
    }

    static void search(Activity screen, String keyword) {
        EditText box = screen.findViewById(R.id.et_search);
        // Focus is given to the box and recorded in the shadow activity before the search action
        // fires, so getCurrentFocus() returns it.
        box.requestFocus();
        shadowOf(screen).setCurrentFocus(box);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
