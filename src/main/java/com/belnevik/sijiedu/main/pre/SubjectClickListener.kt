/*
 * Reports a tapped subject to the second menu adapter's filter-done listener, with the stored menu
 * position, the subject's name and an empty second value.
 */
package com.belnevik.sijiedu.main.pre

import com.baiiu.filter.interfaces.OnFilterItemClickListener
import com.belnevik.sijiedu.entity.FilterRet

internal class SubjectClickListener<DATA>(private val adapter: CourseContract.SecondMenuAdapter,
                                          private val position: Int)
    : OnFilterItemClickListener<FilterRet.Info.Subject> {

    override fun onItemClick(subject: FilterRet.Info.Subject) {
        adapter.onFilterDoneListener.onFilterDone(position, subject.name, "")
    }

}
