/*
 * Covers the company management screen. A company without a profile is sent, for a result, to the
 * info form with type 1. A company with a profile sees its name and its nature, scale and trade
 * joined by bars. It adds an album photo, which the server stores and serves back byte for byte,
 * then deletes the photo again. Its next button opens the company preview by id.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.net.ssl.HttpsURLConnection;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qzactivity.CompanyDetailsActivity;

public class BusinessManageActivityTest extends AppTest {

    @Test
    public void companyWithoutAProfileIsSentToFillIt() {
        signIn(1);
        BusinessManageActivity screen = launch(new Intent(app(), BusinessManageActivity.class));
        ShadowActivity.IntentForResult[] form = new ShadowActivity.IntentForResult[1];
        // The form starts only after the profile request returns, so the test waits for it; a
        // one-element array holds the result because a lambda cannot assign to a local variable.
        waitFor(() -> (form[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        assertEquals(EnterpriseInfoActivity.class.getName(), form[0].intent.getComponent().getClassName());
        assertEquals(1, form[0].intent.getIntExtra("type", 0));
    }

    @Test
    public void companyAddsAndDeletesPhotosOfItself() throws Exception {
        JSONObject company = company("山城科技有限公司").fluentPut("nature_text", "民营").fluentPut("scale_text", "20人以下")
                .fluentPut("trade_text", "互联网").fluentPut("img", new JSONArray());
        // Signs in as this company's own member by copying its token and user type 1 into the
        // preferences.
        prefs().setValue("token", server.store.find("members", "id", company.get("uid")).getString("token"));
        prefs().setValue("utype", 1);
        // MeTwoFragment: 企业管理
        BusinessManageActivity screen = launch(new Intent(app(), BusinessManageActivity.class));
        waitFor(() -> texts(screen).contains("民营|20人以下|互联网"));
        assertTrue(texts(screen).contains("山城科技有限公司"));

        // External storage is reported as mounted for the rest of this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = File.createTempFile("office", ".jpg");
        // Three known bytes let the upload be compared once it is served back.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        View photos = screen.findViewById(R.id.rlv_img);
        // With no photos, the only row is the add entry, so the adapter count is always the photo
        // count plus one: 1 item here, 2 after the upload.
        tapRow(photos, 0);
        // The popup's tv_two option starts the album for a result, which the next line picks up.
        shownPopup().findViewById(R.id.tv_two).performClick();
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        // Delivers the temporary file's URI as the picked image.
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> company.getJSONArray("img").size() == 1 && ((RecyclerView) photos).getAdapter().getItemCount() == 2);
        // Fetches the stored img_src over HTTPS and expects the same three bytes back.
        HttpsURLConnection served = (HttpsURLConnection) new URL(company.getJSONArray("img").getJSONObject(0)
                .getString("img_src")).openConnection();
        assertArrayEquals(new byte[]{1, 2, 3}, served.getInputStream().readAllBytes());

        // After the upload the photo is row 0, ahead of the add entry.
        row(photos, 0).findViewById(R.id.iv_delete).performClick();
        waitFor(() -> company.getJSONArray("img").isEmpty() && ((RecyclerView) photos).getAdapter().getItemCount() == 1);

        // Drains every activity already started, so the next intent read comes from the next
        // button.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the album started above
        }
        screen.findViewById(R.id.btn_next).performClick();
        Intent preview = nextIntent();
        assertEquals(CompanyDetailsActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(company.getString("id"), preview.getStringExtra("id"));
    }
}
