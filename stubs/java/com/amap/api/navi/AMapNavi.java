// Stand-in for AMap navigation (com.amap.api.navi of navi-3dmap 10.0.800, left off the class path: its route engine is
// native ARM code that cannot run here). Plain: route calculation answers the listeners with a failure.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    /** Reported in AMapCalcRouteResult when a route is asked for: there is no route engine. */
    public static final int ERROR_NO_ROUTE_ENGINE = -1;
    private static AMapNavi instance;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** A strategy code of this stand-in's own, one bit per preference (congestion, cost, avoid highway, highway, multiple routes). */
    public int strategyConvert(boolean congestion, boolean avoidCost, boolean avoidHighway, boolean prioritiseHighway,
                               boolean multipleRoute) {
        int strategy = (congestion ? 1 : 0) | (avoidCost ? 2 : 0) | (avoidHighway ? 4 : 0) | (prioritiseHighway ? 8 : 0);
        return multipleRoute ? strategy | 16 : strategy;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return fail();
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return fail();
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return fail();
    }

    public boolean selectRouteId(int routeId) {
        return false;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return new HashMap<>();
    }

    public AMapNaviPath getNaviPath() {
        return null;
    }

    /** Like the SDK, the answer comes later on the main thread, to the listeners added by then. */
    private boolean fail() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AMapCalcRouteResult result = new AMapCalcRouteResult();
                result.setErrorCode(ERROR_NO_ROUTE_ENGINE);
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteFailure(ERROR_NO_ROUTE_ENGINE);
                    l.onCalculateRouteFailure(result);
                }
            }
        });
        return true;
    }
}
