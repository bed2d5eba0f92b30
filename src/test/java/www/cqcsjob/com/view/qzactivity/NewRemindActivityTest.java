/*
 * Checks that the notice list shows the seeded notices with their dates and numbers, and that
 * tapping a row opens the notice detail screen with that row's id.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class NewRemindActivityTest extends AppTest {

    @Test
    public void listsTheNoticesAndOpensOne() {
        Activity screen = launch(new Intent(app(), NewRemindActivity.class));
        waitFor(() -> texts(screen).contains("关于防范招聘诈骗的提示"));
        assertTrue(texts(screen).containsAll(List.of("公告列表", "网站升级公告", "2025-01-01", "8", "2025-01-02", "20")));

        // Row index 1 is the second notice, so the id passed on is 2, not 1.
        tapRow(screen.findViewById(R.id.rlv_newlist), 1);
        Intent opened = nextIntent();
        assertEquals(NewRemindDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("id"));
    }
}
