/*
 * Binds list rows through Android data binding. getItemView inflates each row with a binding and
 * stores it in the row view's tag, and convert reads that tag back, sets the item and flushes the
 * binding at once. The DataBindingAdapter holder exposes the same tag. setRequestData and
 * setChangeLoadMore manage paged loading.
 */
package com.base.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import org.xutils.common.util.LogUtil

abstract class DataBindAdapter<R>(layout: Int, private val listIdClick: List<Int>? = null)
    : BaseQuickAdapter<R, DataBindAdapter.DataBindingAdapter>(layout) {

    private var dataBingAdapter: DataBindingAdapter? = null


    /**
     * Keeps the last bound holder for getBindHelper and registers each id in listIdClick as a
     * child click target. A row inflated without a binding gets only the click ids.
     */
    override fun convert(helper: DataBindingAdapter?, entity: R & Any) {
        if (helper != null) {
            LogUtil.d("xg------------------------helperDataBindAdapter")
            dataBingAdapter = helper
            val binding = helper.itemView.getTag(com.chad.library.R.id.BaseQuickAdapter_databinding_support) as? ViewDataBinding
            binding?.setVariable(77, entity)//item variable id of the generated binding
            //添加ClickId
            listIdClick?.forEach {
                helper?.addOnClickListener(it)
            }
            binding?.executePendingBindings()//立即执行
        }
    }


    /**
     * Ends loading once itemCount reaches totalSize. Otherwise a page under 10 results also ends
     * it, passing booleanRefresh on. For example, with 25 rows of 40, 5 results end loading, while
     * 10 keep it open.
     */
    fun setChangeLoadMore(booleanRefresh: Boolean, resultSize: Int, totalSize: Int) {
        loadMoreComplete()
        if (itemCount >= totalSize) {
            loadMoreEnd()
        } else {
            if (resultSize < 10) {
                loadMoreEnd(booleanRefresh)
            } else {
                loadMoreComplete()
            }
        }
    }
    fun getBindHelper():DataBindingAdapter?{
        return dataBingAdapter
    }
    /**
     * Page 1 replaces the data and later pages append it. A null list clears the data. The
     * recycler's parent must be a ViewGroup to hold the empty view.
     */
    fun setRequestData(page: Int = 1, entity: List<R>? = null, mRecyclerView: RecyclerView) {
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
    }

    /**
     * Layouts without a binding fall back to plain inflation, leaving the tag unset, so
     * DataBindingAdapter.binding must not be read for them.
     */
    protected override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)
        return if (null != binding) {
            val view = binding.root
            view.setTag(com.chad.library.R.id.BaseQuickAdapter_databinding_support, binding)
            view
        } else
            super.getItemView(layoutResId, parent)
    }

    class DataBindingAdapter(view: View) : BaseViewHolder(view) {
        //当成普通的ViewHolder使用就行了，直接获取出来使用即可
        val binding: ViewDataBinding
            get() = itemView.getTag(com.chad.library.R.id.BaseQuickAdapter_databinding_support) as ViewDataBinding
    }


}
