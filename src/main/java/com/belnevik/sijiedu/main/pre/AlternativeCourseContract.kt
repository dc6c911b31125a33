/*
 * Holds the query state for the alternative-course list and issues its requests. Model keeps the
 * fixed parameters taken from the intent. ViewModel adds the filter fields and a page counter. It
 * sends refresh requests tagged TASK_1 and load-more requests tagged TASK_2, so the activity can
 * tell the replies apart.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import kotlin.reflect.KProperty

class AlternativeCourseContract {
    class Model(val id: String, val stage: String, val grade: String, val subject: String, val season: String,
                val classType: String, val studentInfo: StudentInfo.Student)

    class ViewModel : AdapterViewModel<Model, PreCourseRet.Info>() {
        /**
         * These filter fields are sent with every course request, together with page.
         */
        var time: String? = ""
        var district: String? = ""
        var campus: String? = ""

        /**
         * Page numbers start at 1.
         */
        var page = 1

        fun initAdapter(context: Context) {}

        override fun onOptionsCreate(property: KProperty<*>, newValue: AdapterViewModel.Options<Model, PreCourseRet.Info>) {
            // Requests the filter conditions as TASK_3, then loads the first page.
            HttpUtils.getInstance().getSubFilterConditions(getHttpCallback(HttpUtils.TASK_3))
            refresh()
        }

        override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {

        }

        override fun refresh() {
            // The counter is reset so that later load-more calls continue from page 2.
            page = 1

            HttpUtils.getInstance().getBackupCourses(model.id, model.studentInfo.studentId, time, district, campus, page,
                getHttpCallback(HttpUtils.TASK_1))
        }

        fun onFinishClick() {
        }

        fun loadMore() {
            // The pre-increment advances the counter before sending, whatever the outcome. After a
            // refresh, the first load-more asks for page 2 and the next for page 3.
            HttpUtils.getInstance().getBackupCourses(model.id, model.studentInfo.studentId, time, district, campus, ++page,
                getHttpCallback(HttpUtils.TASK_2))
        }
    }

}
