/*
 * Shows a company's package usage log. With no setmeal_log rows, the empty placeholder becomes
 * visible. After a row is inserted for the company's uid, a fresh launch lists its text with a
 * formatted time and hides the placeholder.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class DefiniteActivityTest extends AppTest {

    @Test
    public void companySeesHowItsPackageWasUsed() {
        JSONObject company = company("山城科技有限公司");
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        DefiniteActivity empty = launch(new Intent(app(), DefiniteActivity.class));
        waitFor(() -> empty.findViewById(R.id.ll_datanull).getVisibility() == View.VISIBLE);

        // as v1_0/member/index/downResumeAdd logs a download
        server.store.insert("setmeal_log", new JSONObject().fluentPut("uid", company.get("uid"))
                .fluentPut("content", "下载简历（张三），消耗简历点数1点"));
        // A second launch is needed because the first screen has already loaded and shown its
        // empty list.
        DefiniteActivity screen = launch(new Intent(app(), DefiniteActivity.class));
        waitFor(() -> texts(screen).contains("下载简历（张三），消耗简历点数1点"));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_datanull).getVisibility());
        // The inserted row sets no time of its own, so only the yyyy-MM-dd HH:mm:ss format of the
        // shown time is checked.
        assertTrue(texts(screen).stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")));
    }
}
