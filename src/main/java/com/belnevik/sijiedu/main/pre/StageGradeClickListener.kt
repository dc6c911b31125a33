/*
 * Handles a tap in the right column of a two-column menu. It sends the stage's name and the
 * grade's name together to the first menu adapter's filter-done listener at the stored position.
 */
package com.belnevik.sijiedu.main.pre

import com.baiiu.filter.typeview.DoubleListView
import com.belnevik.sijiedu.entity.FilterRet

internal class StageGradeClickListener<LEFTD, RIGHTD>(private val adapter: CourseContract.FirstMenuAdapter,
                                                      private val position: Int)
    : DoubleListView.OnRightItemClickListener<FilterRet.Info.Stage, FilterRet.Info.Stage.Grade> {


    override fun onRightItemClick(stage: FilterRet.Info.Stage, grade: FilterRet.Info.Stage.Grade) {
        adapter.onFilterDoneListener.onFilterDone(position, stage.stage, grade.name)
    }

}
