package www.cqcsjob.com.utils;

import android.content.Context;
import android.widget.Toast;

public class ConfigUtil {
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    // whether the app stores pictures on external storage (the gallery pickers check it)
    public static boolean CAN_WRITE_EXTERNAL_STORAGE = true;
    // the names of the second and third tab, set by the home screens
    public static String menuone = "";
    public static String menutwo = "";

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
