/*
 * Feeds the competitiveness screen a hand-built context JSON through the "context" extra, with no
 * server call. The JSON holds totals, a match level, six match_result entries each flagged
 * is_match 1, and one statistics list reused for education, experience and wage. The assertions
 * read the two totals, two match rows rendered as label-colon-value text, and the progress bar.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** The competitiveness analysis of a job (nothing opens it): counts, match level and the match rows from its JSON. */
public class CompetitivenessActivityTest extends AppTest {

    @Test
    public void analysisShowsCountsLevelAndMatches() {
        JSONObject match = new JSONObject();
        // Each pair becomes match_result.<key> = {cn, is_match}, and the cn value is what the row
        // text shows, as in 学历：本科 for education.
        for (String[] row : new String[][]{{"education", "本科"}, {"experience", "1年"}, {"category", "Java工程师"},
                {"district", "渝中区"}, {"wage", "5000~8000"}, {"complete_percent", "80%"}}) {
            match.put(row[0], new JSONObject().fluentPut("cn", row[1]).fluentPut("is_match", 1));
        }
        JSONArray stats = new JSONArray();
        // One statistics entry, with here set, is shared by all three statistics lists.
        stats.add(new JSONObject().fluentPut("percent", 60).fluentPut("label", "本科").fluentPut("here", 1));
        JSONObject context = new JSONObject().fluentPut("competitor_total", 12).fluentPut("looked_total", 3)
                .fluentPut("match_level", 2).fluentPut("match_result", match).fluentPut("statistics_education", stats)
                .fluentPut("statistics_experience", stats).fluentPut("statistics_wage", stats);
        Activity screen = launch(new Intent(app(), CompetitivenessActivity.class).putExtra("context", context.toJSONString()));
        assertTrue(texts(screen).contains("12"));
        assertTrue(texts(screen).contains("3"));
        assertTrue(texts(screen).contains("学历：本科"));
        assertTrue(texts(screen).contains("简历完整度：80%"));
        // With match_level 2 the bar reads 67.
        assertEquals(67, ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress());
    }
}
