/*
 * Checks the job publishing form. The first test fills every field through its pickers, popups and
 * two result screens, checks each validation toast in turn, and then confirms the stored job and
 * the guest job list. The second uses a separate contact, checks its validation, and expects the
 * server to refuse the job because the package is already full.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class PublishActivityTest extends AppTest {

    @Test
    public void companyPublishesAJobThatGuestsThenSee() {
        JSONObject company = company("山城科技有限公司");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        // PositionManagActivity.getNumber: new Intent(this, PublishActivity.class).putExtra("num", num)
        PublishActivity screen = launch(new Intent(app(), PublishActivity.class).putExtra("num", 2));
        // The num extra of 2 appears in the banner text.
        assertTrue(texts(screen).contains("您还可发布2条职位，升级套餐畅享更多会员权益"));
        screen.findViewById(R.id.btn_publish).performClick();
        // Validation starts with the job name, before any picker value is checked.
        assertEquals("请填写职位名称", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_name)).setText("Android开发");
        // The category popup is reopened on each check until its first column has items, since the
        // categories arrive after launch.
        waitFor(() -> {
            screen.findViewById(R.id.rl_position).performClick();
            return ((androidx.recyclerview.widget.RecyclerView) shownPopup().findViewById(R.id.rlv_dataone)).getAdapter().getItemCount() > 0;
        });
        View tree = shownPopup();
        // The three columns are chained, each pick filling the next; the second entry of the third
        // column shows as Android工程师.
        tapRow(tree.findViewById(R.id.rlv_dataone), 0);
        tapRow(tree.findViewById(R.id.rlv_datatwo), 0);
        tapRow(tree.findViewById(R.id.rlv_datathree), 1);
        // pick selects by index: experience 1 shows 1年 and education 3 shows 本科.
        pick(screen, R.id.ll_experience, 1);
        pick(screen, R.id.ll_education, 3);
        screen.findViewById(R.id.ll_treatment).performClick();
        View wage = shownPopup();
        // One tap on tv_add and then confirming gives the wage shown as 3500~4000/月, which is
        // stored as 3500-4000元/月.
        wage.findViewById(R.id.tv_add).performClick();
        wage.findViewById(R.id.iv_define).performClick();
        screen.findViewById(R.id.rl_address).performClick();
        View region = shownPopup();
        tapRow(region.findViewById(R.id.rlv_dataone), 0);
        tapRow(region.findViewById(R.id.rlv_datatwo), 0);
        tapRow(region.findViewById(R.id.rlv_datathree), 0);
        assertTrue(texts(screen).containsAll(Arrays.asList("Android工程师", "1年", "本科", "3500~4000/月", "解放碑")));

        // The GPS provider is enabled first, and the test expects the detailed-address tap to
        // start MapPlaceChooseActivity for a result.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        screen.findViewById(R.id.ll_detailedaddress).performClick();
        ShadowActivity.IntentForResult map = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MapPlaceChooseActivity.class.getName(), map.intent.getComponent().getClassName());
        // The map result comes back with code 2 and the same extras MapPlaceChooseActivity
        // returns; its address becomes the job's address field.
        shadowOf(screen).receiveResult(map.intent, 2, new Intent().putExtra("latitude", 29.56).putExtra("longitude", 106.57)
                .putExtra("map_zoom", 16f).putExtra("address", "解放碑步行街8号"));
        screen.findViewById(R.id.rl_welfare).performClick();
        ShadowActivity.IntentForResult labels = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(EnterpriseLabelActivity.class.getName(), labels.intent.getComponent().getClassName());
        // The label screen answers with code 3 and parallel lists of tag ids and tag names; the
        // name ends up in tag_text_arr.
        shadowOf(screen).receiveResult(labels.intent, 3, new Intent().putExtra("tag", new ArrayList<>(Arrays.asList("4")))
                .putExtra("tagname", new ArrayList<>(Arrays.asList("双休"))));
        screen.findViewById(R.id.btn_publish).performClick();
        // With the name, pickers, address and labels set, the description is the next field
        // checked.
        assertEquals("请填写详细的职位描述", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_describe)).setText("负责招聘App的开发");
        ((EditText) screen.findViewById(R.id.et_amount)).setText("3");
        // Draining the intents captured for the map and label screens leaves the next one as the
        // result screen the publish starts.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the map and label screens started above
        }
        screen.findViewById(R.id.btn_publish).performClick();
        assertEquals(PublishResultActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        JSONObject job = server.store.find("jobs", "jobname", "Android开发");
        assertEquals(company.get("id"), job.get("company_id"));
        // The stored text fields are joined with "|" and compared at once; district_text holds the
        // full three-level region path, and amount is the 3 typed above.
        assertEquals("Android工程师|1年|本科|3500-4000元/月|重庆/渝中区/解放碑|解放碑步行街8号|3", job.getString("category_text") + "|"
                + job.getString("experience_text") + "|" + job.getString("education_text") + "|" + job.getString("wage_text") + "|"
                + job.getString("district_text") + "|" + job.getString("address") + "|" + job.getString("amount"));
        assertEquals(Arrays.asList("双休"), job.getJSONArray("tag_text_arr"));
        // No contact popup was used, so the job keeps use_company_contact at 1.
        assertEquals(1, job.getJSONObject("contact").getIntValue("use_company_contact"));
        // The guest listing, read through the public job index, must show exactly the new job.
        List<?> guestList = ((JSONObject) get("v1_0/home/job/index?page=1&pagesize=10")).getJSONArray("items");
        assertEquals(1, guestList.size());
        assertEquals("Android开发", ((JSONObject) guestList.get(0)).getString("jobname"));
    }

    @Test
    public void otherContactIsCheckedAndAFullPackageRefusesTheJob() {
        JSONObject company = company("山城科技有限公司");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        // These jobs exist before launch, so the publish below gets past every form check and is
        // refused by the server.
        for (int i = 0; i < 3; i++) { // the free package shows 3 at once
            job(company, "在招" + i, 111, 111);
        }
        // num 0 is passed, yet the form still validates and submits, so the refusal comes from the
        // server's answer.
        PublishActivity screen = launch(new Intent(app(), PublishActivity.class).putExtra("num", 0));
        screen.findViewById(R.id.rl_contact).performClick();
        // Choosing tv_other makes the contact name and phone required fields.
        shownPopup().findViewById(R.id.tv_other).performClick();
        ((EditText) screen.findViewById(R.id.et_name)).setText("测试员");
        ((EditText) screen.findViewById(R.id.et_describe)).setText("测试");
        ((EditText) screen.findViewById(R.id.tv_detailedaddress)).setText("解放碑1号");
        pick(screen, R.id.ll_experience, 0);
        pick(screen, R.id.ll_education, 0);
        // category and area as the pickers leave them
        for (int[] p : new int[][]{{R.id.rl_position, 0}, {R.id.rl_address, 0}}) {
            // Each picker is walked the same way, taking the second entry of the middle column.
            screen.findViewById(p[0]).performClick();
            View tree = shownPopup();
            tapRow(tree.findViewById(R.id.rlv_dataone), 0);
            tapRow(tree.findViewById(R.id.rlv_datatwo), 1);
            tapRow(tree.findViewById(R.id.rlv_datathree), 0);
        }
        screen.findViewById(R.id.btn_publish).performClick();
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_contacts)).setText("张");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("1381111");
        screen.findViewById(R.id.btn_publish).performClick();
        // A seven-digit phone fails the mobile-number check.
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13811112222");
        screen.findViewById(R.id.btn_publish).performClick();
        // The server's limit message is matched by its prefix only.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("当前显示的职位已达到最大限制"));
        // No job is stored, so only the three seeded jobs remain.
        assertEquals(3, server.store.table("jobs").size());
        // The publish button is clickable again after the refusal, so the form can be resubmitted.
        assertTrue(screen.findViewById(R.id.btn_publish).isClickable());
        // The category text the picker produced stays on the form after the failed publish.
        assertEquals("测试工程师", ((TextView) screen.findViewById(R.id.tv_position)).getText().toString());
    }
}
