/*
 * Checks that the map place picker returns a chosen place to its caller. A fixed GPS fix is
 * installed before launch, and a search is run. Tapping the first result's button then finishes
 * the screen with coordinates, address and zoom as extras.
 */
package www.cqcsjob.com.view.qyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class MapPlaceChooseActivityTest extends AppTest {

    @Test
    public void returnsTheChosenPlaceToTheJobForm() {
        signIn(1);
        // The permission, an enabled provider and a last-known location are all set before launch,
        // because the test expects the current-position entry right after the screen starts.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(29.5630);
        here.setLongitude(106.5516);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        // PublishActivity: startActivityForResult(new Intent(this, MapPlaceChooseActivity.class), 2)
        MapPlaceChooseActivity screen = launch(new Intent(app(), MapPlaceChooseActivity.class));
        waitFor(() -> texts(screen).contains("【当前位置】"));

        ((EditText) screen.findViewById(R.id.et_search)).setText("解放碑步行街8号");
        screen.findViewById(R.id.tv_search).performClick();
        waitFor(() -> texts(screen).contains("【解放碑步行街8号】"));

        RecyclerView places = screen.findViewById(R.id.rcv_poi);
        // Position 0 is the searched place, and its button both sets the result and finishes the
        // screen.
        places.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnSetEnd).performClick();
        assertTrue(screen.isFinishing());
        // Result code 2 is the same code PublishActivityTest hands back to the form for the map
        // result.
        assertEquals(2, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The returned coordinates are those of the device fix, not of the searched address, while
        // the address extra is the search text; the 1e-9 tolerance means the doubles must come
        // back essentially unchanged.
        assertEquals(29.5630, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(106.5516, result.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("解放碑步行街8号", result.getStringExtra("address"));
        // Only a positive zoom is required, not a particular value.
        assertTrue(result.getFloatExtra("map_zoom", 0) > 0);
    }
}
