/*
 * Shows a company's on-site certification report. With no company_reports row, the screen only
 * toasts that none exists. Once a row is stored for the company id, a new launch shows the
 * evaluation, the company name, the certifier line prefixed with the site name from prefs, and the
 * visit time.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import www.cqcsjob.com.AppTest;

public class FieldCertificationActivityTest extends AppTest {

    @Test
    public void aCompanysOnSiteReportShowsWhereThereIsOne() {
        JSONObject company = company("山城科技有限公司");
        FieldCertificationActivity none = launch(new Intent(app(), FieldCertificationActivity.class)
                .putExtra("id", company.getString("id")).putExtra("name", "山城科技有限公司"));
        waitFor(() -> "该企业暂无实地认证报告".equals(ShadowToast.getTextOfLatestToast()));

        // what the site's staff write after a visit
        server.store.insert("company_reports", new JSONObject().fluentPut("company_id", company.get("id"))
                .fluentPut("certifier", "李认证").fluentPut("evaluation", "办公场地真实，团队稳定").fluentPut("addtime", 1_700_000_000L));
        FieldCertificationActivity screen = launch(new Intent(app(), FieldCertificationActivity.class)
                .putExtra("id", company.getString("id")).putExtra("name", "山城科技有限公司"));
        waitFor(() -> texts(screen).contains("办公场地真实，团队稳定"));
        assertTrue(texts(screen).toString(), texts(screen).containsAll(Arrays.asList("山城科技有限公司", prefs().getValue("sitename", "") + "认证师：李认证")));
        // Only a prefix of the time is compared, so the hour and the last digit of the day, which
        // can shift with the time zone, do not matter.
        assertTrue(texts(screen).stream().anyMatch(t -> t.startsWith("认证时间:2023-11-1")));
    }
}
