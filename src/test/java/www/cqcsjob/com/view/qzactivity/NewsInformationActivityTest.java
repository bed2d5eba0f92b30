/*
 * Checks the news screen: a category list on top picks which articles the lower list shows, rows
 * open the article detail screen, and the lower list loads ten rows a page and ends with a no-more
 * footer. The articles helper reads each row's title view from the lower list. The last test runs
 * the lifecycle again after paging, to check that coming back keeps every title once.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class NewsInformationActivityTest extends AppTest {

    @Test
    public void listsTheArticlesOfEachCategoryAndOpensOne() {
        Activity screen = launch(new Intent(app(), NewsInformationActivity.class));
        waitFor(() -> articles(screen).equals(List.of("春季招聘会即将开幕", "本市发布就业补贴新政策")));
        assertTrue(texts(screen).containsAll(List.of("新闻资讯", "职场资讯", "求职指南", "原创", "转载", "2025-01-02")));

        // Tapping the second category reloads the lower list with that category's only seeded
        // article, which has id 3.
        tapRow(screen.findViewById(R.id.rlv_title), 1);
        waitFor(() -> articles(screen).equals(List.of("面试前要准备什么")));
        tapRow(screen.findViewById(R.id.rlv_data), 0);
        Intent opened = nextIntent();
        assertEquals(NewsInformationDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("id"));
    }

    private static List<String> articles(Activity screen) {
        return rowTexts(screen.findViewById(R.id.rlv_data), R.id.tv_title);
    }

    @Test
    public void pagesToTheLastArticleAndSaysSo() {
        // Ten more articles in category 1 join its two seeded ones, making 12: a first page of 10
        // and a second page of 2.
        for (int i = 1; i <= 10; i++) {
            server.store.seedArray("article").add(new JSONObject().fluentPut("id", 100 + i).fluentPut("cid", 1)
                    .fluentPut("title", "资讯" + i).fluentPut("source", 0).fluentPut("source_text", "原创").fluentPut("addtime", 1735689600));
        }
        Activity screen = launch(new Intent(app(), NewsInformationActivity.class));
        waitFor(() -> articles(screen).size() == 10);
        scrollToEnd(screen.findViewById(R.id.rlv_data));
        waitFor(() -> articles(screen).size() == 12);
        scrollToEnd(screen.findViewById(R.id.rlv_data));
        // The third scroll finds nothing left and should show the no-more footer instead of adding
        // rows.
        waitFor(() -> texts(screen).contains("没有更多了"));
    }

    @Test
    public void comingBackFromAnArticleAfterPagingShowsEachArticleOnce() {
        for (int i = 1; i <= 10; i++) {
            server.store.seedArray("article").add(new JSONObject().fluentPut("id", 100 + i).fluentPut("cid", 1)
                    .fluentPut("title", "资讯" + i).fluentPut("source", 0).fluentPut("source_text", "原创").fluentPut("addtime", 1735689600));
        }
        ActivityController<NewsInformationActivity> controller = Robolectric.buildActivity(NewsInformationActivity.class,
                new Intent(app(), NewsInformationActivity.class)).setup();
        Activity screen = controller.get();
        waitFor(() -> articles(screen).size() == 10);
        scrollToEnd(screen.findViewById(R.id.rlv_data));
        waitFor(() -> articles(screen).size() == 12);
        // Opening row 11, the last of the 12, and then cycling the screen through stop and restart
        // reproduces returning from an article.
        tapRow(screen.findViewById(R.id.rlv_data), 11);
        controller.pause().stop().restart().start().resume();
        settle();
        List<String> rows = articles(screen);
        // A LinkedHashSet drops repeats but keeps order, so the two lists are equal only if no
        // title appears twice. For example, a reload that appended page 1 again would give 22 rows
        // and fail.
        assertEquals(new ArrayList<>(new LinkedHashSet<>(rows)), rows);
    }
}
