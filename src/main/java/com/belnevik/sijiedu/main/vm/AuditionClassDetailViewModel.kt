/*
 * Fetches one audition's details over HTTP and publishes the parsed data bean through a LiveData
 * field that observers watch. A failed request publishes null, so observers must treat null as the
 * failure signal.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.MutableLiveData

import com.base.dialog.BaseDialog
import com.belnevik.sijiedu.entity.respon.AuditionDetailResult
import com.belnevik.sijiedu.http.BaseHttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.JsonUtil

class AuditionClassDetailViewModel(val dialog: BaseDialog) : MyBaseViewModel() {

    var auditionDetailResult: MutableLiveData<AuditionDetailResult.DataBean> = MutableLiveData()

    fun getAuditionDetail(audition_id: String) {
        HttpUtils.getInstance().getAuditionDetail(audition_id, object : BaseHttpCallback<String>(dialog) {
            override fun onHttpSuccess(result: String?) {
                val jsonResult = JsonUtil.getInstance().toObject(result, AuditionDetailResult::class.java)
                auditionDetailResult.setValue(jsonResult.data)
            }

            override fun onHttpFail() {
                // Posting null still notifies observers, so the screen hears about failure as well
                // as success.
                auditionDetailResult.setValue(null)
            }

        })
    }
}
