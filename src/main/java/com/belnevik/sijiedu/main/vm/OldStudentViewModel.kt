/*
 * Loads the old-student data for a student id and posts its nested data to studentsOldNewResult.
 * Unlike NewStudentViewModel's getStudentsOldNew, failure here means missing data rather than a
 * server message, and null is never posted.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.MutableLiveData

import com.belnevik.sijiedu.entity.respon.StudentsOldNewResult
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtil

class OldStudentViewModel : MyBaseViewModel() {
    var studentsOldNewResult: MutableLiveData<StudentsOldNewResult.DataBean> = MutableLiveData()

    fun getStudentsOldNew(sid: String) {
        HttpUtils.getInstance().getStudentsOldNew(sid, object : HttpCallback<String>() {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                val result = JsonUtil.getInstance().toObject(result, StudentsOldNewResult::class.java)
                // Either a failed parse or a reply without data gives a generic toast and leaves
                // the LiveData unchanged.
                if (result == null || result.data == null) {
                    ToastUtil.toastError()
                    return
                }
                studentsOldNewResult.value = result.data
            }

            // Network errors show the same generic toast and also post nothing.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                ToastUtil.toastError()

            }
        })
    }
}
