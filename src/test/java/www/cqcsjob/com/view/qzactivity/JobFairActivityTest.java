/*
 * Checks the job-fair list against the fake server's fairs. The first test checks the texts of the
 * two rows, and that tapping the first row starts the details screen with that fair's id. The
 * second test checks who may reach booth registration: a guest is sent to phone login, a signIn(2)
 * account gets a toast asking for a company account, and a signIn(1) account reaches
 * RegisteredActivity.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.login.QZphoneLoginActivity;

public class JobFairActivityTest extends AppTest {

    @Test
    public void listsTheFairsAndOpensOne() {
        Activity screen = launch(new Intent(app(), JobFairActivity.class));
        // Waiting for two rows with sponsor addresses means both fairs are bound before any text
        // is checked.
        waitFor(() -> rowTexts(screen.findViewById(R.id.rlv_data), R.id.tv_sponsoraddress).size() == 2);
        assertTrue(texts(screen).containsAll(List.of("招聘会", "未开始", "预订中", "主办方：市人才服务中心", "举办地点：会展中心一号馆",
                "参会企业  0", "查看次数  40")));
        // subList(1, 2) keeps only the second row's state, which is an ended fair.
        assertEquals(List.of("已结束"), rowTexts(screen.findViewById(R.id.rlv_data), R.id.tv_state).subList(1, 2));
        assertEquals("预订结束", rowTexts(screen.findViewById(R.id.rlv_data), R.id.tv_statename).get(1));

        tapRow(screen.findViewById(R.id.rlv_data), 0);
        Intent opened = nextIntent();
        assertEquals(JobFairDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("id"));
    }

    @Test
    public void onlyACompanyMayRegisterForABooth() {
        Activity screen = launch(new Intent(app(), JobFairActivity.class));
        screen.findViewById(R.id.iv_registered).performClick();
        assertEquals(QZphoneLoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        signIn(2);
        screen.findViewById(R.id.iv_registered).performClick();
        assertEquals("请登录企业账号", ShadowToast.getTextOfLatestToast());
        signIn(1);
        screen.findViewById(R.id.iv_registered).performClick();
        assertEquals(RegisteredActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
