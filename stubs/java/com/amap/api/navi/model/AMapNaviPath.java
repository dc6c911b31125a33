// Stand-in for AMap navigation (com.amap.api.navi of navi-3dmap 10.0.800, left off the class path: its route engine is
// native ARM code that cannot run here). Plain: route calculation answers the listeners with a failure.
// A calculated route; the stand-in calculates none.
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

    public String getLabels() {
        return labels;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public List<NaviLatLng> getCoordList() {
        return coordList;
    }

    public List<AMapNaviStep> getSteps() {
        return steps;
    }

    public AMapRestrictionInfo getRestrictionInfo() {
        return restrictionInfo;
    }
}
