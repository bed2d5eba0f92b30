/*
 * Checks that the company home screen switches between its four tabs when their bars are tapped.
 * It is opened with goin 1 after an HR member signs in and has an audited company row. It first
 * shows the index tab with the server's notices, then the post, resume and me tabs in turn. A
 * seeker resume is seeded so the post tab has a name to list, and the company row gives the me tab
 * its company name.
 */
package www.cqcsjob.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.view.fragment.IndexFragment;
import www.cqcsjob.com.view.fragment.ResumeFragment;
import www.cqcsjob.com.view.qyfragment.CandidateFragment;
import www.cqcsjob.com.view.qyfragment.MeTwoFragment;

public class IndextwoActivityTest extends AppTest {

    @Test
    public void companySwitchesTabs() {
        resume(server.store.addMember("13800005555", "pass123", 2), "李四", 121, "测试工程师");
        JSONObject hr = signIn(1);
        server.store.insert("companies", new JSONObject().fluentPut("uid", hr.get("uid")).fluentPut("companyname", "山城科技")
                .fluentPut("audit", 1).fluentPut("district1", 1));

        IndextwoActivity screen = launch(new Intent(app(), IndextwoActivity.class).putExtra("goin", 1));
        waitFor(() -> texts(screen).contains("春季招聘会即将开幕"));
        assertTrue(texts(screen).contains("紧急"));
        assertEquals(IndexFragment.class, shownTab(screen).getClass());

        screen.findViewById(R.id.ll_post).performClick();
        waitFor(() -> texts(screen).contains("李四"));
        assertEquals(ResumeFragment.class, shownTab(screen).getClass());
        screen.findViewById(R.id.ll_resume).performClick();
        // This tab is checked by its class alone, since no seeded text is asserted on it.
        waitFor(() -> CandidateFragment.class == shownTab(screen).getClass());
        screen.findViewById(R.id.ll_me).performClick();
        waitFor(() -> texts(screen).contains("山城科技"));
        assertEquals(MeTwoFragment.class, shownTab(screen).getClass());
    }
}
