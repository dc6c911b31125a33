/*
 * Shows stages as text rows labelled with the stage field in a simple filter list, with a wider
 * left inset than the default styling.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context

import com.baiiu.filter.adapter.SimpleTextAdapter
import com.baiiu.filter.util.UIUtil
import com.baiiu.filter.view.FilterCheckedTextView
import com.belnevik.sijiedu.entity.FilterRet

class StageMenuAdapter(private val adapter: CourseContract.FirstMenuAdapter,
                       list: MutableList<FilterRet.Info.Stage>, context: Context)
    : SimpleTextAdapter<FilterRet.Info.Stage>(list, context) {

    override fun provideText(stage: FilterRet.Info.Stage): String {
        return stage.stage
    }

    /**
     * The superclass styling runs first, and the padding set afterwards replaces its padding. For
     * example, a row gets 44dp on the left, 15dp at top and bottom, and no right padding.
     */
    override fun initCheckedTextView(checkedTextView: FilterCheckedTextView?) {
        super.initCheckedTextView(checkedTextView)
        checkedTextView?.setPadding(
                UIUtil.dp(context, 44),
                UIUtil.dp(context, 15),
                0,
                UIUtil.dp(context, 15)
        )
    }
}
