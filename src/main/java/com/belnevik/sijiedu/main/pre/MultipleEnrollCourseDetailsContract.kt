/*
 * Groups the model, view model and pager adapter for a course details screen. The view model calls
 * refresh() once its options are created, and the adapter builds every page fragment it creates
 * from one course info object.
 */
package com.belnevik.sijiedu.main.pre

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.main.fragment.SyllabusNewFragment
import com.belnevik.sijiedu.main.vm.FragmentPagerViewModel
import com.jalletor.goods.module.base.BasicFragmentPagerAdapter

import kotlin.reflect.KProperty

import org.xutils.common.util.LogUtil
import org.xutils.x

class MultipleEnrollCourseDetailsContract {
    /**
     * Carries the parent id, course info and student into the screen as read-only values fixed at
     * construction.
     */
    class Model(val parentId: String, val info: PreCourseRet.Info, val student: StudentInfo.Student)

    class ViewModel : FragmentPagerViewModel<Model, Unit>() {
        /**
         * 创建时主动获取数据
         */
        override fun onOptionsCreate(property: KProperty<*>, newValue: Options<Model, Unit>) {
            LogUtil.d("onOptionsCreate")
            refresh()
        }

        fun addCollectCourse() {


        }

    }

    /**
     * getCount limits the pager to two pages, positions 0 and 1, and the info given here is passed
     * to both page fragments.
     */
    class Adapter(fm: FragmentManager, val info: PreCourseRet.Info) : BasicFragmentPagerAdapter<Unit>(fm) {
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                // Titles are read from the app's string resources through x.app(), so they follow
                // the device's language.
                0 -> x.app().getString(R.string.curriculum_schedule)
                1 -> x.app().getString(R.string.syllabus)
                else -> x.app().getString(R.string.course_evaluation)
            }
        }


        override fun getCount(): Int = 2

        /**
         * Each page fragment is built through its newInstance factory; position 0 is the schedule
         * and position 1 the syllabus.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> ScheduleFragment.newInstance(info)
            1 -> SyllabusNewFragment.newInstance(info)
            else -> CommentFragment.newInstance()
        }
    }
}
