/*
 * Shows seasons as centred text rows in a simple filter list, each row labelled with the season's
 * name.
 */
package com.belnevik.sijiedu.main.pre

import android.content.Context
import android.view.Gravity

import com.baiiu.filter.adapter.SimpleTextAdapter
import com.baiiu.filter.view.FilterCheckedTextView
import com.belnevik.sijiedu.entity.FilterRet

class SeasonMenuAdapter(private val adapter: CourseContract.SecondMenuAdapter,
                        private val seasons: List<FilterRet.Info.Season>,
                        list: MutableList<FilterRet.Info.Season>, context: Context)
    : SimpleTextAdapter<FilterRet.Info.Season>(list, context) {

    /**
     * A null season gives a null label instead of throwing.
     */
    override fun provideText(t: FilterRet.Info.Season?): String? {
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
