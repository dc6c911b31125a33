/*
 * A base activity for subclasses to extend. On creation it starts an AMap location client, adds
 * itself to a shared activity list and the default EventBus, and on Android P and later gives
 * WebView a per-process data directory suffix when it runs outside the default process. Each
 * successful location fix becomes a LocationUpLoadBean stored as JSON in shared preferences under
 * "LocationUpLoadBean". The bean is built directly from the fix when the fix carries an address,
 * or after an asynchronous reverse-geocode lookup when it does not. Several initTitle overloads
 * fill a shared toolbar by view id, a loading dialog serves IBaseView's showLoading and
 * dismissLoading, and onDestroy undoes the registrations and releases the location client.
 */
package com.belnevik.sijiedu.base

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.base.baseview.IBaseView
import com.base.dialog.LoadingDialog
import com.base.utils.ActivityControllerUtil
import com.base.utils.GsonUtil
import com.base.utils.SharedPreferencesUtils
import com.base.utils.UIUtil
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.otherbean.LocationUpLoadBean
import com.belnevik.sijiedu.utils.AMyMapUtils
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.RxViewUtils
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import me.jessyan.autosize.utils.LogUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class UMengActivity : RxAppCompatActivity(), IBaseView, AMapLocationListener {

    /**
     * Created on first access, so onDestroy builds the dialog just to check isShowing if nothing
     * showed it earlier.
     */
    val mLoadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    /**
     * Nullable because it is built in onCreate and released and nulled in onDestroy, which tests
     * it before calling onDestroy on it.
     */
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null

    /**
     * Location starts before EventBus registration, and onDestroy undoes both along with the
     * activity-list entry.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLocation()
        ActivityControllerUtil.add(this)
        EventBus.getDefault().register(this)
        // WebView.setDataDirectorySuffix exists only from API 28 and must run before any WebView
        // is created in the process, because Android P does not let processes share one WebView
        // data directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getProcessName(this)
            // A process named like the package is the default process and keeps the default
            // directory.
            if (packageName != processName) { //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    /**
     * 获取当前进程名称
     */
    private fun getProcessName(context: Context?): String? {
        // Finds the running-process entry whose pid matches this process; it returns null for a
        // null context or when no entry matches.
        if (context == null) return null
        val manager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }


    /**
     * AMap reports success as errorCode 0; fixes with any other code, and null fixes, are dropped
     * without storing anything.
     */
    override fun onLocationChanged(location: AMapLocation?) {
        if (null != location && location.errorCode == 0) {
            // With no usable address, the coordinates are resolved by reverse geocoding, and the
            // bean is stored later from that callback instead of here.
            if (location.address == null || location.address.isBlank()) {
                val latitude = location.latitude//获取纬度
                val longitude = location.longitude//获取经度
                getAddress(LatLonPoint(latitude, longitude))
            } else {
                LogUtils.d("非逆地理编码")
                // This path records the fix's own time, while the reverse-geocode path records
                // System.currentTimeMillis() at callback time.
                val bean = LocationUpLoadBean(
                    location.longitude, location.latitude, location.province,
                    location.city, location.cityCode, location.district,
                    location.adCode, location.address, location.time, ""
                )
                val gson = GsonUtil.mGson
                // Every store writes the same key, so the preference only ever holds the most
                // recent location.
                SharedPreferencesUtils.setParam("LocationUpLoadBean", gson.toJson(bean))
            }
        }
    }

    //逆地理编码(经纬度到地址的转化)
    private fun getAddress(mLatLonPoint: LatLonPoint) {
        // A new GeocodeSearch is created for each lookup, using a 200-metre search radius in the
        // AMAP coordinate system.
        val geocoderSearch = GeocodeSearch(this)
        //第一个参数表示一个Latlng(经纬度)，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        val query = RegeocodeQuery(mLatLonPoint, 200f, GeocodeSearch.AMAP)
        // The request is asynchronous, so its result arrives through onRegeocodeSearched on the
        // listener set below.
        geocoderSearch.getFromLocationAsyn(query)
        geocoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            //逆地理编码查询结果回调
            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
                // Only a success code with a non-null result and address is stored; any other
                // outcome leaves the previous stored value in place.
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (regeocodeResult != null) {
                        val regeocodeAddress: RegeocodeAddress? =  regeocodeResult.regeocodeAddress
                        if (regeocodeAddress != null) {
                            //逆地理编码
                            val bean = LocationUpLoadBean(
                                mLatLonPoint.longitude,
                                mLatLonPoint.latitude,
                                regeocodeAddress.province.toString(),
                                regeocodeAddress.city,
                                regeocodeAddress.cityCode,
                                regeocodeAddress.district,
                                regeocodeAddress.adCode,
                                regeocodeAddress.formatAddress,
                                System.currentTimeMillis(),
                                ""
                            )
                            val gson = GsonUtil.mGson
                            SharedPreferencesUtils.setParam("LocationUpLoadBean", gson.toJson(bean))
                        }
                    }
                }
            }

            //地理编码查询结果回调
            override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The container is reached through RxViewUtils rather than through this instance, so
        // clearing it disposes whatever it holds at that moment.
        RxViewUtils.mCompositeDisposable.clear()
        ActivityControllerUtil.remove(this)
        if (mLoadingDialog != null && mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
        // Stops the client and drops both references, so a fix can no longer reach this destroyed
        // activity.
        if (locationClient != null) {
            locationClient?.onDestroy()
            locationClient = null
            locationOption = null;
        }
    }

    //初始化定位
    private fun initLocation() {
        // Built on the application context; options come from AMyMapUtils.defaultOption, and
        // because the listener is this activity, every fix lands in onLocationChanged.
        locationClient = AMapLocationClient(applicationContext)
        locationOption = AMyMapUtils.defaultOption
        //设置定位参数
        locationClient?.setLocationOption(locationOption)
        // 设置定位监听
        locationClient?.setLocationListener(this)
        //启动定位
        locationClient?.startLocation()
    }

    /**
     * 1.初始化标题（带子标题） 带标题   带返回键
     *
     * @param title String
     */
    protected fun initTitle(title: String, clickBack: (() -> Unit)?) {

        // Views are looked up as nullable, so a layout without one of these ids just skips that
        // field.
        val tv: TextView? = findViewById(R.id.toolbar_title)
        tv?.text = title

        val tvMain: TextView? = findViewById(R.id.toolbar_name)
        tvMain?.text = DataUtils.getInstance().defaultStudentName

        val tvSub: TextView? = findViewById(R.id.toolbar_grade)
        // The grade is wrapped in parentheses, so a grade of "3" shows as "(3)".
        tvSub?.text = "(" + DataUtils.getInstance().defaultStudentGrade + ")"

        findViewById<ImageView>(R.id.toolbar_return_iv)?.visibility = View.VISIBLE

        // The back icon is always shown here, but tapping it only runs clickBack; it does not
        // finish the activity, and a null clickBack makes the tap do nothing.
        RxViewUtils.clicks(findViewById<View>(R.id.toolbar_return_iv), this)
            .subscribe { o -> clickBack?.invoke() }
    }


    /**
     * 2.初始化标题（带子标题） 带标题   带返回键或主页按钮
     *
     * @param title  主标题
     * @param isBack 是否进行返回
     */
    protected fun initTitle(title: String, isBack: Boolean = true) {
        // Calling initTitle with only a title resolves to this overload, with isBack defaulting to
        // true.
        findViewById<TextView>(R.id.toolbar_title)?.text= title
        findViewById<TextView>(R.id.toolbar_name)?.text = DataUtils.getInstance().defaultStudentName
        findViewById<TextView>(R.id.toolbar_grade)?.text = "(" + DataUtils.getInstance().defaultStudentGrade + ")"

        if (isBack) {
            findViewById<ImageView>(R.id.toolbar_return_iv)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.toolbar_return_iv)?.setOnClickListener { finish() }
        } else {
            // INVISIBLE hides the icon but keeps its space, so the title does not shift.
            findViewById<ImageView>(R.id.toolbar_return_iv)?.visibility = View.INVISIBLE
        }
    }


    /**
     * 3.初始化标题（带子标题） 带标题   带返回键或主页按钮
     *
     * @param title  主标题
     * @param isBack 是否进行返回
     */
    protected fun initTitle(
        title: String,
        isBack: Boolean = true,
        tvRight: String,
        click: (() -> Unit)?
    ) {
        // isBack has a default but is followed by required parameters, so callers must pass it
        // positionally or use named arguments.
        findViewById<TextView>(R.id.toolbar_title)?.text = title
        findViewById<TextView>(R.id.toolbar_name)?.text = DataUtils.getInstance().defaultStudentName
        findViewById<TextView>(R.id.toolbar_grade)?.text = "(" + DataUtils.getInstance().defaultStudentGrade + ")"

        findViewById<TextView>(R.id.toolbar_right_tv)?.text = tvRight
        findViewById<TextView>(R.id.toolbar_right_tv)?.visibility = View.VISIBLE
        // The right text view's click runs the given callback, and its subscription is tied to
        // this activity through RxViewUtils.
        RxViewUtils.clicks(findViewById<View>(R.id.toolbar_right_tv), this)
            .subscribe { o -> click?.invoke() }

        if (isBack) {
            findViewById<ImageView>(R.id.toolbar_return_iv)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.toolbar_return_iv)?.setOnClickListener { finish() }
        } else {
            findViewById<ImageView>(R.id.toolbar_return_iv)?.visibility = View.INVISIBLE
        }
    }

    /**
     * 4.初始化标题（带子标题） 带标题   带返回键或主页按钮
     *
     * @param title  主标题
     * @param isBack 是否进行返回
     */
    protected fun initTitle(title: String, isBack: Boolean = true, subTitle: String, tvRight: String, click: (() -> Unit)?) {
        findViewById<TextView>(R.id.toolbar_title)?.text =title
        // Unlike the other overloads, the caller's subTitle replaces the default student name
        // here.
        findViewById<TextView>(R.id.toolbar_name)?.text = subTitle
        findViewById<TextView>(R.id.toolbar_grade)?.text = "(" + DataUtils.getInstance().defaultStudentGrade + ")"

        findViewById<TextView>(R.id.toolbar_right_tv)?.text = tvRight
        findViewById<TextView>(R.id.toolbar_right_tv)?.visibility = View.VISIBLE
        RxViewUtils.clicks(findViewById<View>(R.id.toolbar_right_tv), this)
            .subscribe { o -> click?.invoke() }

        if (isBack) {
            findViewById<ImageView>(R.id.toolbar_return_iv)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.toolbar_return_iv)?.setOnClickListener { finish() }
        } else {
            findViewById<ImageView>(R.id.toolbar_return_iv)?.visibility = View.INVISIBLE
        }
    }

    /**
     * 5.初始化标题（带子标题） 带标题   带返回键或主页按钮
     *
     * @param ivRight Int
     * @param title  String
     */
    protected fun initTitle(title: String, isBack: Boolean = true, ivRight: Int, click: (() -> Unit)?) {
        findViewById<TextView>(R.id.toolbar_title)?.text = title
        findViewById<TextView>(R.id.toolbar_name)?.text =  DataUtils.getInstance().defaultStudentName
        findViewById<TextView>(R.id.toolbar_grade)?.text = "(" + DataUtils.getInstance().defaultStudentGrade + ")"

        if (isBack) {
            findViewById<ImageView>(R.id.toolbar_return_iv)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.toolbar_return_iv)?.setOnClickListener { finish() }
        } else {
            findViewById<ImageView>(R.id.toolbar_return_iv)?.visibility = View.INVISIBLE
        }

        findViewById<ImageView>(R.id.toolbar_right_iv)?.visibility = View.VISIBLE
        // ivRight is a drawable resource id shown in the right-hand image view.
        findViewById<ImageView>(R.id.toolbar_right_iv)?.setImageResource(ivRight)

        RxViewUtils.clicks(findViewById<View>(R.id.toolbar_right_iv), this)
            .subscribe { o -> click?.invoke() }
    }


    fun getTbRightTv(): TextView {
        // Throws a NullPointerException when the current layout has no toolbar_right_tv.
        return findViewById<TextView>(R.id.toolbar_right_tv)!!
    }

    override fun showLoading(text: String, cancelable: Boolean) {
        // Posting to the main thread lets callers on background threads use this method.
        UIUtil.postMainThread({
            LogUtils.d("xg  mLoadingDialog.show()")
            if (null != mLoadingDialog) {
                // Dismisses first so the new text and cancelable flag are applied on a fresh show,
                // even if the dialog is already visible.
                mLoadingDialog.dismiss()
                mLoadingDialog.setText(text)
                mLoadingDialog.setCancelable(cancelable)
                mLoadingDialog.show()
            }
        }, this);

    }


    override fun dismissLoading() {
        // Runs on the calling thread, and skips dismissing when the dialog is hidden or the
        // activity is already finishing.
        if (mLoadingDialog.isShowing && !isFinishing) {
            mLoadingDialog.dismissDialog()
        }
    }

    /**
     * Dismisses the dialog before finishing, so it is closed before the activity goes away.
     */
    protected fun finishMyActivity() {
        dismissLoading()
        finish()
    }

    /**
     * Only forwards to the superclass, which still passes results on to fragments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe
    fun onSubscribe(str: String) {

    }
}
