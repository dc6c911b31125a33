/*
 * Builds a StudentInfo.Student from the default student fields of the given DataUtils, passing an
 * empty string as the last constructor argument.
 */
package com.belnevik.sijiedu.utils

import com.belnevik.sijiedu.entity.StudentInfo

class StudentInfoUtils {

    fun getStudentInfo(dataUtils: DataUtils): StudentInfo.Student {
        return StudentInfo.Student(dataUtils.defaultStudentId,
                dataUtils.defaultStudentName,
                dataUtils.defaultStudentRegion,
                dataUtils.defaultStudentCampus,
                dataUtils.defaultStudentGrade,
                dataUtils.defaultIsSiJiStudent,
                "")
    }
}
