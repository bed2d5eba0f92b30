package www.cqcsjob.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.view.fragment.IndexFragment;
import www.cqcsjob.com.view.fragment.PostionFragment;
import www.cqcsjob.com.view.qzfragment.MeFragment;
import www.cqcsjob.com.view.qzfragment.SearchEnterpriseFragment;

public class IndexoneActivityTest extends AppTest {

    @Test
    public void seekerSwitchesTabs() {
        // The company, its job (category 121, district 111) and the resume are stored before
        // launch, so the first load already finds them.
        JSONObject company = company("山城科技");
        job(company, "测试工程师", 121, 111);
        resume(signIn(2), "张三", 112, "Android工程师");

        // With goin set to 1 the screen opens on the home tab; the recommendation text shows its
        // data arrived.
        IndexoneActivity screen = launch(new Intent(app(), IndexoneActivity.class).putExtra("goin", 1));
        waitFor(() -> texts(screen).contains("推荐"));
        assertEquals(IndexFragment.class, shownTab(screen).getClass());

        screen.findViewById(R.id.ll_post).performClick();
        waitFor(() -> texts(screen).contains("测试工程师"));
        assertEquals(PostionFragment.class, shownTab(screen).getClass());
        // On this screen the ll_resume button opens the company search, which lists the seeded
        // company by name.
        screen.findViewById(R.id.ll_resume).performClick();
        waitFor(() -> texts(screen).contains("山城科技"));
        assertEquals(SearchEnterpriseFragment.class, shownTab(screen).getClass());
        // The "me" tab shows the seeker's resume name, read through the stored token.
        screen.findViewById(R.id.ll_me).performClick();
        waitFor(() -> texts(screen).contains("张三"));
        assertEquals(MeFragment.class, shownTab(screen).getClass());
    }

    @Test
    public void opensOnMeWithoutGoin() {
        resume(signIn(2), "张三", 112, "Android工程师");
        // Without goin the screen opens straight on the "me" tab.
        IndexoneActivity screen = launch(new Intent(app(), IndexoneActivity.class));
        waitFor(() -> texts(screen).contains("张三"));
        assertEquals(MeFragment.class, shownTab(screen).getClass());
    }
}
