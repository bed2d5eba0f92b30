/*
 * Checks the order detail screen opened with an order id as an int extra. An unpaid package order
 * is cancelled and then deleted through the same button. A paid package order with no extra field
 * must still show its service name.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class OrdertwodetailsActivityTest extends AppTest {

    @Test
    public void companyCancelsAnUnpaidOrderAndThenDeletesIt() {
        JSONObject hr = signIn(1);
        // a package order as v1_0/company/service/pay leaves it, unpaid
        JSONObject order = server.store.insert("orders", new JSONObject().fluentPut("uid", hr.get("uid")).fluentPut("utype", 1)
                .fluentPut("service_type", "setmeal").fluentPut("service_type_text", "套餐升级").fluentPut("status", 0)
                .fluentPut("oid", "202612170001").fluentPut("service_id", 2).fluentPut("service_name", "黄金会员")
                .fluentPut("service_amount", "1200.00").fluentPut("service_amount_after_discount", "1200.00")
                .fluentPut("deduct_points", 0).fluentPut("deduct_amount", "0").fluentPut("amount", "1200.00")
                .fluentPut("payment", "alipay").fluentPut("add_platform", "app")
                .fluentPut("extra", new JSONObject().fluentPut("setmeal_id", 2).fluentPut("days", 365).fluentPut("add_points", 0)));
        // OrderTwoActivity: putExtra("id", order id)
        OrdertwodetailsActivity screen = launch(new Intent(app(), OrdertwodetailsActivity.class).putExtra("id", order.getIntValue("id")));
        // The order number appearing is the sign that the details have loaded.
        waitFor(() -> texts(screen).contains("202612170001"));
        assertTrue(texts(screen).contains("待付款"));
        // The service period text is built from extra.days, 365 here.
        assertTrue(texts(screen).contains("套餐服务期：365天"));

        // The same button first cancels, and the test then waits for its label to turn into 删除订单
        // rather than looking for a new view.
        screen.findViewById(R.id.btn_cancelpay).performClick();
        TextView second = screen.findViewById(R.id.btn_cancelpay);
        waitFor(() -> "删除订单".equals(second.getText().toString()));
        // Cancelling sets status 2, and the screen shows 已取消.
        assertEquals(2, order.getIntValue("status"));
        assertTrue(texts(screen).contains("已取消"));

        // The second tap deletes the order: the screen finishes and the order row is gone from the
        // store.
        second.performClick();
        waitFor(screen::isFinishing);
        assertNull(server.store.find("orders", "id", order.get("id")));
    }

    @Test
    public void companySeesAPackageOrderWithoutItsServiceDetails() {
        JSONObject hr = signIn(1);
        // This order has status 1 and no extra object, unlike the one above, so the screen must
        // render without the service-length data.
        JSONObject order = server.store.insert("orders", new JSONObject().fluentPut("uid", hr.get("uid")).fluentPut("utype", 1)
                .fluentPut("service_type", "setmeal").fluentPut("service_type_text", "套餐升级").fluentPut("status", 1)
                .fluentPut("oid", "202612170002").fluentPut("service_id", 2).fluentPut("service_name", "黄金会员")
                .fluentPut("service_amount", "1200.00").fluentPut("service_amount_after_discount", "1200.00")
                .fluentPut("deduct_points", 0).fluentPut("deduct_amount", "0").fluentPut("amount", "1200.00")
                .fluentPut("payment", "alipay").fluentPut("add_platform", "app"));
        OrdertwodetailsActivity screen = launch(new Intent(app(), OrdertwodetailsActivity.class).putExtra("id", order.getIntValue("id")));
        waitFor(() -> texts(screen).contains("202612170002"));
        assertTrue(texts(screen).contains("黄金会员"));
    }
}
