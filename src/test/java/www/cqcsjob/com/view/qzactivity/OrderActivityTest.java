/*
 * Checks that the signed-in member's orders are listed with a state label and that the state
 * filter popup narrows them. It also checks that a list of 12 orders, paused and resumed after
 * paging, keeps each order once. The order helper stores a résumé-top order with a given number
 * and status and returns the stored row, so a test can add fields to it.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** The order list shows unpaid and (test-marked) paid orders, and filters by state. */
public class OrderActivityTest extends AppTest {

    @Test
    public void ordersShowTheirStateAndFilter() {
        JSONObject me = signIn(2);
        order(me, "20261217001", 0);
        // Status 1 with a pay time in epoch seconds is what the list should show as completed.
        order(me, "20261217002", 1).put("paytime", System.currentTimeMillis() / 1000);
        Activity screen = launch(new Intent(app(), OrderActivity.class));
        waitFor(() -> texts(screen).contains("订单号：20261217002"));
        assertTrue(texts(screen).contains("订单号：20261217001"));
        assertTrue(texts(screen).contains("待付款"));
        assertTrue(texts(screen).contains("已完成"));

        screen.findViewById(R.id.tv_state).performClick();
        // Row 1 of the filter popup should keep only unpaid orders, so the completed order and its
        // label drop out.
        tapRow(shownPopup().findViewById(R.id.rlv_item), 1);
        waitFor(() -> !texts(screen).contains("订单号：20261217002"));
        assertTrue(texts(screen).contains("订单号：20261217001"));
        assertFalse(texts(screen).contains("已完成"));
    }

    @Test
    public void comingBackToTheListAfterPagingShowsEachOrderOnce() {
        JSONObject me = signIn(2);
        // i runs from 10 to 21, giving 12 distinct order numbers with those suffixes, enough for a
        // page of 10 and a second page of 2.
        for (int i = 10; i < 22; i++) {
            order(me, "202612170" + i, 0);
        }
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class,
                new Intent(app(), OrderActivity.class)).setup();
        RecyclerView list = controller.get().findViewById(R.id.rlv_data);
        waitFor(() -> rowTexts(list, R.id.tv_ordernum).size() == 10);
        scrollToEnd(list);
        waitFor(() -> rowTexts(list, R.id.tv_ordernum).size() == 12);
        // Pausing and resuming may reload the list; the check below allows no order number twice.
        controller.pause().resume();
        settle();
        List<String> rows = rowTexts(list, R.id.tv_ordernum);
        assertEquals(new ArrayList<>(new LinkedHashSet<>(rows)), rows);
    }

    private JSONObject order(JSONObject me, String oid, int status) {
        return server.store.insert("orders", new JSONObject().fluentPut("uid", me.get("uid")).fluentPut("utype", 2)
                .fluentPut("oid", oid).fluentPut("service_type", "stick").fluentPut("service_type_text", "简历置顶")
                .fluentPut("service_id", 1).fluentPut("service_name", "简历置顶3天").fluentPut("amount", "10")
                .fluentPut("payment", "alipay").fluentPut("status", status).fluentPut("extra", new JSONObject().fluentPut("days", 3)));
    }
}
