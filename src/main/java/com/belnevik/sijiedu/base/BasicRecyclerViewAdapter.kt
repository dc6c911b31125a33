/*
 * Keeps a nullable mutable list as the RecyclerView data set and offers replace, append and remove
 * operations that each end in a full notifyDataSetChanged, plus string lookups through the
 * context. Subclasses supply view holder creation and binding, and can keep a click callback
 * through the chaining setter.
 */
package com.belnevik.sijiedu.base

import android.app.Activity
import android.content.Context
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

open class BasicRecyclerViewAdapter<T, E : RecyclerView.ViewHolder> @JvmOverloads constructor(val context: Context, var mData: MutableList<T>? = null) : RecyclerView.Adapter<E>() {
    var singleCallback: ((View, T, Int) -> Unit)? = null
        private set
    /**
     * Casts the context on every read, so it throws ClassCastException when the adapter was built
     * with a context that is not an Activity.
     */
    val activity: Activity
        get() = (context as Activity)


    fun setSingleCallback(callback: ((View, T, Int) -> Unit)): BasicRecyclerViewAdapter<T, E> = apply {
        singleCallback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): E {
        TODO("not implemented")
    }

    open fun refresh(data: MutableList<T>) {
        mData = data
        notifyDataSetChanged()
    }

    fun loadMore(data: MutableList<T>) {
        // A null or empty list is replaced by the passed one, so later appends add into the
        // caller's list object itself, not into a copy.
        if (mData?.isNullOrEmpty() == false) {
            mData?.addAll(data)
        } else {
            mData = data
        }
        notifyDataSetChanged()
    }

    fun remove(position: Int) {
        mData?.removeAt(position)
        notifyDataSetChanged()
    }

    fun remove(t: T) {
        mData?.let {
            it.remove(t)
        }
        notifyDataSetChanged()
    }


    fun getString(resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)
    fun getString(resId: Int): String = context.getString(resId)
    fun getItem(position: Int) = mData!![position]
    fun getItems(): MutableList<T>? {
        return mData
    }

    override fun getItemCount(): Int {
        mData?.let {
            return if (it.isNullOrEmpty()) 0 else it.size
        }
        return 0
    }

    protected open fun needAddressMap() = false
    override fun onBindViewHolder(holder: E, position: Int) {
    }


    open class BasicViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    }
}
