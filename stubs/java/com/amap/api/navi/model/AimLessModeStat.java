// Stand-in for AMap navigation (com.amap.api.navi of navi-3dmap 10.0.800, left off the class path: its route engine is
// native ARM code that cannot run here). Plain: route calculation answers the listeners with a failure.
// Only a type in AMapNaviListener's signatures; the stand-in never reports one.
package com.amap.api.navi.model;

public class AimLessModeStat {
}
