/*
 * Checks the permission settings screen. Each row shows "已开启" for a granted permission and "权限设置"
 * otherwise. Tapping a row whose permission is off requests that permission and relabels the row
 * once the grant comes back. Tapping a row that is already on opens the system's app details
 * settings for this package.
 */
package www.cqcsjob.com.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

public class PowerSettingActivityTest extends AppTest {

    @Test
    public void anOffPermissionIsAskedForAndAnOnOneLeadsToTheAppsSettings() {
        // Only the microphone starts granted, so the camera and microphone rows begin in opposite
        // states.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PowerSettingActivity screen = launch(new Intent(app(), PowerSettingActivity.class));
        TextView camera = screen.findViewById(R.id.tv_camera);
        assertEquals("权限设置", camera.getText().toString());
        assertEquals("已开启", ((TextView) screen.findViewById(R.id.tv_microphone)).getText().toString());

        screen.findViewById(R.id.rl_camera).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The grant is applied to the shadow application before the result is delivered, so the
        // permission is already on when the screen handles the callback.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("已开启", camera.getText().toString());

        screen.findViewById(R.id.rl_microphone).performClick();
        Intent settings = nextIntent();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI takes the form "package:" followed by the app's own package name.
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
    }
}
