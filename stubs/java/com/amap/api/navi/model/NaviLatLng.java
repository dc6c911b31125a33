// Stand-in for AMap navigation (com.amap.api.navi of navi-3dmap 10.0.800, left off the class path: its route engine is
// native ARM code that cannot run here). Plain: route calculation answers the listeners with a failure.
package com.amap.api.navi.model;

public class NaviLatLng {
    private double latitude;
    private double longitude;

    public NaviLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
