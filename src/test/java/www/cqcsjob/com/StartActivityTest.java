/*
 * Starts the app through its launcher intent and checks where it goes: the consent screen on a
 * first start, the guest home once firstStart is false, and the seeker or company home by the
 * signed-in member's type. The update tests have the server offer 2.0.0 and bind a DownloadService
 * built by Robolectric. They then tap update and act as the system downloader by copying the file
 * and sending the completion broadcast. The installer must open only for the update's id and only
 * on success.
 */
package www.cqcsjob.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import static org.robolectric.Shadows.shadowOf;

import www.cqcsjob.com.server.DownloadService;
import www.cqcsjob.com.view.PowerActivity;

public class StartActivityTest extends AppTest {

    /**
     * The same intent the launcher icon sends, so each test goes through the start logic rather
     * than opening a screen directly.
     */
    private static Intent launcher() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    @Test
    public void firstStartOpensTheConsentScreen() {
        launch(launcher());
        assertTrue(next() instanceof PowerActivity);
    }

    @Test
    public void guestGoesToTheGuestHomeShowingWhatTheServerServes() {
        // Marks consent as already given; the first test shows that without it the launch goes to
        // the consent screen.
        prefs().setValue("firstStart", false);
        launch(launcher());
        IndexActivity home = next();
        waitFor(() -> texts(home).contains("网站升级公告"));
    }

    @Test
    public void seekerAndCompanyGoToTheirOwnHomes() {
        prefs().setValue("firstStart", false);
        signIn(2);
        launch(launcher());
        assertTrue(next() instanceof IndexoneActivity);

        signIn(1);
        launch(launcher());
        assertTrue(next() instanceof IndextwoActivity);
    }

    @Test
    public void anotherVersionShowsTheUpdateDownloadsItAndAForcedOneCantBePutOff() throws Exception {
        offerVersion200();
        launch(launcher());
        View update = popup();
        assertEquals("升级提醒2.0.0", ((TextView) update.findViewById(R.id.tv_edition)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.renew)).getText().toString());
        // A non-forced update shows the put-off button; once force is set below, it must be GONE.
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_noEscalation).getVisibility());
        update.findViewById(R.id.btn_toUpdate).performClick();
        DownloadManager manager = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals(Uri.parse("https://www.jobportal.example/download/app.apk"), shadowOf(request).getUri());
        // as the system's downloader: the file at downurl to the request's destination, then its broadcast
        File apk = new File(shadowOf(request).getDestination().getPath());
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Id 0 is the id that getRequest(0) reads, so this completion belongs to the update's
        // request.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        Intent install = nextIntent();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        assertEquals(FileProvider.getUriForFile(app(), app().getPackageName(), apk), install.getData());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("placeholder"));
        // Installing a package from an app needs REQUEST_INSTALL_PACKAGES in the manifest on newer
        // Android versions, so its presence is asserted as well.
        assertTrue(Arrays.asList(app().getPackageManager().getPackageInfo(app().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.REQUEST_INSTALL_PACKAGES));

        // Making the version forced and closing the old popup lets the second launch show a fresh
        // popup that popup() can tell apart.
        server.store.seedObject("version").put("force", true);
        shadowOf(app()).getLatestPopupWindow().dismiss();
        launch(launcher());
        View forced = popup();
        assertEquals(View.GONE, forced.findViewById(R.id.btn_noEscalation).getVisibility());
    }

    @Test
    public void aFinishedDownloadThatIsNotTheUpdateOrHasFailedOpensNoInstaller() {
        offerVersion200();
        launch(launcher());
        popup().findViewById(R.id.btn_toUpdate).performClick();
        DownloadManager manager = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // Cleared so that any start seen afterwards could only come from the two broadcasts below.
        shadowOf(app()).clearNextStartedActivities();
        // Id 7 matches no request, so this completion is not the update's.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        // The update's request is marked failed before its completion arrives, so neither
        // broadcast may open an installer.
        shadowOf(shadowOf(manager).getRequest(0)).setStatus(DownloadManager.STATUS_FAILED);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        settle();
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** The stand-in offers 2.0.0 to a returning user, and the download service is bound. */
    private void offerVersion200() {
        prefs().setValue("firstStart", false);
        server.store.seedObject("version").put("version", "2.0.0");
        // A bind to DownloadService is answered with the binder of this real instance, so the
        // activity gets a working service.
        DownloadService downloads = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), DownloadService.class),
                downloads.onBind(null));
    }

    private static View popup() {
        PopupWindow[] shown = new PopupWindow[1];
        // Waits until the latest popup exists and is showing, so a dismissed one from before is
        // not taken.
        waitFor(() -> (shown[0] = shadowOf(app()).getLatestPopupWindow()) != null && shown[0].isShowing());
        return shown[0].getContentView();
    }
}
