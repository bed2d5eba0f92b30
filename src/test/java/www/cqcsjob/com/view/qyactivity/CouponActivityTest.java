/*
 * Drives the coupon list through to a package purchase against the test server's store. The seeded
 * company's member token and user type go into prefs, and the coupon screen shows the coupon with
 * the package it applies to. Tapping the coupon opens the upgrade screen with that package and
 * coupon already chosen, and paying by Alipay creates an order bound to the coupon.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class CouponActivityTest extends AppTest {

    @Test
    public void companyBuysThePackageItsCouponIsFor() {
        JSONObject company = company("山城科技有限公司");
        // Signing in by hand, instead of through signIn, makes the company record returned by
        // company() the one whose member token the screens use.
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        // MeTwoFragment: 优惠券
        CouponActivity screen = launch(new Intent(app(), CouponActivity.class));
        waitFor(() -> texts(screen).contains("黄金会员立减100元"));
        assertTrue(texts(screen).contains("适用套餐：黄金会员"));
        tapRow(screen.findViewById(R.id.rlv_data), 0);
        Intent upgrade = nextIntent();
        assertEquals(PackageUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
        JSONObject coupon = server.store.table("coupons").get(0);
        // The upgrade intent carries the package choice as the string "2" and the coupon id as
        // counid, and the upgrade screen launched next reads both.
        assertEquals("2", upgrade.getStringExtra("select"));
        assertEquals(coupon.getString("id"), upgrade.getStringExtra("counid"));

        PackageUpgradeActivity buy = launch(upgrade);
        waitFor(() -> texts(buy).contains("职位并发数:  20") && texts(buy).contains("黄金会员立减100元"));
        buy.findViewById(R.id.rl_zhifubao).performClick();
        buy.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> !server.store.table("orders").isEmpty());
        JSONObject order = server.store.table("orders").get(0);
        // compareTo is used because BigDecimal.equals also compares scale, so 1100 and 1100.00
        // would not be equal.
        assertEquals(0, new java.math.BigDecimal("1100").compareTo(order.getBigDecimal("amount")));
        assertEquals(0, order.getIntValue("status"));
        // The coupon object was read before the order existed, so its order_id being set shows the
        // server updated that same stored row when it created the order.
        assertEquals(order.get("id"), coupon.get("order_id"));
    }
}
