/*
 * Checks daily sign-in points for a company. The member starts with 20 points, and one sign-in
 * adds 5. A second tap is refused with a toast and leaves 25, and the handle button opens
 * JobManageTwoActivity with type 0.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class MyIntegralActivityTest extends AppTest {

    @Test
    public void companySignsInOnceADayForPoints() {
        JSONObject company = company("山城科技有限公司");
        // The points are set on the member row itself, so the screen must show 20 before any
        // sign-in.
        JSONObject hr = server.store.find("members", "id", company.get("uid")).fluentPut("points", 20);
        prefs().setValue("token", hr.getString("token"));
        prefs().setValue("utype", 1);
        // MeTwoFragment: 我的积分
        MyIntegralActivity screen = launch(new Intent(app(), MyIntegralActivity.class));
        waitFor(() -> texts(screen).contains("我的积分： 20"));
        assertTrue(texts(screen).contains("山城科技有限公司"));

        screen.findViewById(R.id.tv_signin).performClick();
        waitFor(() -> texts(screen).contains("我的积分： 25"));
        assertEquals("签到成功，获得5积分", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(screen).contains("已签到"));
        // The repeat attempt goes through ll_signin rather than tv_signin, and the test expects it
        // to hit the same already-signed-in refusal.
        screen.findViewById(R.id.ll_signin).performClick();
        waitFor(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        // 20 + 5 = 25, so an unchanged total confirms the repeat tap added nothing.
        assertEquals(25, hr.getIntValue("points"));

        screen.findViewById(R.id.tv_handle).performClick();
        Intent applications = nextIntent();
        assertEquals(JobManageTwoActivity.class.getName(), applications.getComponent().getClassName());
        assertEquals(0, applications.getIntExtra("type", -1));
    }
}
