/*
 * Queries the student's training-class registrations in two states, "ongoing" and "complete". Both
 * methods write into the same LiveData, so observers cannot tell which query a value came from. If
 * both run, whichever response arrives last wins. A null value means the request failed or the
 * response could not be parsed.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.MutableLiveData
import com.belnevik.sijiedu.entity.RegisterCourseRet
import com.belnevik.sijiedu.http.BaseHttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.JsonUtil

class CourseFragmentViewModel : MyBaseViewModel() {

    var mRegisterCourseRetResult = MutableLiveData<List<RegisterCourseRet.Detail>?>()

    fun getTrainingClassRegistration(studentId: String){
        HttpUtils.getInstance().queryTrainingClassRegistration("ongoing", studentId, object : BaseHttpCallback<String>(){
            override fun onHttpSuccess(result: String?) {
                val ret = JsonUtil.getInstance().toObject(result, RegisterCourseRet::class.java)
                // If parsing yields null, the safe call posts null, the same as a failed request.
                mRegisterCourseRetResult.value = ret?.details
            }

            override fun onHttpFail() {
                mRegisterCourseRetResult.value = null
            }
        })
    }

    fun getTrainingClassHisRegistration(studentId: String){
        HttpUtils.getInstance().queryTrainingClassRegistration("complete", studentId, object : BaseHttpCallback<String>(){
            override fun onHttpSuccess(result: String?) {
                val ret = JsonUtil.getInstance().toObject(result, RegisterCourseRet::class.java)
                mRegisterCourseRetResult.value = ret?.details
            }

            override fun onHttpFail() {
                mRegisterCourseRetResult.value = null
            }
        })
    }

}
