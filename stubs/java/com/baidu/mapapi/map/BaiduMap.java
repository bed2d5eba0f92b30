// Stand-in for Baidu map SDK's map controller (com.baidu.mapapi.map.BaiduMap); not served by any registry
// (the real map renders through native libraries). Keeps the centre, zoom and markers it is given, reports
// "loaded" once its MapView has been laid out, and then offers a Projection. Nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private LatLng center = new LatLng(0, 0);
    private float zoom = 12;
    private int width;
    private int height;
    private boolean loaded;
    private OnMapLoadedCallback loadedCallback;
    private final List<MarkerOptions> overlays = new ArrayList<>();

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        zoom = update.zoom;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            callback.onMapLoaded();
        }
    }

    /** null until the map has loaded. */
    public Projection getProjection() {
        return loaded ? new Projection(center, zoom, width, height) : null;
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    public void clear() {
        overlays.clear();
    }

    void onLaidOut(int width, int height) {
        this.width = width;
        this.height = height;
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }
}
