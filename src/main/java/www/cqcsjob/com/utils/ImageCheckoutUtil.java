/*
 * Opens the file at the given path and decodes it into a Bitmap, giving null when the file can't
 * be opened or read.
 */
package www.cqcsjob.com.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;

public class ImageCheckoutUtil {

    /**
     * 从指定的存储路径获取图片; null when the file can't be read.
     */
    public static Bitmap getLoacalBitmap(String path) {
        // Try-with-resources closes the stream whether decoding succeeds or fails.
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
