/*
 * Writes debug and info messages to Logcat only while the static DEBUG flag is true.
 */
package www.cqcsjob.com.utils;

import android.util.Log;

public class LogUtils {
    public static boolean DEBUG = true;

    public static void LOGD(String tag, String msg) {
        if (DEBUG) {
            // A null message is logged as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void LOGI(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
