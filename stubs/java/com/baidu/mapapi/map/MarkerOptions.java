// Stand-in for Baidu map SDK's marker description (com.baidu.mapapi.map.MarkerOptions); not served by any
// registry. Holds what the caller sets.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float scaleX = 1f;
    float scaleY = 1f;
    Point screenPosition;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions scaleX(float scaleX) {
        this.scaleX = scaleX;
        return this;
    }

    public MarkerOptions scaleY(float scaleY) {
        this.scaleY = scaleY;
        return this;
    }

    /** Pins the marker to this screen point instead of its coordinate. */
    public MarkerOptions fixedScreenPosition(Point point) {
        this.screenPosition = point;
        return this;
    }
}
