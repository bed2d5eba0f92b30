/*
 * Tests the details screen for fair 1 in two roles. As a guest, with one booth reserve seeded, it
 * checks the counters, the company tab's rows, the route tab, and that booking is refused without
 * a company account. As a signed-in company, it checks that the booking form validates the area
 * before the booth. It then books the second booth of the first area and checks the stored
 * reserve, the pending-review state and the booth-map link.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.RollPictureActivity;

public class JobFairDetailsActivityTest extends AppTest {

    @Test
    public void guestSeesTheFairItsCompaniesAndTheWay() {
        JSONObject company = company("山城科技");
        job(company, "Java工程师", 111, 111);
        // The reserve is inserted with audit 1 and position 201. The test expects it to count as
        // one company and one position, with its booth shown as B区B01.
        server.store.insert("jobfair_reserves", new JSONObject().fluentPut("uid", company.get("uid"))
                .fluentPut("company_id", company.get("id")).fluentPut("jobfair_id", 1).fluentPut("position_id", 201)
                .fluentPut("audit", 1));
        Activity screen = launch(new Intent(app(), JobFairDetailsActivity.class).putExtra("id", "1"));
        waitFor(() -> texts(screen).contains("主办方：市人才服务中心"));
        assertEquals(List.of("1", "1", "41"), List.of(text(screen, R.id.tv_companynum), text(screen, R.id.tv_postionnum),
                text(screen, R.id.tv_looknum)));
        assertTrue(texts(screen).contains("未开始"));

        // The company tab fills its rows after the click, so the rows are read only after the
        // wait.
        screen.findViewById(R.id.ll_company).performClick();
        RecyclerView companies = screen.findViewById(R.id.rlv_companycontext);
        waitFor(() -> rowTexts(companies, R.id.tv_title).equals(List.of("山城科技")));
        assertEquals(List.of("展位号：B区B01"), rowTexts(companies, R.id.tv_postion));
        screen.findViewById(R.id.ll_route).performClick();
        assertTrue(texts(screen).containsAll(List.of("举办地址：会展中心一号馆", "乘车路线：乘坐轨道交通1号线至会展中心站")));
        screen.findViewById(R.id.ll_subscribe).performClick();
        // With no sign-in, booking stops at the toast asking for a company account.
        assertEquals("请登录企业账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void companyBooksABooth() {
        JSONObject me = signIn(1);
        // The company's contact and mobile are expected to appear prefilled in the booking form.
        server.store.insert("companies", new JSONObject().fluentPut("uid", me.get("uid")).fluentPut("companyname", "山城科技")
                .fluentPut("audit", 1).fluentPut("contact", "王经理").fluentPut("mobile", "13900001111"));
        Activity screen = launch(new Intent(app(), JobFairDetailsActivity.class).putExtra("id", "1"));
        waitFor(() -> texts(screen).contains("主办方：市人才服务中心"));
        screen.findViewById(R.id.ll_subscribe).performClick();
        assertTrue(texts(screen).containsAll(List.of("王经理", "13900001111")));
        screen.findViewById(R.id.btn_enroll).performClick();
        // Enrolling with nothing chosen fails on the area first. The booth check only comes after
        // an area is picked.
        assertEquals("请选择展区", ShadowToast.getTextOfLatestToast());

        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the booths have come: loading is over
        screen.findViewById(R.id.rl_area).performClick();
        // Row 0 of the area popup picks the first area, which supplies the booths offered by the
        // booth picker.
        tapRow(shownPopup().findViewById(R.id.rlv_data), 0);
        screen.findViewById(R.id.btn_enroll).performClick();
        assertEquals("请选择展位", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.rl_booth).performClick();
        // Row 1 picks the second booth. The screen names it A02 and the stored reserve records it
        // as position 102.
        tapRow(shownPopup().findViewById(R.id.rlv_data), 1);
        assertEquals("A02", text(screen, R.id.tv_booth));
        screen.findViewById(R.id.btn_enroll).performClick();
        waitFor(() -> texts(screen).contains("预订审核中"));
        JSONObject booked = server.store.table("jobfair_reserves").get(0);
        // The new reserve starts at audit 0, matching the pending-review text, and carries the
        // prefilled contact.
        assertEquals(List.of(102, 0, "王经理"), List.of(booked.get("position_id"), booked.get("audit"), booked.get("contact")));
        // Once booked, the booking form is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_context).getVisibility());

        screen.findViewById(R.id.rl_boothbooking).performClick();
        Intent opened = nextIntent();
        assertEquals(RollPictureActivity.class.getName(), opened.getComponent().getClassName());
        // The booth-map row opens the picture viewer with a one-element path array.
        assertArrayEquals(new String[]{"https://www.jobportal.example/static/jobfair1_booth.png"}, opened.getStringArrayExtra("path"));
    }

    /**
     * Reads the text of the view with this id. It throws ClassCastException if that view is not a
     * TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
