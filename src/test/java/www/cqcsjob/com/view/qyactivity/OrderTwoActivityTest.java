/*
 * Checks the company's order list. The first test creates an unpaid order through the package
 * upgrade screen, marks it paid directly in the store, and expects the list to show it as done
 * after a pause and resume. The second checks that cancelling an order leaves the status filter
 * label as it was.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class OrderTwoActivityTest extends AppTest {

    @Test
    public void anOrderShowsUnpaidUntilItIsPaid() {
        JSONObject company = company("山城科技有限公司");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        // the order PackageUpgradeActivity makes (v1_0/company/service/pay, 黄金会员 by Alipay)
        PackageUpgradeActivity upgrade = launch(new Intent(app(), PackageUpgradeActivity.class));
        // The package details must load before the payment choice and the pay button are tapped.
        waitFor(() -> texts(upgrade).contains("职位并发数:  20"));
        upgrade.findViewById(R.id.rl_zhifubao).performClick();
        // Alipay is chosen first because paying without a method is refused, as
        // PackageUpgradeActivityTest checks.
        upgrade.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> !server.store.table("orders").isEmpty());
        JSONObject order = server.store.table("orders").get(0);

        // The list is built through an ActivityController rather than launch, so the test can
        // drive pause and resume later.
        ActivityController<OrderTwoActivity> controller = Robolectric.buildActivity(OrderTwoActivity.class,
                new Intent(app(), OrderTwoActivity.class)).setup();
        OrderTwoActivity screen = controller.get();
        waitFor(() -> texts(screen).contains("待付款"));
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("订单号：" + order.getString("oid"), "立即支付")));
        // The pending row's pay button only has to open a visible payment popup; nothing is paid
        // through it.
        row(screen.findViewById(R.id.rlv_data), 0).findViewById(R.id.btn_pay).performClick();
        View pay = shownPopup();
        assertEquals(View.VISIBLE, pay.getVisibility());

        // only test code pays: the billing side marks the order paid
        order.put("status", 1);
        // paytime is stored in seconds, like the addtime the other order rows use.
        order.put("paytime", System.currentTimeMillis() / 1000);
        // The test expects pausing and resuming to reload the list; without a reload the row would
        // keep showing 待付款.
        controller.pause().resume();
        waitFor(() -> texts(screen).contains("已完成"));
        assertTrue(texts(screen).contains("查看详情"));
    }

    @Test
    public void cancellingAnOrderLeavesTheStatusFilterAsItWas() {
        JSONObject hr = signIn(1);
        // Status 0 makes this order pending, which the list shows as 待付款.
        JSONObject order = server.store.insert("orders", new JSONObject().fluentPut("uid", hr.get("uid")).fluentPut("utype", 1)
                .fluentPut("service_type", "setmeal").fluentPut("service_type_text", "套餐升级").fluentPut("status", 0)
                .fluentPut("oid", "202612170001").fluentPut("service_id", 2).fluentPut("service_name", "黄金会员")
                .fluentPut("service_amount", "1200.00").fluentPut("amount", "1200.00").fluentPut("payment", "alipay")
                .fluentPut("addtime", System.currentTimeMillis() / 1000).fluentPut("extra", new JSONObject().fluentPut("days", 180)));
        OrderTwoActivity screen = launch(new Intent(app(), OrderTwoActivity.class));
        waitFor(() -> texts(screen).contains("待付款"));
        TextView filter = screen.findViewById(R.id.tv_state);
        // The filter label is captured before the cancel so it can be compared once the cancel has
        // gone through.
        String label = filter.getText().toString();
        row(screen.findViewById(R.id.rlv_data), 0).findViewById(R.id.btn_cancel).performClick();
        shownPopup().findViewById(R.id.btn_confirm).performClick();
        // Cancelling sets status 2 on the stored order.
        waitFor(() -> order.getIntValue("status") == 2);
        // Settling first lets any late updates from the cancel reach the label before it is
        // compared.
        settle();
        assertEquals(label, filter.getText().toString());
    }
}
