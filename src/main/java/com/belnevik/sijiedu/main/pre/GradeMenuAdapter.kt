/*
 * Shows grades as text rows labelled with the grade name in a simple filter list, using its own
 * row padding and a white background.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context

import com.baiiu.filter.adapter.SimpleTextAdapter
import com.baiiu.filter.util.UIUtil
import com.baiiu.filter.view.FilterCheckedTextView
import com.belnevik.sijiedu.entity.FilterRet

class GradeMenuAdapter(private val adapter: CourseContract.FirstMenuAdapter,
                       list: MutableList<FilterRet.Info.Stage.Grade>, context: Context)
    : SimpleTextAdapter<FilterRet.Info.Stage.Grade>(list, context) {

    override fun provideText(grade: FilterRet.Info.Stage.Grade): String {
        return grade.name
    }

    /**
     * The superclass styling is not applied here, unlike the other menu adapters in this package.
     * Rows get a 30dp left inset, 15dp at top and bottom, no right padding and a white background.
     */
    override fun initCheckedTextView(checkedTextView: FilterCheckedTextView?) {
        checkedTextView?.setPadding(
                UIUtil.dp(context, 30),
                UIUtil.dp(context, 15),
                0,
                UIUtil.dp(context, 15)
        )
        checkedTextView?.setBackgroundResource(android.R.color.white)
    }
}
