/*
 * Checks that the nearby-jobs screen, once fine location is granted and GPS has a last known fix,
 * lists only jobs that have coordinates, nearest first, and that tapping the first row opens that
 * job's details. The job helper stores approved, displayed jobs of one company in the server
 * store, so the screen's request returns them.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class NearbyPositionsActivityTest extends AppTest {

    @Test
    public void listsTheJobsNearTheDeviceNearestFirstAndOpensOne() {
        signIn(2);
        JSONObject owner = server.store.addMember("13700003333", "pass123", 1);
        JSONObject company = server.store.insert("companies", new JSONObject().fluentPut("uid", owner.get("id"))
                .fluentPut("companyname", "山城科技").fluentPut("audit", 1));
        // The fix is at 29.5630, 106.5516. This job is about 0.037 degrees north and 0.048 east of
        // it, several kilometres away, while the next job is only 0.0005 and 0.0004 off, a few
        // tens of metres, so the next job must sort first.
        JSONObject far = job(company, "仓库管理员", "29.6000", "106.6000");
        JSONObject near = job(company, "前台接待", "29.5635", "106.5520");
        // A job with empty coordinates has no distance to sort by, and the assertion below expects
        // it to be left out.
        job(company, "外地销售", "", "");

        // Permission, enabled provider and last known location are all set before launch, because
        // the screen is expected to read the position as it opens.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(29.5630);
        here.setLongitude(106.5516);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // PupUtil.loc once location is allowed
        NearbyPositionsActivity screen = launch(new Intent(app(), NearbyPositionsActivity.class));
        // Waits for the farther job, which sorts last, so both rows are shown before their order
        // is compared.
        waitFor(() -> texts(screen).contains("仓库管理员"));
        List<String> texts = texts(screen);
        assertTrue(texts.contains("附近职位"));
        assertTrue(texts.indexOf("前台接待") < texts.indexOf("仓库管理员"));
        assertTrue(texts.contains("山城科技"));
        assertFalse(texts.contains("外地销售"));

        RecyclerView list = screen.findViewById(R.id.rlv_data);
        // Row 0 should be the nearest job, and clicking it should start the details screen with
        // that job's id.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(PositionDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(near.getString("id"), opened.getStringExtra("id"));
        // The two ids differ, so the id check above really tells the nearest row from the farther
        // one.
        assertTrue(!far.getString("id").equals(near.getString("id")));
    }

    private JSONObject job(JSONObject company, String name, String lat, String lng) {
        return server.store.insert("jobs", new JSONObject().fluentPut("uid", company.get("uid"))
                .fluentPut("company_id", company.get("id")).fluentPut("jobname", name).fluentPut("wage_text", "4000-6000元/月")
                .fluentPut("map_lat", lat).fluentPut("map_lng", lng).fluentPut("audit", 1).fluentPut("is_display", 1));
    }
}
