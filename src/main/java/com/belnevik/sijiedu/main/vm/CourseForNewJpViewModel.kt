/*
 * Fetches the data for the course list, unlocks seats and cancels a booking through HttpUtils with
 * plain HttpCallback objects. Fetched data and a successful cancel are published as LiveData.
 * Unlocking instead updates the passed adapter and its countdown timer directly. Failures are
 * reported through toasts.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.Result
import com.belnevik.sijiedu.entity.respon.CourseForNewJPResult
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.adapter.CourseForNewJpAdapter
import com.belnevik.sijiedu.utils.CountDownTimerUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtil

class CourseForNewJpViewModel internal constructor(val activity: BaseActivity) : MyBaseViewModel() {
    var mCourseForNewJPResult = MutableLiveData<CourseForNewJPResult>()
    var mBooleanCourseNewCancel = MutableLiveData<Boolean>()


    fun getCourseForNewJp(sid: String) {
        HttpUtils.getInstance().getCourseForNewJp(sid, object : HttpCallback<String>() {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                val result1 = JsonUtil.getInstance().toObject(result, CourseForNewJPResult::class.java)
                // An unparseable response only shows the data-error toast, and observers are not
                // notified.
                if (result1 == null) {
                    ToastUtil.toast(R.string.error_data)
                    return
                }
                // A result with no grades still reaches observers after the server message is
                // shown, so observers must handle null grades.
                if (result1.grades == null) {
                    ToastUtil.toastMyError(result1.msg)
                }
                mCourseForNewJPResult.value = result1
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ToastUtil.toast(ex?.message.toString())
            }
        })
    }


    /**
     * The response body is not checked. Any success callback drops the seat key from the adapter,
     * stops that key's countdown timer and redraws the list.
     */
    fun getUnLock(key: Int, studentId: String, seq: Int, adapter: CourseForNewJpAdapter) {
        HttpUtils.getInstance().unLockSeat("" + key, studentId, seq, object : HttpCallback<String>() {
            override fun onSuccess(result: String) {
                super.onSuccess(result)
                adapter.seatArray.remove(key)
                CountDownTimerUtils.getInstance().cancel(key)
                adapter.notifyDataSetChanged()
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
            }
        })
    }


    /**
     * Uses the same unLockSeat endpoint as getUnLock, with the course id as the key. It touches
     * neither the adapter nor any timers.
     */
    fun getNewCancel(courseId: Int, studentId: String, seq: Int) {
        HttpUtils.getInstance().unLockSeat("" + courseId, studentId, seq, object : HttpCallback<String>() {
            override fun onSuccess(result: String) {
                super.onSuccess(result)
                val result1 = JsonUtil.getInstance().toObject(result, Result::class.java)

                if (result1 == null) {
                    ToastUtil.toast(R.string.error_data)
                    return
                }
                // Only a ret of exactly "success" sets the flag. False is never posted, so
                // observers see only true.
                if (TextUtils.equals(result1.ret, "success")) {
                    mBooleanCourseNewCancel.value = true
                } else {
                    ToastUtil.toast(result1.msg)
                }
            }

            override fun onError(ex: Throwable, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ToastUtil.toast(R.string.error_net)
            }
        })
    }


}
