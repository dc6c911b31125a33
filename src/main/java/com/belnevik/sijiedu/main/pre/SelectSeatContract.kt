/*
 * Holds the data-binding model and the tab setup for the seat picker. Model keeps the base course
 * fixed and exposes an observable course that the activity swaps when the tab changes. Its init
 * block derives display strings once, on the first course. ViewModel fills a TabLayout with one
 * labelled tab per course and attaches the caller's listener.
 */
package com.belnevik.sijiedu.main.pre

import android.databinding.BaseObservable
import android.databinding.Bindable
import android.support.design.widget.TabLayout

import com.belnevik.sijiedu.BR
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.main.vm.FragmentPagerViewModel
import com.belnevik.sijiedu.utils.StringUtil

import org.xutils.x

class SelectSeatContract {

    class Model(val base: CourseListRet.Course, course: CourseListRet.Course, val studentInfo: StudentInfo.Student, val position: Int) : BaseObservable() {
        @get:Bindable
        var course: CourseListRet.Course = course
            set(value) {
                field = value
                notifyPropertyChanged(BR.course)
            }

        init {
            course.also {
                it.time2 = "${it.startDate}起 | ${it.lessons}讲 | ${it.startTime}"

                // Equal bounds give a single grade, mapped through getSubGrade when ifSubGrade
                // accepts it. Unequal bounds are joined with "--", so grades G1 and G2 give
                // G1--G2. A start grade is mapped only when the end grade is also a sub-grade.
                if (it.grade == it.gradeEnd) {
                    if (StringUtil.ifSubGrade(it.grade)) {
                        it.gradeAll = StringUtil.getSubGrade(it.grade)
                    } else {
                        it.gradeAll = it.grade

                    }
                } else {
                    if (StringUtil.ifSubGrade(it.gradeEnd)) {
                        if (StringUtil.ifSubGrade(it.grade)) {
                            it.gradeAll = "${StringUtil.getSubGrade(it.grade)}--${StringUtil.getSubGrade(it.gradeEnd)}"
                        } else {
                            it.gradeAll = "${it.grade}--${StringUtil.getSubGrade(it.gradeEnd)}"
                        }
                    } else {
                        it.gradeAll = "${it.grade}--${it.gradeEnd}"
                    }
                }
            }
        }
    }

    class ViewModel : FragmentPagerViewModel<Model, CourseListRet.Course>() {
        fun setupTabLayout(tabLayout: TabLayout, list: List<CourseListRet.Course>, listener: TabLayout.OnTabSelectedListener) {
            // There are four labels, so the list can hold at most four courses. Tab i gets label i
            // and tag i.
            val mList = listOf(x.app().getString(R.string.first_choice), x.app().getString(R.string.alternative_choice_1), x.app().getString(R.string.alternative_choice_2), x.app().getString(R.string.alternative_choice_3))
            list.size.also {
                (0 until it).forEach {
                    tabLayout.addTab(tabLayout.newTab().setText(mList[it]).setTag(it), false)
                }
            }
            // The listener is attached after the tabs are added, so adding them does not call it.
            tabLayout.addOnTabSelectedListener(listener)
            tabLayout.setScrollPosition(0, 0f, true)
        }
    }


}
