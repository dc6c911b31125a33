// Stand-in for AMap navigation (com.amap.api.navi; see AMapNavi): a type in AMapNaviListener's signatures, never reported.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
