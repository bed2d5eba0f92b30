/*
 * Shows a seeker's resume with one ongoing work entry and a specialty, then checks the text on the
 * share card's save-picture view. The second test shares before any resume has loaded. It checks
 * only that choosing the friend-share option closes the share dialog.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** "My resume" shows the seeker's own resume with its parts. */
public class MyResumeActivityTest extends AppTest {

    @Test
    public void seekerSeesTheirResume() {
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        // The start time is local midnight in epoch seconds, so the month shown does not shift
        // with the system time zone.
        long start = LocalDate.of(2018, 3, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        resume.getJSONArray("work").add(new JSONObject().fluentPut("id", 1).fluentPut("companyname", "山城科技")
                .fluentPut("jobname", "Java工程师").fluentPut("duty", "写代码").fluentPut("starttime", start)
                .fluentPut("endtime", 0).fluentPut("todate", 1));
        resume.put("specialty", "踏实肯干");
        resume.put("refreshtime", 1_797_492_240L);
        Activity screen = launch(new Intent(app(), MyResumeActivity.class));
        waitFor(() -> texts(screen).contains("李四"));
        assertTrue(texts(screen).contains("山城科技"));
        assertTrue(texts(screen).contains("2018-03 —— 至今"));
        assertTrue(texts(screen).contains("踏实肯干"));
        // 分享 → 保存图片: the card gives the refresh time as a date
        screen.findViewById(R.id.btn_share).performClick();
        shownPopup().findViewById(R.id.iv_share).performClick();
        // The expected text is formatted from the same epoch seconds in the system zone, so the
        // check holds in any zone.
        String updated = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                .format(Instant.ofEpochSecond(1_797_492_240L).atZone(ZoneId.systemDefault())) + "更新";
        // The popup's texts are passed as the failure message, so a mismatch shows what was
        // actually rendered.
        assertTrue(texts(shownPopup()).toString(), texts(shownPopup()).contains(updated));
    }

    @Test
    public void sharingBeforeTheResumeCameSharesNothing() {
        signIn(2);
        Activity screen = launch(new Intent(app(), MyResumeActivity.class));
        screen.findViewById(R.id.btn_share).performClick();
        shownPopup().findViewById(R.id.iv_forward).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.ll_share_haoyou).performClick();
        // The only check is that the share dialog closes.
        assertFalse(share.isShowing());
    }
}
