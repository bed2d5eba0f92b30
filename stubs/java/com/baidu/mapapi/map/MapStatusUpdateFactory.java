// Stand-in for Baidu map SDK's camera change factory (com.baidu.mapapi.map.MapStatusUpdateFactory); not
// served by any registry.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newLatLngZoom(LatLng target, float zoom) {
        return new MapStatusUpdate(target, zoom);
    }
}
