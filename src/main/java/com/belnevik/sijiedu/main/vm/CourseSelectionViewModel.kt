/*
 * Fetches course-selection data over HTTP and publishes each parsed result through one of three
 * LiveData fields that observers watch. Each request method parses the response string with
 * JsonUtil and posts either the parsed payload or null. Observers therefore get null both when a
 * request fails and when the response carries no data. The three requests are independent;
 * courseListResult is written only by getClassData.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.MutableLiveData

import com.belnevik.sijiedu.entity.CourseModel
import com.belnevik.sijiedu.entity.respon.CourseListAndSelectResult
import com.belnevik.sijiedu.entity.respon.CourseSyllBusResult
import com.belnevik.sijiedu.http.HttpCallback
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.utils.JsonUtil

class CourseSelectionViewModel : MyBaseViewModel() {

    /**
     * Holds the last parsed class-selection response and is assigned only in getClassData's
     * success callback, so reading it before a successful response throws.
     */
    private lateinit var courseListResult: CourseListAndSelectResult
    var mClassList: MutableLiveData<CourseListAndSelectResult> = MutableLiveData()
    var courseList = MutableLiveData<List<CourseModel.DataBean.ClassTypesBean>>()
    var syllabusByTypeData = MutableLiveData<CourseSyllBusResult.DataBean>()

    fun getClassData(entry:String){
        HttpUtils.getInstance().getSelectData(entry,object :HttpCallback<String>(){
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                courseListResult = JsonUtil.getInstance().toObject(result,CourseListAndSelectResult::class.java)
                // The whole response object is posted, not just its data, but only when data is
                // present; otherwise observers receive null.
                if(courseListResult.data == null){
                    mClassList.value = null
                }else{
                    mClassList.value = courseListResult
                }
            }

            // Failure posts null, like a response without data.
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                mClassList.value = null
            }
        })
    }

    fun getCourseList(page:Int,entry: String, grade: String, subject: String, season: String){
        // The page number is sent as a string, e.g. page 2 becomes "2".
        HttpUtils.getInstance().getCourseList(page.toString(),entry,grade,subject,season,object :HttpCallback<String>(){
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                courseList.value = null
            }

            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                val courseModel = JsonUtil.getInstance().toObject(result,CourseModel::class.java)
                // The safe call covers both a missing data object and a missing class_types.
                // Either way observers get null rather than an empty list.
                if(courseModel.data?.class_types != null){
                    courseList.value = courseModel.data?.class_types
                }else{
                    courseList.value = null
                }
            }
        })
    }

    fun getSyllabusByType(class_type: String, grade: String, subject: String, season:String ){
        // The values are passed in season, grade, subject, class_type order, which differs from
        // this method's own parameter order.
        HttpUtils.getInstance().getSyllabusByType(season,grade,subject,class_type,object :HttpCallback<String>(){
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                syllabusByTypeData.value = null
            }

            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                val courseSyllBusResult = JsonUtil.getInstance().toObject(result,CourseSyllBusResult::class.java)
                if(courseSyllBusResult.data == null){
                    syllabusByTypeData.value = null
                }else{
                    syllabusByTypeData.value = courseSyllBusResult.data
                }
            }

        })
    }
}
