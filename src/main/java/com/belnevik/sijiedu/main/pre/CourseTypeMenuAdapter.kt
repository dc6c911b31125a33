/*
 * Shows course types as centred text rows in a simple filter list, each row labelled with the
 * item's name.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context
import android.view.Gravity

import com.baiiu.filter.adapter.SimpleTextAdapter
import com.baiiu.filter.view.FilterCheckedTextView
import com.belnevik.sijiedu.entity.FilterRet

class CourseTypeMenuAdapter(private val adapter: CourseContract.SecondMenuAdapter,
                            private val courseTypes: List<FilterRet.Info.CourseType>,
                            list: MutableList<FilterRet.Info.CourseType>, context: Context)
    : SimpleTextAdapter<FilterRet.Info.CourseType>(list, context) {

    /**
     * A null item gives a null label instead of throwing.
     */
    override fun provideText(t: FilterRet.Info.CourseType?): String? {
        return t?.name
    }

    /**
     * The superclass styling runs first, and only the gravity changes afterwards, so the other
     * base settings stay as they are.
     */
    override fun initCheckedTextView(checkedTextView: FilterCheckedTextView?) {
        super.initCheckedTextView(checkedTextView)
        checkedTextView?.gravity = Gravity.CENTER
    }
}
