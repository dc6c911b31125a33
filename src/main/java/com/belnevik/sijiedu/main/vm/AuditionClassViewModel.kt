/*
 * Holds the request logic behind a multi-step audition flow. Each get method shows the activity's
 * loading indicator, calls one HttpUtils endpoint, reports the outcome through its own LiveData
 * field and dismisses the indicator. Fetching and adding publish the parsed data bean, or null on
 * failure. Sign-in confirmation and evaluation post true on success and post nothing on failure.
 * setStepViewShow switches which of five step views is visible, and getCampusList reads campuses
 * from cached base info, keeping the last successful list in a private field.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.BaseInfo
import com.belnevik.sijiedu.entity.Campus
import com.belnevik.sijiedu.entity.respon.AddAuditionResult
import com.belnevik.sijiedu.entity.respon.AuditionLastResult
import com.belnevik.sijiedu.http.BaseHttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtil

class AuditionClassViewModel(val activity: BaseActivity) : MyBaseViewModel() {

    var auditionLastResult: MutableLiveData<AuditionLastResult.DataBean> = MutableLiveData()
    var addAuditionBoolResult: MutableLiveData<AddAuditionResult.DataBean> = MutableLiveData()
    /**
     * Both boolean results are only ever set to true, by getEvaluateAudition and getConfirmSignin.
     * A failure leaves them untouched, so observers get no failure event.
     */
    var evaluateAuditionBoolResult: MutableLiveData<Boolean> = MutableLiveData()
    var confirmSignBoolResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 按当前步骤只显示对应的视图
     */
    fun setStepViewShow(step: String, mAuditionOne: View, mAuditionTwo: View, mAuditionThree: View, mAuditionFour: View, mAuditionFive: View) {
        // A step string other than "1" to "5" matches no branch and leaves all five views as they
        // were.
        when (step) {
            "1" -> {
                mAuditionOne.visibility = View.VISIBLE
                mAuditionTwo.visibility = View.GONE
                mAuditionThree.visibility = View.GONE
                mAuditionFour.visibility = View.GONE
                mAuditionFive.visibility = View.GONE
            }
            "2" -> {
                mAuditionOne.visibility = View.GONE
                mAuditionTwo.visibility = View.VISIBLE
                mAuditionThree.visibility = View.GONE
                mAuditionFour.visibility = View.GONE
                mAuditionFive.visibility = View.GONE
            }
            "3" -> {
                mAuditionOne.visibility = View.GONE
                mAuditionTwo.visibility = View.GONE
                mAuditionThree.visibility = View.VISIBLE
                mAuditionFour.visibility = View.GONE
                mAuditionFive.visibility = View.GONE
            }
            "4" -> {
                mAuditionOne.visibility = View.GONE
                mAuditionTwo.visibility = View.GONE
                mAuditionThree.visibility = View.GONE
                mAuditionFour.visibility = View.VISIBLE
                mAuditionFive.visibility = View.GONE
            }
            "5" -> {
                mAuditionOne.visibility = View.GONE
                mAuditionTwo.visibility = View.GONE
                mAuditionThree.visibility = View.GONE
                mAuditionFour.visibility = View.GONE
                mAuditionFive.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 获取最近一次试听课程信息
     */
    fun getAuditionLast(user_id: String, student_id: String) {
        // Both callback branches call dismissLoading, so this showLoading is paired with one
        // dismiss whichever way the request ends.
        activity.showLoading()
        HttpUtils.getInstance().getAuditionLast(user_id, student_id, object : BaseHttpCallback<String>() {
            override fun onHttpSuccess(result: String?) {
                val jsonResult = JsonUtil.getInstance().toObject(result, AuditionLastResult::class.java)
                auditionLastResult.setValue(jsonResult.data)
                activity.dismissLoading()
            }

            override fun onHttpFail() {
                auditionLastResult.setValue(null)
                activity.dismissLoading()
            }

        })
    }

    /**
     * 新增试听课程
     */
    fun getAddAudition(truename: EditText, mobile: EditText, grade: String, subject: EditText, campus: TextView, purpose: EditText) {
        // Checks run in form order and stop at the first empty field, so only one toast appears
        // per attempt. Purpose is never checked and may be sent empty.
        if (truename.getText().isNullOrEmpty()) {
            ToastUtil.toast("名字不能为空")
            return
        }
        if (mobile.getText().isNullOrEmpty()) {
            ToastUtil.toast("手机号不能为空")
            return
        }
        // Grade arrives as a plain string rather than a field, so its emptiness is checked by
        // length.
        if (grade.length == 0) {
            ToastUtil.toast("级别不能为空")
            return
        }
        if (subject.getText().isNullOrEmpty()) {
            ToastUtil.toast("学科不能为空")
            return
        }
        if (campus.getText().isNullOrEmpty()) {
            ToastUtil.toast("试听地址不能为空")
            return
        }

        // Loading is shown only after validation passes, so a rejected form never leaves the
        // indicator up.
        activity.showLoading()
        HttpUtils.getInstance().getAddAudition(truename.getText().toString(), mobile.getText().toString(), grade, subject.getText().toString(), campus.getText().toString(), purpose.getText().toString(), object : BaseHttpCallback<String>() {
            override fun onHttpSuccess(result: String?) {
                val jsonResult = JsonUtil.getInstance().toObject(result, AddAuditionResult::class.java)
                addAuditionBoolResult.setValue(jsonResult.data)
                activity.dismissLoading()
            }

            override fun onHttpFail() {
                addAuditionBoolResult.setValue(null)
                activity.dismissLoading()
            }
        })
    }

    /**
     * 确认到店
     */
    fun getConfirmSignin(audition_id: String, signin: String) {
        activity.showLoading()
        HttpUtils.getInstance().getConfirmSignin(audition_id, signin, object : BaseHttpCallback<String>() {
            override fun onHttpSuccess(result: String?) {
                // The response body is not parsed here; any success callback counts as a confirmed
                // sign-in.
                activity.dismissLoading()
                confirmSignBoolResult.setValue(true)
            }

            override fun onHttpFail() {
                activity.dismissLoading()
            }

        })
    }

    /**
     * 评价试听
     */
    fun getEvaluateAudition(audition_id: String, starrate: String, starrate2: String, evaluate: String) {
        activity.showLoading()
        HttpUtils.getInstance().getEvaluateAudition(audition_id, starrate, starrate2, evaluate, object : BaseHttpCallback<String>() {
            override fun onHttpSuccess(result: String?) {
                activity.dismissLoading()
                evaluateAuditionBoolResult.setValue(true)
            }

            override fun onHttpFail() {
                activity.dismissLoading()
            }

        })
    }

    /**
     * Holds the campuses from the last "success" base info. It is shared across getCampusList
     * calls and stays null until the first success.
     */
    private var campuses: List<Campus>? = null

    /**
     * On a first call with no successful base info, this returns list, or an empty list if list is
     * null. Once a success has been parsed, later calls return the cached campuses and ignore
     * list.
     */
    fun getCampusList(list: List<Campus>?): List<Campus> {
        val baseInfo = HttpUtils.getInstance().baseInfo
        // The result is read with ?. below, so a null parse falls through to the fallback.
        val jsonResult = JsonUtil.getInstance().toObject2(baseInfo, BaseInfo::class.java)
        // Any ret other than "success", or no cached base info, keeps the previously cached list.
        if (TextUtils.equals(jsonResult?.ret, "success")) {
            // This replaces the cache even when info.campuses is null, in which case the fallback
            // below applies again.
            campuses = jsonResult.info.campuses

        }
        // Until a "success" response has been parsed, the list passed in is returned.
        return campuses ?: list.orEmpty()
    }

}
