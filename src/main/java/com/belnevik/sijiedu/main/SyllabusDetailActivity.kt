/*
 * Shows one course's syllabus screen. initView reads the course id, sets up the two lists, and
 * configures the web view. initData then fetches the syllabus JSON. It uses the result to switch
 * the empty view, description and web view, fill both lists, and post a SyllabusEvent. The inner
 * chrome client moves full-screen web video into mFrameLayout and forces landscape.
 * onConfigurationChanged then swaps the window's full-screen flags to match. Back, pause and
 * destroy are passed on to MediaPlayerManager.
 */
package com.belnevik.sijiedu.main

import android.content.pm.ActivityInfo
import android.content.res.Configuration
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
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import com.belnevik.sijiedu.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_syllabus_detail.*
import org.greenrobot.eventbus.EventBus
import org.salient.artplayer.MediaPlayerManager

class SyllabusDetailActivity : BaseActivity() {
    //课程ID
    private var mCourseId = "0"

    /**
     * Built on first access, which is the initRecView call in initView; it shows the baseinfo
     * rows.
     */
    private val baseDataBingHeadAdapter by lazy {
        MyBaseDataBingAdapter<CourseSyllBusResult.DataBean.BaseinfoBean>(R.layout.item_fragment_new_syllabus_head)
    }

    /**
     * Shows the details rows, which initData numbers before handing them over.
     */
    private val baseDataBingBottomAdapter by lazy {
        MyBaseDataBingAdapter<CourseSyllBusResult.DataBean.DetailsBean>(R.layout.item_fragment_new_syllabus_bottom)
    }

    override fun initView() {
        initTitle("课程介绍", true)
        // getStringExtra returns null for a missing key, so the default id survives.
        if (intent.getStringExtra(courseId) != null) {
            mCourseId = intent.getStringExtra(courseId)
        }

        initPlayer()

        RecyclerViewUtils.initRecView(mRecyclerViewHead, baseDataBingHeadAdapter)
        RecyclerViewUtils.initRecView(mRecyclerViewBottom, baseDataBingBottomAdapter)

        //设置是否可以滑动。
        mRecyclerViewHead.isNestedScrollingEnabled = false
        mRecyclerViewBottom.isNestedScrollingEnabled = false

        initWeb()
    }

    /**
     * Holds the last video URL that initData loaded into the web view.
     */
    private var pathVideo = ""

    private fun initWeb() {
        val webSettings = mWebView.settings
        // JavaScript and the wide viewport with overview mode let the video page run and fit the
        // screen width.
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.allowFileAccess = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // This later assignment replaces LOAD_NO_CACHE; -1 is WebSettings.LOAD_DEFAULT.
        webSettings.cacheMode = -1

        // 设置WebChromeClient类
        val mWebChromeClient = xWebChromeClient()
        mWebView.webChromeClient = mWebChromeClient

        mWebView.webViewClient = xWebViewClientent()
    }

    internal inner class xWebViewClientent : WebViewClient() {
        fun shouldOverrideUrlLoading(view: com.tencent.smtt.sdk.WebView?, url: String): Boolean {
            Log.i("webviewtest", "shouldOverrideUrlLoading: $url")
            // Returning false leaves the URL for the web view to load itself; the URL is only
            // logged.
            return false
        }
    }


    internal inner class xWebChromeClient : WebChromeClient() {

        /**
         * Non-null exactly while a custom full-screen view is attached to mFrameLayout.
         */
        private var mCustomView: View? = null
        private var mCustomViewCallback: CustomViewCallback? = null

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            super.onShowCustomView(view, callback)
            // A second show request while one view is up is refused at once through its own
            // callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden()
                return
            }
            mRecyclerLayout.visibility = View.GONE
            mCustomView = view
            mFrameLayout.addView(mCustomView)
            mCustomViewCallback = callback
            mWebView.visibility = View.GONE
            // Landscape here pairs with the FLAG_FULLSCREEN branch of onConfigurationChanged.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        override fun onHideCustomView() {
            // The web view is made visible before the guard, so it returns even when no custom
            // view was shown.
            mWebView.visibility = View.VISIBLE
            if (mCustomView == null) {
                return
            }
            mCustomView!!.visibility = View.GONE
            mFrameLayout.removeView(mCustomView)
            // Tells the web content that full screen has ended so playback can go back inline.
            if (null != mCustomViewCallback) mCustomViewCallback?.onCustomViewHidden()

            mCustomView = null
            mRecyclerLayout.visibility = View.VISIBLE
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            super.onHideCustomView()
        }
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)

        // Orientations other than portrait and landscape leave the window flags as they are.
        when (config.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)//退出全屏清除伪全屏标志
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    override fun getResLayoutId(): Int = R.layout.activity_syllabus_detail

    override fun initData() {
        showLoading()
        // toInt throws NumberFormatException for a non-numeric id, before any request is made.
        HttpUtils.getInstance().getSyllabusNew(mCourseId.toInt(), object : HttpCallback<String>() {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                dismissLoading()
                val info = JsonUtil.getInstance().toObject(result, CourseSyllBusResult::class.java)
                // && binds tighter than ||, so this reads "data is null, or all three sections are
                // empty". For example, empty baseinfo and videourl with one detail still count as
                // content, and the description is shown.
                if (info.data == null || (info.data.baseinfo == null || info.data.baseinfo.isEmpty())
                        && (info.data.videourl == null || info.data.videourl.isEmpty())
                        && (info.data.details == null || info.data.details.isEmpty())) {
                    mNoneEmptyview.visibility = View.VISIBLE
                    mCourseDescription.visibility = View.GONE
                } else {
                    mNoneEmptyview.visibility = View.GONE
                    mCourseDescription.visibility = if (info.data.details != null && !info.data.details.isEmpty()) View.VISIBLE else View.GONE
                }

                // With null data, the lists and the web view keep whatever they showed before.
                if (info.data != null) {
                    //展示课程视频
                    if (info.data.videourl != null && !info.data.videourl.isEmpty()) {
                        mWebView.visibility = View.VISIBLE
                        pathVideo = info.data.videourl
                        mWebView.loadUrl(pathVideo)
                    } else {
                        mWebView.visibility = View.GONE
                    }
                    //展示课程基本信息
                    baseDataBingHeadAdapter.setNewData(info.data.baseinfo)
                    //为详情列表的词条编号
                    var position = 0
                    if (info.data.details != null) {
                        for (bean in info.data.details) {
                            bean.postiton = (++position).toString()
                        }
                    }
                    baseDataBingBottomAdapter.setNewData(info.data.details)
                }

                //通知刷新课程概述的数据
                if (info.data != null && info.data.baseinfo != null && info.data.baseinfo!!.size > 0) {
                    EventBus.getDefault().post(SyllabusEvent())
                }
            }

            // Only the loader is closed and a generic error toast shown; the views keep their
            // earlier state.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                dismissLoading()
                ToastUtil.toastError()
            }
        })
    }

    companion object {
        /**
         * Intent extra key that callers use to pass the course id.
         */
        const val courseId = "courseId"
    }

    private fun initPlayer() {

    }

    override fun initClick() {

    }


    override fun onBackPressed() {
        // A true result means the player consumed the back press, so the activity stays open.
        if (MediaPlayerManager.instance().backPress()) return
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Pauses any playback when the screen leaves the foreground.
        MediaPlayerManager.instance().pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mWebView != null) {
            // Destroys the web view so its page and video stop once the activity ends.
            mWebView.destroy()
        }
        // Frees the player and any views it holds for this activity.
        MediaPlayerManager.instance().releasePlayerAndView(this)
    }
}
