/*
 * Adds two members and signs in through the password login screen, once as the first and twice as
 * the second, then opens the login log as the second member. Only that member's two entries may
 * appear. Each must show the loopback IP, the APP source, and a login time starting with today's
 * date.
 */
package www.cqcsjob.com.view.qzactivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;
import www.cqcsjob.com.login.QZpwdLoginActivity;

public class LoginLogActivityTest extends AppTest {

    @Test
    public void listsTheMembersOwnSignIns() {
        server.store.addMember("13800006666", "pw6666", 2);
        server.store.addMember("13800005555", "pw5555", 2);
        signInOnScreen("13800005555", "pw5555");
        signInOnScreen("13800006666", "pw6666");
        signInOnScreen("13800006666", "pw6666");

        LoginLogActivity screen = launch(new Intent(app(), LoginLogActivity.class));
        waitFor(() -> texts(screen).contains("登录IP：127.0.0.1"));
        assertEquals(2, texts(screen).stream().filter("登录IP：127.0.0.1"::equals).count());
        assertEquals(2, texts(screen).stream().filter("APP"::equals).count());
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        assertEquals(2, texts(screen).stream().filter(t -> t.startsWith("登录时间：" + today)).count());
    }

    /**
     * Fills in phone and password, ticks the agreement and submits. It returns only once the login
     * screen finishes, so each call starts after the previous sign-in has completed.
     */
    private static void signInOnScreen(String mobile, String password) {
        QZpwdLoginActivity login = launch(new Intent(app(), QZpwdLoginActivity.class));
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
    }
}
