/*
 * Checks that a request to a server that cannot be reached shows the network-busy toast.
 */
package www.cqcsjob.com.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.base.JTApplication;
import www.cqcsjob.com.http.GetAllInfo;

public class HttpUtilTest extends AppTest {

    @Test
    public void aServerThatCantBeReachedGivesTheFailureWhat() {
        // Waiting for the start-up fetch to finish and then clearing toasts keeps its toasts out
        // of the check.
        waitFor(() -> !prefs().getValue("sitename", "").isEmpty());
        ShadowToast.reset();
        JTApplication application = (JTApplication) app();
        // Nothing listens on port 1 of localhost, so the connection fails.
        new GetAllInfo().getcredentials(application, application, "https://localhost:1/", prefs());
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络忙", ShadowToast.getTextOfLatestToast());
    }
}
