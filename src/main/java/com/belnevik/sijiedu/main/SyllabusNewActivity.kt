/*
 * Shows a course syllabus screen. It is started with grade, season, subject and class-type extras,
 * asks CourseSelectionViewModel for the matching syllabus, and fills two recycler lists and a
 * WebView from each observed result. initView must run before initData, because initView reads the
 * extras and creates the view model that initData uses with non-null assertions. The WebView's
 * chrome client moves a page's full-screen video into mFrameLayout and asks for landscape, and
 * onConfigurationChanged sets the window's full-screen flags to match the orientation. Back, pause
 * and destroy are passed on to MediaPlayerManager.
 */
package com.belnevik.sijiedu.main

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient

import com.base.adapter.MyBaseDataBingAdapter
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.respon.CourseSyllBusResult
import com.belnevik.sijiedu.event.SyllabusEvent
import com.belnevik.sijiedu.main.vm.CourseSelectionViewModel
import com.belnevik.sijiedu.utils.RecyclerViewUtils

import kotlinx.android.synthetic.main.activity_syllabus_detail.*

import org.greenrobot.eventbus.EventBus
import org.salient.artplayer.MediaPlayerManager

class SyllabusNewActivity : BaseActivity() {

    companion object {
        const val COURSE_GRADE = "course_grade"
        const val CLASS_TYPE = "class_type"
        const val COURSE_SEASON = "course_season"
        const val COURSE_SUBJECT = "course_subject"

        /**
         * Every parameter is a non-null String, so an activity started through here always carries
         * all four keys that initData later asserts with !!.
         */
        fun startActivity(
            activity: Activity,
            grade: String,
            season: String,
            subject: String,
            class_type: String
        ) {
            val intent = Intent(activity, SyllabusNewActivity::class.java)
            val bundle = Bundle()
            bundle.putString(COURSE_GRADE, grade)
            bundle.putString(COURSE_SEASON, season)
            bundle.putString(COURSE_SUBJECT, subject)
            bundle.putString(CLASS_TYPE, class_type)
            activity.startActivity(intent.putExtras(bundle))
        }
    }

    /**
     * These four stay null when their extra is absent, and initData would then throw on its !!
     * assertions.
     */
    private var grade: String? = null
    private var subject: String? = null
    private var season: String? = null
    private var class_type: String? = null
    private lateinit var viewModel: CourseSelectionViewModel
    private var xCustomViewCallback: WebChromeClient.CustomViewCallback? = null
    private var xwebchromeclient: xWebChromeClient? = null

    override fun getResLayoutId(): Int {
        return R.layout.activity_syllabus_detail
    }

    override fun initView() {
        // Each field is set only when its key is present, so a missing key leaves that field null.
        intent.extras?.let {
            if (it.containsKey(COURSE_GRADE)) {//年级
                grade = it.getString(COURSE_GRADE)
            }
            if (it.containsKey(COURSE_SEASON)) {//学季
                season = it.getString(COURSE_SEASON)
            }
            if (it.containsKey(COURSE_SUBJECT)) {//科目
                subject = it.getString(COURSE_SUBJECT)
            }
            if (it.containsKey(CLASS_TYPE)) {//课程类别
                class_type = it.getString(CLASS_TYPE)
            }
        }
        viewModel = ViewModelProviders.of(this).get(CourseSelectionViewModel::class.java)
        initTitle("课程介绍", true)
        initPlayer()
        RecyclerViewUtils.initRecView(mRecyclerViewHead, baseDataBingHeadAdapter)
        RecyclerViewUtils.initRecView(mRecyclerViewBottom, baseDataBingBottomAdapter)
        mRecyclerViewHead.isNestedScrollingEnabled = false
        mRecyclerViewBottom.isNestedScrollingEnabled = false
        initWeb()
    }

    private fun initWeb() {
        val mWebSettings = mWebView.settings
        mWebSettings.javaScriptEnabled = true
        mWebSettings.javaScriptCanOpenWindowsAutomatically = true
        mWebSettings.pluginState = WebSettings.PluginState.ON
        mWebSettings.allowFileAccess = true
        mWebSettings.loadWithOverviewMode = true
        mWebSettings.useWideViewPort = true
        // The later assignment is the one in effect, so pages load with LOAD_DEFAULT caching.
        mWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        mWebSettings.cacheMode = WebSettings.LOAD_DEFAULT
        val xwebchromeclient = xWebChromeClient()
        mWebView.webChromeClient = xwebchromeclient
        mWebView.webViewClient = xWebViewClientent()
    }

    /**
     * mCustomView being non-null marks the full-screen state. Showing hides the list area and the
     * WebView and asks for landscape, and hiding reverses each of those steps and asks for
     * portrait.
     */
    inner class xWebChromeClient : WebChromeClient() {
        private var mCustomView //用来记录全屏时的View
                : View? = null
        private var mCustomViewCallback //全屏时的导航接口;
                : CustomViewCallback? = null

        override fun onShowCustomView(
            view: View,
            callback: CustomViewCallback
        ) {
            super.onShowCustomView(view, callback)
            // A second show request while one view is already full-screen is declined at once
            // through its own callback, so the container never holds two views.
            if (mCustomView != null) { //当有内容显示时，并且有新的View(视频)时现在还没有处理过;
                callback.onCustomViewHidden() //释放
                return
            }
            mRecyclerLayout.visibility = View.GONE
            mCustomView = view //记录当前显示的View;
            mFrameLayout.addView(mCustomView) //将要显示的View添加进入全屏播放的容器中;
            mCustomViewCallback = callback //记录WebCorm给的用来释放和通知开发者当前是处于隐藏还是显示状态;
            mWebView.visibility = View.GONE
            // When the activity receives this change through onConfigurationChanged, the landscape
            // branch there adds FLAG_FULLSCREEN.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        override fun onHideCustomView() { //返回时
            // The WebView is restored before the null check, so even a hide call with no recorded
            // view brings the page back.
            mWebView.visibility = View.VISIBLE //显示浏览
            if (mCustomView == null) {
                return
            }
            mCustomView!!.visibility = View.GONE //隐藏全屏
            mFrameLayout.removeView(mCustomView) //将全屏的View从容器中移除;
            mCustomViewCallback?.onCustomViewHidden() //通知开发者当前是处于隐藏还是显示状态;
            mCustomView = null //置空;
            mRecyclerLayout.visibility = View.VISIBLE
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            super.onHideCustomView()
        }
    }

    inner class xWebViewClientent : WebViewClient() {
        fun shouldOverrideUrlLoading(
            view: com.tencent.smtt.sdk.WebView?,
            url: String
        ): Boolean {
            Log.i("webviewtest", "shouldOverrideUrlLoading: $url")
            return false
        }
    }

    private fun initPlayer() {
    }

    private var islandport = true
    /**
     * Holds the last video URL loaded into the WebView by initData.
     */
    private var pathVideo = ""

    /**
     * Only portrait and landscape change the window flags; any other orientation leaves them as
     * they are.
     */
    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        when (config.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // The opposite flag is cleared before the new one is added, so the window never
                // carries both at once.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            else -> {
            }
        }
    }

    override fun onBackPressed() {
        // When the player manager reports that it consumed the back press, the activity stays
        // open.
        if (MediaPlayerManager.instance().backPress()) return
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback each time the activity leaves the foreground.
        MediaPlayerManager.instance().pause()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed after super.onDestroy, and the player and its views are
        // released for this activity afterwards.
        if (mWebView != null) {
            mWebView.destroy()
        }
        MediaPlayerManager.instance().releasePlayerAndView(this)
    }

    override fun initClick() {
    }

    /**
     * Both adapters are created lazily on first use in initView, so they already exist when
     * initData fills them.
     */
    private val baseDataBingHeadAdapter by lazy { MyBaseDataBingAdapter<CourseSyllBusResult.DataBean.BaseinfoBean>(R.layout.item_fragment_new_syllabus_head) }
    private val baseDataBingBottomAdapter by lazy { MyBaseDataBingAdapter<CourseSyllBusResult.DataBean.DetailsBean>(R.layout.item_fragment_new_syllabus_bottom) }

    override fun initData() {
        // Throws NullPointerException if any of the four extras was missing when initView ran.
        viewModel.getSyllabusByType(class_type!!, grade!!, subject!!, season!!)
        viewModel.syllabusByTypeData.observe(this) {
            // For example, with baseinfo empty, videourl null and details holding one item, the
            // else branch runs: the empty view is hidden and the description is shown.
            if (it?.baseinfo.isNullOrEmpty() && it?.videourl.isNullOrEmpty() && it?.details.isNullOrEmpty()) {
                //三个内容均为空，显示错误界面
                mNoneEmptyview.visibility = View.VISIBLE
                mCourseDescription.visibility = View.GONE
            } else {
                //显示正常界面
                mNoneEmptyview.visibility = View.GONE
                // Once any content exists, the description's visibility follows the details list
                // alone.
                mCourseDescription.visibility =
                    if (it?.details.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // A null result shows the error view but leaves the WebView and both lists unchanged.
            it?.let { inner ->
                if (!inner.videourl.isNullOrEmpty()) {
                    mWebView.visibility = View.VISIBLE
                    pathVideo = inner.videourl
                    mWebView.loadUrl(pathVideo)
                } else {
                    mWebView.visibility = View.GONE
                }
                baseDataBingHeadAdapter.setNewData(inner.baseinfo)
                // Numbers the details from 1 as strings before they reach the adapter, so three
                // items get "1", "2" and "3".
                inner.details?.forEachIndexed { index, detailsBean ->
                    detailsBean.postiton = (index + 1).toString()
                }
                baseDataBingBottomAdapter.setNewData(inner.details)
            }
            // The event is posted on each observed value whose baseinfo has at least one entry, so
            // repeated results post again.
            if (it?.baseinfo != null && it.baseinfo.size > 0) {
                EventBus.getDefault().post(SyllabusEvent())
            }
        }
    }
}
