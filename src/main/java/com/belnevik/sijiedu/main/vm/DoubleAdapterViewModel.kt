/*
 * Generic base ViewModel holding an optional model of type T and two recycler adapters, one for
 * items of type E and one for type V. Its click handler does nothing unless a subclass overrides
 * it.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.ViewModel
import android.view.View

import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter

import kotlin.properties.Delegates

/**
 *双重适配器ViewModel,实现了View.OnclickListener接口
 *继承了ViewModel
 */
open class DoubleAdapterViewModel<T ,E, V> : ViewModel(), View.OnClickListener{
    //模型数据
    var model: T? = null
    //泛型适配器
    var adapter1 by Delegates.notNull<BasicRecyclerViewAdapter<E, BasicRecyclerViewAdapter.BasicViewHolder>>()

    /**
     * Reading either adapter before it is assigned throws IllegalStateException from
     * Delegates.notNull.
     */
    var adapter2 by Delegates.notNull<BasicRecyclerViewAdapter<V, BasicRecyclerViewAdapter.BasicViewHolder>>()

    override fun onClick(v: View?) {

    }
}
