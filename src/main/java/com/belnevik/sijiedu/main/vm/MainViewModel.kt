/*
 * Fetches coupon, version and promotion data over HTTP and publishes each result through its own
 * LiveData field. Every fetch follows the same path: call the HttpUtils singleton, parse the
 * returned JSON string with JsonUtil, then assign the parsed object to the matching field, or null
 * when the request fails. Observers should therefore read null as "nothing to show" rather than as
 * an error to report. initShare is separate from the fetches: it sets up the sharing and
 * crash-reporting SDKs against the context held by AppUtils.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.MutableLiveData
import com.base.dialog.BaseDialog
import com.belnevik.sijiedu.entity.PizzResponse
import com.belnevik.sijiedu.entity.VersionRet
import com.belnevik.sijiedu.entity.respon.CouponListResult
import com.belnevik.sijiedu.http.BaseHttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.AppUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.sina.weibo.sdk.api.share.WeiboShareSDK
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.sdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import org.xutils.common.util.LogUtil

class MainViewModel(val dialog: BaseDialog) : MyBaseViewModel() {

    var mVersionRetInfoData = MutableLiveData<VersionRet.Info>()

    /**
     * Holds null both after a failed request and when the returned coupon list is null or empty.
     */
    var mCouponListResultData = MutableLiveData<CouponListResult>()

    var mPizzData = MutableLiveData<PizzResponse>()

    fun getShowCoupon(stuId: String) {
        LogUtil.d("xggetShowCoupon--------$stuId")
        // The request parameters are built by AppUtils from the student id passed in.
        val params = AppUtils.getStuId(stuId)

        HttpUtils.getInstance().getShowCoupon(params, object : BaseHttpCallback<String>() {
            override fun onHttpSuccess(result: String?) {
                val result1 = JsonUtil.getInstance().toObject(result, CouponListResult::class.java)
                // An empty list is treated like a failure: a response that parses with list = []
                // posts null, so observers need only one check to hide the coupon view.
                if (result1.list.isNullOrEmpty())mCouponListResultData.value = null
                else mCouponListResultData.value = result1
            }

            override fun onHttpFail() {
                mCouponListResultData.value = null
            }
        })
    }

    /**
     * Fire-and-forget request: both callbacks are empty, so success and failure leave every
     * LiveData field unchanged.
     */
    fun getDismissCoupon(stuId: String) {
        HttpUtils.getInstance().getDismissCoupon(AppUtils.getStuId(stuId), object : BaseHttpCallback<String>() {
            override fun onHttpSuccess(result: String?) {

            }

            override fun onHttpFail() {

            }
        })
    }

    //获取Version 信息
    fun getVersionInfo() {
        HttpUtils.getInstance().getVersionInfo(object : BaseHttpCallback<String>() {
            override fun onHttpSuccess(result: String?) {
                val ret = JsonUtil.getInstance().toObject(result, VersionRet::class.java)
                // Only the info part of the parsed response is posted; the outer VersionRet is
                // discarded.
                mVersionRetInfoData.value = ret.info
            }

            override fun onHttpFail() {
                mVersionRetInfoData.value = null
            }
        })
    }

    /**
     * Each SDK is set up in its own try block, so an exception from one is logged and the
     * remaining ones still run.
     */
    fun initShare() {
        try {
            //微信开放平台初始化
            val api = WXAPIFactory.createWXAPI(AppUtils.con, "YOUR_WX_APP_ID", false)
            api.registerApp("YOUR_WX_APP_ID")
        } catch (e: Exception) {
            LogUtil.e(e.message,e)

        }
        try {
            //QQ开放平台初始化
            Tencent.createInstance("YOUR_QQ_APP_ID", AppUtils.con)
        } catch (e: Exception) {
            LogUtil.e(e.message,e)

        }
        try {
            //微博开放平台初始化
            val mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(AppUtils.con, "YOUR_WEIBO_APP_KEY")
            // The !! throws if createWeiboAPI returns null; the catch below logs that and moves on
            // to the crash reporter.
            mWeiboShareAPI!!.registerApp()
        } catch (e: Exception) {
            LogUtil.e(e.message,e)
        }
        try {
            //Bugly 信息上报初始化
            CrashReport.initCrashReport(AppUtils.con, "YOUR_BUGLY_APP_ID", false)

            //设置 渠道
            CrashReport.setAppChannel(AppUtils.con, "QQ")


        } catch (e: Exception) {
            LogUtil.e(e.message,e)
        }

    }

    //触发 去吃比萨
    fun getPizzahut() {
        HttpUtils.getInstance().getPizzahut(object : BaseHttpCallback<String>() {
            override fun onHttpSuccess(result: String?) {
                // Unlike the coupon fetch, the whole parsed response is posted without checking
                // its contents.
                val response = JsonUtil.getInstance().toObject(result, PizzResponse::class.java)
                mPizzData.value = response
            }

            override fun onHttpFail() {
                mPizzData.value = null
            }
        })
    }

}
