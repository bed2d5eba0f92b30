/*
 * Drives one walk from the launcher entry through consent, the guest tabs, the city popup, a job
 * card and the login screens, to a company sign-in and then a seeker sign-in. Each step taps with
 * real touch events rather than performClick. After each step the screen's whole view tree is
 * judged, and every fault is gathered into one assertion. The hit test copies the window's
 * dispatch: from the root it descends into the top-most child under the point, down to the deepest
 * view that takes clicks.
 */
package www.cqcsjob.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import www.cqcsjob.com.view.fragment.PostionFragment;
import www.cqcsjob.com.view.fragment.ResumeFragment;
import www.cqcsjob.com.view.qyfragment.MeTwoFragment;
import www.cqcsjob.com.view.qzfragment.MeFragment;

/**
 * The screens a person reaches by touch from the start, on a phone of 360 x 740 dp: each control on them (something
 * to touch, a text, a picture, a filled list) has a size, lies wholly on the screen or in a part that scrolls, and
 * the touches that lead on land on it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class PhoneScreensTest extends AppTest {

    @Test
    public void fromTheStartEveryControlIsOnScreenAndATouchReachesIt() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Seeding a seeker with a resume and a company with one job fills the lists on the tabs;
        // hr keeps the company member's mobile for its password sign-in.
        resume(server.store.addMember("13900007001", "pass123", 2), "张三");
        JSONObject hiring = company("重庆一家公司");
        job(hiring, "Java开发", 111, 111);
        String hr = server.store.find("members", "uid", hiring.get("uid")).getString("mobile");
        // With firstStart not yet set, the launcher entry leads to the consent screen, whose agree
        // button opens the guest home.
        launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        Activity consent = usable(next());
        IndexActivity guest = usable(after(consent.findViewById(R.id.btn_agree)));
        touch(guest.findViewById(R.id.ll_post));
        assertTrue(shownTab(usable(guest)) instanceof PostionFragment);
        touch(guest.findViewById(R.id.ll_address));
        // The location tap opens a popup window, not an activity, so its content view is checked
        // on its own before its view is touched.
        View picker = usable(shadowOf(app()).getLatestPopupWindow().getContentView());
        touch(picker.findViewById(R.id.view));
        RecyclerView jobs = shownTab(guest).getView().findViewById(R.id.rlv_data);
        usable(after(jobs.findViewHolderForAdapterPosition(0).itemView)).finish();
        touch(guest.findViewById(R.id.ll_resume));
        assertTrue(shownTab(usable(guest)) instanceof ResumeFragment);
        Activity phoneLogin = usable(after(guest.findViewById(R.id.ll_me)));
        usable(after(phoneLogin.findViewById(R.id.tv_right))).finish();
        Activity seekerLogin = usable(after(phoneLogin.findViewById(R.id.tv_pwdlogin)));
        usable(after(seekerLogin.findViewById(R.id.tv_forgetpwd))).finish();
        Activity companyPhoneLogin = usable(after(seekerLogin.findViewById(R.id.btn_qylogin)));
        Activity companyLogin = usable(after(companyPhoneLogin.findViewById(R.id.tv_pwdlogin)));

        FragmentActivity company = usable(signInThrough(companyLogin, hr));
        tabs(company);
        assertTrue(shownTab(company) instanceof MeTwoFragment);

        // The seeker route starts again from the guest home; these screens were judged above, so
        // here they are only passed through.
        seekerLogin = after(after(guest.findViewById(R.id.ll_me)).findViewById(R.id.tv_pwdlogin));
        FragmentActivity seeker = usable(signInThrough(seekerLogin, "13900007001"));
        tabs(seeker);
        assertTrue(shownTab(seeker) instanceof MeFragment);
    }

    /** Touches the home screen's other tabs in turn, the last being the member's own. */
    private static void tabs(FragmentActivity home) {
        for (int tab : new int[]{R.id.ll_post, R.id.ll_resume, R.id.ll_me}) {
            touch(home.findViewById(tab));
            usable(home);
        }
    }

    /**
     * Types the mobile and the password pass123 that every member here was seeded with, touches
     * the agreement box and returns the home that the login button opens; T is inferred from the
     * caller, so a wrong screen fails there with a ClassCastException.
     */
    private static <T extends Activity> T signInThrough(Activity login, String mobile) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("pass123");
        touch(login.findViewById(R.id.cb_agree));
        return after(login.findViewById(R.id.btn_login));
    }

    /** Taps the view and gives the screen that the tap opens. */
    private static <T extends Activity> T after(View view) {
        touch(view);
        return next();
    }

    /** A finger's tap at the middle of the view, sent to its window as the screen would. */
    private static void touch(View view) {
        // Points are made window-local, as the root's dispatchTouchEvent expects; e.g. a 300 x 120
        // px view at screen (30, 500) in a window at (0, 63) is tapped at (180, 497).
        int[] at = new int[2], window = new int[2];
        view.getLocationOnScreen(at);
        view.getRootView().getLocationOnScreen(window);
        float x = at[0] - window[0] + view.getWidth() / 2f, y = at[1] - window[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at one point, 50 ms apart, make a tap, so the view's own touch handling
        // decides whether it clicks.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /** Fails on each control of the screen that is 0 px, not wholly on the screen, or that a touch at its middle
     * doesn't reach. */
    private static <T extends Activity> T usable(T screen) {
        usable(screen.getWindow().getDecorView());
        return screen;
    }

    /** The same for a window's content (a popup). */
    private static View usable(View content) {
        settle();
        List<String> faults = new ArrayList<>();
        // The walk starts at the window's root even for a popup, with scrolls false, so only
        // controls under a scroller may run past the display.
        check(content.getRootView(), content.getRootView(), false, faults);
        // The screen's class name heads the message, and every fault appears on its own line.
        assertEquals(content.getContext().getClass().getSimpleName(), "", String.join("\n", faults));
        return content;
    }

    private static void check(View view, View root, boolean scrolls, List<String> faults) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Controls are views with a click listener, inputs, non-empty texts, pictures with a
        // drawable and lists with at least one item; bare layouts are walked but not judged.
        boolean control = view.hasOnClickListeners() || view instanceof EditText
                || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                || view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0;
        if (control) {
            Rect shown = new Rect();
            DisplayMetrics display = view.getResources().getDisplayMetrics();
            // On this 1080 x 2220 px display, a 200 px tall view clipped to 120 px by its parent
            // fails the size match and so is not whole.
            boolean whole = view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight()
                    && shown.left >= 0 && shown.top >= 0 && shown.right <= display.widthPixels && shown.bottom <= display.heightPixels;
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name(view) + " is 0 px");
            } else if (!whole && !scrolls) {
                faults.add(name(view) + " is off the screen: " + shown);
            } else if (whole && view.hasOnClickListeners() && !reaches(root, view)) {
                faults.add(name(view) + " is covered");
            }
        }
        if (view instanceof ViewGroup) {
            // Once set, the flag holds for the whole subtree, so a zero size is still a fault
            // inside a scroller, but running past the display is not.
            boolean scroller = scrolls || view instanceof ScrollView || view instanceof HorizontalScrollView
                    || view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), root, scroller, faults);
            }
        }
    }

    /** Whether a touch at the middle of the view goes to it (or to a part of it): the window hands a touch to the
     * top-most child under it that takes touches. */
    private static boolean reaches(View root, View view) {
        int[] at = new int[2], window = new int[2];
        view.getLocationOnScreen(at);
        root.getLocationOnScreen(window);
        View target = target(root, at[0] - window[0] + view.getWidth() / 2f, at[1] - window[1] + view.getHeight() / 2f);
        // The hit may be a clickable child of the view, so the hit's parents are searched up to
        // the root.
        for (View v = target; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return true;
            }
        }
        return false;
    }

    private static View target(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Later children draw on top, so they are tried first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // The point moves into the child's space, adding the parent's scroll; e.g. y 900
                // in a list scrolled by 400 is y 100 in a child whose top is 1200.
                float cx = x + group.getScrollX() - child.getLeft(), cy = y + group.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()) {
                    View target = target(child, cx, cy);
                    if (target != null) {
                        return target;
                    }
                }
            }
        }
        // With no child taking the touch here, the view is the target only if it takes clicks
        // itself.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static String name(View view) {
        String text = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        return (view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId())) + text;
    }
}
