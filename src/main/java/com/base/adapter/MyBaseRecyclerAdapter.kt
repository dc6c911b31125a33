/*
 * BaseQuickAdapter whose convert only registers the click ids in listIdClick, so subclasses fill
 * rows. setRequestData replaces the data on page 1 or a null list, appends later pages, and then
 * attaches the empty view.
 */
package com.base.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.xutils.common.util.LogUtil

open class MyBaseRecyclerAdapter<R>(layout: Int, private val listIdClick: List<Int>? = null)
    : BaseQuickAdapter<R, BaseViewHolder>(layout) {


    override fun convert(helper: BaseViewHolder?, entity: R & Any) {
        if (null != helper) {
            listIdClick?.forEach {
                helper?.addOnClickListener(it)
            }
        }
    }

    /**
     * Any exception is only logged, for example when the recycler's parent is not a ViewGroup. A
     * data change made before the failing call stays in place.
     */
    fun setRequestData(page: Int = 1, entity: List<R>? = null, mRecyclerView: RecyclerView) {
        try {
            if (entity is List<R>) {
                if (page == 1) {
                    setNewData(entity)
                } else {
                    addData(entity)
                }
                setEmptyView(com.belnevik.sijiedu.R.layout.layout_none_emptyview, mRecyclerView.parent as ViewGroup)
            } else {
                setNewData(null)
                setEmptyView(com.belnevik.sijiedu.R.layout.layout_none_emptyview, mRecyclerView.parent as ViewGroup)
            }
        } catch (e: Exception) {
            LogUtil.d("xg$e")
        }
    }

}
