/*
 * Prepares display strings for a course detail and fetches the student's score for a class,
 * posting it to mScoreInfo; the dialog is handed to the score request's callback.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.MutableLiveData
import com.base.dialog.BaseDialog
import com.belnevik.sijiedu.entity.RegisterCourseRet
import com.belnevik.sijiedu.entity.ScoreInfo
import com.belnevik.sijiedu.http.BaseHttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.StringUtil

class CourseDetailBuyViewModel(val dialog: BaseDialog) : MyBaseViewModel() {
    var mScoreInfo = MutableLiveData<ScoreInfo>()
    /**
     * Fills gradeAll and time2 on classX in place and returns the same object; if classX is null
     * the detail comes back unchanged.
     */
    fun getInitData(mCourseRetDetail: RegisterCourseRet.Detail) : RegisterCourseRet.Detail {
        mCourseRetDetail.classX?.let {
            // A single grade gives one label; a range joins both ends with "--", so two different
            // grades that both pass ifSubGrade become getSubGrade(start) + "--" +
            // getSubGrade(end).
            if (it.gradeStart == it.gradeEnd) {
                if (StringUtil.ifSubGrade(it.gradeStart)) {
                    it.gradeAll = StringUtil.getSubGrade(it.gradeStart)
                } else {
                    it.gradeAll = it.gradeStart
                }
            } else {
                // When the end grade fails ifSubGrade, the start is used raw as well, even if it
                // would pass the check.
                if (StringUtil.ifSubGrade(it.gradeEnd)) {
                    if (StringUtil.ifSubGrade(it.gradeStart)) {
                        it.gradeAll = StringUtil.getSubGrade(it.gradeStart) + "--" + StringUtil.getSubGrade(it.gradeEnd)
                    } else {
                        it.gradeAll = it.gradeStart + "--" + StringUtil.getSubGrade(it.gradeEnd)
                    }
                } else {
                    it.gradeAll = it.gradeStart + "--" + it.gradeEnd
                }
            }
            // With lessons 12, this gives startDate + "起 | 12讲 | " + startTime.
            it.time2 = it.startDate+ "起" + " | " + it.lessons + "讲" + " | " + it.startTime
        }
        return mCourseRetDetail
    }

    fun getScore(studentId: String, classId: String) {
        HttpUtils.getInstance().getScore(studentId, classId, object : BaseHttpCallback<String>(dialog) {
            override fun onHttpSuccess(result: String?) {
                val scoreInfo = JsonUtil.getInstance().toObject(result, ScoreInfo::class.java)
                mScoreInfo.value = scoreInfo
            }

            override fun onHttpFail() {
                mScoreInfo.value = null
            }
        })
    }
}
