/*
 * Follows the pinning purchase from ResumetTopActivity into ConfirmorderActivity and through the
 * payment popup. Picking row 1 of the package list carries the 7-day package forward. After the
 * payment reports failure, the stored order has service_type stick, service_id 2 and status 0.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** Buying resume pinning: a package picked on ResumetTopActivity, confirmed and paid by Alipay, leaves an unpaid order. */
public class ConfirmorderActivityTest extends AppTest {

    @Test
    public void buyingPinningMakesAnUnpaidOrder() {
        JSONObject me = signIn(2);
        resume(me, "李四");
        Activity top = launch(new Intent(app(), ResumetTopActivity.class));
        waitFor(() -> texts(top).contains("简历置顶3天"));
        // Row 1 is the second package, and the order below records it as service_id 2.
        tapRow(top.findViewById(R.id.rlv_data), 1);
        top.findViewById(R.id.btn_select).performClick();
        Activity confirm = next();
        assertTrue(confirm instanceof ConfirmorderActivity);
        assertTrue(texts(confirm).contains("简历置顶7天"));

        confirm.findViewById(R.id.btn_pay).performClick();
        View pay = shownPopup();
        // Paying with no method chosen only shows a toast; rl_zhifubao must be tapped before the
        // same button goes on.
        pay.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.rl_zhifubao).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        // The payment ends in the failure toast, yet an order row already exists with status 0.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = server.store.table("orders").get(0);
        assertEquals("stick", order.getString("service_type"));
        assertEquals(2, order.getIntValue("service_id"));
        assertEquals(0, order.getIntValue("status"));
    }
}
