/*
 * Checks the application's start-up work. It fetches the site config from the server and keeps its
 * fields in the app's preferences. A server failure is reported as a toast and nothing is stored.
 * setting() starts the third-party SDKs.
 */
package www.cqcsjob.com.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.http.GetAllInfo;

public class JTApplicationTest extends AppTest {

    @Test
    public void startStoresTheSiteConfigTheServerServes() {
        // The app fetches the config by itself at start, so the test only waits for sitename to
        // appear.
        waitFor(() -> !prefs().getValue("sitename", "").isEmpty());
        assertEquals("招聘网", prefs().getValue("sitename", ""));
        assertEquals("https://www.jobportal.example/im", prefs().getValue("http", ""));
        assertEquals("1", prefs().getValue("websocket", ""));
        assertEquals("0", prefs().getValue("captcha_open", ""));
        assertEquals("picture", prefs().getValue("captcha_type", ""));
        assertEquals("5", prefs().getValue("captcha_code", ""));
        assertEquals("5", prefs().getValue("captcha_pwd", ""));
        assertEquals("招聘网公众号", prefs().getValue("wechat_name", ""));
    }

    @Test
    public void anotherCodeShowsItsMessageAndStoresNothing() {
        waitFor(() -> !prefs().getValue("sitename", "").isEmpty());
        // The default preferences file is cleared, so any value found after the failed call could
        // only come from that call.
        app().getSharedPreferences(app().getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().clear().commit();
        // The config route now fails with status 500 and a message, which the app must show as
        // given.
        server.route("v1_0/home/config/index", r -> {
            throw new StandInServer.Fail(500, "站点维护中");
        });
        JTApplication application = (JTApplication) app();
        // The application is passed as both the first and the second argument.
        new GetAllInfo().getcredentials(application, application, "https://www.jobportal.example/", prefs());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("站点维护中", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getValue("sitename", ""));
    }

    @Test
    public void settingStartsTheSignInMapAndPushSdks() {
        JTApplication application = (JTApplication) app();
        application.setting();
        assertNotNull(application.mTencent);
        assertNotNull(application.mWxApi);
    }
}
