/*
 * Buys a highlight tag: the package list loads and a package is chosen. The confirm screen then
 * loads its tags and needs one picked before paying, and paying by WeChat leaves one unpaid order
 * carrying that tag. The second test shows that without signIn the packages don't load and
 * choosing starts nothing.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** Buying a highlight tag: a package and a tag are picked, paid by WeChat, and the order stays unpaid. */
public class ReminderLabelActivityTest extends AppTest {

    @Test
    public void buyingATagMakesAnUnpaidOrderWithTheTag() {
        JSONObject me = signIn(2);
        resume(me, "李四");
        Activity packages = launch(new Intent(app(), ReminderLabelActivity.class));
        waitFor(() -> texts(packages).contains("醒目标签7天"));
        tapRow(packages.findViewById(R.id.rlv_data), 0);
        packages.findViewById(R.id.btn_select).performClick();
        Activity confirm = next();
        ViewGroup tags = confirm.findViewById(R.id.fv_context);
        // Tags arrive after the confirm screen opens, so the wait needs more than one child in the
        // tag view before tapping.
        waitFor(() -> tags.getChildCount() > 1);
        confirm.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        // The first tag is the one whose tag_text, 名校毕业, the order must carry.
        tags.getChildAt(0).performClick();
        confirm.findViewById(R.id.btn_pay).performClick();
        View pay = shownPopup();
        pay.findViewById(R.id.rl_weixin).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> !server.store.table("orders").isEmpty());
        JSONObject order = server.store.table("orders").get(0);
        assertEquals("tag", order.getString("service_type"));
        assertEquals("wxpay", order.getString("payment"));
        // Status 0 means the order exists but is not paid.
        assertEquals(0, order.getIntValue("status"));
        assertEquals("名校毕业", order.getJSONObject("extra").getString("tag_text"));
    }

    @Test
    public void buyingStaysOnThePackagesWhenTheyFailedToLoad() {
        Activity packages = launch(new Intent(app(), ReminderLabelActivity.class));
        // Waits for any toast, the sign that the package load has failed.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        packages.findViewById(R.id.btn_select).performClick();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
