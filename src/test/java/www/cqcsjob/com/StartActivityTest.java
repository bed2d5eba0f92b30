package www.cqcsjob.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import static org.robolectric.Shadows.shadowOf;

import www.cqcsjob.com.view.PowerActivity;

public class StartActivityTest extends AppTest {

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
    public void anotherVersionShowsTheUpdateAndAForcedOneCantBePutOff() {
        prefs().setValue("firstStart", false);
        server.store.seedObject("version").put("version", "2.0.0");
        launch(launcher());
        View update = popup();
        assertEquals("升级提醒2.0.0", ((TextView) update.findViewById(R.id.tv_edition)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.renew)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.btn_noEscalation).getVisibility());

        server.store.seedObject("version").put("force", true);
        launch(launcher());
        View forced = popup();
        assertEquals(View.GONE, forced.findViewById(R.id.btn_noEscalation).getVisibility());
    }

    private static View popup() {
        PopupWindow[] shown = new PopupWindow[1];
        waitFor(() -> (shown[0] = shadowOf(app()).getLatestPopupWindow()) != null && shown[0].isShowing());
        View content = shown[0].getContentView();
        shown[0].dismiss();
        return content;
    }
}
