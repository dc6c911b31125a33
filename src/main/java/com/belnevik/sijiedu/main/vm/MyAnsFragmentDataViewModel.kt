/*
 * Shares one course detail among the child screens of a fragment; setDetail replaces it and
 * notifies every observer.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.MutableLiveData
import com.belnevik.sijiedu.entity.RegisterCourseRet

/*
MyAnsFragment 所有子界面共享数据使用
 */

class MyAnsFragmentDataViewModel : MyBaseViewModel() {

    var mDetail = MutableLiveData<RegisterCourseRet.Detail>()

    fun setDetail(data: RegisterCourseRet.Detail) {
        mDetail.value = data
    }
}
