/*
 * Routes both the pull-to-refresh and the load-more gestures of SmartRefreshLayout to one
 * MySmartRefreshListener. The internal listeners record which gesture ran and the RefreshLayout it
 * came from; onComplete reads them to finish the matching animation and to turn load-more on or
 * off from the reported noMoreData.
 */
package com.base.refush

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class MySmartRefreshLayout : SmartRefreshLayout {
    var isRefresh = true
    /**
     * Starts true, so load-more stays off until a successful onComplete reports noMoreData false.
     */
    private var mNoMoreData = true
    private var mySmartRefreshListener: MySmartRefreshListener? = null
    /**
     * Null until a gesture fires; before that onComplete finishes nothing.
     */
    private var refreshLayout: RefreshLayout? = null

    private val refreshListener = OnRefreshListener {
        refreshLayout = it
        isRefresh = true
        mySmartRefreshListener?.refresh()
    }

    private val loadMoreListener = OnLoadMoreListener {
        refreshLayout = it
        isRefresh = false
        mySmartRefreshListener?.loadMore()
    }

    interface MySmartRefreshListener {
        fun refresh()
        fun loadMore()
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        setOnRefreshListener(refreshListener)
        setOnLoadMoreListener(loadMoreListener)
        autoLoadMore()
        setEnableLoadMore(!mNoMoreData)
    }

    fun onComplete(isSuccess: Boolean, noMoreData: Boolean?) {
        if (isSuccess) {
            // On success a null noMoreData throws; on failure the last flag is kept.
            this.mNoMoreData = noMoreData ?: throw NullPointerException()
            this.setEnableLoadMore(!mNoMoreData)
        }
        // isRefresh comes from the last gesture callback, so this finishes whichever gesture is
        // pending.
        if (isRefresh) {
            refreshLayout?.finishRefresh(isSuccess)
            if (isSuccess) {
                setNoMoreData(mNoMoreData)
            }
        } else {
            refreshLayout?.finishLoadMore(0, isSuccess, mNoMoreData)
        }
    }

    fun setNoDataView(view: View) {
        setRefreshContent(view)
    }

    fun setMySmartRefreshListener(listener: MySmartRefreshListener) {
        mySmartRefreshListener = listener
    }
}
