/*
 * Tests ordering a job top-up service. Launched with no job, paying asks only for a job. Launched
 * with type "0" and a job id, the screen shows that job and asks for a payment method before
 * paying. With Alipay it creates a jobstick order with status 0 that names the job, while the
 * job's stick stays 0 because payment fails. A second test shows points are deducted by default,
 * and that unticking tv_type leaves deduct_points at 0 on the next order.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class IncrementServiceActivityTest extends AppTest {

    @Test
    public void buyingAJobTopMakesAnUnpaidOrderForThatJob() {
        JSONObject company = company("山城科技有限公司");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        JSONObject job = job(company, "Java开发", 111, 111);
        // without a job chosen (MeTwoFragment: 增值服务)
        IncrementServiceActivity plain = launch(new Intent(app(), IncrementServiceActivity.class));
        waitFor(() -> texts(plain).contains("我的套餐：免费会员"));
        // The payment method is chosen first so that the missing job is the only check left to
        // report.
        plain.findViewById(R.id.rl_zhifubao).performClick();
        plain.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择职位", ShadowToast.getTextOfLatestToast());

        // PositionManagActivity, 推广 → 置顶: putExtra("type", "0").putExtra("id", job id)
        IncrementServiceActivity screen = launch(new Intent(app(), IncrementServiceActivity.class).putExtra("type", "0")
                .putExtra("id", job.getIntValue("id")));
        waitFor(() -> texts(screen).contains("Java开发"));
        screen.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.rl_zhifubao).performClick();
        screen.findViewById(R.id.tv_pay).performClick();
        // Payment cannot complete here, so the screen ends on a failure toast, but the order has
        // already been created.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject order = server.store.table("orders").get(0);
        assertEquals("jobstick|0|alipay", order.getString("service_type") + "|" + order.get("status") + "|" + order.getString("payment"));
        assertEquals(job.get("id"), order.getJSONObject("extra").get("jobid"));
        // The order is unpaid, so the job is not topped.
        assertEquals(0, job.getIntValue("stick"));
    }

    @Test
    public void anOrderAfterUntickingThePointsDeductionSpendsNoPoints() {
        JSONObject company = company("山城科技有限公司");
        JSONObject hr = server.store.find("members", "id", company.get("uid")).fluentPut("points", 100);
        prefs().setValue("token", hr.getString("token"));
        prefs().setValue("utype", 1);
        JSONObject job = job(company, "Java开发", 111, 111);
        IncrementServiceActivity screen = launch(new Intent(app(), IncrementServiceActivity.class).putExtra("type", "0")
                .putExtra("id", job.getIntValue("id")));
        waitFor(() -> texts(screen).contains("Java开发"));
        screen.findViewById(R.id.rl_zhifubao).performClick();
        screen.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> server.store.table("orders").size() == 1);
        // The member holds 100 points and deduction starts ticked, so all 100 are set against the
        // first order.
        assertEquals(100, server.store.table("orders").get(0).getIntValue("deduct_points"));
        // settle lets the first payment attempt finish before deduction is unticked and a second
        // order is made.
        settle();
        screen.findViewById(R.id.tv_type).performClick();
        screen.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> server.store.table("orders").size() == 2);
        assertEquals(0, server.store.table("orders").get(1).getIntValue("deduct_points"));
    }
}
