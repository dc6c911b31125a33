/*
 * Abstract base for the app's activities that sets up the screen, a location client and shared
 * toolbar helpers before handing control to subclasses. onCreate sets the WebView data directory
 * for the process, inflates the subclass layout (through data binding when a binding comes back),
 * starts location updates and registers with ActivityControllerUtil and EventBus. It then calls
 * initView, initClick and initData in that order. Each usable location fix is stored as JSON in
 * shared preferences under one key; when a fix has no address, the address comes from reverse
 * geocoding. The class drives its own LifecycleRegistry from activity callbacks and releases
 * location, EventBus and the dialog in onDestroy.
 */
package com.belnevik.sijiedu.base

import android.app.ActivityManager
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LifecycleRegistry
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.support.v7.widget.Toolbar
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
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
import com.belnevik.sijiedu.inter.MyObserver
import com.belnevik.sijiedu.utils.AMyMapUtils
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.RxViewUtils
import com.belnevik.sijiedu.utils.StatusBarUtil
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity

import me.jessyan.autosize.utils.LogUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class BaseActivity : RxAppCompatActivity(), IBaseView, AMapLocationListener,
        LifecycleOwner {
    /**
     * Built on first access, so onDestroy's isShowing check creates the dialog if nothing showed
     * it earlier.
     */
    val mLoadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    /**
     * Created in initLocation during onCreate, and destroyed and nulled in onDestroy together with
     * its option.
     */
    private var locationClient: AMapLocationClient?=null
    private var locationOption: AMapLocationClientOption?=null

    companion object {
        /**
         * Lives in the companion, so it is shared by every activity in the process and the WebView
         * suffix is handled at most once per process.
         */
        private var dataDirectorySuffixSet = false
    }

    /**
     * Holds the binding when the layout produced one; it stays null otherwise and subclasses must
     * then find views directly.
     */
    var viewBinding: ViewDataBinding? = null
    /**
     * Returned by getLifecycle, so it must be assigned before anything reads lifecycle; onCreate
     * does this just before adding the observer.
     */
    private lateinit var mLifecycleRegistry: LifecycleRegistry

    /**
     * 告知子类自己的xml布局文件
     * @return
     */
    protected abstract fun getResLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only from API 28 up, because each non-default process needs its own WebView data
        // directory and the suffix must be set before any WebView is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !dataDirectorySuffixSet) {
            val processName = getProcessName(this)
            if (packageName != processName) {
                //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName)
            }
            // Set even when the process is the default one, so the process lookup runs only once.
            dataDirectorySuffixSet = true
        }
        // If no binding comes back, the layout is set by resource id; otherwise the binding root
        // becomes the content view.
        viewBinding = DataBindingUtil.setContentView(this, getResLayoutId())
        if (viewBinding == null)
            setContentView(getResLayoutId())
        else setContentView(viewBinding!!.root)
        // Any exception from the status bar helper is swallowed, so a failure there does not stop
        // onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            try {
                StatusBarUtil.setStatusColor(this, false, true, R.color.white)
            } catch (ce: Exception) {
            }
        mLifecycleRegistry = LifecycleRegistry(this)
        // Reads lifecycle, which returns mLifecycleRegistry, so this line must stay after the
        // registry is assigned or the lateinit access throws.
        lifecycle.addObserver(MyObserver())
        mLifecycleRegistry.markState(Lifecycle.State.CREATED)
        // Location starts before the subclass hooks run, so fixes can arrive while initData is
        // still loading.
        initLocation()
        ActivityControllerUtil.add(this)
        initToolbar()
        EventBus.getDefault().register(this)
        initView()//第一次加载view 的初始化后不允许再更改
        initClick()//初次加载所需要监听的控件
        initData()

    }

    /**
     * 获取当前进程名称
     */
    private fun getProcessName(context: Context?): String? {
        // Returns the name of the running process whose pid matches this one, or null when the
        // context is null or no entry matches.
        if (context == null) return null
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Only fixes with error code 0 are used; any other fix is dropped and nothing is written.
        if (aMapLocation != null && aMapLocation.errorCode == 0) {
            // A fix without an address is reverse geocoded, and that path writes the preference
            // later, once the search returns.
            if (aMapLocation.address.isNullOrBlank()) {
                //根据经纬度主动请求地址
                getAddress(LatLonPoint(aMapLocation.latitude, aMapLocation.longitude))
            } else {
                val value = LocationUpLoadBean(aMapLocation.longitude,
                        latitude = aMapLocation.latitude,
                        province = aMapLocation.province,
                        city = aMapLocation.city,
                        cityCode = aMapLocation.cityCode,
                        district = aMapLocation.district,
                        adCode = aMapLocation.adCode,
                        address = aMapLocation.address,
                        time = aMapLocation.time,
                        type = "")
                // Both this path and the geocode callback write the same key, so the latest result
                // replaces the earlier one.
                SharedPreferencesUtils.setParam("LocationUpLoadBean", GsonUtil.mGson.toJson(value))
            }
        }

    }

    /**
     * 地址逆向解析，获取地址信息
     */
    private fun getAddress(latLonPoint: LatLonPoint) {
        val geocoderSearch = GeocodeSearch(this)
        // Asks for the address within a 200 metre radius of the point, with coordinates given in
        // the AMap system.
        val regeoQuery = RegeocodeQuery(latLonPoint, 200f,
                GeocodeSearch.AMAP)
        geocoderSearch.getFromLocationAsyn(regeoQuery)
        // The listener is set on the same search object after the async call, and that object's
        // callback delivers the result.
        geocoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
                // 1000 表示查询成功
                if (rCode != 1000)
                    return
                if (null == result)
                    return
                val regeocodeAddress = result.regeocodeAddress
                if (null == regeocodeAddress) {
                    return
                }
                // The geocode result has no fix time, so the stored time is the moment the result
                // arrived.
                val value = LocationUpLoadBean(latLonPoint.longitude,
                        latitude = latLonPoint.latitude,
                        province = regeocodeAddress.province.toString(),
                        city = regeocodeAddress.city,
                        cityCode = regeocodeAddress.cityCode,
                        district = regeocodeAddress.district,
                        adCode = regeocodeAddress.adCode,
                        address = regeocodeAddress.formatAddress,
                        time = System.currentTimeMillis(),
                        type = "")
                SharedPreferencesUtils.setParam("LocationUpLoadBean", GsonUtil.mGson.toJson(value))

            }

            // Left empty because only reverse geocoding is requested here.
            override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {

            }
        })
    }

    /**
     * 初始化标题栏
     */
    protected fun initToolbar() {
        // Layouts without an mHeadToolbar view keep the default action bar setup.
        if (findViewById<android.view.View>(R.id.mHeadToolbar) != null) {
            setSupportActionBar(findViewById<View>(R.id.mHeadToolbar) as Toolbar)
            getSupportActionBar()!!.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * 初始化控件监听
     */
    protected abstract fun initClick()

    /**
     * 页面的控件初始化
     */
    protected abstract fun initView()

    /**
     * 初始化数据
     */
    protected abstract fun initData()

    override fun onResume() {
        super.onResume()
        // Only created, resumed, started and destroyed states are marked, so the registry never
        // reports start or stop by itself.
        mLifecycleRegistry.markState(Lifecycle.State.RESUMED)
    }

    override fun onPause() {
        super.onPause()
        // Pausing drops the registry back to started, the state below resumed.
        mLifecycleRegistry.markState(Lifecycle.State.STARTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        mLifecycleRegistry.markState(Lifecycle.State.DESTROYED)
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this)
        // Clears the disposables held by RxViewUtils, which ends click subscriptions made through
        // it.
        RxViewUtils.mCompositeDisposable.clear()
        ActivityControllerUtil.remove(this)

        // Dismissing here keeps the dialog window from outliving the activity.
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
        if (locationClient != null) {
            locationClient?.onDestroy()
            locationClient = null
            locationOption = null
        }
    }


    private fun initLocation() {
        //初始化client
        locationClient = AMapLocationClient(applicationContext)
        // The option comes from AMyMapUtils, so every activity uses the same location settings.
        locationOption = AMyMapUtils.defaultOption
        //设置定位参数
        locationClient?.setLocationOption(locationOption)
        // 设置定位监听
        locationClient?.setLocationListener(this)
        //启动定位
        locationClient?.startLocation()
    }

    override fun getLifecycle(): Lifecycle {
        return mLifecycleRegistry
    }


    @Subscribe
    fun onSubscribe(str: String) {
    }


    /**
     * 初始化通用标题栏
     */
    protected fun initTitle(title: String, clickBack: (() -> Unit)?) {
        // Every view lookup is null-safe, so a layout without some toolbar views skips those
        // lines.
        findViewById<TextView>(R.id.toolbar_title)?.text = title
        findViewById<TextView>(R.id.toolbar_name)?.text = DataUtils.getInstance().defaultStudentName
        findViewById<TextView>(R.id.toolbar_grade)?.visibility = View.GONE
        findViewById<ImageView>(R.id.toolbar_return_iv)?.visibility = View.VISIBLE
        // The back icon does not finish the activity here; only clickBack runs, and a null
        // callback makes the tap do nothing.
        RxViewUtils.clicks(findViewById<ImageView>(R.id.toolbar_return_iv), this).subscribe {
            clickBack?.invoke()
        }
    }

    /**
     * 初始化通用标题栏
     */
    protected fun initTitle(title: String, isBack: Boolean = true) {
        findViewById<TextView>(R.id.toolbar_title)?.text = title
        findViewById<TextView>(R.id.toolbar_name)?.text = DataUtils.getInstance().defaultStudentName
        findViewById<TextView>(R.id.toolbar_grade)?.visibility = View.GONE
        // With isBack false the back icon keeps whatever visibility the layout gives it.
        if (isBack) {
            findViewById<ImageView>(R.id.toolbar_return_iv)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.toolbar_return_iv)?.setOnClickListener {
                finish()
            }
        }

    }

    /**
     * 初始化通用标题栏
     */
    protected fun initTitle(title: String, isBack: Boolean = true, tvRight: String, click: (() -> Unit)?) {
        // isBack has a default but comes before required parameters, so callers must pass it or
        // name the later arguments.
        findViewById<TextView>(R.id.toolbar_title)?.text = title
        findViewById<TextView>(R.id.toolbar_name)?.text = DataUtils.getInstance().defaultStudentName
        findViewById<TextView>(R.id.toolbar_grade)?.visibility = View.GONE
        if (isBack) {
            findViewById<ImageView>(R.id.toolbar_return_iv)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.toolbar_return_iv)?.setOnClickListener {
                finish()
            }
        }
        findViewById<TextView>(R.id.toolbar_right_tv)?.text = tvRight
        findViewById<TextView>(R.id.toolbar_right_tv)?.visibility = View.VISIBLE
        RxViewUtils.clicks(findViewById<TextView>(R.id.toolbar_right_tv), tvRight).subscribe {
            click?.invoke()
        }

    }

    /**
     * 初始化通用标题栏
     */
    protected fun initTitle(title: String, isBack: Boolean = true, ivRight: Int, click: (() -> Unit)?) {
        findViewById<TextView>(R.id.toolbar_title)?.text = title
        findViewById<TextView>(R.id.toolbar_name)?.text = DataUtils.getInstance().userName
        // Shows the user name with the default student grade in parentheses; a grade of 3 shows as
        // (3).
        findViewById<TextView>(R.id.toolbar_grade)?.text = "(${DataUtils.getInstance().defaultStudentGrade})"
        if (isBack) {
            findViewById<ImageView>(R.id.toolbar_return_iv)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.toolbar_return_iv)?.setOnClickListener {
                finish()
            }
        }
        findViewById<ImageView>(R.id.toolbar_right_iv)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.toolbar_right_iv)?.setImageResource(ivRight)
        RxViewUtils.clicks(findViewById<ImageView>(R.id.toolbar_right_iv), ivRight).subscribe {
            click?.invoke()
        }

    }

    /**
     * 显示loading
     *
     * @param text
     */
    override fun showLoading(text: String, cancelable: Boolean) {
        // Posted to the main thread, so it can be called from background work.
        UIUtil.postMainThread({
            LogUtils.d("xg  mLoadingDialog.show()")
            // The dialog is dismissed before being reconfigured, so a second call swaps the text
            // and cancelable flag on the one shared dialog.
            mLoadingDialog.dismiss()
            mLoadingDialog.setText(text)
            mLoadingDialog.setCancelable(cancelable)
            mLoadingDialog.show()
        }, this)
    }

    /**
     * dismiss  loading
     */
    override fun dismissLoading() {
        // Skipped while the activity is finishing, and does nothing when the dialog is not
        // showing.
        if (mLoadingDialog.isShowing && !this.isFinishing) {
            mLoadingDialog.dismissDialog()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passes the result to the superclass so fragments of this activity still receive it.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
