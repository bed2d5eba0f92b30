// Stand-in for Baidu map SDK's marker image (com.baidu.mapapi.map.BitmapDescriptor); not served by any
// registry. Names a drawable resource.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;
    private boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        recycled = true;
    }
}
