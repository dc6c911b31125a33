/*
 * Holds three student lookups: the old-student data for a student id, a check of an old id, and
 * binding an old id to a current one. Each call gets a raw JSON string, parses it with JsonUtil
 * and posts only the nested data to its own LiveData. getCheckStudent and getBindStudent show the
 * activity's loading view before the request and dismiss it in both callbacks. getStudentsOldNew
 * shows no loading view. Failures appear as toasts, and only studentsOldNewResult is reset to null
 * when one happens.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.respon.BindStudentResult
import com.belnevik.sijiedu.entity.respon.CheckStudentResult
import com.belnevik.sijiedu.entity.respon.StudentsOldNewResult
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtil

/**
 * 获取数据
 */
class NewStudentViewModel(val activity: BaseActivity) : MyBaseViewModel() {

        /**
         * Set only when a check returns data; a failed check leaves the last successful value in
         * place.
         */
        var checkStudentResult: MutableLiveData<CheckStudentResult.DataBean> = MutableLiveData()

        /**
         * Set only when binding returns data; failures never clear it.
         */
        var bindStudentResult: MutableLiveData<BindStudentResult.DataBean> = MutableLiveData()

        /**
         * Set to null on a server message or a network error, so observers must handle null.
         */
        var studentsOldNewResult: MutableLiveData<StudentsOldNewResult.DataBean> = MutableLiveData()



        /**
         * 获取旧学生id
         */
        fun getStudentsOldNew(sid: String) {
                HttpUtils.getInstance().getStudentsOldNew(sid, object : HttpCallback<String>() {

                        override fun onSuccess(result: String?) {
                                super.onSuccess(result)
                                // This local shadows the callback parameter; from here on, result
                                // means the parsed object.
                                val result = JsonUtil.getInstance().toObject(result, StudentsOldNewResult::class.java)
                                // Any non-empty msg counts as failure, even if data is present: a
                                // reply with msg "x" and data shows a toast and posts null.
                                if(!TextUtils.isEmpty(result.msg)){
                                        ToastUtil.toastMyError(result.msg)
                                        studentsOldNewResult.value = null
                                }else {
                                        studentsOldNewResult.value = result.data
                                 }
                        }

                        override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                                super.onError(ex, isOnCallback)
                                ToastUtil.toastError()
                                studentsOldNewResult.value = null
                        }
                })
        }

        /**
         * 验证学生id
         */
        fun getCheckStudent(old_sid: String) {
                activity.showLoading()
                HttpUtils.getInstance().getCheckOldStudent(old_sid, object : HttpCallback<String>() {
                        override fun onSuccess(result: String?) {
                                super.onSuccess(result)
                                val result = JsonUtil.getInstance().toObject(result, CheckStudentResult::class.java)
                                // Loading is dismissed before the result is checked, so it closes
                                // on both outcomes.
                                activity.dismissLoading()

                                // If parsing gave null, a generic toast is shown; if the reply
                                // parsed but has no data, the server's msg is shown. Neither case
                                // posts a value.
                                if (result == null || result.data == null) {
                                        if (result == null) ToastUtil.toastError() else ToastUtil.toastMyError(result.msg)
                                        return

                                }
                                checkStudentResult.value = result.data
                        }

                        // Network errors only close the loading view: no toast is shown and no
                        // value is posted.
                        override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                                super.onError(ex, isOnCallback)
                                activity.dismissLoading()
                        }
                })
        }

        /**
         * 绑定老学生
         */
        fun getBindStudent(sid: String, old_sid: String) {
                activity.showLoading()
                HttpUtils.getInstance().getBindOldStudent(sid, old_sid, object : HttpCallback<String>() {
                        override fun onSuccess(result: String?) {
                                super.onSuccess(result)
                                val result = JsonUtil.getInstance().toObject(result, BindStudentResult::class.java)
                                activity.dismissLoading()
                                // This follows the same rules as the check call: null parse gives
                                // a generic toast, missing data shows the server msg, and nothing
                                // is posted.
                                if (result == null || result.data == null) {
                                        if (result == null) ToastUtil.toastError() else ToastUtil.toastMyError(result.msg)
                                        return


                                }
                                bindStudentResult.value = result.data
                        }

                        // A network error only closes the loading view, so bindStudentResult keeps
                        // its previous value.
                        override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                                super.onError(ex, isOnCallback)
                                activity.dismissLoading()
                        }
                })
        }

}
