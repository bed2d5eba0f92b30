/*
 * Signs in as a seeker whose resume starts at status 3 and opens the intention list. It then
 * drives the status picker's confirm button until the screen shows the new text, and waits for the
 * stored resume to hold status 1 with its matching text.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** The intention list shows the job status and changes it (the wheel's first entry). */
public class IntentionlistActivityTest extends AppTest {

    @Test
    public void seekerChangesTheJobStatus() {
        JSONObject me = signIn(2);
        JSONObject resume = resume(me, "李四").fluentPut("current", 3).fluentPut("current_text", "我暂时不想找工作");
        Activity screen = launch(new Intent(app(), IntentionlistActivity.class));
        waitFor(() -> texts(screen).contains("我暂时不想找工作"));
        // The clicks run inside the waited condition, so each time the condition is checked it
        // opens the picker and confirms again, until the new text appears.
        waitFor(() -> {
            screen.findViewById(R.id.rl_jobstatus).performClick();
            shownPopup().findViewById(R.id.iv_define).performClick();
            return texts(screen).contains("我目前已离职，可快速到岗");
        });
        // The screen changing does not prove the save, so this waits until the stored resume
        // object itself reads 1.
        waitFor(() -> resume.getIntValue("current") == 1);
        assertEquals("我目前已离职，可快速到岗", resume.getString("current_text"));
    }
}
