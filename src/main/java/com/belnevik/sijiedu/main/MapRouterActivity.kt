/*
 * Shows a route between a start point and a campus destination, switching among four route
 * fragments in the map_view_pager container through a radio group. initView reads the destination
 * from intent extras and the start point from AMyMapUtils.locationUpLoadBean, builds the fixed
 * fragment list and shows slot 0. Each radio choice records a mode code in mType, fills a fresh
 * argument bundle and replaces the container. The exchange button and the start-location search
 * result share the coordinate fields and the swap flags. They either rebuild the list fragment or
 * post a message through a MapCar2Fragment handler.
 */
package com.belnevik.sijiedu.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.main.fragment.MapCar2Fragment
import com.belnevik.sijiedu.main.fragment.MapListFragment
import com.belnevik.sijiedu.utils.AMyMapUtils
import com.belnevik.sijiedu.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_map_router.*

class MapRouterActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {
    // Written only by MyFragmentPagerAdapter.getItem as it looks up or creates the fragment for a
    // position.
    private var mContent: Fragment? = null
    // Position-to-fragment cache read and filled by MyFragmentPagerAdapter.getItem.
    private var mContentFragments: SparseArray<Fragment>? = null
    private var fAdapter: MyFragmentPagerAdapter? = null

    // Page titles for MyFragmentPagerAdapter; its size is the adapter's page count.
    private var mlist: ArrayList<CharSequence>? = ArrayList()
    // Four fixed slots filled by getFragments: 0 and 2 and 3 are MapCar2Fragment, 1 is
    // MapListFragment; onCheckedChanged indexes them directly.
    private var fragments: MutableList<Fragment> = ArrayList()
    // Slot shown first by normalFragment; 0 selects the first MapCar2Fragment.
    private var status: Int = 0

    private var campusAddress: String? = null
    // Mode code of the selected tab: "1" car, "4" bus list, "2" ride, "3" walk; the exchange
    // button branches on "4".
    private var mType: String = "1"
    // Start coordinates, first taken from the shared location bean and later overwritten by a
    // search result; bundle code unwraps them with !!.
    private var startLat: Double? = null
    private var startLon: Double? = null

    // Address and coordinates returned by the search screen; null until a result with request code
    // 200 arrives.
    private var mapSaddr: String? = null
    private var mapSlatitude: Double? = null
    private var mapSlongitude: Double? = null
    private var endLat: String? = null
    private var endLon: String? = null
    // False while the route runs from the user side to the campus, true after an odd number of
    // exchange presses.
    private var isChange: Boolean = false
    // Swap flags: "1" for the normal direction, "2" after a swap; magain goes out as MAP_TYPE to
    // the list fragment, magainother as MAP_TYPEAGIN to the other tabs.
    private var magain: String = "1"
    private var magainother: String = "1"

    companion object {
        /**
         * Intent extra keys read by initView; callers must put the values as strings for
         * getStringExtra to find them.
         */
        const val campus_address: String = "campus_address"
        const val end_lat: String = "end_lat"
        const val end_lon: String = "end_lon"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Layout whose views are reached through the kotlinx synthetic properties imported above.
    override fun getResLayoutId(): Int {
        return R.layout.activity_map_router
    }

    override fun initData() {

    }

    // Each null check keeps the field at its null default when the extra is absent.
    override fun initView() {
        if (intent.getStringExtra(campus_address) != null) {
            campusAddress = intent.getStringExtra(campus_address)
        }
        if (intent.getStringExtra(end_lat) != null) {
            endLat = intent.getStringExtra(end_lat)
        }
        if (intent.getStringExtra(end_lon) != null) {
            endLon = intent.getStringExtra(end_lon)
        }
        // The start label begins as the fixed text for the user's own position, the end label as
        // the campus address.
        map_my_location.setText("我的位置")
        map_end_location.setText(campusAddress)
        // Every bundle builder later unwraps these with !!, so the location bean must hold
        // coordinates before this screen builds its first fragment.
        startLat = AMyMapUtils.locationUpLoadBean.latitude
        startLon = AMyMapUtils.locationUpLoadBean.longitude
        getTitleList()
    }

    private fun getTitleList() {
        // getFragments appends to the same list it returns, so this must run once; a second call
        // would leave eight entries.
        fragments = getFragments() as MutableList<Fragment>
        radio_group.setOnCheckedChangeListener(this)
        // Shows slot status (0) directly, without checking a radio button, so the first page
        // appears before any selection.
        normalFragment(status)
    }

    override fun initClick() {
        map_my_location.setOnClickListener {
            // After a swap the start label shows the campus address, so the tap is refused with a
            // toast and no search opens.
            if (map_my_location.text == campusAddress) {
                ToastUtil.toast("校区位置不可修改")
                return@setOnClickListener
            }
            val intents = Intent()
            // The extra tells the search screen which end is being picked; request code 200 is the
            // one onActivityResult accepts.
            intents.putExtra("MapRouterActivity", "startLocation")
            intents.setClass(this, SearchMapLocationActivity::class.java)
            startActivityForResult(intents, 200)
        }

        toolbar_return_iv.setOnClickListener {
            finish()
        }

        // Swaps start and destination of the route and refreshes the current route page
        map_exchange_iv.setOnClickListener {
            // First press (isChange false) moves the campus to the start label; the else branch
            // restores the original direction.
            if (!isChange) {
                // The user side is labelled with the searched address if one was picked, otherwise
                // with the fixed own-position text.
                if (!mapSaddr.isNullOrEmpty()) {
                    map_my_location.setText(campusAddress)
                    map_end_location.setText(mapSaddr)
                } else {
                    map_my_location.setText(campusAddress)
                    map_end_location.setText("我的位置")
                }
                // The bus list is replaced with a new MapListFragment whose MAP_TYPE "2" marks the
                // swap, while the coordinate keys keep their original start and end values.
                if (mType == "4") {
                    val transaction = supportFragmentManager.beginTransaction()
                    val f_bus = MapListFragment()
                    val bundle = Bundle()
                    bundle.putString("MAP_ENDLAT", endLat)
                    bundle.putString("MAP_ENDLON", endLon)
                    bundle.putString("MAP_ADS", campusAddress)
                    magain = "2"
                    magainother = "2"
                    bundle.putString("MAP_TYPE", magain)
                    bundle.putDouble("MAP_STARTLAT", startLat!!)
                    bundle.putDouble("MAP_STARTLON", startLon!!)
                    mType = "4"
                    f_bus.arguments = bundle
                    transaction.replace(R.id.map_view_pager, f_bus)
                    transaction.commit()
                } else {
                    // Other modes post the swapped points through handlers obtained from a new
                    // MapCar2Fragment instance, which itself is never added to the container.
                    val mapCar2Fragment = MapCar2Fragment()
                    val message = mapCar2Fragment.handlers.obtainMessage()
                    val bundle = Bundle()
                    // With a searched start, that point becomes the end and the destination the
                    // start; e.g. endLat "31.2" becomes startLat 31.2 and mapSlatitude 30.5
                    // becomes endLat "30.5".
                    if (mapSlatitude != null && mapSlongitude != null) {
                        bundle.putString("endLat", mapSlatitude.toString())
                        bundle.putString("endLon", mapSlongitude.toString())
                        bundle.putDouble("startLat", endLat!!.toDouble())
                        bundle.putDouble("startLon", endLon!!.toDouble())
                        bundle.putString("type", mType)
                    } else {
                        // Without a search result the located start becomes the end, passed as its
                        // toString form because the end keys carry strings.
                        bundle.putString("endLat", startLat.toString())
                        bundle.putString("endLon", startLon.toString())
                        bundle.putDouble("startLat", endLat!!.toDouble())
                        bundle.putDouble("startLon", endLon!!.toDouble())
                        bundle.putString("type", mType)
                    }

                    // Both flags are set to "2" so a later tab switch reports the swapped
                    // direction.
                    message.data = bundle
                    magainother = "2"
                    magain = "2"
                    message.sendToTarget()
                }
                isChange = true
            } else {
                // Restores the user side as start and the campus as end, mirroring the first
                // branch.
                if (!mapSaddr.isNullOrEmpty()) {
                    map_my_location.setText(mapSaddr)
                    map_end_location.setText(campusAddress)
                } else {
                    map_my_location.setText("我的位置")
                    map_end_location.setText(campusAddress)
                }
                if (mType == "4") {
                    val transaction = supportFragmentManager.beginTransaction()
                    val f_bus = MapListFragment()
                    val bundle = Bundle()
                    bundle.putString("MAP_ENDLAT", endLat)
                    bundle.putString("MAP_ENDLON", endLon)
                    bundle.putString("MAP_ADS", campusAddress)
                    // MAP_TYPE "1" tells the rebuilt list fragment the direction is back to
                    // normal.
                    magain = "1"
                    magainother = "1"
                    bundle.putString("MAP_TYPE", magain)
                    bundle.putDouble("MAP_STARTLAT", startLat!!)
                    bundle.putDouble("MAP_STARTLON", startLon!!)
                    mType = "4"
                    f_bus.arguments = bundle
                    transaction.replace(R.id.map_view_pager, f_bus)
                    transaction.commit()
                } else {
                    // Resets both flags to "1" and posts the original direction, preferring the
                    // searched start over the located one.
                    val mapCar2Fragment = MapCar2Fragment()
                    val message = mapCar2Fragment.handlers.obtainMessage()
                    val bundle = Bundle()
                    magainother = "1"
                    magain = "1"

                    if (mapSlatitude != null && mapSlatitude != null) {
                        bundle.putString("endLat", endLat)
                        bundle.putString("endLon", endLon)
                        bundle.putDouble("startLat", mapSlatitude!!)
                        bundle.putDouble("startLon", mapSlongitude!!)
                        bundle.putString("type", mType)
                    } else {
                        bundle.putString("endLat", endLat)
                        bundle.putString("endLon", endLon)
                        bundle.putDouble("startLat", startLat!!)
                        bundle.putDouble("startLon", startLon!!)
                        bundle.putString("type", mType)
                    }

                    message.data = bundle
                    message.sendToTarget()
                }
                isChange = false
            }

        }
    }

    // Handles only a successful return from the search screen started with request code 200; data
    // is unwrapped with !!, so the result must carry an intent.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            val bundle = data!!.extras
            mapSaddr = bundle?.getString("map_address")
            // Bundle.getDouble yields 0.0 when the key is absent, so a result without coordinates
            // gives a start at 0.0, 0.0.
            mapSlatitude = bundle?.getDouble("map_lat")
            mapSlongitude = bundle?.getDouble("map_lon")
            // Overwriting the start fields makes later tab switches and swaps use the searched
            // point.
            startLat = mapSlatitude
            startLon = mapSlongitude
            map_my_location.setText(mapSaddr)
            // Posts the new start and the original destination in the current mode through a
            // MapCar2Fragment handler.
            val mapCar2Fragment = MapCar2Fragment()
            val message = mapCar2Fragment.handlers.obtainMessage()
            val bundles = Bundle()
            bundles.putString("endLat", endLat)
            bundles.putString("endLon", endLon)
            bundles.putDouble("startLat", mapSlatitude!!)
            bundles.putDouble("startLon", mapSlongitude!!)
            bundles.putString("type", mType)
            message.data = bundles
            message.sendToTarget()
        }

    }

    // Pager adapter that maps positions to route fragments and caches them in mContentFragments;
    // it needs mlist and mContentFragments to be non-null, since both are unwrapped with !!.
    private inner class MyFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mlist!!.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mlist!![position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position)
        }

        /**
         * Reuses the cached fragment for the position or creates and caches one, then gives it a
         * fresh bundle each call; positions 0, 2 and above carry MAP_TYPE "1", "2" and "3",
         * position 1 gets the list fragment without a type.
         */
        override fun getItem(position: Int): Fragment {
            mContent = mContentFragments!!.get(position)
            if (position == 0) {
                if (mContent == null) {
                    mContent = MapCar2Fragment()
                    mContentFragments!!.put(position, mContent)
                }
                val fCar = mContentFragments!!.get(position) as MapCar2Fragment
                val bundle = Bundle()
                bundle.putString("MAP_ENDLAT", endLat)
                bundle.putString("MAP_ENDLON", endLon)
                bundle.putString("MAP_ADS", campusAddress)
                bundle.putDouble("MAP_STARTLAT", startLat!!)
                bundle.putDouble("MAP_STARTLON", startLon!!)
                bundle.putString("MAP_TYPE", "1")
                fCar.arguments = bundle
                return fCar
            } else if (position == 1) {
                if (mContent == null) {
                    mContent = MapListFragment()
                    mContentFragments!!.put(position, mContent)
                }
                val fBus = mContentFragments!!.get(position) as MapListFragment
                val bundle = Bundle()
                bundle.putString("MAP_ENDLAT", endLat)
                bundle.putString("MAP_ENDLON", endLon)
                bundle.putString("MAP_ADS", campusAddress)
                bundle.putDouble("MAP_STARTLAT", startLat!!)
                bundle.putDouble("MAP_STARTLON", startLon!!)
                fBus.arguments = bundle
                return fBus
            } else if (position == 2) {
                if (mContent == null) {
                    mContent = MapCar2Fragment()
                    mContentFragments!!.put(position, mContent)
                }
                val fRide = mContentFragments!!.get(position) as MapCar2Fragment
                val bundle = Bundle()
                bundle.putString("MAP_ENDLAT", endLat)
                bundle.putString("MAP_ENDLON", endLon)
                bundle.putString("MAP_ADS", campusAddress)
                bundle.putDouble("MAP_STARTLAT", startLat!!)
                bundle.putDouble("MAP_STARTLON", startLon!!)
                bundle.putString("MAP_TYPE", "2")
                fRide.arguments = bundle
                return fRide
            } else {
                if (mContent == null) {
                    mContent = MapCar2Fragment()
                    mContentFragments!!.put(position, mContent)
                }
                val fWalk = mContentFragments!!.get(position) as MapCar2Fragment
                val bundle = Bundle()
                bundle.putString("MAP_ENDLAT", endLat)
                bundle.putString("MAP_ENDLON", endLon)
                bundle.putString("MAP_ADS", campusAddress)
                bundle.putDouble("MAP_STARTLAT", startLat!!)
                bundle.putDouble("MAP_STARTLON", startLon!!)
                bundle.putString("MAP_TYPE", "3")
                fWalk.arguments = bundle
                return fWalk
            }
        }

        override fun destroyItem(container: View, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }
    }

    // Each branch reuses the instance from fragments, replaces its arguments with the current
    // coordinates and mode, then swaps it into the container; an unknown id commits an empty
    // transaction.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        when (checkedId) {
            R.id.car_fragment -> {
                val fCar = fragments[0]
                val bundle = Bundle()
                bundle.putString("MAP_ENDLAT", endLat)
                bundle.putString("MAP_ENDLON", endLon)
                bundle.putString("MAP_ADS", campusAddress)
                bundle.putDouble("MAP_STARTLAT", startLat!!)
                bundle.putDouble("MAP_STARTLON", startLon!!)
                // mType is set before being put in the bundle, so the fragment and the exchange
                // button see the same mode.
                mType = "1"
                bundle.putString("MAP_TYPE", mType)
                // Passes the swap flag so a reused fragment knows whether the last exchange
                // reversed the route.
                bundle.putString("MAP_TYPEAGIN", magainother)
                fCar.arguments = bundle
                transaction.replace(R.id.map_view_pager, fCar)
                showUi(true, false, false, false)
            }
            R.id.bus_fragment -> {
                val f_bus = fragments[1]
                val bundle = Bundle()
                bundle.putString("MAP_ENDLAT", endLat)
                bundle.putString("MAP_ENDLON", endLon)
                bundle.putString("MAP_ADS", campusAddress)
                // The bus list takes its direction from magain and gets mode "4" only in mType,
                // not in the bundle.
                bundle.putString("MAP_TYPE", magain)
                bundle.putDouble("MAP_STARTLAT", startLat!!)
                bundle.putDouble("MAP_STARTLON", startLon!!)
                mType = "4"
                f_bus.arguments = bundle
                transaction.replace(R.id.map_view_pager, f_bus)
                showUi(false, true, false, false)
            }
            R.id.ride_fragment -> {
                val f_ride = fragments[2]
                val bundle = Bundle()
                bundle.putString("MAP_ENDLAT", endLat)
                bundle.putString("MAP_ENDLON", endLon)
                bundle.putString("MAP_ADS", campusAddress)
                bundle.putDouble("MAP_STARTLAT", startLat!!)
                bundle.putDouble("MAP_STARTLON", startLon!!)
                mType = "2"
                bundle.putString("MAP_TYPE", mType)
                bundle.putString("MAP_TYPEAGIN", magainother)
                f_ride.arguments = bundle
                transaction.replace(R.id.map_view_pager, f_ride)
                showUi(false, false, true, false)
            }
            R.id.walk_fragment -> {
                val f_walk = fragments[3]
                val bundle = Bundle()
                bundle.putString("MAP_ENDLAT", endLat)
                bundle.putString("MAP_ENDLON", endLon)
                bundle.putString("MAP_ADS", campusAddress)
                bundle.putDouble("MAP_STARTLAT", startLat!!)
                bundle.putDouble("MAP_STARTLON", startLon!!)
                mType = "3"
                bundle.putString("MAP_TYPE", mType)
                bundle.putString("MAP_TYPEAGIN", magainother)
                f_walk.arguments = bundle
                transaction.replace(R.id.map_view_pager, f_walk)
                showUi(false, false, false, true)
            }
        }
        transaction.commit()
    }

    // Every caller passes exactly one true flag; that tab's text turns white and the other three
    // c333333, and if several were true the last checked would win.
    private fun showUi(car: Boolean, bus: Boolean, ride: Boolean, walk: Boolean) {
        if (car) {
            car_fragment.setTextColor(resources.getColor(R.color.white))
            bus_fragment.setTextColor(resources.getColor(R.color.c333333))
            ride_fragment.setTextColor(resources.getColor(R.color.c333333))
            walk_fragment.setTextColor(resources.getColor(R.color.c333333))
        }
        if (bus) {
            bus_fragment.setTextColor(resources.getColor(R.color.white))
            car_fragment.setTextColor(resources.getColor(R.color.c333333))
            ride_fragment.setTextColor(resources.getColor(R.color.c333333))
            walk_fragment.setTextColor(resources.getColor(R.color.c333333))

        }
        if (ride) {
            ride_fragment.setTextColor(resources.getColor(R.color.white))
            car_fragment.setTextColor(resources.getColor(R.color.c333333))
            bus_fragment.setTextColor(resources.getColor(R.color.c333333))
            walk_fragment.setTextColor(resources.getColor(R.color.c333333))
        }
        if (walk) {
            walk_fragment.setTextColor(resources.getColor(R.color.white))
            car_fragment.setTextColor(resources.getColor(R.color.c333333))
            ride_fragment.setTextColor(resources.getColor(R.color.c333333))
            bus_fragment.setTextColor(resources.getColor(R.color.c333333))
        }
    }

    // The parameter shadows the field; the bundle carries the current mType and magainother, which
    // are "1" on first display.
    private fun normalFragment(status: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = fragments[status]
        val bundle = Bundle()
        bundle.putString("MAP_ENDLAT", endLat)
        bundle.putString("MAP_ENDLON", endLon)
        bundle.putString("MAP_ADS", campusAddress)
        bundle.putDouble("MAP_STARTLAT", startLat!!)
        bundle.putDouble("MAP_STARTLON", startLon!!)
        bundle.putString("MAP_TYPE", mType)
        bundle.putString("MAP_TYPEAGIN", magainother)
        fragment.arguments = bundle
        transaction.replace(R.id.map_view_pager, fragment)
        transaction.commit()
    }

    // Order fixes the indices used by onCheckedChanged: 0 car, 1 bus list, 2 ride, 3 walk, each a
    // new instance appended to the field list.
    fun getFragments(): List<Fragment> {
        fragments.add(MapCar2Fragment())
        fragments.add(MapListFragment())
        fragments.add(MapCar2Fragment())
        fragments.add(MapCar2Fragment())
        return fragments
    }
}
