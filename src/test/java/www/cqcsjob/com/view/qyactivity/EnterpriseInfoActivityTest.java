/*
 * Exercises the enterprise profile form in its two modes. With type 1, a newly registered company
 * fills every field: the logo comes from an album result and is uploaded, nature, trade and scale
 * come from pickers, the region comes from a three-level popup, and the map point and welfare tags
 * come from activity results. Saving in this mode writes a company record and moves to the company
 * home screen. With type 2, the form loads the existing record and locks the name, and saving
 * updates the changed fields and returns result code 2. A third case loads a record that has no
 * map point.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndextwoActivity;
import www.cqcsjob.com.R;

public class EnterpriseInfoActivityTest extends AppTest {

    @Test
    public void newCompanyFillsItsProfileAndGoesToItsHome() throws Exception {
        JSONObject hr = signIn(1);
        // after registering: new Intent(..., EnterpriseInfoActivity.class).putExtra("type", 1)
        EnterpriseInfoActivity screen = launch(new Intent(app(), EnterpriseInfoActivity.class).putExtra("type", 1));
        EditText phone = screen.findViewById(R.id.et_phone);
        // The phone field is filled from the signed-in member's mobile, so waiting for it means
        // the screen's first load has finished.
        waitFor(() -> phone.getText().toString().equals(hr.getString("mobile")));
        screen.findViewById(R.id.btn_save).performClick();
        // With every field empty, save reports the logo, so the logo is checked before anything
        // else.
        assertEquals("请上传LOGO", ShadowToast.getTextOfLatestToast());

        // logo from the album
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A temp file holding only a PNG signature is enough for the upload, and its name is
        // matched against logo_src at the end.
        File logo = File.createTempFile("logo", ".png");
        Files.write(logo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        screen.findViewById(R.id.iv_addlogo).performClick();
        // tv_two in the logo popup is the album choice, which starts an activity for result.
        // Returning a file Uri with RESULT_OK plays the user's pick.
        shownPopup().findViewById(R.id.tv_two).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        // The logo is uploaded as soon as it is picked, before save.
        waitFor(() -> server.store.table("uploads").size() == 1);

        ((EditText) screen.findViewById(R.id.et_companyname)).setText("山城科技有限公司");
        // Picker indexes are positions in the option lists. The final asserts show that nature
        // index 1 is 国企, trade index 0 is 互联网 and scale index 1 is 20-99人.
        pick(screen, R.id.rl_nature, 1);
        pick(screen, R.id.rl_trade, 0);
        pick(screen, R.id.rl_scale, 1);
        screen.findViewById(R.id.rl_address).performClick();
        android.view.View region = shownPopup();
        // The region popup has three linked lists. Picking rows 0, 1 and 0 gives the path saved in
        // district_text, and the address field shows only the last level.
        tapRow(region.findViewById(R.id.rlv_dataone), 0);
        tapRow(region.findViewById(R.id.rlv_datatwo), 1);
        tapRow(region.findViewById(R.id.rlv_datathree), 0);
        assertEquals("观音桥", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());

        // With the GPS provider enabled, tapping the detailed address row starts the map picker
        // for result.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        screen.findViewById(R.id.ll_detailedaddress).performClick();
        ShadowActivity.IntentForResult map = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MapPlaceChooseActivity.class.getName(), map.intent.getComponent().getClassName());
        // Result code 2 carries the map point and the street address, which are checked on the
        // saved record as map_lat and address.
        shadowOf(screen).receiveResult(map.intent, 2, new Intent().putExtra("latitude", 29.57).putExtra("longitude", 106.53)
                .putExtra("map_zoom", 16f).putExtra("address", "观音桥步行街1号"));
        screen.findViewById(R.id.rl_welfare).performClick();
        ShadowActivity.IntentForResult labels = shadowOf(screen).getNextStartedActivityForResult();
        // Result code 3 returns values and names in parallel lists. A numeric value is a preset
        // tag and a text value is a custom one, and the names are saved as tag_text_arr.
        shadowOf(screen).receiveResult(labels.intent, 3, new Intent()
                .putExtra("tag", new ArrayList<>(Arrays.asList("1", "弹性工作"))).putExtra("tagname", new ArrayList<>(Arrays.asList("五险一金", "弹性工作"))));
        ((EditText) screen.findViewById(R.id.et_contacts)).setText("王经理");
        // ll_synphone copies the contact phone into the WeChat field, which is why weixin equals
        // the member's mobile on the saved record.
        screen.findViewById(R.id.ll_synphone).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        // Every other field is set by now, so the introduction is the last check that save makes.
        assertEquals("请填写企业介绍", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_introduce)).setText("专注本地招聘软件");
        // This drains the queued album, map and label intents so that nextIntent returns the one
        // started by save.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the album, map and label screens started above
        }
        screen.findViewById(R.id.btn_save).performClick();
        // Type 1 ends by starting the company home screen and finishing this one.
        assertEquals(IndextwoActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        JSONObject company = server.store.find("companies", "uid", hr.get("uid"));
        assertEquals("山城科技有限公司", company.getString("companyname"));
        assertEquals("国企|互联网|20-99人", company.getString("nature_text") + "|" + company.getString("trade_text") + "|"
                + company.getString("scale_text"));
        assertEquals("重庆/江北区/观音桥", company.getString("district_text"));
        assertEquals("观音桥步行街1号", company.getString("address"));
        assertEquals(29.57, company.getDoubleValue("map_lat"), 1e-6);
        assertEquals(Arrays.asList("五险一金", "弹性工作"), company.getJSONArray("tag_text_arr"));
        assertEquals(hr.getString("mobile"), company.getString("weixin"));
        // The saved logo path ends with the temp file's name, which ties it to the upload made
        // earlier.
        assertTrue(company.getString("logo_src").endsWith(logo.getName()));
    }

    @Test
    public void companyEditsItsSavedProfile() {
        JSONObject hr = signIn(1);
        JSONObject company = server.store.insert("companies", new JSONObject().fluentPut("uid", hr.get("uid"))
                .fluentPut("companyname", "山城科技有限公司").fluentPut("short_name", "山城").fluentPut("nature", 1)
                .fluentPut("nature_text", "民营").fluentPut("trade", 1).fluentPut("trade_text", "互联网").fluentPut("scale", 1)
                .fluentPut("scale_text", "20人以下").fluentPut("district1", 1).fluentPut("district2", 11).fluentPut("district3", 111)
                .fluentPut("district_text", "重庆/渝中区/解放碑").fluentPut("map_lat", "29.55").fluentPut("map_lng", "106.57")
                .fluentPut("map_zoom", 15f).fluentPut("tag", new JSONArray().fluentAdd("2")).fluentPut("tag_text_arr", new JSONArray().fluentAdd("包吃住"))
                .fluentPut("logo_id", server.store.insert("uploads", new JSONObject().fluentPut("url", "https://www.jobportal.example/upload/logo.png")).get("id")).fluentPut("address", "解放碑1号").fluentPut("content", "老介绍").fluentPut("contact", "李")
                .fluentPut("mobile", "13811112222").fluentPut("audit", 1));
        // BusinessManageActivity: startActivityForResult(intent.putExtra("type", 2), 2)
        EnterpriseInfoActivity screen = launch(new Intent(app(), EnterpriseInfoActivity.class).putExtra("type", 2));
        waitFor(() -> texts(screen).contains("老介绍"));
        assertTrue(texts(screen).containsAll(Arrays.asList("修改企业资料", "山城科技有限公司", "民营", "解放碑1号", "包吃住", "13811112222")));
        // In edit mode the company name field cannot take focus, so it cannot be changed.
        assertEquals(false, screen.findViewById(R.id.et_companyname).isFocusable());

        ((EditText) screen.findViewById(R.id.et_introduce)).setText("新介绍");
        pick(screen, R.id.rl_scale, 2);
        screen.findViewById(R.id.btn_save).performClick();
        // Edit mode finishes after saving and returns result code 2 to its caller.
        waitFor(screen::isFinishing);
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals("新介绍", company.getString("content"));
        assertEquals("100人以上", company.getString("scale_text"));
        // District and tags were not touched, so the save keeps their stored values.
        assertEquals("重庆/渝中区/解放碑", company.getString("district_text"));
        assertEquals(Arrays.asList("2"), company.getJSONArray("tag"));
    }

    @Test
    public void companyWithoutAMapPointSeesItsProfile() {
        JSONObject hr = signIn(1);
        server.store.insert("companies", new JSONObject().fluentPut("uid", hr.get("uid")).fluentPut("companyname", "山城科技有限公司")
                .fluentPut("district1", 1).fluentPut("district2", 11).fluentPut("district3", 111)
                .fluentPut("district_text", "重庆/渝中区/解放碑").fluentPut("address", "解放碑1号").fluentPut("content", "老介绍")
                .fluentPut("contact", "李").fluentPut("mobile", "13811112222").fluentPut("audit", 1));
        // This record has no map point, nature, scale, tags or logo, and the form must still load
        // and show the fields it does have.
        EnterpriseInfoActivity screen = launch(new Intent(app(), EnterpriseInfoActivity.class).putExtra("type", 2));
        waitFor(() -> texts(screen).contains("老介绍"));
        assertTrue(texts(screen).containsAll(Arrays.asList("山城科技有限公司", "解放碑1号", "13811112222")));
    }
}
