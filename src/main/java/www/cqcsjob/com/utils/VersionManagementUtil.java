package www.cqcsjob.com.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本号
 */
public class VersionManagementUtil {

    /**
     * The app's versionName, compared with the version the server names; "" if it can't be read.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
