/*
 * Checks the package summary screen. A package row with set limits and one open job are seeded.
 * The screen must show each limit in its display form, and the publish button must pass the
 * remaining job count to PublishActivity.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.Arrays;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class MyPackageActivityTest extends AppTest {

    @Test
    public void companySeesItsPackageAndWhatIsLeftOfIt() {
        JSONObject company = company("山城科技有限公司");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        // the package as the stand-in keeps it once bought (2030-01-01), 7 resume points left
        server.store.insert("company_setmeals", new JSONObject().fluentPut("uid", company.get("uid")).fluentPut("setmeal_id", 2)
                .fluentPut("name", "黄金会员").fluentPut("deadline", 1893470400L).fluentPut("jobs_meanwhile", 20)
                .fluentPut("download_resume_point", 7).fluentPut("refresh_jobs_free_perday", 10)
                .fluentPut("download_resume_max_perday", 50).fluentPut("service_added_discount", 8)
                .fluentPut("show_apply_contact", 1).fluentPut("enable_poster", 0).fluentPut("enable_video_interview", 1));
        // One open job against jobs_meanwhile of 20 gives the 19 that the publish intent carries
        // as num.
        job(company, "Java开发", 111, 111);
        MyPackageActivity screen = launch(new Intent(app(), MyPackageActivity.class));
        waitFor(() -> texts(screen).contains("黄金会员"));
        // Each seeded value is checked in its displayed form: the refresh and download limits get
        // per-day units, a discount of 8 shows as 8折, enable_poster 0 shows as 暂不支持, and 7 is the
        // remaining download_resume_point; the whole text list is the failure message.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("山城科技有限公司", "2030-01-01", "20", "7",
                "10次/天", "50份/天", "8折", "暂不支持", "支持")));

        screen.findViewById(R.id.tv_publish).performClick();
        Intent publish = nextIntent();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(19, publish.getIntExtra("num", 0));
        // The details link only has to open DefiniteActivity; no extras are checked.
        screen.findViewById(R.id.ll_definite).performClick();
        assertEquals(DefiniteActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
