/*
 * Covers seeker password sign-in. A wrong password is refused, counted in pwdnum and leaves no
 * token; the right one saves token, role and phone and, with no resume yet, opens the resume form
 * over the home. Other tests check the local form order, that a company account is unknown here,
 * and that with the picture captcha on, a login after a wrong password must pass a picture code;
 * read() makes that code from the image's pixels.
 */
package www.cqcsjob.com.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.IndexoneActivity;
import www.cqcsjob.com.R;
import www.cqcsjob.com.view.qzactivity.FormResumeActivity;

public class QZpwdLoginActivityTest extends AppTest {

    @Test
    public void seekerSignsInByPasswordAfterAWrongOneIsRefused() {
        JSONObject member = server.store.addMember("13900005555", "right1", 2);
        QZpwdLoginActivity screen = launch(new Intent(app(), QZpwdLoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900005555");
        EditText password = screen.findViewById(R.id.et_pwd);
        password.setText("wrong1");
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // One refusal makes pwdnum 1, and no token is saved.
        assertEquals(1, prefs().getValue("pwdnum", 0));
        assertEquals("", prefs().getValue("token", ""));

        password.setText("right1");
        screen.findViewById(R.id.btn_login).performClick();
        // no resume yet: the resume form opens on top of the home (the last started comes first)
        assertEquals(FormResumeActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertEquals(IndexoneActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The saved token, utype 2, phone and reset pwdnum together show the session was fully
        // written; -1 as default proves pwdnum was written.
        assertEquals(member.getString("token"), prefs().getValue("token", ""));
        assertEquals(2, prefs().getValue("utype", 0));
        assertEquals("13900005555", prefs().getValue("phone", ""));
        assertEquals(0, prefs().getValue("pwdnum", -1));
    }

    @Test
    public void theFormIsCheckedAndACompanyAccountIsNoSeekerAccount() {
        // Stored as a company (role 1), so the seeker login finds no account for the mobile.
        server.store.addMember("13900006666", "right1", 1);
        QZpwdLoginActivity screen = launch(new Intent(app(), QZpwdLoginActivity.class));
        // Each check here is local and runs in order: agreement, account, password, so each toast
        // is read at once.
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900006666");
        screen.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_pwd)).setText("right1");
        screen.findViewById(R.id.btn_login).performClick();
        // Only this refusal comes from the server, so it is awaited.
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", prefs().getValue("token", ""));
    }

    @Test
    public void afterTooManyWrongPasswordsThePictureCodeMustBeReadRight() {
        server.store.addMember("13900006677", "right1", 2);
        // Captcha values go in after the start-up fetch has filled prefs, so that fetch cannot
        // replace them.
        waitFor(() -> !prefs().getValue("captcha_open", "").isEmpty()); // the site config the app fetches at start
        server.store.seedObject("config").fluentPut("captcha_open", "1").fluentPut("captcha_type", "picture");
        prefs().setValue("captcha_open", "1");
        prefs().setValue("captcha_type", "picture");
        prefs().setValue("captcha_pwd", "1");
        QZpwdLoginActivity screen = launch(new Intent(app(), QZpwdLoginActivity.class));
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900006677");
        EditText password = screen.findViewById(R.id.et_pwd);
        password.setText("wrong1");
        screen.findViewById(R.id.cb_agree).performClick();
        screen.findViewById(R.id.btn_login).performClick();
        // One wrong password is made first; the next login then asks for the picture code.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        password.setText("right1");
        // The password is now right, but the login opens the picture-code popup instead of signing
        // in.
        View popup = pictureCode(screen);
        popup.findViewById(R.id.btn_send).performClick();
        // An empty code is refused locally.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.et_code)).setText("x");
        popup.findViewById(R.id.btn_send).performClick();
        // A wrong code is refused by the server and no session is saved.
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", prefs().getValue("token", ""));

        // A fresh popup is opened by another login click, and its image is awaited before reading.
        popup = pictureCode(screen);
        ImageView image = popup.findViewById(R.id.get_imgcode);
        waitFor(() -> image.getDrawable() != null);
        ((EditText) popup.findViewById(R.id.et_code)).setText(read(((BitmapDrawable) image.getDrawable()).getBitmap()));
        popup.findViewById(R.id.btn_send).performClick();
        // The screen finishing is the sign of a successful login here; the counter is then back to
        // 0.
        waitFor(screen::isFinishing);
        assertEquals(0, prefs().getValue("pwdnum", -1));
    }

    /**
     * Clicks login and returns the popup that click shows, so each call gives a new picture code.
     */
    private static View pictureCode(QZpwdLoginActivity screen) {
        screen.findViewById(R.id.btn_login).performClick();
        return shownPopup();
    }

    /** Reads the digits of the picture code (seven segments each) as a person would. */
    private static String read(Bitmap picture) {
        // Each entry is the seven-bit on/off pattern for the digit at its index.
        int[] digits = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        // Per segment, the x and y offsets sampled within one digit's cell.
        int[][] segments = {{7, 1}, {13, 7}, {13, 19}, {7, 25}, {1, 19}, {1, 7}, {7, 13}};
        StringBuilder code = new StringBuilder();
        // Digits sit in 20-pixel cells, so the count is (width - 8) / 20; a 88-pixel-wide image
        // gives 4 digits.
        for (int i = 0; i < (picture.getWidth() - 8) / 20; i++) {
            int on = 0;
            for (int k = 0; k < 7; k++) {
                // Sample point is (6 + 20i + dx, 4 + dy); for i = 1 and k = 1 that is (39, 11).
                // Any pixel not pure white sets bit k.
                on |= picture.getPixel(6 + 20 * i + segments[k][0], 4 + segments[k][1]) != Color.WHITE ? 1 << k : 0;
            }
            // The mask is checked against all ten patterns and the index of a match is appended; a
            // mask that matches none adds nothing, so the result can be shorter than the cell
            // count.
            for (int d = 0; d < 10; d++) {
                if (digits[d] == on) {
                    code.append(d);
                }
            }
        }
        return code.toString();
    }
}
