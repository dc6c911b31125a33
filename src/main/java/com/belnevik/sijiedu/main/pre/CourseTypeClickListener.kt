/*
 * Reports a tapped course type to the second menu adapter's filter-done listener, with the stored
 * menu position, the type's name and an empty second value.
 */
package com.belnevik.sijiedu.main.pre

import com.baiiu.filter.interfaces.OnFilterItemClickListener
import com.belnevik.sijiedu.entity.FilterRet

internal class CourseTypeClickListener<DATA>(
        private val adapter: CourseContract.SecondMenuAdapter,
        private val position: Int)
    : OnFilterItemClickListener<FilterRet.Info.CourseType> {

    override fun onItemClick(courseType: FilterRet.Info.CourseType) {
        adapter.onFilterDoneListener.onFilterDone(position, courseType.name, "")
    }
}
