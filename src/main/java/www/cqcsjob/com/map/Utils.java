/*
 * Compares two Baidu LatLng points by exact equality of latitude and longitude.
 */
package www.cqcsjob.com.map;

import com.baidu.mapapi.model.LatLng;

/**
 * 百度地图 坐标 判断
 */

public class Utils {
    public static boolean isLatlngEqual(LatLng start, LatLng end) {
        return start.latitude == end.latitude && start.longitude == end.longitude;
    }
}
