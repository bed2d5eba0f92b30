/*
 * Earns points with a daily sign-in on the member services screen, which moves the shown total
 * from 0 to 5, then opens the points ledger from there. The sign-in entry and its +5 are listed
 * when the ledger opens. Tapping the ll_follow tab must remove both from the list.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** The points ledger: a sign-in shows among the points gained, not among the points spent. */
public class BudgetActivityTest extends AppTest {

    @Test
    public void ledgerShowsGainedPoints() {
        JSONObject me = signIn(2);
        resume(me, "李四");
        Activity services = launch(new Intent(app(), MemberServicesActivity.class));
        waitFor(() -> texts(services).contains("我的积分： 0"));
        services.findViewById(R.id.tv_signin).performClick();
        waitFor(() -> texts(services).contains("我的积分： 5"));
        services.findViewById(R.id.tv_budget).performClick();
        // next() gives the ledger activity started by the budget link.
        Activity ledger = next();
        waitFor(() -> texts(ledger).contains("每日签到"));
        assertTrue(texts(ledger).contains("+5"));
        ledger.findViewById(R.id.ll_follow).performClick();
        waitFor(() -> !texts(ledger).contains("每日签到"));
        assertFalse(texts(ledger).contains("+5"));
    }
}
