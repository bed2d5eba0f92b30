package www.cqcsjob.com.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * @param isLong true shows the message for the long duration, false for the short one
     */
    public static void showToast(Context context, String message, boolean isLong) {
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
