/*
 * Supplies the right column of a two-column menu: choosing a stage shows that stage's own grades
 * list, and the position argument is ignored.
 */
package com.belnevik.sijiedu.main.pre

import com.baiiu.filter.typeview.DoubleListView
import com.belnevik.sijiedu.entity.FilterRet

object StageGradesProvider : DoubleListView.OnLeftItemClickListener<FilterRet.Info.Stage, FilterRet.Info.Stage.Grade> {

    override fun provideRightList(stage: FilterRet.Info.Stage, position: Int): MutableList<FilterRet.Info.Stage.Grade> {
        return stage.grades
    }

}
