package www.cqcsjob.com;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (mvn -B test -Dtest=AppStart): the launcher intent on a fresh install with the stand-in server
 * running; agrees to the consent screen as a person would, then prints each screen the app routes to with its
 * visible texts and saves its picture under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // 1080 px wide, the width the app's layouts are scaled from
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        show(launch(launcher));
        Activity screen = show(next());
        if (screen.findViewById(R.id.btn_agree) != null) {
            screen.findViewById(R.id.btn_agree).performClick();
            screen = show(next());
        }
        waitFor(() -> true);
        show(screen);
    }

    private static Activity show(Activity screen) throws Exception {
        waitFor(() -> true);
        System.out.println("screen: " + screen.getClass().getName());
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
        View decor = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return screen;
    }
}
