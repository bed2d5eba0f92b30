package www.cqcsjob.com;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import www.cqcsjob.com.utils.SharePreUtil;

/**
 * The tests' shared helper: the stand-in server (up before the app's own start-up asks it anything, fresh state
 * for each test), waiting for replies on the main looper, and a signed-in member.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;
    private static StandInServer standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandInServer.start();
    }

    @Before
    public void freshStandIn() throws Exception {
        server = standIn = StandInServer.start();
        waitFor(() -> !prefs().getValue("sitename", "").isEmpty()); // the app's start-up has its site config
    }

    /** The next test's app start-up may ask before that test's {@link #freshStandIn}: leave it no route this test changed. */
    @After
    public void resetStandIn() throws Exception {
        StandInServer.start();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharePreUtil prefs() {
        return new SharePreUtil(app());
    }

    /** Runs the main looper until the app has the replies to what it asked: the stand-in has been quiet a while. */
    protected static void settle() {
        long deadline = System.currentTimeMillis() + 15_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!standIn.quietFor(250) && System.currentTimeMillis() < deadline);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies arrive on it), for at most 15 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen with the intent its caller sends, as Android would, and lets it have its first replies. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app starts another screen, and starts it. */
    protected static <T extends Activity> T next() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return launch(started[0]);
    }

    /** Waits until the app starts another screen, and gives the intent it sent (without starting that screen). */
    protected static Intent nextIntent() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The texts a person sees on the screen, top to bottom. */
    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts a person sees in that part of a screen (a popup's content), top to bottom. */
    protected static List<String> texts(View part) {
        List<String> texts = new ArrayList<>();
        collect(part, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The content of the popup the screen shows now (a picker, a confirm box), laid out on a phone-sized screen. */
    protected static View shownPopup() {
        settle();
        PopupWindow[] shown = new PopupWindow[1];
        waitFor(() -> (shown[0] = shadowOf(app()).getLatestPopupWindow()) != null && shown[0].isShowing());
        View content = shown[0].getContentView();
        layOut(content.getRootView());
        return content;
    }

    /** Taps row i of a list as a person would. */
    protected static void tapRow(View list, int i) {
        settle();
        layOut(list.getRootView());
        ((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list as shown (laid out), to tap one of its buttons. */
    protected static View row(View list, int i) {
        layOut(list.getRootView());
        return ((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView;
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    /** The one tab (fragment) a tab screen shows now. */
    protected static Fragment shownTab(FragmentActivity screen) {
        Fragment shown = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull("two tabs on show", shown);
                shown = f;
            }
        }
        return shown;
    }

    /** The text of that view in each row a list holds (also those scrolled out of sight); rows without it are left out. */
    protected static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            View text = row.itemView.findViewById(textId);
            if (text instanceof TextView) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    /** Drags the list up with a finger until its last row (a paged list's footer) is in full view, and lets go: a
     * paged list then asks for more. */
    protected static void scrollToEnd(RecyclerView list) {
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        float x = list.getWidth() / 2f, from = list.getHeight() * 0.9f, to = list.getHeight() * 0.1f;
        for (int i = 0; i < 50; i++) {
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int k = 1; k <= 10; k++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * k, MotionEvent.ACTION_MOVE, x, from + (to - from) * k / 10, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, to, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            if (rows.findLastCompletelyVisibleItemPosition() == rows.getItemCount() - 1) {
                return;
            }
        }
    }

    /** The code the stand-in last sent to that mobile or e-mail address (its own path standin/outbox); null if none. */
    protected static String sentCode(String to) {
        try (InputStream in = new URL("https://www.jobportal.example/standin/outbox?to=" + URLEncoder.encode(to, "UTF-8")).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getString("code");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A member of that type (1 company, 2 job seeker) in the stand-in, signed in as the app stores it. */
    protected JSONObject signIn(int utype) {
        JSONObject member = server.store.addMember("1380000" + (1000 + server.store.table("members").size()), "pass123", utype);
        prefs().setValue("token", member.getString("token"));
        prefs().setValue("utype", utype);
        return member;
    }

    /** The seeker's resume as the form resume's step 1 leaves it: basic info and contact, no parts yet. */
    protected JSONObject resume(JSONObject seeker, String fullname) {
        JSONObject resume = new JSONObject().fluentPut("uid", seeker.get("uid")).fluentPut("fullname", fullname)
                .fluentPut("sex", 1).fluentPut("sex_text", "男").fluentPut("birthday", "1995-6").fluentPut("age", 30)
                .fluentPut("education_id", 4).fluentPut("education_text", "本科").fluentPut("experience_text", "无")
                .fluentPut("current", 1).fluentPut("current_text", "我目前已离职，可快速到岗").fluentPut("specialty", "")
                .fluentPut("audit", 1).fluentPut("is_display", 1).fluentPut("display_name", 1).fluentPut("blacklist", "")
                .fluentPut("photo_img", 0).fluentPut("photo_img_src", "").fluentPut("complete_percent", 30)
                .fluentPut("refreshtime", System.currentTimeMillis() / 1000).fluentPut("tag", new JSONArray())
                .fluentPut("tag_text_arr", new JSONArray())
                .fluentPut("contact", new JSONObject().fluentPut("mobile", seeker.getString("mobile")).fluentPut("weixin", ""));
        for (String part : new String[]{"intention", "work", "education", "project", "training", "language", "certificate", "img"}) {
            resume.put(part, new JSONArray());
        }
        return server.store.insert("resumes", resume);
    }

    /** A company member's company, as the company side stores it (table companies). */
    protected JSONObject company(String name) {
        JSONObject hr = server.store.addMember("1390000" + (1000 + server.store.table("members").size()), "pass123", 1);
        return server.store.insert("companies", new JSONObject().fluentPut("uid", hr.getIntValue("uid"))
                .fluentPut("companyname", name).fluentPut("audit", 1));
    }

    /** A published job of the company as v1_0/company/job/addSave stores it (ids and their texts); category and
     * district by their deepest seed id (111 = 1/11/111), 全职, 本科, 1年, 5000-8000. */
    protected JSONObject job(JSONObject company, String jobname, int category3, int district3) {
        JSONObject job = new JSONObject().fluentPut("uid", company.get("uid")).fluentPut("company_id", company.get("id"))
                .fluentPut("jobname", jobname).fluentPut("audit", 1).fluentPut("is_display", 1)
                .fluentPut("category", category3).fluentPut("category_text", label("jobcategory", category3))
                .fluentPut("district", district3).fluentPut("nature", 1).fluentPut("nature_text", "全职")
                .fluentPut("education", 4).fluentPut("education_text", "本科").fluentPut("experience", 2)
                .fluentPut("experience_text", "1年").fluentPut("minwage", 5000).fluentPut("maxwage", 8000)
                .fluentPut("negotiable", 0).fluentPut("wage_text", "5000-8000元/月").fluentPut("emergency", 0)
                .fluentPut("stick", 0).fluentPut("tag", new JSONArray()).fluentPut("tag_text_arr", new JSONArray())
                .fluentPut("refreshtime", System.currentTimeMillis() / 1000)
                .fluentPut("contact", new JSONObject().fluentPut("use_company_contact", 1).fluentPut("is_display", 1));
        for (int i = 3, c = category3, d = district3; i >= 1; i--, c /= 10, d /= 10) {
            job.put("category" + i, c);
            job.put("district" + i, d);
        }
        job.put("district_text", label("citycategory", district3 / 100) + "/" + label("citycategory", district3 / 10) + "/"
                + label("citycategory", district3));
        return server.store.insert("jobs", job);
    }

    /** The name of an id in a seed classify tree. */
    private String label(String type, int id) {
        JSONArray level = server.store.seed.getJSONObject("classify").getJSONArray(type);
        while (level != null) {
            JSONArray below = null;
            for (Object o : level) {
                JSONObject item = (JSONObject) o;
                if (item.getIntValue("value") == id) {
                    return item.getString("label");
                }
                if (String.valueOf(id).startsWith(item.getString("value"))) {
                    below = item.getJSONArray("children");
                }
            }
            level = below;
        }
        return "";
    }

    /** That resume with one intention: the job category (deepest seed id, its name) in 重庆/渝中区/解放碑 at
     * 5000~8000; and two years' work. */
    protected JSONObject resume(JSONObject seeker, String fullname, int category3, String category) {
        JSONObject intention = new JSONObject().fluentPut("id", 1).fluentPut("category1", category3 / 100)
                .fluentPut("category2", category3 / 10).fluentPut("category3", category3).fluentPut("category", category3)
                .fluentPut("category_text", category).fluentPut("district1", 1).fluentPut("district2", 11)
                .fluentPut("district3", 111).fluentPut("district_text", "解放碑").fluentPut("minwage", 5000)
                .fluentPut("maxwage", 8000).fluentPut("wage_text", "5000~8000");
        return resume(seeker, fullname).fluentPut("intention", new JSONArray().fluentAdd(intention))
                .fluentPut("intention_jobs_text", category).fluentPut("intention_district_text", "解放碑")
                .fluentPut("experience_text", "2年").fluentPut("enter_job_time", System.currentTimeMillis() / 1000 - 2 * 366 * 86400L);
    }

    /** Opens a list picker (dialog_list, rlv_data) by tapping that row, once its choices are loaded, and taps choice i. */
    protected static void pick(Activity screen, int row, int i) {
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            screen.findViewById(row).performClick();
            list[0] = shownPopup().findViewById(R.id.rlv_data);
            boolean loaded = list[0].getAdapter().getItemCount() > i;
            if (!loaded) {
                shadowOf(app()).getLatestPopupWindow().dismiss();
            }
            return loaded;
        });
        tapRow(list[0], i);
    }

    /** What the stand-in answers to a GET of that path (as a guest), its data. */
    protected static Object get(String path) {
        try (InputStream in = new URL("https://www.jobportal.example/" + path).openStream()) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the photo slot, answers the camera (ACTION_IMAGE_CAPTURE into the app's EXTRA_OUTPUT file) with a photo
     * and waits for its upload to v1_0/member/upload/index. The job needs the CAMERA permission granted. */
    protected void photograph(Activity screen, int slot) throws IOException {
        int uploads = server.store.table("uploads").size();
        try { // FileProvider keeps the first test's storage roots for good: each test has its own
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        screen.findViewById(slot).performClick();
        ShadowActivity.IntentForResult camera;
        do { // past the storage permission request
            camera = shadowOf(screen).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction()));
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()).toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> server.store.table("uploads").size() == uploads + 1);
        long replied = System.currentTimeMillis() + 500; // the reply reaches the screen a moment after the stand-in keeps the file
        waitFor(() -> System.currentTimeMillis() > replied);
    }
}
