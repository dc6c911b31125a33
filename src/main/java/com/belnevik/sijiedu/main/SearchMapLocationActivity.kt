/*
 * Lets the user pick a place from AMap POI keyword search results. Once the map utility reports a
 * position with a city code and road, that city code is stored and the road name is searched.
 * Typing or pressing search reruns the search in that city. Each search builds a fresh empty list
 * and adapter, and the shared listener fills whichever list is current when results arrive.
 * Tapping a result returns its title and coordinates to the caller.
 */
package com.belnevik.sijiedu.main

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.poisearch.PoiSearch.Query
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.LocationAddress
import com.belnevik.sijiedu.main.adapter.SearchLoactionAddrAdapter
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.ToastUtil
import com.belnevik.sijiedu.widget.map.GooleMapUtils

class SearchMapLocationActivity: BaseActivity() {

    private var loactionAddressAdapter: SearchLoactionAddrAdapter? = null
    /**
     * Zero-based page last requested, compared against searchAllPageNum before each search.
     */
    private var searchNowPageNum: Int = 0
    /**
     * Page count from the last successful result; it starts at 0, so page 0 can always be
     * requested.
     */
    private var searchAllPageNum: Int = 0
    /**
     * Latest query; results whose query does not equal it are dropped in onPoiSearched.
     */
    private var poiquery: Query? = null
    private var locationAddressList: MutableList<LocationAddress>? = null
    private var mOnPoiSearchListener: onPoiSearchLintener? = null
    /**
     * City code from the located position; it stays null until the map callback sets it, so
     * earlier searches pass a null city.
     */
    private var code: String? = null

    override fun getResLayoutId(): Int {
        return R.layout.activity_search_map_location
    }

    override fun initData() {

    }

    override fun initView() {
        val contentTV: TextView? = findViewById<TextView>(R.id.toolbar_title)
        contentTV?.text = title
        // Replaces the title set just above with fixed text.
        val toolbarTitle:TextView = findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = "选择地点"
        val nameTV = findViewById<TextView>(R.id.toolbar_name)
        nameTV?.text = DataUtils.getInstance().defaultStudentName
        val gradeTV = findViewById<TextView>(R.id.toolbar_grade)
        gradeTV?.visibility = View.GONE

        GooleMapUtils.getInstence().init(this,object:GooleMapUtils.GetGooleMapListener{

            override fun onMapListener(cityName: String, aMapLocation: AMapLocation?, locationStr: Boolean) {
                if (aMapLocation == null)  throw  NullPointerException()
                // With no city code or road, no search runs and the list is never built.
                if (TextUtils.isEmpty(aMapLocation.cityCode) || TextUtils.isEmpty(aMapLocation.road)) return
                code  =  aMapLocation.cityCode
                // The search is started before initRecyView, so its async results land in the new
                // list built next.
                searchList(true, aMapLocation.cityCode,aMapLocation.road)
                initRecyView()
            }
        })

        mOnPoiSearchListener = onPoiSearchLintener()
    }

    override fun initClick() {
        val backIV:ImageView = findViewById<ImageView>(R.id.toolbar_return_iv)
        backIV.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })
        findViewById<EditText>(R.id.map_choose_search).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Runs on every keystroke as a refresh from page 0; clearing the box via the
                // delete button also lands here with an empty keyword.
                searchList(true, code,findViewById<EditText>(R.id.map_choose_search)?.text.toString().trim { it <= ' ' })
                initRecyView()
            }

        })
        val  deleteIV:ImageView = findViewById<ImageView>(R.id.map_choose_search_del)
        deleteIV.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                findViewById<EditText>(R.id.map_choose_search).setText("")
            }

        })
        val searchIV:TextView = findViewById<TextView>(R.id.map_choose_search_tv)
        searchIV.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                if (findViewById<EditText>(R.id.map_choose_search)!!.text.toString().isEmpty()) {
                    ToastUtil.toast("请先输入要搜索的地点")
                    return
                }
                searchList(true, code,findViewById<EditText>(R.id.map_choose_search)!!.text.toString().trim { it <= ' ' })
                initRecyView()
            }

        })
    }

    /**
     * 填充数据
     */
    private fun initRecyView() {
        // Each call discards the previous list and adapter, so results always go into a fresh
        // list.
        findViewById<RecyclerView>(R.id.ma_choose_recycler)?.layoutManager = LinearLayoutManager(this@SearchMapLocationActivity)
        locationAddressList = ArrayList<LocationAddress>()
        loactionAddressAdapter = SearchLoactionAddrAdapter(this@SearchMapLocationActivity,locationAddressList!!)
        findViewById<RecyclerView>(R.id.ma_choose_recycler)?.adapter = loactionAddressAdapter
        loactionAddressAdapter?.setOnItemClickListener(object : SearchLoactionAddrAdapter.ItemClickListener{
            override fun onItemClick(postion: Int, locationAddr: LocationAddress) {
                // A result is returned only when the launching intent's "MapRouterActivity" extra
                // equals "startLocation"; otherwise a tap does nothing.
                if ("startLocation" == intent.getStringExtra("MapRouterActivity")) {
                    val  intent:Intent = Intent()
                    intent.setClass(this@SearchMapLocationActivity, SearchMapLocationActivity::class.java)
                    // map_address carries the POI title, not its snippet.
                    intent.putExtra("map_address",locationAddr.detailAddress)
                    intent.putExtra("map_lat",locationAddr.latitude)
                    intent.putExtra("map_lon",locationAddr.lonTitude)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            }
        })
    }

    /**
     * 根据关键字搜索地址列表
     */

    private fun searchList(isReflsh: Boolean, code: String?, src: String) {
        // An empty keyword empties the shown list at once, though the query below is still sent.
        if (TextUtils.isEmpty(src))  {
            locationAddressList!!.clear()
            loactionAddressAdapter!!.notifyDataSetChanged()
        }
        // Keyword, empty category and city code; each page holds up to 50 items.
        poiquery = Query(src, "", code)
        poiquery!!.pageSize = 50
        //// 每页多少条
        if (isReflsh) {searchNowPageNum = 0 } else  searchNowPageNum++
        if (searchNowPageNum > searchAllPageNum) return;
        poiquery!!.pageNum = searchNowPageNum
        val poiSearch = PoiSearch(this@SearchMapLocationActivity , poiquery)
        // One listener serves every search, so the flag set by the latest call applies to
        // whichever response arrives next.
        mOnPoiSearchListener!!.IsReflsh(isReflsh)
        poiSearch.setOnPoiSearchListener(mOnPoiSearchListener)
        poiSearch.searchPOIAsyn()
    }

   /**
    * Inner so it can write the activity's list, adapter and page count.
    */
   inner class onPoiSearchLintener : PoiSearch.OnPoiSearchListener {
       private var isReflsh: Boolean = false;
       fun IsReflsh(isReflsh: Boolean) { this.isReflsh = isReflsh  }
       override fun onPoiSearched(poiResult: PoiResult?, resultCode: Int) {
            // Only result code 1000 is handled; any other code leaves the list untouched.
            if (resultCode == 1000) {
                if (poiResult != null && poiResult.query != null) {
                    // The page count is stored even when the response belongs to an older query.
                    searchAllPageNum = poiResult.pageCount
                    // 只处理当前查询的结果
                    if (poiResult.query == poiquery) {
                        // A refresh replaces earlier entries; otherwise the items are appended as
                        // the next page.
                        if ( isReflsh && locationAddressList != null) {
                            locationAddressList!!.clear()
                        }
                        val poiItems = poiResult.pois // 取得poiitem数据
                        val suggestionCities = poiResult
                                .searchSuggestionCitys
                        if (poiItems != null && poiItems.size > 0) {
                            for (item in poiItems) {
                                // Snippet maps to address, title to detailAddress, and adName to
                                // district.
                                val latLonPoint = item.latLonPoint
                                val locationAddress = LocationAddress();
                                locationAddress.address= item.snippet
                                locationAddress.latitude = latLonPoint.latitude;
                                locationAddress.lonTitude = latLonPoint.longitude;
                                locationAddress.detailAddress = item.title
                                locationAddress.adcode = item.adCode
                                locationAddress.province = item.provinceName
                                locationAddress.city = item.cityName
                                locationAddress.district = item.adName
                                locationAddressList!!.add(locationAddress)
                            }
                        }
                        // Notified even when no POIs came back, so a cleared list shows as empty.
                        loactionAddressAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        }

        /**
         * Single POI details are not used by this screen.
         */
        override fun onPoiItemSearched(poiItem: PoiItem?, resultCode: Int) { //返回单个 POI 的详情

        }

    }

}
