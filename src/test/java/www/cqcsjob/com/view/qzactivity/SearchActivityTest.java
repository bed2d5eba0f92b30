/*
 * Tests the job search screen opened with a word in its value extra. A word from home is searched
 * at once, and typed words are run by the right-hand button. The other-filters popup narrows
 * results by education and tag, and clearing a search brings back a paged list. History lives in
 * preferences under historyinfo as a JSON info array, newest word first.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class SearchActivityTest extends AppTest {

    @Test
    public void aHotWordFromHomeIsSearchedAtOnceAndAddedToHistory() {
        JSONObject company = company("山城科技");
        job(company, "Java工程师", 111, 111);
        job(company, "销售代表", 121, 111);
        // Pre-seeded history shows where a new word is placed: Java goes before the existing 销售.
        prefs().setValue("historyinfo", "{\"info\":[\"销售\"]}");
        Activity screen = launch(new Intent(app(), SearchActivity.class).putExtra("value", "Java"));
        waitFor(() -> SeekJobActivityTest.jobs(screen).equals(List.of("Java工程师")));
        assertEquals("{\"info\":[\"Java\",\"销售\"]}", prefs().getValue("historyinfo", null));
    }

    @Test
    public void searchesTypedWordsAndFiltersByOthers() {
        JSONObject company = company("山城科技");
        job(company, "Java工程师", 111, 111);
        job(company, "Android开发", 112, 111).fluentPut("education", 5).fluentPut("tag", new JSONArray().fluentAdd("1"));
        job(company, "测试经理", 122, 111).fluentPut("education", 5);
        Activity screen = launch(new Intent(app(), SearchActivity.class).putExtra("value", "更多"));
        // The hot word labels load with the screen, and waiting for them makes sure it is ready
        // before typing.
        waitFor(() -> texts(screen).containsAll(List.of("Java", "销售", "客服", "测试", "Android")));

        ((EditText) screen.findViewById(R.id.et_search)).setText("Android");
        screen.findViewById(R.id.tv_right).performClick();
        waitFor(() -> SeekJobActivityTest.jobs(screen).equals(List.of("Android开发")));
        ((EditText) screen.findViewById(R.id.et_search)).setText(" ");
        // A search of a single space returns all three jobs, so a blank word acts as no filter.
        screen.findViewById(R.id.tv_right).performClick();
        waitFor(() -> SeekJobActivityTest.jobs(screen).size() == 3);
        // Only Android is stored: neither the 更多 value from the intent nor the blank search was
        // added to history.
        assertEquals("{\"info\":[\"Android\"]}", prefs().getValue("historyinfo", null));

        screen.findViewById(R.id.ll_nature).performClick();
        // Education child 5 plus tag child 1 keep only Android开发, the one job with education 5 and
        // tag 1; 测试经理 also has education 5 but no tag.
        View other = shownPopup();
        ((ViewGroup) other.findViewById(R.id.fv_education)).getChildAt(5).performClick();
        ((ViewGroup) other.findViewById(R.id.fv_jobTag)).getChildAt(1).performClick();
        other.findViewById(R.id.tv_define).performClick();
        waitFor(() -> SeekJobActivityTest.jobs(screen).equals(List.of("Android开发")));
        screen.findViewById(R.id.ll_nature).performClick();
        shownPopup().findViewById(R.id.tv_clean).performClick();
        shownPopup().findViewById(R.id.tv_define).performClick();
        waitFor(() -> SeekJobActivityTest.jobs(screen).size() == 3);
        assertTrue(texts(screen).contains("测试经理"));
    }

    @Test
    public void loadsTheNextPageOnceASearchIsCleared() {
        JSONObject company = company("山城科技");
        // Eleven jobs are one more than the ten the first page shows, so the last one appears only
        // after scrolling.
        for (int i = 1; i <= 11; i++) {
            job(company, "职位" + i, 111, 111);
        }
        // 职位11 matches only the eleventh title, since none of 职位1 to 职位10 contains it.
        Activity screen = launch(new Intent(app(), SearchActivity.class).putExtra("value", "职位11"));
        waitFor(() -> SeekJobActivityTest.jobs(screen).size() == 1);
        ((EditText) screen.findViewById(R.id.et_search)).setText("");
        screen.findViewById(R.id.tv_right).performClick();
        waitFor(() -> SeekJobActivityTest.jobs(screen).size() == 10);
        // Scrolling the list to its end loads the next page, which adds the eleventh job.
        scrollToEnd(screen.findViewById(R.id.rlv_data));
        waitFor(() -> SeekJobActivityTest.jobs(screen).size() == 11);
    }

    @Test
    public void aWordFromHomeStaysInHistoryAfterTheNextSearch() {
        prefs().setValue("historyinfo", "{\"info\":[\"销售\"]}");
        Activity screen = launch(new Intent(app(), SearchActivity.class).putExtra("value", "Java"));
        ((EditText) screen.findViewById(R.id.et_search)).setText("PHP");
        screen.findViewById(R.id.tv_right).performClick();
        settle();
        // Newest first: PHP is placed ahead of Java, which the launch value had already put ahead
        // of 销售.
        assertEquals("{\"info\":[\"PHP\",\"Java\",\"销售\"]}", prefs().getValue("historyinfo", null));
    }
}
