// Stand-in for Baidu map SDK's camera change (com.baidu.mapapi.map.MapStatusUpdate); not served by any
// registry. A centre and a zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;
    final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
