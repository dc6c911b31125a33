// Stand-in for AMap navigation (com.amap.api.navi of navi-3dmap 10.0.800, left off the class path: its route engine is
// native ARM code that cannot run here). Plain: route calculation answers the listeners with a failure.
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    private int errorCode;
    private int[] routeid = new int[0];

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int[] getRouteid() {
        return routeid;
    }
}
