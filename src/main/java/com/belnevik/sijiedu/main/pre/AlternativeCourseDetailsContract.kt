/*
 * Holds what the course details page needs and the one request it sends. Model bundles the parent
 * id, the course info and the student, and ViewModel reads them from its model to post the
 * backup-course request.
 */
package com.belnevik.sijiedu.main.pre

import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.FragmentPagerViewModel

class AlternativeCourseDetailsContract {

    class Model(val parentId: String, val info: PreCourseRet.Info, val studentInfo: StudentInfo.Student)

    class ViewModel : FragmentPagerViewModel<Model, Unit>() {

        fun addCollectCourse() {
            // The course id is sent as a string, and the callback is tagged TASK_1 so the
            // activity's handlers can recognise this result.
            HttpUtils.getInstance().addBackupCourse(model.parentId, model.info.id.toString(),
                    model.studentInfo.studentId, getHttpCallback(HttpUtils.TASK_1))
        }
    }
}
