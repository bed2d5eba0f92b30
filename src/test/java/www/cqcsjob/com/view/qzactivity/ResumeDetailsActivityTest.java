/*
 * Checks the resume detail screen for the resume's signed-in owner. A work entry is added straight
 * to the stored resume before launch, and the screen's text is read back for its date range. The
 * favourite button is then tapped to confirm it only shows a toast and writes no fav_resumes row.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** The resume's detail page seen by its seeker: the resume with its work dates; a seeker can't favourite it. */
public class ResumeDetailsActivityTest extends AppTest {

    @Test
    public void seekerPreviewsTheirResume() {
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四");
        // The start is the epoch second of local midnight on 2018-03-01 in the machine's zone, so
        // a month shown in that same zone reads 2018-03.
        long start = LocalDate.of(2018, 3, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        // endtime 0 together with todate 1 is rendered as 至今, per the assertion below.
        resume.getJSONArray("work").add(new JSONObject().fluentPut("id", 1).fluentPut("companyname", "山城科技")
                .fluentPut("jobname", "Java工程师").fluentPut("duty", "写代码").fluentPut("starttime", start)
                .fluentPut("endtime", 0).fluentPut("todate", 1));
        Activity screen = launch(new Intent(app(), ResumeDetailsActivity.class).putExtra("id", resume.getString("id")));
        waitFor(() -> texts(screen).contains("山城科技"));
        assertTrue(texts(screen).contains("2018-03 —— 至今"));
        screen.findViewById(R.id.ll_collect).performClick();
        assertEquals("请登录求职者账号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.table("fav_resumes").isEmpty());
    }
}
