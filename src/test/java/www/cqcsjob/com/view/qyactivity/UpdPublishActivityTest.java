/*
 * Exercises the job edit screen, opened by job id for a signed-in company. The first test seeds a
 * job shaped the way the publish flow stores it and checks that each field is shown. It then works
 * through the form: an empty description is refused, the name and description change, other
 * contact details are entered, the phone is copied into WeChat, the age limit is cleared and an
 * education level is picked. After saving, it reads the stored job row and the guest job index to
 * confirm the edit. The second test steps the wage popup and checks where the maximum stops.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class UpdPublishActivityTest extends AppTest {

    @Test
    public void companyEditsItsJobAndGuestsSeeTheChange() {
        JSONObject company = company("山城科技有限公司");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        // as addSave keeps it: a wage to be agreed, ages 20~30, the map place
        JSONObject job = job(company, "Java开发", 111, 111).fluentPut("negotiable", 1).fluentPut("minwage", 0)
                .fluentPut("maxwage", 0).fluentPut("wage_text", "面议").fluentPut("age_na", 0).fluentPut("minage", 20)
                .fluentPut("maxage", 30).fluentPut("address", "解放碑1号").fluentPut("map_lat", "29.56")
                .fluentPut("map_lng", "106.57").fluentPut("map_zoom", 16f).fluentPut("content", "写后端").fluentPut("amount", 2);
        // PositionManagActivity: new Intent(this, UpdPublishActivity.class).putExtra("id", job id)
        UpdPublishActivity screen = launch(new Intent(app(), UpdPublishActivity.class).putExtra("id", job.getIntValue("id")));
        waitFor(() -> texts(screen).contains("Java开发"));
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("Java工程师", "1年", "本科", "面议",
                "重庆/渝中区/解放碑", "解放碑1号", "写后端", "2", "20~30岁", "使用企业资料联系方式")));

        ((EditText) screen.findViewById(R.id.et_describe)).setText("");
        // The empty description is caught before any request, so the toast is checked at once
        // without waiting.
        screen.findViewById(R.id.btn_publish).performClick();
        assertEquals("请填写详细的职位描述", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_describe)).setText("写后端和接口");
        ((EditText) screen.findViewById(R.id.et_name)).setText("Java高级开发");
        // 使用其他联系方式, 同步手机 copies the phone into WeChat; 年龄要求 不限
        screen.findViewById(R.id.rl_contact).performClick();
        shownPopup().findViewById(R.id.tv_other).performClick();
        ((EditText) screen.findViewById(R.id.et_contacts)).setText("张");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13811112222");
        screen.findViewById(R.id.ll_synphone).performClick();
        assertEquals("13811112222", ((EditText) screen.findViewById(R.id.et_weixin)).getText().toString());
        screen.findViewById(R.id.rl_age).performClick();
        // In the age popup, tv_one is the option that clears the limit. It yields age_na 1 with
        // both ages 0, as asserted below.
        shownPopup().findViewById(R.id.tv_one).performClick();
        // Picker index 4 must give the education text checked after saving.
        pick(screen, R.id.ll_education, 4);
        screen.findViewById(R.id.btn_publish).performClick();
        // Finishing is the sign that the save succeeded; the stored row is only read after that.
        waitFor(screen::isFinishing);

        // job is the stored row, so the saved fields are read from it directly. The wage text
        // stays as the negotiated value because the wage popup was never opened.
        assertEquals("Java高级开发|硕士|写后端和接口|面议", job.getString("jobname") + "|" + job.getString("education_text") + "|"
                + job.getString("content") + "|" + job.getString("wage_text"));
        assertEquals("1 0 0", job.get("age_na") + " " + job.get("minage") + " " + job.get("maxage"));
        assertEquals("13811112222", job.getJSONObject("contact").getString("weixin"));
        // The guest job index must list the new name as well, so the edit reaches what other users
        // see.
        assertEquals("Java高级开发", ((JSONObject) get("v1_0/home/job/index")).getJSONArray("items").getJSONObject(0).getString("jobname"));
    }

    @Test
    public void loweringTheMaximumWageStopsAboveTheMinimum() {
        JSONObject company = company("山城科技有限公司");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        JSONObject job = job(company, "Java开发", 111, 111).fluentPut("address", "解放碑1号").fluentPut("map_lat", "29.56")
                .fluentPut("map_lng", "106.57").fluentPut("map_zoom", 16f).fluentPut("content", "写后端");
        UpdPublishActivity screen = launch(new Intent(app(), UpdPublishActivity.class).putExtra("id", job.getIntValue("id")));
        waitFor(() -> texts(screen).contains("Java开发"));
        screen.findViewById(R.id.ll_treatment).performClick();
        View wage = shownPopup();
        // Raises the minimum one click at a time until it reads 20000. At that point the popup
        // shows 25000 as the maximum.
        while (!"20000".equals(((TextView) wage.findViewById(R.id.tv_minmoney)).getText().toString())) {
            wage.findViewById(R.id.tv_add).performClick();
        }
        assertEquals("25000", ((TextView) wage.findViewById(R.id.tv_maxmoney)).getText().toString());
        // Two reductions take the maximum from 25000 down to 20500 and no lower, so it stays above
        // the 20000 minimum.
        wage.findViewById(R.id.tv_reducetwo).performClick();
        wage.findViewById(R.id.tv_reducetwo).performClick();
        // Confirming writes the range into the form as min~max/月.
        wage.findViewById(R.id.iv_define).performClick();
        assertEquals("20000~20500/月", ((TextView) screen.findViewById(R.id.tv_treatment)).getText().toString());
    }
}
