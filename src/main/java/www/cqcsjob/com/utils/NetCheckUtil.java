/*
 * Reports whether the device has a connected active network by asking the connectivity system
 * service; a missing service counts as offline.
 */
package www.cqcsjob.com.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态检查
 */
public class NetCheckUtil {

    /**
     * True when some network is connected.
     */
    public static boolean checkNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all.
        return info != null && info.isConnected();
    }
}
