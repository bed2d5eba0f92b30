/*
 * Drives the screen shown after a company publishes a job, with a signed-in company whose jobs sit
 * in the test server's in-memory store. With one job stored, the screen offers job tops: tapping
 * an offer row opens the increment service with a position extra, and publish-again opens the
 * publish form with a count. After two more jobs are stored, publish-again is refused with a
 * toast. The job-management link closes the screen, and the job list it opens tags topped and
 * urgent jobs.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class PublishResultActivityTest extends AppTest {

    @Test
    public void afterPublishingTheCompanyIsOfferedJobTopsAndCanPublishAgainWhileThereIsRoom() {
        JSONObject company = company("山城科技有限公司");
        // The member's token and utype 1 go into the preferences before launch, so the company is
        // signed in when the screen first loads.
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        job(company, "Java开发", 111, 111);
        // PublishActivity after addSave
        PublishResultActivity screen = launch(new Intent(app(), PublishResultActivity.class));
        waitFor(() -> texts(screen).contains("职位置顶7天"));
        assertTrue(texts(screen).contains("推荐使用职位置顶，立即提升招聘效果"));
        // Row 1 of the offer list must carry position "2" to the service screen.
        tapRow(screen.findViewById(R.id.rlv_data), 1);
        Intent top = nextIntent();
        assertEquals(IncrementServiceActivity.class.getName(), top.getComponent().getClassName());
        assertEquals("2", top.getStringExtra("topposition"));

        screen.findViewById(R.id.tv_again).performClick();
        Intent again = nextIntent();
        assertEquals(PublishActivity.class.getName(), again.getComponent().getClassName());
        // With one job stored the count extra is 2; the test then stores two more jobs so that the
        // next tap reaches the limit.
        assertEquals(2, again.getIntExtra("num", 0));
        job(company, "测试员", 121, 111);
        job(company, "产品经理", 112, 111);
        screen.findViewById(R.id.tv_again).performClick();
        waitFor(() -> "当前显示的职位已达到最大限制，建议您立即升级服务套餐或将暂时不招聘的职位设为关闭！".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.tv_positionmage).performClick();
        assertEquals(PositionManagActivity.class.getName(), nextIntent().getComponent().getClassName());
        // Opening job management also finishes this screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theJobListItLeadsToMarksToppedAndUrgentJobs() {
        JSONObject company = company("山城科技有限公司");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        // fluentPut changes the stored job row itself, setting the top and urgent flags that the
        // list must mark.
        job(company, "Java开发", 111, 111).fluentPut("stick", 1).fluentPut("emergency", 1);
        PublishResultActivity screen = launch(new Intent(app(), PublishResultActivity.class));
        screen.findViewById(R.id.tv_positionmage).performClick();
        PositionManagActivity jobs = next();
        waitFor(() -> texts(jobs).contains("Java开发"));
        List<String> row = texts(row(jobs.findViewById(R.id.rlv_data), 0));
        assertTrue(row.toString(), row.containsAll(List.of("置顶", "紧急")));
    }
}
