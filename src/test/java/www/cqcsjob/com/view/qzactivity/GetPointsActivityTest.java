/*
 * Orders a points package as a company member. After the company is created, its member's token
 * and utype 1 are put in the preferences directly, and the package list sets the amount to pay.
 * Choosing the second package changes the amount from 10 to 45. Paying without a method, then with
 * Alipay, leaves an unpaid points order.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** A company tops up points: the picked package is ordered and stays unpaid. */
public class GetPointsActivityTest extends AppTest {

    @Test
    public void companyOrdersAPointsPackage() {
        company("山城科技");
        // The first members row is taken as the company's member, and its token is used instead of
        // signing in.
        JSONObject hr = server.store.table("members").get(0);
        prefs().setValue("token", hr.getString("token"));
        prefs().setValue("utype", 1);
        Activity screen = launch(new Intent(app(), GetPointsActivity.class));
        waitFor(() -> texts(screen).contains("100积分"));
        assertEquals("10", ((TextView) screen.findViewById(R.id.tv_yfmoney)).getText().toString());
        RecyclerView packages = screen.findViewById(R.id.rlv_data);
        // Scrolling first makes sure row 1 has a view to tap.
        packages.scrollToPosition(1);
        tapRow(packages, 1);
        assertEquals("45", ((TextView) screen.findViewById(R.id.tv_yfmoney)).getText().toString());
        screen.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.rl_zhifubao).performClick();
        screen.findViewById(R.id.tv_pay).performClick();
        // Status 0 remains after the failure toast.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = server.store.table("orders").get(0);
        assertEquals("points", order.getString("service_type"));
        assertEquals(0, order.getIntValue("status"));
    }
}
