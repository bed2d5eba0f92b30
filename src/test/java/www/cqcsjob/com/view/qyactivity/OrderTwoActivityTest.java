package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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
        waitFor(() -> texts(upgrade).contains("职位并发数:  20"));
        upgrade.findViewById(R.id.rl_zhifubao).performClick();
        upgrade.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> !server.store.table("orders").isEmpty());
        JSONObject order = server.store.table("orders").get(0);

        ActivityController<OrderTwoActivity> controller = Robolectric.buildActivity(OrderTwoActivity.class,
                new Intent(app(), OrderTwoActivity.class)).setup();
        OrderTwoActivity screen = controller.get();
        waitFor(() -> texts(screen).contains("待付款"));
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("订单号：" + order.getString("oid"), "立即支付")));
        row(screen.findViewById(R.id.rlv_data), 0).findViewById(R.id.btn_pay).performClick();
        View pay = shownPopup();
        assertEquals(View.VISIBLE, pay.getVisibility());

        // only test code pays: the billing side marks the order paid
        order.put("status", 1);
        order.put("paytime", System.currentTimeMillis() / 1000);
        controller.pause().resume();
        waitFor(() -> texts(screen).contains("已完成"));
        assertTrue(texts(screen).contains("查看详情"));
    }
}
