/*
 * Reports a tapped season to the second menu adapter's filter-done listener, with the stored menu
 * position, the season's name and an empty second value.
 */
package com.belnevik.sijiedu.main.pre

import com.baiiu.filter.interfaces.OnFilterItemClickListener
import com.belnevik.sijiedu.entity.FilterRet

internal class SeasonClickListener<DATA>(private val adapter: CourseContract.SecondMenuAdapter,
                                         private val position: Int)
    : OnFilterItemClickListener<FilterRet.Info.Season> {

    override fun onItemClick(season: FilterRet.Info.Season) {
        adapter.onFilterDoneListener.onFilterDone(position, season.name, "")
    }

}
