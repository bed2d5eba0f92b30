// Stand-in for Baidu map SDK's coordinate-to-screen mapping (com.baidu.mapapi.map.Projection); not served
// by any registry. Web-Mercator pixels of 256-pixel tiles at the map's zoom, relative to its centre.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final LatLng center;
    private final float zoom;
    private final int width;
    private final int height;

    Projection(LatLng center, float zoom, int width, int height) {
        this.center = center;
        this.zoom = zoom;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        double worldSize = 256 * Math.pow(2, zoom);
        double dx = (x(point) - x(center)) * worldSize;
        double dy = (y(point) - y(center)) * worldSize;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
