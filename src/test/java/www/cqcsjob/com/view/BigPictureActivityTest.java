/*
 * Writes a small PNG into the app cache and opens the full-size picture screen on it through the
 * "path" extra. It then waits until the image view shows a drawable of the same 4:3 shape and
 * checks that tapping the picture finishes the screen.
 */
package www.cqcsjob.com.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import www.cqcsjob.com.AppTest;
import www.cqcsjob.com.R;

/** A chat picture saved on the device opens full size; a tap closes it. */
public class BigPictureActivityTest extends AppTest {

    @Test
    public void showsThePictureAndCloses() throws Exception {
        File file = new File(app().getCacheDir(), "chat.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 30 bitmap has a 4:3 ratio, and the wait below checks that ratio rather than
            // exact pixel sizes.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app(), BigPictureActivity.class);
        intent.putExtra("path", file.getPath());
        BigPictureActivity screen = launch(intent);
        ImageView picture = screen.findViewById(R.id.iv_picture);
        waitFor(() -> {
            Drawable shown = picture.getDrawable();
            // Cross-multiplying keeps the check in integers and lets it pass under uniform
            // scaling: 40*3 = 120 equals 30*4 = 120.
            return shown != null && shown.getIntrinsicWidth() * 3 == shown.getIntrinsicHeight() * 4;
        });
        picture.performClick();
        assertTrue(screen.isFinishing());
    }
}
