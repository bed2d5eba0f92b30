/*
 * Checks buying a package. Paying needs a payment method chosen first. Paying by Alipay then ends
 * in a failure toast, leaves an unpaid 黄金会员 order for 1200, and keeps the company on 免费会员.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class PackageUpgradeActivityTest extends AppTest {

    @Test
    public void buyingAPackageMakesAnUnpaidOrder() {
        JSONObject company = company("山城科技有限公司");
        JSONObject hr = server.store.find("members", "id", company.get("uid"));
        prefs().setValue("token", hr.getString("token"));
        prefs().setValue("utype", 1);
        // MyPackageActivity: 升级套餐
        PackageUpgradeActivity screen = launch(new Intent(app(), PackageUpgradeActivity.class));
        // Both the current package and the offered package's details must load before pay is
        // tapped.
        waitFor(() -> texts(screen).contains("我的套餐：免费会员"));
        waitFor(() -> texts(screen).contains("职位并发数:  20"));
        screen.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.rl_zhifubao).performClick();
        screen.findViewById(R.id.tv_pay).performClick();
        // the Alipay stand-in never pays
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = server.store.table("orders").get(0);
        // The four fields are joined with "|" to compare them in one assertion; status 0 means the
        // order stays unpaid after the failed payment.
        assertEquals("setmeal|黄金会员|alipay|0", order.getString("service_type") + "|" + order.getString("service_name") + "|"
                + order.getString("payment") + "|" + order.get("status"));
        // compareTo ignores scale, so a stored amount of 1200.00 still equals 1200.
        assertEquals(0, new java.math.BigDecimal("1200").compareTo(order.getBigDecimal("amount")));
        // The failed payment leaves the stored package unchanged.
        assertTrue(server.store.find("company_setmeals", "uid", hr.get("uid")).getString("name").equals("免费会员"));
    }
}
