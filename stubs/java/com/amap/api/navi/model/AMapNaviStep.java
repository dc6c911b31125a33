// Stand-in for AMap navigation (com.amap.api.navi; see AMapNavi).
package com.amap.api.navi.model;

public class AMapNaviStep {
    public int length;
    public int time;
}
