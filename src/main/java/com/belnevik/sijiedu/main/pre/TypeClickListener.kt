/*
 * Reports a tapped type to the second menu adapter's filter-done listener, with the stored menu
 * position, the type's name and an empty second value.
 */
package com.belnevik.sijiedu.main.pre

import com.baiiu.filter.interfaces.OnFilterItemClickListener
import com.belnevik.sijiedu.entity.FilterRet

internal class TypeClickListener<DATA>(private val adapter: CourseContract.SecondMenuAdapter,
                                       private val position: Int)
    : OnFilterItemClickListener<FilterRet.Info.Type> {

    override fun onItemClick(type: FilterRet.Info.Type) {
        adapter.onFilterDoneListener.onFilterDone(position, type.name, "")
    }
}
