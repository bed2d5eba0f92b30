/*
 * Checks the company's job management list. It covers refreshing a job until the free refreshes
 * run out, closing, reopening and deleting a job, the publish button's limit check, and paging.
 * signedInCompany signs in as the company's member. The tests then create jobs directly in the
 * store and read those same objects to see what the screen's actions changed.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class PositionManagActivityTest extends AppTest {

    /**
     * Copies the company member's token into prefs and sets utype 1, so the screen's requests run
     * as that company.
     */
    private JSONObject signedInCompany() {
        JSONObject company = company("山城科技有限公司");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        return company;
    }

    @Test
    public void companyRefreshesAJobUntilTheFreeRefreshesAreUsed() {
        JSONObject job = job(signedInCompany(), "Java开发", 111, 111);
        // An old refreshtime lets the test see a successful refresh move it forward.
        job.put("refreshtime", 1_600_000_000L);
        PositionManagActivity screen = launch(new Intent(app(), PositionManagActivity.class));
        waitFor(() -> texts(screen).contains("Java开发"));
        View list = screen.findViewById(R.id.rlv_data);

        row(list, 0).findViewById(R.id.tv_refresh).performClick();
        waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(job.getLongValue("refreshtime") > 1_600_000_000L);
        row(list, 0).findViewById(R.id.tv_refresh).performClick();
        // The second refresh only has to produce a second toast; its text is not checked.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        // the free package refreshes twice a day
        row(list, 0).findViewById(R.id.tv_refresh).performClick();
        // By the third tap both free refreshes are used, so a popup quotes a price instead of
        // refreshing.
        String price = ((TextView) shownPopup().findViewById(R.id.tv_message)).getText().toString();
        // The regex fixes the wording but allows any price made of digits and dots; the message
        // doubles as the failure text.
        assertTrue(price, price.matches("今日免费刷新职位次数已用完，本次刷新需要支付 [0-9.]+ 元"));
    }

    @Test
    public void companyClosesReopensAndDeletesAJob() {
        JSONObject job = job(signedInCompany(), "Java开发", 111, 111);
        PositionManagActivity screen = launch(new Intent(app(), PositionManagActivity.class));
        waitFor(() -> texts(screen).contains("Java开发"));
        View list = screen.findViewById(R.id.rlv_data);

        row(list, 0).findViewById(R.id.tv_colose).performClick();
        View confirm = shownPopup();
        assertEquals("职位关闭后将会暂停招聘，您确定要关闭选中的职位吗？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        // A closed job leaves the current list and gets is_display 0, and the guest job index then
        // lists nothing.
        waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()) && !texts(screen).contains("Java开发"));
        assertEquals(0, job.getIntValue("is_display"));
        assertTrue(((JSONObject) get("v1_0/home/job/index")).getJSONArray("items").isEmpty());

        // After tapping ll_offline the closed job shows again, this time with the recovery button.
        screen.findViewById(R.id.ll_offline).performClick();
        waitFor(() -> texts(screen).contains("Java开发"));
        row(list, 0).findViewById(R.id.tv_recovery).performClick();
        shownPopup().findViewById(R.id.btn_confirm).performClick();
        // Reopening sets is_display back to 1 and drops the row from this list, and the guest
        // index lists the job again.
        waitFor(() -> job.getIntValue("is_display") == 1 && !texts(screen).contains("Java开发"));
        assertEquals(1, ((JSONObject) get("v1_0/home/job/index")).getJSONArray("items").size());

        // The job is closed again directly in the store, so the delete path starts from the same
        // list without another popup round.
        job.put("is_display", 0);
        screen.findViewById(R.id.ll_offline).performClick();
        waitFor(() -> texts(screen).contains("Java开发"));
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        shownPopup().findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting removes the job row from the store entirely, and with no jobs left the
        // empty-state view becomes visible.
        assertNull(server.store.find("jobs", "id", job.get("id")));
        waitFor(() -> screen.findViewById(R.id.ll_datanull).getVisibility() == View.VISIBLE);
        assertFalse(texts(screen).contains("Java开发"));
    }

    @Test
    public void publishOpensTheFormOnlyWhileThePackageHasRoom() {
        JSONObject company = signedInCompany();
        PositionManagActivity screen = launch(new Intent(app(), PositionManagActivity.class));
        waitFor(() -> screen.findViewById(R.id.ll_datanull).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_publish).performClick();
        Intent form = nextIntent();
        assertEquals(PublishActivity.class.getName(), form.getComponent().getClassName());
        // With no open jobs the form gets num 3; once three jobs exist, the next publish is
        // refused with a toast instead of opening the form.
        assertEquals(3, form.getIntExtra("num", 0));

        for (int i = 0; i < 3; i++) {
            job(company, "在招" + i, 111, 111);
        }
        screen.findViewById(R.id.btn_publish).performClick();
        waitFor(() -> "当前显示的职位已达到最大限制，建议您立即升级服务套餐或将暂时不招聘的职位设为关闭！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scrollingDownListsEachJobOnce() {
        JSONObject company = signedInCompany();
        // Twelve jobs are more than one page, so the first load must show exactly 10 and the
        // second page adds 2.
        for (int i = 1; i <= 12; i++) {
            job(company, "职位" + i, 111, 111);
        }
        PositionManagActivity screen = launch(new Intent(app(), PositionManagActivity.class));
        RecyclerView list = screen.findViewById(R.id.rlv_data);
        waitFor(() -> rowTexts(list, R.id.tv_name).size() == 10);
        scrollToEnd(list);
        settle();
        List<String> names = rowTexts(list, R.id.tv_name);
        assertEquals(names.toString(), 12, names.size());
        // Twelve rows with twelve distinct names means each job is listed exactly once after the
        // second page is appended.
        assertEquals(12, new HashSet<>(names).size());
    }
}
