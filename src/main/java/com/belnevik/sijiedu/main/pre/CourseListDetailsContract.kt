/*
 * Holds the data that the course details screen needs and a pager view model that turns a listed
 * course into the info type the details adapter takes. Model carries the launch type, the course
 * and the student. ViewModel gets its pager behaviour from FragmentPagerViewModel and adds only
 * the conversion in toInfo.
 */
package com.belnevik.sijiedu.main.pre

import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.main.vm.FragmentPagerViewModel

class CourseListDetailsContract {

    class Model(val type: Int, val course: CourseListRet.Course, val student: StudentInfo.Student)

    class ViewModel : FragmentPagerViewModel<Model, Unit>() {

        /**
         * Copies the listed course's fields one by one into a fresh PreCourseRet.Info; fields not
         * assigned here keep that class's defaults.
         */
        fun toInfo(course: CourseListRet.Course): PreCourseRet.Info {
            return PreCourseRet.Info().apply {
                address = course.address
                startTime = course.startTime
                courseType = course.courseType
                classroom = course.classroom
                enrollTime = course.enrollTime
                state = course.state
                subClassType = course.subClassType
                fee = course.fee
                grade = course.grade
                gradeEnd = course.gradeEnd
                // Info stores the id as an Int, so the course id is converted here.
                id = course.id.toInt()
                lessons = course.lessons
                name = course.name
                season = course.season
                startDate = course.startDate
                subject = course.subject
                year = course.year
                this.realNum = course.realNum
                this.maxNum = course.maxNum
                this.enrollEndTime = course.enrollEndTime
                this.enrollTime = enrollTime
            }
        }

    }
}
