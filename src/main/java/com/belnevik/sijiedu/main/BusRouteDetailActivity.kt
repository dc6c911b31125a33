/*
 * Shows one bus route passed in through the intent, as a map overlay plus a summary and a list of
 * segments. onCreate forwards the saved state to the map view and reads the BusPath and
 * BusRouteResult extras. It then calls init, which wires the map listeners, fills the summary
 * text, builds the overlay and fills the segment list. The overlay is only built in the
 * no-argument onMapClick and is drawn later, when the map reports it has loaded.
 */
package com.belnevik.sijiedu.main

import android.os.Bundle
import android.view.View
import android.widget.ListView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusRouteResult
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.main.adapter.BusSegmentListAdapter
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.widget.map.AMapUtil
import com.belnevik.sijiedu.widget.map.BusRouteOverlay
import kotlinx.android.synthetic.main.activity_route_detail.*

/**
 * 公交路线详情界面
 * 继承基类Activity 并实现接口
 */
class BusRouteDetailActivity : BaseActivity(), AMap.OnMapLoadedListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {

    // 地图对象
    private var aMap: AMap? = null
    private var mBuspath: BusPath? = null
    private var mBusRouteResult: BusRouteResult? = null
    private var mBusrouteOverlay: BusRouteOverlay? = null
    private var mBusSegmentList: ListView? = null
    private var mBusSegmentListAdapter: BusSegmentListAdapter? = null

    /**
     * 创建地图视图并读取传入的路线数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The AMap map view needs each lifecycle call forwarded to it, here and in onResume,
        // onPause and onDestroy.
        route_map.onCreate(savedInstanceState)
        // The extras must be read before init, because init dereferences mBuspath and
        // mBusRouteResult with !! and throws if either extra was missing.
        getIntentData()
        init()
    }

    override fun onResume() {
        super.onResume()
        route_map.onResume()
    }

    override fun onPause() {
        super.onPause()
        route_map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        route_map.onDestroy()
    }

    /**
     * 获取上个页面传的值
     */
    private fun getIntentData() {
        val intent = intent
        if (intent != null) {
            mBuspath = intent.getParcelableExtra<BusPath>("bus_path")
            mBusRouteResult = intent.getParcelableExtra<BusRouteResult>("bus_result")
        }
    }

    /**
     * 初始化AMap对象
     */
    private fun init() {
        if (aMap == null) {
            aMap = route_map?.map
        }
        registerListener()
        toolbar_title.text = "公交路线详情"
        toolbar_name.text = DataUtils.getInstance().defaultStudentName
        // Duration and distance are cut to Int before formatting, and both are shown on one line
        // as duration(distance).
        val dur = AMapUtil.getFriendlyTime(mBuspath!!.duration.toInt())
        val dis = AMapUtil.getFriendlyLength(mBuspath!!.distance.toInt())
        firstline.text = "$dur($dis)"
        // toInt drops the fraction, so a taxi cost of 23.8 is shown as 打车约23元.
        val taxiCost = mBusRouteResult!!.taxiCost.toInt()
        secondline.text = ("打车约" + taxiCost
                + "元")
        secondline.visibility = View.VISIBLE
        // This is the no-argument overload that builds the overlay, not the map click callback.
        onMapClick()
        configureListView()
    }

    /**
     * 注册监听
     */
    private fun registerListener() {
        // The map-loaded listener is what later triggers onMapLoaded, which draws the overlay.
        aMap!!.setOnMapLoadedListener(this)
        aMap!!.setOnMapClickListener(this)
        aMap!!.setOnMarkerClickListener(this)
    }

    /**
     * 初始化listview
     */
    private fun configureListView() {
        mBusSegmentList = findViewById(R.id.bus_segment_list) as ListView
        mBusSegmentListAdapter = BusSegmentListAdapter(applicationContext,
                mBuspath?.steps)
        mBusSegmentList?.adapter = mBusSegmentListAdapter
    }


    /**
     * 清理地图并创建公交路线覆盖物
     */
    fun onMapClick() {
        // Everything is cleared first, so only the overlay built here can end up drawn.
        aMap!!.clear()// 清理地图上的所有覆盖物
        mBusrouteOverlay = BusRouteOverlay(this, aMap, mBuspath,
                mBusRouteResult!!.startPos,
                mBusRouteResult!!.targetPos)
        // The new overlay is taken off the map right after it is built; it is drawn in
        // onMapLoaded.
        mBusrouteOverlay!!.removeFromMap()
    }

    /**
     * 实现接口
     */
    override fun onMapLoaded() {
        // 画公交路线
        if (mBusrouteOverlay != null) {
            // The overlay is added to the map, and then zoomToSpan moves the camera to fit the
            // whole route.
            mBusrouteOverlay?.addToMap()
            mBusrouteOverlay?.zoomToSpan()
        }
    }

    /**
     * 实现接口
     */
    override fun onMapClick(latLng: LatLng) {

    }

    /**
     * 实现接口
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning false leaves marker clicks to the map's default handling.
        return false
    }


    override fun initView() {

    }

    override fun getResLayoutId(): Int {
        return R.layout.activity_route_detail
    }

    override fun initData() {
    }

    override fun initClick() {
        toolbar_return_iv.setOnClickListener {
            finish()
        }
    }


}
