/*
 * Walks an unpaid order from the list into its detail screen, where the same button first cancels
 * the order and then deletes it. The assertions read the stored order row and the orders table, so
 * they check what reached the server, not only what the screen shows.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** The order list shows an unpaid order; its details cancel it, then delete it. */
public class OrderdetailsActivityTest extends AppTest {

    @Test
    public void seekerCancelsThenDeletesAnUnpaidOrder() {
        JSONObject me = signIn(2);
        JSONObject order = server.store.insert("orders", new JSONObject().fluentPut("uid", me.get("uid")).fluentPut("utype", 2)
                .fluentPut("oid", "20261217001").fluentPut("service_type", "stick").fluentPut("service_type_text", "简历置顶")
                .fluentPut("service_id", 1).fluentPut("service_name", "简历置顶3天").fluentPut("service_amount", "10")
                .fluentPut("deduct_points", 0).fluentPut("deduct_amount", "0").fluentPut("amount", "10").fluentPut("payment", "alipay")
                .fluentPut("status", 0).fluentPut("extra", new JSONObject().fluentPut("days", 3)));
        Activity orders = launch(new Intent(app(), OrderActivity.class));
        waitFor(() -> texts(orders).contains("订单号：20261217001"));
        assertTrue(texts(orders).contains("待付款"));
        tapRow(orders.findViewById(R.id.rlv_data), 0);

        // The row tap should start the order detail screen, which next() is expected to return.
        Activity details = next();
        assertTrue(details instanceof OrderdetailsActivity);
        waitFor(() -> texts(details).contains("订单未完成"));
        assertTrue(texts(details).contains("简历置顶3天"));
        details.findViewById(R.id.btn_cancelpay).performClick();
        waitFor(() -> texts(details).contains("已取消"));
        // Cancelling changes the stored status from 0 to 2.
        assertEquals(2, order.getIntValue("status"));
        // A second tap on the same button now deletes the order and closes the screen.
        details.findViewById(R.id.btn_cancelpay).performClick();
        waitFor(details::isFinishing);
        assertTrue(server.store.table("orders").isEmpty());
    }
}
