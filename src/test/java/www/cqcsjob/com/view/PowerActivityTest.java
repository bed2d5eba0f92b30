/*
 * Covers the first-start permission screen. Agreeing clears the "firstStart" preference and
 * requests six permissions, the camera among them; after all six are refused, the screen still
 * opens the home screen and finishes. Disagreeing shows a popup whose "use" option clears the same
 * preference and opens the home screen without requesting any permission.
 */
package www.cqcsjob.com.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndexActivity;
import www.cqcsjob.com.R;

public class PowerActivityTest extends AppTest {

    @Test
    public void agreeingAsksForThePermissionsThenOpensTheHome() {
        PowerActivity screen = launch(new Intent(app(), PowerActivity.class));
        screen.findViewById(R.id.btn_agree).performClick();
        // The default passed is true, so reading false proves the flag was written.
        assertFalse(prefs().getValue("firstStart", true));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // The refusal array below is sized to this count, so the two must change together.
        assertEquals(6, asked.requestedPermissions.length);

        // Every permission is refused, so the home screen opening shows that the flow does not
        // wait on any grant.
        int[] refused = new int[6];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        assertEquals(IndexActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void disagreeingOffersToGoOnWithoutThePermissions() {
        PowerActivity screen = launch(new Intent(app(), PowerActivity.class));
        screen.findViewById(R.id.btn_disagree).performClick();
        View popup = shownPopup();
        popup.findViewById(R.id.tv_use).performClick();
        assertFalse(prefs().getValue("firstStart", true));
        assertEquals(IndexActivity.class.getName(), nextIntent().getComponent().getClassName());
        // No permission request was recorded, so the disagree path reaches the home screen without
        // asking.
        assertEquals(null, shadowOf(screen).getLastRequestedPermission());
    }
}
