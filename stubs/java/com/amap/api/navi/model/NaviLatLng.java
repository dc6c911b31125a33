// Stand-in for AMap navigation (com.amap.api.navi; see AMapNavi).
package com.amap.api.navi.model;

public class NaviLatLng {
    /**
     * Unlike AMap's class, this has no setters.
     */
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
