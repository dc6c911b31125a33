// Stand-in for AMap navigation (com.amap.api.navi; see AMapNavi). A calculated route; the stand-in calculates none.
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    public String labels = "";
    public int allLength;
    public int allTime;
    public final List<NaviLatLng> coordList = new ArrayList<>();
    public final List<AMapNaviStep> steps = new ArrayList<>();
    public final AMapRestrictionInfo restrictionInfo = new AMapRestrictionInfo();

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }
}
