/*
 * Shows planned routes between a start and an end coordinate on an embedded map and lets the user
 * compare them and pick one. The trip and travel mode come either from the fragment arguments,
 * read in initView once the view exists, or from a what-0 message to handlers. Both paths fill the
 * one-point start and end lists or the start and end points, then call caculateRoute, which asks
 * the navigation singleton for a drive, ride or walk plan and registers this fragment as its
 * listener. On success, onCalculateRouteSuccess draws one overlay per route id into routeOverlays,
 * and setRouteLineTag fills up to three summary rows tagged with those ids.
 */
package com.belnevik.sijiedu.main.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.amap.api.maps.AMap
import com.amap.api.maps.MapFragment
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.Polyline
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.view.RouteOverLay
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.RouteSearch
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.utils.ToastUtil
import com.belnevik.sijiedu.widget.map.AMapUtil

import java.util.HashMap

class MapCar2Fragment : Fragment(), AMapNaviListener, AMap.OnPolylineClickListener {
    /**
     * Cache used by newInstance.
     */
    private var fragment: Fragment? = null
    /**
     * Navigation singleton. It is fetched again from getInstance before each planning call, and
     * later used to read paths and select a route.
     */
    private var mAMapNavi: AMapNavi? = null
    private var mStartMarker: Marker? = null
    private var mEndMarker: Marker? = null
    /**
     * Start and end for searchRouteResult's RouteSearch query; searchRouteResult stops with a
     * toast while the start is null.
     */
    private var mStartPoint: LatLonPoint? = null
    private var mEndPoint: LatLonPoint? = null
    private var mRouteSearch: RouteSearch? = null
    private var aMap: AMap? = null
    private var endLat: String? = null
    private var endLon: String? = null
    /**
     * Start coordinates; loadData and the navigation button dereference them with !!.
     */
    private var startLat: Double? = null
    private var startLon: Double? = null
    /**
     * Travel mode. caculateRoute plans a drive for "1", a ride for "2" and a walk for "3", and
     * does nothing for any other value. The navigation button maps it to the t parameter of the
     * external URI.
     */
    private var mtype: String? = null
    private var type: Int? = null
    /**
     * In loadData and caculateRoute, "1" plans from the start to the end point. Any other value,
     * null included, swaps them so the route runs from the end back to the start.
     */
    private var mtypeAgaein: String? = null
    /**
     * Compared with routeType in searchRouteResult to decide whether to issue a drive query.
     */
    private val ROUTE_TYPE_DRIVE = 2
    /**
     * Route id of the row most recently focused; only the setLinelayoutOne, Two and Three helpers
     * set it.
     */
    private var routeID = -1
    /**
     * Alpha used by the row focus helpers: 0.3 for unfocused overlays and 1.0 for the focused one.
     * onPolylineClick and changeRoute use their own 0.4 and 1 instead.
     */
    private val ROUTE_UNSELECTED_TRANSPARENCY = 0.3f
    private val ROUTE_SELECTED_TRANSPARENCY = 1.0f

    /**
     * One-point lists passed to calculateDriveRoute. loadData and the handler clear each list
     * before adding, so neither ever holds more than one point.
     */
    private val startList = mutableListOf<NaviLatLng>()

    private val wayList = mutableListOf<NaviLatLng>()
    private val endList = mutableListOf<NaviLatLng>()
    /**
     * Set by drawRoutes once an overlay is drawn and cleared on a planning failure. While it is
     * false, onPolylineClick and changeRoute only show a prompt.
     */
    private var calculateSuccess = false
    private var chooseRouteSuccess = false
    /**
     * Overlays keyed by route id. SparseArray keeps its keys in ascending order, so
     * keyAt(routeIndex) walks the routes in id order rather than in the order the planner returned
     * them.
     */
    private val routeOverlays = SparseArray<RouteOverLay>()

    private var zindex = 1
    /**
     * Position in routeOverlays of the next route to select when cycling. It wraps to 0 once it
     * reaches the overlay count.
     */
    private var routeIndex = 0
    /**
     * Destination name sent to the external app; the navigation button dereferences it with !!.
     */
    private var campusAddress: String? = null


    /**
     * Creates a MapCar2Fragment on the first call and returns that same object on later calls made
     * on this receiver. The null check is repeated inside the lock, so two threads that pass the
     * outer check together still create only one.
     */
    fun newInstance(): Fragment? {
        if (fragment == null) {
            synchronized(MapFragment::class.java) {
                if (fragment == null) {
                    fragment = MapCar2Fragment()
                }
            }
        }
        return fragment
    }

    /**
     * Root view kept across onCreateView calls, so the map view and its state survive when the
     * fragment's view is recreated.
     */
    private var mapLayout: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        /** 布局已存在时复用，避免重复创建 */
        if (this.mapLayout == null) {
            // Inflated without a parent, so the view is not attached here; the fragment manager
            // attaches the returned view.
            this.mapLayout = inflater.inflate(R.layout.map_car_fragment, null)
            val mapView = this.mapLayout!!.findViewById<TextureMapView>(R.id.car_map_view)
            mapView.onCreate(savedInstanceState)// 此方法必须调用
            // aMap is bound only once. The zoom buttons are hidden, and polyline taps are routed
            // to onPolylineClick.
            if (aMap == null) {
                aMap = mapView.map
                aMap?.uiSettings?.setZoomControlsEnabled(false)
                aMap?.setOnPolylineClickListener(this)
            }
        } else {
            // A reused root can still be attached to the previous container. It must be detached
            // first, because a view can have only one parent and adding it again would throw
            // IllegalStateException.
            if (this.mapLayout?.parent != null) {
                (this.mapLayout?.parent as ViewGroup).removeView(this.mapLayout)
            }
        }
        return this.mapLayout
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwards the state to the map view, so that mapView.onCreate in onCreateView can restore
        // it from the same bundle.
        val mapView = view!!.findViewById<TextureMapView>(R.id.car_map_view)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * Reads the trip from the arguments, then plans through loadData. getDouble returns 0.0 for a
     * missing key, so a missing start becomes (0.0, 0.0) rather than null. A missing string key
     * leaves its field unchanged.
     */
    fun initView() {
        mAMapNavi = AMapNavi.getInstance(activity?.applicationContext)
        arguments?.getString("MAP_ENDLAT")?.let {
            endLat = it
        }
        arguments?.getString("MAP_ENDLON")?.let {
            endLon = it
        }
        arguments?.getDouble("MAP_STARTLAT")?.let {
            startLat = it
        }
        arguments?.getDouble("MAP_STARTLON")?.let {
            startLon = it
        }
        arguments?.getString("MAP_ADS")?.let {
            campusAddress = it
        }
        arguments?.getString("MAP_TYPE")?.let {
            mtype = it
        }
        arguments?.getString("MAP_TYPEAGIN")?.let {
            mtypeAgaein = it
        }

        loadData()
    }

    /**
     * Builds the start and end points from the fields and fills the one-point lists, swapping them
     * unless mtypeAgaein is "1". Example: start (30.0, 120.0), endLat "31.0" and endLon "121.0"
     * with mtypeAgaein "2" gives startList [(31.0, 121.0)] and endList [(30.0, 120.0)]. A null or
     * non-numeric end coordinate throws.
     */
    private fun loadData() {

        startLatlng = NaviLatLng(startLat!!, startLon!!)
        endLatlng = NaviLatLng(endLat!!.toDouble(), endLon!!.toDouble())

        if (mtypeAgaein == "1") {
            startList.clear()
            startList.add(startLatlng!!)

            endList.clear()
            endList.add(endLatlng!!)
        } else {
            startList.clear()
            startList.add(endLatlng!!)

            endList.clear()
            endList.add(startLatlng!!)
        }

        caculateRoute()

    }

    /**
     * Points from the last loadData or handler message. Ride and walk planning read these directly
     * instead of startList and endList.
     */
    private var startLatlng: NaviLatLng? = null
    private var endLatlng: NaviLatLng? = null
    private var startLatlngs: NaviLatLng? = null
    private var endLatlngs: NaviLatLng? = null

    /**
     * Removes the overlays of the previous plan, then starts asynchronous planning for the mode in
     * mtype. Results come back through onCalculateRouteSuccess or onCalculateRouteFailure. The
     * listener is added on every call, after the request has been issued.
     */
    fun caculateRoute() {

        try {
            // The strategy value this returns is not kept; drive planning passes the constant 10
            // instead. Any exception is printed and planning continues.
            mAMapNavi!!.strategyConvert(true, false, false, true, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Empties routeOverlays so the success callback starts from a clean set.
        clearRoute()
        when (mtype) {
            "1" -> {
                mAMapNavi = AMapNavi.getInstance(activity?.applicationContext)
                // Drive planning takes the start and end lists and no waypoints. The swap for
                // mtypeAgaein was already applied when the lists were filled.
                mAMapNavi?.calculateDriveRoute(startList, endList, null, 10)
                mAMapNavi?.addAMapNaviListener(this)
            }
            "2" -> {
                if (mtypeAgaein == "1") {
                    mAMapNavi = AMapNavi.getInstance(activity?.applicationContext)
                    // Ride and walk planning take single points, so the direction swap for
                    // mtypeAgaein is done here instead of in the lists.
                    mAMapNavi?.calculateRideRoute(startLatlng, endLatlng)
                    mAMapNavi?.addAMapNaviListener(this)
                } else {
                    mAMapNavi = AMapNavi.getInstance(activity?.applicationContext)
                    mAMapNavi?.calculateRideRoute(endLatlng, startLatlng)
                    mAMapNavi?.addAMapNaviListener(this)
                }
            }
            "3" -> {
                if (mtypeAgaein == "1") {
                    mAMapNavi = AMapNavi.getInstance(activity?.applicationContext)
                    mAMapNavi?.calculateWalkRoute(startLatlng, endLatlng)
                    mAMapNavi?.addAMapNaviListener(this)
                } else {
                    mAMapNavi = AMapNavi.getInstance(activity?.applicationContext)
                    mAMapNavi?.calculateWalkRoute(endLatlng, startLatlng)
                    mAMapNavi?.addAMapNaviListener(this)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Sends an asynchronous driving query through mRouteSearch when routeType equals
     * ROUTE_TYPE_DRIVE (2). Any other routeType builds the endpoints but sends nothing.
     */
    fun searchRouteResult(routeType: Int, mode: Int) {
        if (mStartPoint == null) {
            ToastUtil.toast("定位中，稍后再试...222")
            return
        }
        if (mEndPoint == null) {
            ToastUtil.toast("终点未设置");
        }
        val fromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint)
        if (routeType == ROUTE_TYPE_DRIVE) {
            // car route search
            val query = RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");
            mRouteSearch?.calculateDriveRouteAsyn(query)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because initClick and the row helpers look up
        // children through view, which is non-null only after onCreateView has returned.
        initView()
        initClick()
    }

    /**
     * Wires the navigation button and the three summary rows. A row tap focuses that row and
     * unfocuses the other two through focuseRouteLine.
     */
    fun initClick() {
        view!!.findViewById<TextView>(R.id.map_navition_btn).setOnClickListener {
            // mtype "1" sends t=0, "2" sends t=3, and any other value sends t=2. The button always
            // passes the unswapped start and end, whatever mtypeAgaein holds.
            if (checkMapAppsIsExist(activity!!.baseContext, "com.autonavi.minimap")) {
                if (mtype == "1") {
                    openGaoDeMap(startLat!!, startLon!!, endLat!!.toDouble(), endLon!!.toDouble(), campusAddress!!, 0)
                } else if (mtype == "2") {
                    openGaoDeMap(startLat!!, startLon!!, endLat!!.toDouble(), endLon!!.toDouble(), campusAddress!!, 3)
                } else {
                    openGaoDeMap(startLat!!, startLon!!, endLat!!.toDouble(), endLon!!.toDouble(), campusAddress!!, 2)
                }
            } else {
                Toast.makeText(activity, "请下载安装高德地图软件后再试", Toast.LENGTH_SHORT).show()
            }
        }

        view!!.findViewById<LinearLayout>(R.id.route_line_one).setOnClickListener {
            focuseRouteLine(true, false, false)
        }
        view!!.findViewById<LinearLayout>(R.id.route_line_two).setOnClickListener {
            focuseRouteLine(false, true, false)
        }
        view!!.findViewById<LinearLayout>(R.id.route_line_three).setOnClickListener {
            focuseRouteLine(false, false, true)
        }

    }

    override fun onResume() {
        super.onResume()
        // The map view follows the fragment lifecycle, so resume and pause are forwarded to it.
        view!!.findViewById<TextureMapView>(R.id.car_map_view).onResume()
    }

    override fun onPause() {
        super.onPause()
        view!!.findViewById<TextureMapView>(R.id.car_map_view).onPause()
    }

    override fun onDestroy() {
        // Unregisters from the navigation singleton first, since getInstance hands out a shared
        // object that would otherwise keep calling back into this fragment. mapLayout is used
        // instead of view because view is already null after onDestroyView.
        mAMapNavi?.removeAMapNaviListener(this)
        mapLayout?.findViewById<TextureMapView>(R.id.car_map_view)?.onDestroy()
        super.onDestroy()
    }

    /**
     * Builds a route-plan URI from the given start and destination and launches it as an
     * ACTION_VIEW intent limited to the external app's package. Only the destination name is
     * URL-encoded; the coordinates are inserted as Double strings. Installation is checked again
     * because startActivity throws ActivityNotFoundException when no activity can handle the
     * intent.
     */
    private fun openGaoDeMap(slat: Double, slon: Double, dlat: Double, dlon: Double, dname: String, t: Int) {
        if (checkMapAppsIsExist(activity!!.baseContext, "com.autonavi.minimap")) {
            val intent = Intent("android.intent.action.VIEW")
            intent.setPackage("com.autonavi.minimap")
            intent.addCategory("android.intent.category.DEFAULT")
            // 将功能Scheme以URI的方式传入data
            val uri = Uri.parse("amapuri://route/plan/?did=BGVIS2&slat=$slat&slon=$slon&sname=我的位置&dlat=$dlat&dlon=$dlon&dname=${Uri.encode(dname)}&dev=0&m=0&t=$t")
            intent.data = uri
            startActivity(intent)

        } else {
            Toast.makeText(activity, "高德地图未安装", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns true when the package manager knows the package. getPackageInfo throws
     * NameNotFoundException for a missing package, and the catch turns that into false.
     */
    fun checkMapAppsIsExist(context: Context, packagename: String): Boolean {
        var packageInfo: PackageInfo?
        try {
            packageInfo = context.packageManager.getPackageInfo(packagename, 0)
        } catch (e: Exception) {
            packageInfo = null
            e.printStackTrace()
        }

        return packageInfo != null
    }

    /**
     * The listener interface requires these callbacks; this fragment acts only on route results.
     */
    override fun onInitNaviFailure() {}

    override fun onInitNaviSuccess() {}

    override fun onGetNavigationText(s: String?) {}

    override fun onGetNavigationText(i: Int, s: String?) {}

    override fun onEndEmulatorNavi() {}

    override fun onArriveDestination() {}

    /**
     * 路径规划失败，提示错误码
     */
    override fun onCalculateRouteFailure(result: AMapCalcRouteResult?) {
        // With the flag cleared, route cycling shows the prompt instead of working on the
        // routeOverlays that caculateRoute just emptied.
        calculateSuccess = false
        Toast.makeText(activity, "计算路线失败，errorcode＝" + result?.errorCode, Toast.LENGTH_SHORT).show()
    }

    override fun onReCalculateRouteForTrafficJam() {}

    /**
     * Left empty; only the AMapCalcRouteResult overload shows an error message.
     */
    override fun onCalculateRouteFailure(errorCode: Int) {

    }

    /**
     * Draws one planned path as a RouteOverLay without traffic colouring, zooms the camera to fit
     * it with a padding of 120, and stores it under its route id. Every call zooms, so after
     * several routes the camera fits the last one drawn until setLinelayoutOneContent zooms to the
     * first.
     */
    private fun drawRoutes(routeId: Int, path: AMapNaviPath) {
        calculateSuccess = true
        val lay = RouteOverLay(aMap, path, activity)
        lay.setTrafficLine(false)
        lay.addToMap()
        lay.zoomToSpan(120)
        routeOverlays.put(routeId, lay)
    }

    override fun onLocationChange(location: AMapNaviLocation?) {}

    override fun updateCameraInfo(aMapNaviCameraInfos: Array<AMapNaviCameraInfo>?) {}

    override fun onReCalculateRouteForYaw() {}

    override fun onArrivedWayPoint(index: Int) {}

    override fun onGpsOpenStatus(enabled: Boolean) {}

    override fun onNaviInfoUpdate(naviInfo: NaviInfo?) {}

    override fun updateIntervalCameraInfo(aMapNaviCameraInfo: AMapNaviCameraInfo?, aMapNaviCameraInfo1: AMapNaviCameraInfo?, i: Int) {}

    override fun onServiceAreaUpdate(amapServiceAreaInfos: Array<AMapServiceAreaInfo>?) {}

    override fun showCross(aMapNaviCross: AMapNaviCross?) {}

    override fun hideCross() {}

    override fun showLaneInfo(laneInfos: Array<AMapLaneInfo>?, laneBackgroundInfo: ByteArray?, laneRecommendedInfo: ByteArray?) {}

    override fun showLaneInfo(laneInfo: AMapLaneInfo?) {}

    override fun hideLaneInfo() {}

    override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
        // clear() removes everything drawn on the map, and routeOverlays is emptied to match, so
        // only this result's routes remain.
        aMap?.clear()
        routeOverlays.clear()
        val routeid = aMapCalcRouteResult!!.routeid
        val paths = mAMapNavi!!.naviPaths
        // Each returned id is looked up in naviPaths, and an id without a path is skipped.
        // Example: routeid [12, 13, 14] stores overlays under keys 12, 13 and 14. setRouteLineTag
        // then expects the first three ids at most to all have paths.
        routeid.indices.forEach { i ->
            val path = paths[routeid[i]]
            path?.let {
                drawRoutes(routeid[i], it)
            }
        }
        setRouteLineTag(paths, routeid)
        aMap?.mapType = AMap.MAP_TYPE_NAVI

    }

    override fun onPlayRing(i: Int) {}

    /**
     * Left empty; drawing happens only in the AMapCalcRouteResult overload.
     */
    override fun onCalculateRouteSuccess(ints: IntArray?) {

    }

    override fun onGpsSignalWeak(b: Boolean) {}

    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: AMapNaviTrafficFacilityInfo?) {}

    override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfos: Array<AMapNaviTrafficFacilityInfo>?) {}

    override fun updateAimlessModeStatistics(aimLessModeStat: AimLessModeStat?) {}

    override fun updateAimlessModeCongestionInfo(aimLessModeCongestionInfo: AimLessModeCongestionInfo?) {}

    /**
     * The tapped polyline is not inspected; a tap only advances the selection by one route.
     */
    override fun onPolylineClick(polyline: Polyline?) {
        /**当起点和终点规划出多条路线后，这里是获取和改变当前选择的线路*/
        if (!calculateSuccess) {
            Toast.makeText(activity, "请先算路", Toast.LENGTH_SHORT).show()
            return
        }
        // With a single route there is nothing to cycle, so that route is selected and no colour
        // or transparency changes.
        if (routeOverlays.size() == 1) {
            chooseRouteSuccess = true
            mAMapNavi?.selectRouteId(routeOverlays.keyAt(0))
            return
        }
        // Wrap-around. With 3 routes, successive taps select positions 0, 1, 2, 0, … because
        // routeIndex is incremented after each selection.
        if (routeIndex >= routeOverlays.size()) {
            routeIndex = 0
        }
        val selectedRouteId = routeOverlays.keyAt(routeIndex)
        // Every overlay is dimmed and lowered first, then the chosen one is raised, so exactly one
        // overlay is opaque.
        for (i in 0 until routeOverlays.size()) {
            val key = routeOverlays.keyAt(i)
            routeOverlays.get(key).setTransparency(0.4f)
            routeOverlays.get(key).setZindex(0)
        }
        routeOverlays.get(selectedRouteId).setTransparency(1f)
        routeOverlays.get(selectedRouteId).setZindex(1)
        mAMapNavi?.selectRouteId(selectedRouteId)
        routeIndex++

        chooseRouteSuccess = true
        // routeIndex now holds one past the selected position, so 1 highlights row one, 2 row two
        // and 3 row three. The match is by position in routeOverlays, which is ordered by route
        // id, while setRouteLineTag fills the rows in the order of the returned ids.
        if (routeIndex == 1) {
            view!!.findViewById<TextView>(R.id.route_line_one_strategy).setTextColor(resources.getColor(R.color.blue_2))
            view!!.findViewById<TextView>(R.id.route_line_one_time).setTextColor(resources.getColor(R.color.blue_2))
            view!!.findViewById<TextView>(R.id.route_line_one_distance).setTextColor(resources.getColor(R.color.blue_2))

            view!!.findViewById<TextView>(R.id.route_line_two_strategy).setTextColor(resources.getColor(R.color.c333333))
            view!!.findViewById<TextView>(R.id.route_line_two_time).setTextColor(resources.getColor(R.color.c333333))
            view!!.findViewById<TextView>(R.id.route_line_two_distance).setTextColor(resources.getColor(R.color.c333333))

            view!!.findViewById<TextView>(R.id.route_line_three_strategy).setTextColor(resources.getColor(R.color.c333333))
            view!!.findViewById<TextView>(R.id.route_line_three_time).setTextColor(resources.getColor(R.color.c333333))
            view!!.findViewById<TextView>(R.id.route_line_three_distance).setTextColor(resources.getColor(R.color.c333333))
        } else if (routeIndex == 2) {
            view!!.findViewById<TextView>(R.id.route_line_two_strategy).setTextColor(resources.getColor(R.color.blue_2))
            view!!.findViewById<TextView>(R.id.route_line_two_time).setTextColor(resources.getColor(R.color.blue_2))
            view!!.findViewById<TextView>(R.id.route_line_two_distance).setTextColor(resources.getColor(R.color.blue_2))

            view!!.findViewById<TextView>(R.id.route_line_one_strategy).setTextColor(resources.getColor(R.color.c333333))
            view!!.findViewById<TextView>(R.id.route_line_one_time).setTextColor(resources.getColor(R.color.c333333))
            view!!.findViewById<TextView>(R.id.route_line_one_distance).setTextColor(resources.getColor(R.color.c333333))

            view!!.findViewById<TextView>(R.id.route_line_three_strategy).setTextColor(resources.getColor(R.color.c333333))
            view!!.findViewById<TextView>(R.id.route_line_three_time).setTextColor(resources.getColor(R.color.c333333))
            view!!.findViewById<TextView>(R.id.route_line_three_distance).setTextColor(resources.getColor(R.color.c333333))

        } else if (routeIndex == 3) {
            view!!.findViewById<TextView>(R.id.route_line_three_strategy).setTextColor(resources.getColor(R.color.blue_2))
            view!!.findViewById<TextView>(R.id.route_line_three_time).setTextColor(resources.getColor(R.color.blue_2))
            view!!.findViewById<TextView>(R.id.route_line_three_distance).setTextColor(resources.getColor(R.color.blue_2))

            view!!.findViewById<TextView>(R.id.route_line_one_strategy).setTextColor(resources.getColor(R.color.c333333))
            view!!.findViewById<TextView>(R.id.route_line_one_time).setTextColor(resources.getColor(R.color.c333333))
            view!!.findViewById<TextView>(R.id.route_line_one_distance).setTextColor(resources.getColor(R.color.c333333))

            view!!.findViewById<TextView>(R.id.route_line_two_strategy).setTextColor(resources.getColor(R.color.c333333))
            view!!.findViewById<TextView>(R.id.route_line_two_time).setTextColor(resources.getColor(R.color.c333333))
            view!!.findViewById<TextView>(R.id.route_line_two_distance).setTextColor(resources.getColor(R.color.c333333))
        }
    }

    /**切换路线*/
    fun changeRoute() {
        // Same cycling as onPolylineClick, but it does not recolour the summary rows.
        if (!calculateSuccess) {
            Toast.makeText(activity, "请先算路", Toast.LENGTH_SHORT).show()
            return
        }
        if (routeOverlays.size() == 1) {
            chooseRouteSuccess = true
            mAMapNavi?.selectRouteId(routeOverlays.keyAt(0))
            return
        }
        if (routeIndex >= routeOverlays.size()) {
            routeIndex = 0
        }
        val selectedRouteId = routeOverlays.keyAt(routeIndex)
        for (i in 0 until routeOverlays.size()) {
            val key = routeOverlays.keyAt(i)
            routeOverlays.get(key).setTransparency(0.4f)
            routeOverlays.get(key).setZindex(0)
        }
        routeOverlays.get(selectedRouteId).setTransparency(1f)
        routeOverlays.get(selectedRouteId).setZindex(1)
        mAMapNavi?.selectRouteId(selectedRouteId)
        routeIndex++

        chooseRouteSuccess = true
        val path = mAMapNavi!!.naviPath
        val restrictionInfo = path.restrictionInfo
        if (!TextUtils.isEmpty(restrictionInfo.restrictionTitle) && routeIndex == 0) {
        }


    }

    override fun hideModeCross() {}

    override fun showModeCross(aMapNaviCross: AMapModelCross?) {}

    /**
     * Removes every stored overlay from the map and empties routeOverlays. The traffic line is
     * switched back on before removal, reversing the setTrafficLine(false) applied in drawRoutes.
     */
    private fun clearRoute() {
        for (i in 0 until routeOverlays.size()) {
            val routeOverlay = routeOverlays.valueAt(i)
            routeOverlay.setTrafficLine(true)
            routeOverlay.removeFromMap()
        }
        routeOverlays.clear()
    }

    override fun notifyParallelRoad(i: Int) {}

    override fun onNaviRouteNotify(aMapNaviRouteNotifyData: AMapNaviRouteNotifyData?) {}

    override fun onStartNavi(p0: Int) {

    }


    override fun onTrafficStatusUpdate() {

    }


    /**
     * Applies focus to each row. Callers pass exactly one true, so one route is selected and the
     * other two are dimmed. Rows that are not visible are skipped inside the setters.
     */
    private fun focuseRouteLine(lineOne: Boolean, lineTwo: Boolean, lineThree: Boolean) {

        Log.d("LG", "lineOne:$lineOne lineTwo:$lineTwo lineThree:$lineThree")
        setLinelayoutOne(lineOne)
        setLinelayoutTwo(lineTwo)
        setLinelayoutThree(lineThree)
    }

    /**
     * Fills and shows one summary row per returned id, up to three, in the order of ints, then
     * focuses row one, so the first returned route is selected by default. Ids past the third are
     * drawn but get no row. Example: ints [5, 7] fills rows one and two, hides row three, and
     * selects route 5. An empty array hides all rows.
     */
    private fun setRouteLineTag(paths: HashMap<Int, AMapNaviPath>, ints: IntArray) {
        if (ints.size < 1) {
            visiableRouteLine(false, false, false)
            return
        }

        // The path's labels are shown as the row's strategy text; a missing path throws here.
        var labels = paths[ints[0]]!!.labels
        setLinelayoutOneContent(ints[0], labels)

        if (ints.size == 1) {
            visiableRouteLine(true, false, false)
            focuseRouteLine(true, false, false)
            return
        }
        labels = paths[ints[1]]!!.labels
        setLinelayoutTwoContent(ints[1], labels)

        if (ints.size == 2) {
            visiableRouteLine(true, true, false)
            focuseRouteLine(true, false, false)
            return
        }

        labels = paths[ints[2]]!!.labels
        setLinelayoutThreeContent(ints[2], labels)
        if (ints.size >= 3) {
            visiableRouteLine(true, true, true)
            focuseRouteLine(true, false, false)
        }

    }

    /**
     * Visibility has to be set before focuseRouteLine runs, because the focus setters return early
     * for any row that is not VISIBLE.
     */
    private fun visiableRouteLine(linelayoutOne: Boolean, linelayoutTwo: Boolean, linelayoutThree: Boolean) {
        setLinelayoutOneVisiable(linelayoutOne)
        setLinelayoutTwoVisiable(linelayoutTwo)
        setLinelayoutThreeVisiable(linelayoutThree)
    }

    private fun setLinelayoutOneVisiable(linelayoutOne: Boolean) {
        if (linelayoutOne) {
            view!!.findViewById<LinearLayout>(R.id.route_line_one).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<LinearLayout>(R.id.route_line_one).setVisibility(View.GONE)
        }
    }

    private fun setLinelayoutTwoVisiable(linelayoutTwo: Boolean) {
        if (linelayoutTwo) {
            view!!.findViewById<LinearLayout>(R.id.route_line_two).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<LinearLayout>(R.id.route_line_two).setVisibility(View.GONE)
        }
    }

    private fun setLinelayoutThreeVisiable(linelayoutThree: Boolean) {
        if (linelayoutThree) {
            view!!.findViewById<LinearLayout>(R.id.route_line_three).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<LinearLayout>(R.id.route_line_three).setVisibility(View.GONE)
        }
    }

    /**
     * Tags the row with its route id so that taps can find the overlay, then shows the labels and
     * the total time and length formatted by AMapUtil. Only row one zooms the map, to fit its
     * route. The overlay must already be in routeOverlays, which holds once drawRoutes has run for
     * the same id.
     */
    private fun setLinelayoutOneContent(routeID: Int, strategy: String) {
        view!!.findViewById<LinearLayout>(R.id.route_line_one).setTag(routeID)
        val lay = routeOverlays.get(routeID)
        lay.zoomToSpan()
        val naviPath = lay.aMapNaviPath

        view!!.findViewById<TextView>(R.id.route_line_one_strategy).setText(strategy)

        val time = AMapUtil.getFriendlyTimes(naviPath.allTime)
        view!!.findViewById<TextView>(R.id.route_line_one_time).setText(time)
        val distance = AMapUtil.getFriendlyDistance(naviPath.allLength)
        view!!.findViewById<TextView>(R.id.route_line_one_distance).setText(distance)
    }

    /**
     * Row-two counterpart of setLinelayoutOneContent, without the zoom.
     */
    private fun setLinelayoutTwoContent(routeID: Int, strategy: String) {
        view!!.findViewById<LinearLayout>(R.id.route_line_two).setTag(routeID)
        val lay = routeOverlays.get(routeID)
        val naviPath = lay.aMapNaviPath

        view!!.findViewById<TextView>(R.id.route_line_two_strategy).setText(strategy)
        val time = AMapUtil.getFriendlyTimes(naviPath.allTime)
        view!!.findViewById<TextView>(R.id.route_line_two_time).setText(time)
        val distance = AMapUtil.getFriendlyDistance(naviPath.allLength)
        view!!.findViewById<TextView>(R.id.route_line_two_distance).setText(distance)
    }

    /**
     * Row-three counterpart of setLinelayoutOneContent, without the zoom.
     */
    private fun setLinelayoutThreeContent(routeID: Int, strategy: String) {
        view!!.findViewById<LinearLayout>(R.id.route_line_three).setTag(routeID)
        val lay = routeOverlays.get(routeID)
        val naviPath = lay.aMapNaviPath

        view!!.findViewById<TextView>(R.id.route_line_three_strategy).setText(strategy)
        val time = AMapUtil.getFriendlyTimes(naviPath.allTime)
        view!!.findViewById<TextView>(R.id.route_line_three_time).setText(time)
        val distance = AMapUtil.getFriendlyDistance(naviPath.allLength)
        view!!.findViewById<TextView>(R.id.route_line_three_distance).setText(distance)

    }

    /**
     * Focused: stores the row's route id in routeID, has the navigator select it, draws its
     * overlay opaque and turns the text blue. Unfocused: the overlay drops to 0.3 alpha and the
     * text turns dark. A missing tag or overlay throws inside the try, and the exception is only
     * printed.
     */
    private fun setLinelayoutOne(focus: Boolean) {


        if (view!!.findViewById<LinearLayout>(R.id.route_line_one).getVisibility() != View.VISIBLE) {
            return
        }

        try {
            val id = view!!.findViewById<LinearLayout>(R.id.route_line_one).getTag() as Int
            val lay = routeOverlays.get(id)
            if (focus) {
                routeID = view!!.findViewById<LinearLayout>(R.id.route_line_one).getTag() as Int
                mAMapNavi?.selectRouteId(routeID)
                lay.setTransparency(ROUTE_SELECTED_TRANSPARENCY)

                view!!.findViewById<TextView>(R.id.route_line_one_strategy).setTextColor(resources.getColor(R.color.blue_2))
                view!!.findViewById<TextView>(R.id.route_line_one_time).setTextColor(resources.getColor(R.color.blue_2))
                view!!.findViewById<TextView>(R.id.route_line_one_distance).setTextColor(resources.getColor(R.color.blue_2))

            } else {
                lay.setTransparency(ROUTE_UNSELECTED_TRANSPARENCY)
                view!!.findViewById<TextView>(R.id.route_line_one_strategy).setTextColor(resources.getColor(R.color.c333333))
                view!!.findViewById<TextView>(R.id.route_line_one_time).setTextColor(resources.getColor(R.color.c333333))
                view!!.findViewById<TextView>(R.id.route_line_one_distance).setTextColor(resources.getColor(R.color.c333333))

            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Row-two counterpart of setLinelayoutOne. A null navigator throws through !!, and the catch
     * prints the exception.
     */
    private fun setLinelayoutTwo(focus: Boolean) {

        if (view!!.findViewById<LinearLayout>(R.id.route_line_two).getVisibility() != View.VISIBLE) {
            return
        }
        try {
            val id = view!!.findViewById<LinearLayout>(R.id.route_line_two).getTag() as Int
            val lay = routeOverlays.get(id)

            if (focus) {
                routeID = view!!.findViewById<LinearLayout>(R.id.route_line_two).getTag() as Int
                mAMapNavi!!.selectRouteId(routeID)
                lay.setTransparency(ROUTE_SELECTED_TRANSPARENCY)
                view!!.findViewById<TextView>(R.id.route_line_two_strategy).setTextColor(resources.getColor(R.color.blue_2))
                view!!.findViewById<TextView>(R.id.route_line_two_time).setTextColor(resources.getColor(R.color.blue_2))
                view!!.findViewById<TextView>(R.id.route_line_two_distance).setTextColor(resources.getColor(R.color.blue_2))

            } else {
                lay.setTransparency(ROUTE_UNSELECTED_TRANSPARENCY)
                view!!.findViewById<TextView>(R.id.route_line_two_strategy).setTextColor(resources.getColor(R.color.c333333))
                view!!.findViewById<TextView>(R.id.route_line_two_time).setTextColor(resources.getColor(R.color.c333333))
                view!!.findViewById<TextView>(R.id.route_line_two_distance).setTextColor(resources.getColor(R.color.c333333))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Row-three counterpart of setLinelayoutOne. A missing overlay returns early, so the row keeps
     * its colours.
     */
    private fun setLinelayoutThree(focus: Boolean) {


        if (view!!.findViewById<LinearLayout>(R.id.route_line_three).getVisibility() != View.VISIBLE) {
            return
        }
        try {
            val id = view!!.findViewById<LinearLayout>(R.id.route_line_three).getTag() as Int
            val lay = routeOverlays.get(id) ?: return

            if (focus) {
                routeID = view!!.findViewById<LinearLayout>(R.id.route_line_three).getTag() as Int
                mAMapNavi!!.selectRouteId(routeID)
                lay.setTransparency(ROUTE_SELECTED_TRANSPARENCY)
                view!!.findViewById<TextView>(R.id.route_line_three_strategy).setTextColor(resources.getColor(R.color.blue_2))
                view!!.findViewById<TextView>(R.id.route_line_three_time).setTextColor(resources.getColor(R.color.blue_2))
                view!!.findViewById<TextView>(R.id.route_line_three_distance).setTextColor(resources.getColor(R.color.blue_2))

            } else {
                lay.setTransparency(ROUTE_UNSELECTED_TRANSPARENCY)
                view!!.findViewById<TextView>(R.id.route_line_three_strategy).setTextColor(resources.getColor(R.color.c333333))
                view!!.findViewById<TextView>(R.id.route_line_three_time).setTextColor(resources.getColor(R.color.c333333))
                view!!.findViewById<TextView>(R.id.route_line_three_distance).setTextColor(resources.getColor(R.color.c333333))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A message with what 0 carries a new trip in its Bundle: endLat and endLon as strings,
     * startLat and startLon as doubles, and type. It overwrites the fields and replans. Unlike
     * loadData, it always fills the lists from start to end; ride and walk still follow
     * mtypeAgaein inside caculateRoute. Handler() without a looper binds to the looper of the
     * thread that creates the fragment.
     */
    var handlers: Handler = object : Handler() {
        override fun dispatchMessage(msg: Message) {
            if (msg.what == 0) {
                val data = msg.getData()
                if (data != null) {
                    val endLat = data.getString("endLat")
                    val endLon = data.getString("endLon")
                    val startLat = data.getDouble("startLat")
                    val startLon = data.getDouble("startLon")
                    val type = data.getString("type")
                    // type is used only while no mode is set yet; an existing mtype is kept.
                    if (mtype.isNullOrEmpty()) {
                        mtype = type
                    } else {
                        mtype = mtype
                    }

                    // startLat and startLon here are locals read from the message and shadow the
                    // fields; the fields are updated from them below. A missing double key reads as 0.0.
                    startLatlng = NaviLatLng(startLat, startLon)
                    // A missing or non-numeric end coordinate throws here, before any field is
                    // changed.
                    endLatlng = NaviLatLng(endLat!!.toDouble(), endLon!!.toDouble())
                    this@MapCar2Fragment.startLat = startLat
                    this@MapCar2Fragment.startLon = startLon
                    this@MapCar2Fragment.endLat = endLat
                    this@MapCar2Fragment.endLon = endLon

                    // Each list holds only the new point, replacing any earlier trip.
                    startList.clear()
                    startList.add(startLatlng!!)

                    endList.clear()
                    endList.add(endLatlng!!)

                    caculateRoute()

                }
            }
        }
    }

}
