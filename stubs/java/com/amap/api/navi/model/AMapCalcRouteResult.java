// Stand-in for AMap navigation (com.amap.api.navi; see AMapNavi).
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

    /**
     * Always empty in this stub, unlike the SDK, which gives the ids of the calculated routes.
     */
    public int[] getRouteid() {
        return routeid;
    }
}
