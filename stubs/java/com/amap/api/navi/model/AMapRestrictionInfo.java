// Stand-in for AMap navigation (com.amap.api.navi; see AMapNavi).
package com.amap.api.navi.model;

public class AMapRestrictionInfo {
    public String restrictionTitle;
}
