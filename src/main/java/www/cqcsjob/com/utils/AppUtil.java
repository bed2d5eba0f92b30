package www.cqcsjob.com.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.os.Process;

/**
 * Location checks before the map picker opens.
 */
public class AppUtil {

    /**
     * 判断是否开启了定位服务: GPS or network location is on.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * The app-op mode of this app for the op: AppOpsManager.MODE_ALLOWED (0), MODE_IGNORED (1),
     * MODE_ERRORED (2) or MODE_DEFAULT (3). The op is named by opString ("android:fine_location");
     * op is its old numeric code, which the public API no longer takes.
     */
    public static int checkOp(Context context, int op, String opString) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return AppOpsManager.MODE_ALLOWED;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return manager.unsafeCheckOpNoThrow(opString, Process.myUid(), context.getPackageName());
        }
        return manager.checkOpNoThrow(opString, Process.myUid(), context.getPackageName());
    }
}
