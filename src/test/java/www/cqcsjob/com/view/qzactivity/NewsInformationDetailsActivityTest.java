/*
 * Checks that the article detail screen shows an article with links to its neighbours and raises
 * its stored click count when opened. It also checks that the neighbour links and the follow popup
 * work. Article 3 is the last one, so its next link is hidden.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class NewsInformationDetailsActivityTest extends AppTest {

    @Test
    public void showsAnArticleAndLeadsToItsNeighbours() {
        Activity screen = launch(new Intent(app(), NewsInformationDetailsActivity.class).putExtra("id", "2"));
        waitFor(() -> texts(screen).contains("本市发布就业补贴新政策"));
        assertTrue(texts(screen).containsAll(List.of("资讯详情", "转载", "2025-01-02", "6", "招聘网公众号",
                "上一篇：春季招聘会即将开幕", "下一篇：面试前要准备什么")));
        // Seed index 1 is article 2, and its stored count must read 6 once the screen has loaded
        // it.
        assertEquals(6, server.store.seedArray("article").getJSONObject(1).getIntValue("click"));

        screen.findViewById(R.id.tv_next).performClick();
        Intent next = nextIntent();
        assertEquals(NewsInformationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
        // The intent from the next link is itself launched, so the last article is reached the way
        // a user would reach it.
        Activity last = launch(next);
        waitFor(() -> texts(last).contains("面试前要准备什么"));
        assertEquals(View.GONE, last.findViewById(R.id.tv_next).getVisibility());
        last.findViewById(R.id.tv_previous).performClick();
        assertEquals("2", nextIntent().getStringExtra("id"));

        last.findViewById(R.id.tv_follow).performClick();
        assertTrue(texts(shownPopup()).contains("微信内长按图片识别关注公众号"));
    }
}
