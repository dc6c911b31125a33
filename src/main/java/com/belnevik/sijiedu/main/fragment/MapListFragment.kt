/*
 * Shows bus transit routes between the device's last recorded location and a destination passed in
 * the arguments, listing them under an AMap map view. onCreateView inflates the layout once and
 * keeps it, and onViewCreated reads the arguments, starts a reverse geocode of the start point and
 * runs a bus search at once. The geocode result fills cityCode and repeats the search with that
 * city. Route results come back through onBusRouteSearched, which binds them to the list.
 * Lifecycle calls are forwarded to the MapView.
 */
package com.belnevik.sijiedu.main.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.amap.api.maps.AMap
import com.amap.api.maps.MapFragment
import com.amap.api.maps.MapView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.main.adapter.BusResultListAdapter
import com.belnevik.sijiedu.utils.AMyMapUtils
import com.belnevik.sijiedu.utils.ToastUtil

class MapListFragment : Fragment(),RouteSearch.OnRouteSearchListener {
    private var mContext: Context? = null
    private var aMap: AMap? = null
    private var mRouteSearch: RouteSearch? = null
    private var endLat: String? = null
    private var endLon: String? = null
    /**
     * Holds MAP_TYPE. "1" searches from the start to the destination, and any other value,
     * including null, searches the reverse way.
     */
    private var Type: String? = null
    private var cityCode: String? = null
    private val ROUTE_TYPE_BUS: Int = 1
    private var fragment: Fragment? = null
    private var mapLayout: View? = null
    private var campusAddress:String? = null
    private var mStartPoint: LatLonPoint? = null//起点
    private var mEndPoint: LatLonPoint? = null//终点
    private var mBusRouteResult: BusRouteResult? = null //公交模式查询结果
    private var startLat: Double? = null//我的坐标纬度
    private var startLon: Double? = null//我的坐标经度

    /**
     * Creates a MapListFragment lazily and caches it in this object's fragment field, with a
     * double-checked lock on the MapFragment class. Later calls on the same object return the
     * cached instance.
     */
    fun newInstance(): Fragment? {
        if (fragment == null) {
            synchronized(MapFragment::class.java) {
                if (fragment == null) {
                    fragment = MapListFragment()
                }
            }
        }
        return fragment
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the map view's state into the same bundle, so that mMapView.onCreate can restore
        // it later.
        view?.findViewById<MapView>(R.id.list_map_view)?.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated layout outlives the view. On reuse it is first detached from its old
        // parent, because Android won't add a view that already has a parent to another container.
        if (mapLayout == null) {
            mapLayout = inflater.inflate(R.layout.map_list_fragment, null)
            var mMapView = mapLayout!!.findViewById<View>(R.id.list_map_view) as MapView
            mMapView.onCreate(savedInstanceState)
            if (aMap == null) {
                aMap = mMapView.map
            }
        }else{
            if (mapLayout?.parent != null) {
                (mapLayout?.parent as ViewGroup).removeView(mapLayout)
            }
        }
        return mapLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
    fun initView(){
        arguments?.getString("MAP_ENDLAT")?.let {
            endLat = it
        }
        arguments?.getString("MAP_ENDLON")?.let {
            endLon = it
        }
        arguments?.getString("MAP_ADS")?.let {
            campusAddress = it
        }
        arguments?.getString("MAP_TYPE")?.let {
            Type = it
        }
        startLat = AMyMapUtils.locationUpLoadBean.latitude
        startLon = AMyMapUtils.locationUpLoadBean.longitude
        mStartPoint = LatLonPoint(startLat!!,startLon!!)//起点
        mEndPoint =  LatLonPoint(endLat!!.toDouble(),endLon!!.toDouble())
        latSearchList(startLat!!, startLon!!)
        mRouteSearch = RouteSearch(activity?.applicationContext)
        // This search runs before the reverse geocode returns, so it uses the fallback city code
        // "021". The geocode callback searches again.
        showdata()
    }
    private fun showdata() {
        mRouteSearch?.setRouteSearchListener(this)
        searchRouteResult(ROUTE_TYPE_BUS, 0)
    }

    private fun latSearchList(latitude: Double, longitude: Double) {
        val geocodeSearch1 = GeocodeSearch(activity)
        // Reverse-geocodes the start within a 1000 m radius, with coordinates in the
        // GeocodeSearch.AMAP system. The result fills cityCode and reruns the bus search.
        val query2 = RegeocodeQuery(LatLonPoint(latitude, longitude), 1000f, GeocodeSearch.AMAP)
        geocodeSearch1.getFromLocationAsyn(query2)
        geocodeSearch1.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                // The code treats 1000 as success. cityCode is only set when the result, its
                // address and formatAddress are all non-null.
                if (rCode == 1000) {
                    if (result != null && result.regeocodeAddress != null
                            && result.regeocodeAddress.formatAddress != null) {
                        cityCode = result.regeocodeAddress.cityCode
                        Log.e("cityCode",cityCode)
                        searchRouteResult(ROUTE_TYPE_BUS, 0)
                    }
                }
            }
            override fun onGeocodeSearched(geocodeResult: GeocodeResult, rCode: Int) {
            }
        })

    }

    /**
     * mode is passed to BusRouteQuery as the bus query mode, and every call here passes 0. If
     * either point is missing, a toast is shown and no search starts.
     */
    fun searchRouteResult(routeType: Int, mode: Int) {
        if (mStartPoint == null) {
            ToastUtil.toast("定位中，稍后再试...")
            return
        }
        if (mEndPoint == null) {
            ToastUtil.toast("终点未设置")
            return
        }

        // equals on a nullable String returns false for null. For example, with no MAP_TYPE
        // argument the route runs from mEndPoint to mStartPoint.
        if(Type.equals("1")){
            val fromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint)//这里是去校园
            if (routeType == ROUTE_TYPE_BUS) {
                val query = RouteSearch.BusRouteQuery(fromAndTo, mode, cityCode ?: "021", 0)// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
                mRouteSearch?.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
            }
        }else{
            val fromAndTo = RouteSearch.FromAndTo(mEndPoint, mStartPoint)//这里是回家
            if (routeType == ROUTE_TYPE_BUS) {
                val query = RouteSearch.BusRouteQuery(fromAndTo, mode, cityCode ?: "021", 0)// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市区号，第四个参数表示是否计算夜班车，0表示不计算
                mRouteSearch?.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
            }
        }
    }
    /**
     * Each successful result builds a new adapter, which replaces the previous list contents. A
     * failure shows the raw error code as a toast.
     */
    override fun onBusRouteSearched(result: BusRouteResult?, errorCode: Int) {
        if (errorCode == 1000) {
            if (result != null) {
                val busRouteResult = BusResultListAdapter(activity, result)
                view?.findViewById<ListView>(R.id.bus_result_list)?.setAdapter(busRouteResult)
                busRouteResult.notifyDataSetChanged()
            } else {
                ToastUtil.toast("对不起，没有搜索到相关数据！")
            }
        } else {
            ToastUtil.toast(errorCode.toString())
        }
    }
    /**
     * These callbacks are required by OnRouteSearchListener. They stay empty because only bus
     * searches are issued.
     */
    override fun onDriveRouteSearched(p0: DriveRouteResult?, p1: Int) {
    }

    override fun onWalkRouteSearched(p0: WalkRouteResult?, p1: Int) {
    }

    override fun onRideRouteSearched(p0: RideRouteResult?, p1: Int) {
    }
    override fun onResume() {
        super.onResume()
        // The view!! throws if the fragment has no view. MapView needs these resume and pause
        // calls to follow the fragment.
        view!!.findViewById<MapView>(R.id.list_map_view).onResume()
    }

    override fun onPause() {
        super.onPause()
        view!!.findViewById<MapView>(R.id.list_map_view).onPause()
    }

    override fun onDestroy() {
        // The map is destroyed through the cached layout. Clearing mapLayout makes a later
        // onCreateView inflate a fresh one.
        mapLayout?.findViewById<MapView>(R.id.list_map_view)?.onDestroy()
        mapLayout = null
        aMap = null
        super.onDestroy()
    }
}
