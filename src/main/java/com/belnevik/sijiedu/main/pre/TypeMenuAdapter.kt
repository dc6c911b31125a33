/*
 * Shows types as centred text rows in a simple filter list, each row labelled with the type's
 * name.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context
import android.view.Gravity

import com.baiiu.filter.adapter.SimpleTextAdapter
import com.baiiu.filter.view.FilterCheckedTextView
import com.belnevik.sijiedu.entity.FilterRet

class TypeMenuAdapter(private val adapter: CourseContract.SecondMenuAdapter,
                      private val types: List<FilterRet.Info.Type>,
                      list: MutableList<FilterRet.Info.Type>, context: Context)
    : SimpleTextAdapter<FilterRet.Info.Type>(list, context) {

    /**
     * A null type gives a null label instead of throwing.
     */
    override fun provideText(t: FilterRet.Info.Type?): String? {
        return t?.name
    }

    /**
     * The base styling is kept, and only the gravity is set afterwards to centre the text.
     */
    override fun initCheckedTextView(checkedTextView: FilterCheckedTextView?) {
        super.initCheckedTextView(checkedTextView)
        checkedTextView?.gravity = Gravity.CENTER
    }

}
