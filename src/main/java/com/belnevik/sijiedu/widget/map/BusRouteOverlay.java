/*
 * Remembers every marker and polyline it adds, so removeFromMap can take them off, and gathers
 * every drawn coordinate in points for zoomToSpan. addToMap first removes whatever an earlier call
 * drew, so calling it again redraws rather than doubling the route. zoomToSpan can also run before
 * addToMap, when it frames only start and end.
 */
package com.belnevik.sijiedu.widget.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a bus route on the map: start and end markers, the walking parts as dotted lines and the
 * bus rides as solid lines.
 */
public class BusRouteOverlay {
    private final Context context;
    private final AMap aMap;
    private final BusPath busPath;
    private final LatLng start;
    private final LatLng end;
    /**
     * Handles of what this overlay put on the map; they are owned here and removed by
     * removeFromMap.
     */
    private final List<Polyline> lines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Every coordinate drawn, markers and lines alike, for the camera bounds.
     */
    private final List<LatLng> points = new ArrayList<>();

    public BusRouteOverlay(Context context, AMap aMap, BusPath busPath, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        this.busPath = busPath;
        // Converted once from the route service's point type to the map's type, since both the
        // markers and the bounds use the map's type.
        this.start = toLatLng(start);
        this.end = toLatLng(end);
    }

    private static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }

    public void addToMap() {
        // Clears an earlier drawing first, so the lists hold only this call's objects.
        removeFromMap();
        points.add(start);
        markers.add(aMap.addMarker(new MarkerOptions().position(start).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        // With no path or no steps only the two markers are drawn.
        if (busPath != null && busPath.getSteps() != null) {
            for (BusStep step : busPath.getSteps()) {
                // Either part of a step may be null; each part is drawn only when it is present,
                // the walk before the bus ride.
                if (step.getWalk() != null && step.getWalk().getSteps() != null) {
                    for (WalkStep walk : step.getWalk().getSteps()) {
                        addLine(walk.getPolyline(), Color.parseColor("#6DB74D"), true);
                    }
                }
                RouteBusLineItem bus = step.getBusLine();
                if (bus != null) {
                    addLine(bus.getPolyline(), Color.parseColor("#2D7DF6"), false);
                }
            }
        }
        points.add(end);
        markers.add(aMap.addMarker(new MarkerOptions().position(end).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
    }

    private void addLine(List<LatLonPoint> polyline, int color, boolean dotted) {
        // Null or empty polylines are skipped, so no empty line is added and nothing is added to
        // points.
        if (polyline == null || polyline.isEmpty()) {
            return;
        }
        List<LatLng> line = new ArrayList<>();
        for (LatLonPoint p : polyline) {
            line.add(toLatLng(p));
        }
        points.addAll(line);
        lines.add(aMap.addPolyline(new PolylineOptions().addAll(line).color(color).width(18).setDottedLine(dotted)));
    }

    public void removeFromMap() {
        // Removes from the map and then empties the lists, so a second call does nothing.
        for (Polyline line : lines) {
            line.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        lines.clear();
        markers.clear();
        points.clear();
    }

    /** Moves the camera so the whole route is in view. */
    public void zoomToSpan() {
        // start and end are always included, so the builder has points even when points is empty.
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(start).include(end);
        for (LatLng p : points) {
            bounds.include(p);
        }
        // 50 dp of padding turned into pixels: at density 3 this is 150 px.
        int padding = (int) (50 * context.getResources().getDisplayMetrics().density);
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding));
    }
}
