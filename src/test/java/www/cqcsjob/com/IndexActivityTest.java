package www.cqcsjob.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import www.cqcsjob.com.login.QZphoneLoginActivity;
import www.cqcsjob.com.view.fragment.IndexFragment;
import www.cqcsjob.com.view.fragment.PostionFragment;
import www.cqcsjob.com.view.fragment.ResumeFragment;

public class IndexActivityTest extends AppTest {

    @Test
    public void guestSeesTheHomeTabAndSwitchesTabs() {
        JSONObject company = company("山城科技");
        job(company, "急招客服", 121, 111).fluentPut("emergency", 1);
        job(company, "Java工程师", 111, 111);

        IndexActivity screen = launch(new Intent(app(), IndexActivity.class));
        waitFor(() -> texts(screen).contains("急招客服") && texts(screen).contains("春季招聘会即将开幕"));
        List<String> texts = texts(screen);
        System.out.println("TEXTS " + texts);
        assertTrue(texts.contains("网站升级公告"));
        assertTrue(texts.contains("山城科技"));
        assertTrue(texts.contains("Java"));
        assertTrue(texts.contains("更多"));
        assertTrue(texts.contains("紧急"));
        assertTrue(!texts.contains("Java工程师"));
        assertEquals(IndexFragment.class, shownTab(screen).getClass());

        screen.findViewById(R.id.ll_post).performClick();
        waitFor(() -> texts(screen).contains("Java工程师"));
        assertEquals(PostionFragment.class, shownTab(screen).getClass());
        screen.findViewById(R.id.ll_resume).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ResumeFragment.class, shownTab(screen).getClass());
        screen.findViewById(R.id.ll_index).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(IndexFragment.class, shownTab(screen).getClass());

        screen.findViewById(R.id.ll_me).performClick();
        assertEquals(QZphoneLoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
