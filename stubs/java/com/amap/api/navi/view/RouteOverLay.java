// Stand-in for AMap navigation (com.amap.api.navi; see AMapNavi). The overlay draws the path as one polyline on the (served) map.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap aMap;
    private final AMapNaviPath path;
    private Polyline polyline;
    private float transparency = 1f;
    private int zIndex;

    /**
     * This stub ignores the context.
     */
    public RouteOverLay(AMap aMap, AMapNaviPath path, Context context) {
        this.aMap = aMap;
        this.path = path;
    }

    public AMapNaviPath getAMapNaviPath() {
        return path;
    }

    /** The path has no traffic data here, so it is drawn in one colour either way. */
    public void setTrafficLine(boolean enabled) {
    }

    public void addToMap() {
        removeFromMap();
        if (aMap == null || path == null) return;
        // This stub draws only one polyline of fixed width and colour. The SDK's overlay also
        // marks the route's start and end points.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points()).width(20f).color(0xFF537EDC));
        polyline.setTransparency(transparency);
        polyline.setZIndex(zIndex);
    }

    public void removeFromMap() {
        if (polyline != null) polyline.remove();
        polyline = null;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
        if (polyline != null) polyline.setTransparency(transparency);
    }

    public void setZindex(int zIndex) {
        this.zIndex = zIndex;
        if (polyline != null) polyline.setZIndex(zIndex);
    }

    public void zoomToSpan() {
        zoomToSpan(100);
    }

    public void zoomToSpan(int padding) {
        List<LatLng> points = points();
        if (aMap == null || points.isEmpty()) return;
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LatLng p : points) bounds.include(p);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding));
    }

    private List<LatLng> points() {
        List<LatLng> points = new ArrayList<>();
        if (path != null) {
            for (NaviLatLng p : path.getCoordList()) points.add(new LatLng(p.getLatitude(), p.getLongitude()));
        }
        return points;
    }
}
