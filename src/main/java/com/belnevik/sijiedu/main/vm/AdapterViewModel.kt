/*
 * Gives RecyclerView screens a base AndroidX-style ViewModel whose whole configuration lives in
 * one Options object. That object is assembled through Options.Builder and then assigned to
 * options. The read-only properties fetch their values from that object on each access. So options
 * must be assigned before model, adapter or layoutManager is read, or those getters throw.
 * Subclasses supply refresh and pass getHttpCallback to request calls. Those callbacks route
 * replies to the success or error handlers held in options, tagged with a task id. View events
 * reach the listeners stored in options through onClick and the two onCheckedChanged methods.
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

import kotlin.properties.Delegates
import kotlin.reflect.KProperty

import org.xutils.common.util.LogUtil

import xiao.free.refreshlayoutlib.base.OnLoadMoreListener
import xiao.free.refreshlayoutlib.base.OnRefreshListener

abstract class AdapterViewModel<T, E> : ViewModel() {
    /**
     * The observable delegate runs onOptionsCreate on every assignment, even of the same instance,
     * but never for this empty default. Until the first assignment, the nullable options all stay
     * unset.
     */
    var options: Options<T, E> by Delegates.observable(Options.Builder<T, E>().build()) { property, _, new ->
        onOptionsCreate(property, new)
    }
    var refreshing: Boolean = true

    /**
     * Reading this before options with a model is assigned throws. layoutManager and adapter below
     * follow the same rule.
     */
    val model: T
        get() = options.model ?: throw NullPointerException()

    val layoutManager: RecyclerView.LayoutManager
        get() = options.layoutManager ?: throw NullPointerException()

    val adapter: BasicRecyclerViewAdapter<E, BasicRecyclerViewAdapter.BasicViewHolder>
        get() = options.adapter ?: throw NullPointerException()

    val onRefreshListener: OnRefreshListener?
        get() = options.onRefreshListener

    val onLoadMoreListener: OnLoadMoreListener?
        get() = options.onLoadMoreListener

    val isRefreshEnabled: Boolean
        get() = options.refreshEnabled

    val isLoadMoreEnabled: Boolean
        get() = options.loadMoreEnabled

    val httpSuccessCallback: ((taskId: Int, ret: String?) -> Unit)?
        get() = options.httpSuccessCallback

    val httpErrorCallback: ((taskId: Int, ex: Throwable?, isOnCallback: Boolean) -> Unit)?
        get() = options.httpErrorCallback

    /**
     * Each call builds a new callback that captures taskId. One handler can then tell replies
     * apart, for example TASK_1 versus another task. The handler is looked up at response time, so
     * replacing options redirects replies for requests already in flight. When no handler is set,
     * only the superclass behaviour runs.
     */
    fun getHttpCallback(taskId: Int): HttpCallback<String> {
        return object : HttpCallback<String>() {
            override fun onSuccess(ret: String?) {
                super.onSuccess(ret)
                try {
                    // Exceptions thrown by the handler are logged and swallowed, so a failing
                    // handler never reaches the HTTP layer.
                    httpSuccessCallback?.invoke(taskId, ret)
                } catch (e: Exception) {
                    LogUtil.e(e.message, e)
                }
            }

            override fun onError(ex: Throwable?, isOnCallback: Boolean) {
                super.onError(ex, isOnCallback)
                try {
                    httpErrorCallback?.invoke(taskId, ex, isOnCallback)
                } catch (e: Exception) {
                    LogUtil.e(e.message, e)
                }
            }
        }
    }

    val params: Map<String, Any>?
        get() = options.params

    abstract fun refresh()

    fun onClick(v: View?) {
        // The elvis branch fires only when no click listener was set, because onClick otherwise
        // yields Unit. A click with no listener throws instead of being ignored.
        options.onClickListener?.onClick(v) ?: throw NullPointerException()
    }

    fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean): Unit? {
        // Returns null when no listener is set, and Unit after the listener has run.
        return options.onCompoundButtonCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
    }

    fun onCheckedChanged(group: RadioGroup?, checkedId: Int): Unit? {
        return options.onRadioGroupCheckedChangeListener?.onCheckedChanged(group, checkedId)
    }

    open fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun onOptionsCreate(property: KProperty<*>, newValue: Options<T, E>) {}

    /**
     * The private constructor means instances come only from Builder. By default, refresh is
     * enabled, load-more is disabled, and every listener and callback is null.
     */
    class Options<T, E> private constructor() {
        var model: T? = null
        var adapter: BasicRecyclerViewAdapter<E, BasicRecyclerViewAdapter.BasicViewHolder>? = null
        var layoutManager: RecyclerView.LayoutManager? = null
        var onRefreshListener: OnRefreshListener? = null
        var onLoadMoreListener: OnLoadMoreListener? = null
        var refreshEnabled = true
        var loadMoreEnabled = false
        var httpSuccessCallback: ((taskId: Int, ret: String?) -> Unit)? = null
        var httpErrorCallback: ((taskId: Int, ex: Throwable?, isOnCallback: Boolean) -> Unit)? = null
        var onClickListener: View.OnClickListener? = null
        var onRadioGroupCheckedChangeListener: RadioGroup.OnCheckedChangeListener? = null
        var onCompoundButtonCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
        var params: Map<String, Any>? = null

        class Builder<T, E> {
            /**
             * The builder mutates one Options instance created in init rather than collecting
             * values and copying them at the end.
             */
            private var options: Options<T, E> by Delegates.notNull()

            init {
                options = Options()
            }

            fun setModel(model: T): Builder<T, E> {
                options.model = model
                return this
            }

            fun setAdapter(adapter: BasicRecyclerViewAdapter<E, BasicRecyclerViewAdapter.BasicViewHolder>): Builder<T, E> {
                options.adapter = adapter
                return this
            }

            fun setLayoutManager(layoutManager: RecyclerView.LayoutManager): Builder<T, E> {
                options.layoutManager = layoutManager
                return this
            }

            fun setOnRefreshListener(onRefreshListener: OnRefreshListener): Builder<T, E> {
                options.onRefreshListener = onRefreshListener
                return this
            }

            fun setOnLoadMoreListener(onLoadMoreListener: OnLoadMoreListener): Builder<T, E> {
                options.onLoadMoreListener = onLoadMoreListener
                return this
            }

            /**
             * These two overloads differ only by listener type, and each fills its own field. A
             * RadioGroup listener and a CompoundButton listener can therefore both be set.
             */
            fun setOnCheckedChangeListener(onCheckedChangeListener: RadioGroup.OnCheckedChangeListener): Builder<T, E> {
                options.onRadioGroupCheckedChangeListener = onCheckedChangeListener
                return this
            }

            fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener): Builder<T, E> {
                options.onCompoundButtonCheckedChangeListener = onCheckedChangeListener
                return this
            }

            fun setRefreshEnabled(refreshEnabled: Boolean): Builder<T, E> {
                options.refreshEnabled = refreshEnabled
                return this
            }

            fun setLoadMoreEnabled(loadMoreEnabled: Boolean): Builder<T, E> {
                options.loadMoreEnabled = loadMoreEnabled
                return this
            }

            fun setHttpSuccessCallback(httpSuccessCallback: (taskId: Int, ret: String?) -> Unit): Builder<T, E> {
                options.httpSuccessCallback = httpSuccessCallback
                return this
            }

            fun setHttpErrorCallback(httpErrorCallback: (taskId: Int, ex: Throwable?, isOnCallback: Boolean) -> Unit): Builder<T, E> {
                options.httpErrorCallback = httpErrorCallback
                return this
            }

            fun setOnClickListener(onClickListener: View.OnClickListener): Builder<T, E> {
                options.onClickListener = onClickListener
                return this
            }

            fun setParameter(map: Map<String, Any>): Builder<T, E> {
                options.params = map
                return this
            }

            /**
             * The same instance is returned each time. Setters called after build still change the
             * built object, and calling build twice gives the same object.
             */
            fun build(): Options<T, E> {
                return options
            }
        }
    }
}
