/*
 * Tests the company-shielding screen of a signed-in resume owner. A search by word lists matching
 * companies, and the select-all button picks them. Submitting writes their ids into the resume's
 * comma-separated blacklist and closes the screen.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** Select-all shields every found company not shielded yet. */
public class ShieldCompanyActivityTest extends AppTest {

    @Test
    public void selectAllSkipsCompaniesAlreadyShielded() {
        JSONObject first = company("山城科技");
        JSONObject second = company("山城物流");
        JSONObject me = signIn(2);
        // The first company starts shielded, so its id is already in blacklist before the search.
        JSONObject resume = resume(me, "李四").fluentPut("blacklist", first.getString("id"));
        Activity screen = launch(new Intent(app(), ShieldCompanyActivity.class));
        ((EditText) screen.findViewById(R.id.et_search)).setText("山城");
        screen.findViewById(R.id.tv_click).performClick();
        waitFor(() -> texts(screen).contains("与“山城”有关的公司，共2个"));
        screen.findViewById(R.id.tv_cancel).performClick();
        // Select-all counts one, because the already-shielded company is not picked again.
        assertTrue(texts(screen).contains("屏蔽所选公司（1）"));
        assertTrue(texts(screen).contains("取消全选"));
        screen.findViewById(R.id.tv_select).performClick();
        waitFor(screen::isFinishing);
        // Ids are joined by commas, with the existing one first and the newly shielded one after
        // it.
        assertEquals(first.getString("id") + "," + second.getString("id"), resume.getString("blacklist"));
    }

    @Test
    public void aNewSearchDropsThePicksOfTheOldOne() {
        company("山城科技");
        company("渝州物流");
        JSONObject resume = resume(signIn(2), "李四");
        Activity screen = launch(new Intent(app(), ShieldCompanyActivity.class));
        ((EditText) screen.findViewById(R.id.et_search)).setText("山城");
        screen.findViewById(R.id.tv_click).performClick();
        // Only 山城科技 matches 山城; it is picked by select-all, and then a new search replaces the
        // list.
        waitFor(() -> texts(screen).contains("与“山城”有关的公司，共1个"));
        screen.findViewById(R.id.tv_cancel).performClick();
        ((EditText) screen.findViewById(R.id.et_search)).setText("物流");
        screen.findViewById(R.id.tv_click).performClick();
        waitFor(() -> texts(screen).contains("与“物流”有关的公司，共1个"));
        screen.findViewById(R.id.tv_select).performClick();
        settle();
        // Nothing was picked after the second search, so submitting leaves the blacklist empty and
        // the first search's pick is not saved.
        assertEquals("", resume.getString("blacklist"));
    }
}
