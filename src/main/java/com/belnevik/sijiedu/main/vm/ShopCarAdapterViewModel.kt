/*
 * Holds the setup of a refreshable, paged RecyclerView list as one Options object and exposes its
 * parts as read-only properties for a hosting screen or data binding. Subclasses learn of every
 * replacement of options through onOptionsCreate and must supply refresh. Network results come in
 * through getHttpCallback: each request gets a callback that tags the result with its task id and
 * forwards it to the success or error lambda in the current options. Click and checked-change
 * events are routed the same way to listeners held in options, so assigning new options rewires
 * all of them at once.
 */
package com.belnevik.sijiedu.main.vm

import android.app.Activity
import android.arch.lifecycle.ViewModel
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup

import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter
import com.belnevik.sijiedu.http.HttpCallback
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlin.properties.Delegates
import kotlin.reflect.KProperty

import org.xutils.common.util.LogUtil

/**
 * 购物车列表
 *
 * @param T  model
 * @param E item模型
 */
abstract class ShopCarAdapterViewModel<T, E> : ViewModel() {
    var refreshing = true
    
    /**
     * Starts with an empty Options from a fresh Builder, so model, adapter and layoutManager are
     * null until a filled Options is assigned; every assignment, even of the same object, calls
     * onOptionsCreate after the new value is stored.
     */
    var options: Options<T, E> by Delegates.observable(Options.Builder<T, E>().build())
    {
        property, _, newValue ->
        onOptionsCreate(property, newValue)
    }
    
    /**
     * Throws NullPointerException when read before an Options with a model is assigned;
     * layoutManager and adapter below follow the same rule.
     */
    val model: T
        get() = options.model!!
    
    val layoutManager: RecyclerView.LayoutManager
        get() = options.layoutManager!!
    
    val adapter: BasicRecyclerViewAdapter<E, BasicRecyclerViewAdapter.BasicViewHolder>
        get() = options.adapter!!
    
    val onRefreshListener: OnRefreshListener?
        get() = options.onRefreshListener
    
    val onLoadMoreListener: OnLoadMoreListener?
        get() = options.onLoadMoreListener
    
    val isRefreshEnabled: Boolean
        get() = options.refreshEnabled
    
    val isLoadMoreEnabled: Boolean
        get() = options.loadMoreEnabled
    
    /**
     * Read when a response arrives, not when getHttpCallback is called, so replacing options while
     * a request is in flight sends its result to the new lambda.
     */
    val httpSuccessCallback: ((Int, String?) -> Unit)?
        get() = options.httpSuccessCallback
    
    val httpErrorCallback: ((Int, Throwable?, Boolean) -> Unit)?
        get() = options.httpErrorCallback
    
    /**
     * Hook run by the options delegate on each assignment with the property and the new Options;
     * does nothing by default.
     */
    open fun onOptionsCreate(property: KProperty<*>, newValue: Options<T, E>) {
    
    }
    
    /**
     * taskId lets one lambda tell several requests apart, e.g. getHttpCallback(1) for the list and
     * getHttpCallback(2) for another call both reach the same httpSuccessCallback, with 1 or 2 as
     * its first argument.
     */
    fun getHttpCallback(taskId: Int): HttpCallback<String> {
        return object : HttpCallback<String>() {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)
                // Exceptions thrown by the stored lambda are logged and swallowed, so a failing
                // handler does not propagate into the HTTP callback; with no lambda set the result
                // is dropped silently.
                try {
                    httpSuccessCallback?.invoke(taskId, result)
                } catch (e: Exception) {
                    LogUtil.e(e.message, e)
                }
            }
            
            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                // Same handling as success; isOnCallback is passed through unchanged from
                // HttpCallback.
                try {
                    httpErrorCallback?.invoke(taskId, ex, isOnCallback)
                } catch (e: Exception) {
                    LogUtil.e(e.message, e)
                }
            }
        }
    }
    
    fun getParams(): Map<String, Any>? {
        return options.params
    }
    
    
    /**
     * Unlike the checked-change handlers below, this throws NullPointerException when options
     * holds no click listener instead of returning null.
     */
    fun onClick(v: View?) = options.onClickListener?.onClick(v)
            ?: throw NullPointerException()
    
    /**
     * Does nothing and returns null when no compound-button listener is set.
     */
    fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) = options.onCompoundButtonCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
    
    fun onCheckedChanged(group: RadioGroup?, checkedId: Int) = options.onRadioGroupCheckedChangeListener?.onCheckedChanged(group, checkedId)
    
    /**
     * 刷新列表
     */
    abstract fun refresh()
    
    /**
     * Empty by default; subclasses override it to handle an activity result, which arrives
     * together with its activity.
     */
    open fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}
    
    /**
     * The private constructor means Options is only made through Builder, yet its fields stay
     * public vars and can still be changed after build.
     */
    class Options<T, E> private constructor() {
        var model: T? = null
        var adapter: BasicRecyclerViewAdapter<E, BasicRecyclerViewAdapter.BasicViewHolder>? = null
        var layoutManager: RecyclerView.LayoutManager? = null
        var onRefreshListener: OnRefreshListener? = null
        var onLoadMoreListener: OnLoadMoreListener? = null
        var onRadioGroupCheckedChangeListener: RadioGroup.OnCheckedChangeListener? = null
        var onCompoundButtonCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
        var refreshEnabled = true
        var loadMoreEnabled = false
        var httpSuccessCallback: ((Int, String?) -> Unit)? = null
        var httpErrorCallback: ((Int, Throwable?, Boolean) -> Unit)? = null
        var onClickListener: View.OnClickListener? = null
        var params: Map<String, Any>? = null
        
        class Builder<T, E> {
            /**
             * notNull throws if read before being set; the init block sets it at once, so each
             * Builder owns exactly one Options from creation.
             */
            private var options by Delegates.notNull<Options<T, E>>()
            init
            {
                options = Options()
            }
            
            fun setModel(model: T): Builder<T, E> {
                this.options.model = model
                return this
            }
            
            
            fun setAdapter(adapter: BasicRecyclerViewAdapter<E, BasicRecyclerViewAdapter.BasicViewHolder>): Builder<T, E> {
                this.options.adapter = adapter
                return this
            }
            
            fun setLayoutManager(layoutManager: RecyclerView.LayoutManager): Builder<T, E> {
                this.options.layoutManager = layoutManager
                return this
            }
            
            fun setOnRefreshListener(onRefreshListener: OnRefreshListener): Builder<T, E> {
                this.options.onRefreshListener = onRefreshListener
                return this
            }
            
            fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener): Builder<T, E> {
                this.options.onLoadMoreListener = onLoadMoreListener
                return this
            }
            
            /**
             * Two overloads share this name; the argument type decides whether the radio group or
             * the compound button slot is filled.
             */
            fun setOnCheckedChangeListener(onCheckedChangeListener: RadioGroup.OnCheckedChangeListener): Builder<T, E> {
                this.options.onRadioGroupCheckedChangeListener = onCheckedChangeListener
                return this
            }
            
            fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener): Builder<T, E> {
                this.options.onCompoundButtonCheckedChangeListener = onCheckedChangeListener
                return this
            }
            
            fun setRefreshEnabled(refreshEnabled: Boolean): Builder<T, E> {
                this.options.refreshEnabled = refreshEnabled
                return this
            }
            
            fun setLoadMoreEnabled(loadMoreEnabled: Boolean): Builder<T, E> {
                this.options.loadMoreEnabled = loadMoreEnabled
                return this
            }
            
            fun setHttpSuccessCallback(httpSuccessCallback: (taskId: Int, result: String?) -> Unit): Builder<T, E> {
                this.options.httpSuccessCallback = httpSuccessCallback
                return this
            }
            
            fun setHttpErrorCallback(httpErrorCallback: (taskId: Int, throwable: Throwable?, isOnCallback: Boolean) -> Unit): Builder<T, E> {
                this.options.httpErrorCallback = httpErrorCallback
                return this
            }
            
            fun setOnClickListener(onClickListener: View.OnClickListener): Builder<T, E> {
                this.options.onClickListener = onClickListener
                return this
            }
            
            fun setParameter(map: Map<String, Any>): Builder<T, E> {
                options.params = map
                return this
            }
            
            /**
             * Returns the same instance the setters wrote into, not a copy, so setter calls after
             * build still change it and a second build returns that same object.
             */
            fun build(): Options<T, E> {
                return options
            }
        }
    }
}
