/*
 * Sets up a RecyclerView with a vertical LinearLayoutManager built from the application context
 * and attaches a BaseQuickAdapter. One method also turns off nested scrolling; the other registers
 * an empty-state layout instead.
 */
package com.belnevik.sijiedu.utils

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belnevik.sijiedu.base.MyApplication

object RecyclerViewUtils {
    fun initRecView(mRecyclerView: RecyclerView, adapter: BaseQuickAdapter<*, *>) {
        mRecyclerView.layoutManager = LinearLayoutManager(MyApplication.instance.applicationContext)
        mRecyclerView.adapter = adapter
        mRecyclerView.isNestedScrollingEnabled = false
    }

    fun initSpeRecView(layout: Int, mRecyclerView: RecyclerView, adapter: BaseQuickAdapter<*, *>) {
        mRecyclerView.layoutManager = LinearLayoutManager(MyApplication.instance.applicationContext)
        mRecyclerView.adapter = adapter
        // The empty view is inflated against the RecyclerView's parent, so the RecyclerView must
        // already sit inside a ViewGroup or the cast fails.
        adapter.setEmptyView(layout, mRecyclerView.parent as ViewGroup)
    }
}
