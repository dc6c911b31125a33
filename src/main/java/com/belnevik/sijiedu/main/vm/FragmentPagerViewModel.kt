/*
 * Abstract ViewModel whose behaviour comes from an Options object built with Options.Builder:
 * model, pager adapter, click listener, tab listeners, HTTP callbacks and request parameters.
 * Assigning options fires onOptionsCreate with the new value, giving subclasses a hook to react.
 * getHttpCallback wraps the two HTTP lambdas in an HttpCallback tagged with a task id, so one pair
 * of handlers can serve several requests. onTabSelectedListener forwards TabLayout events to the
 * tab lambdas, and the read-only properties read through to the current options.
 */
package com.belnevik.sijiedu.main.vm

import android.arch.lifecycle.ViewModel
import android.support.design.widget.TabLayout
import android.view.View

import com.belnevik.sijiedu.http.HttpCallback
import com.jalletor.goods.module.base.BasicFragmentPagerAdapter

import kotlin.properties.Delegates
import kotlin.reflect.KProperty

import org.xutils.common.util.LogUtil

/**
 * FragmentPager的ViewModel类，继承了ViewModel类，列表的点击事件
 * 加上了Http的回调。
 */
abstract class FragmentPagerViewModel<T, E> : ViewModel() {

    /**
     * The initial value is an empty Options from a fresh builder. The observer does not run for
     * this initial value, only for later assignments, so onOptionsCreate is first called when
     * options is reassigned.
     */
    var options: Options<T, E> by Delegates.observable(Options.Builder<T, E>().build(), {
        property, oldValue, newValue -> onOptionsCreate(property, newValue)
    })

    /**
     * Throws if the current options carry no model, as with the default empty Options; adapter
     * below behaves the same way.
     */
    val model: T
        get() = options.model!!

    val adapter: BasicFragmentPagerAdapter<E>
        get() = options.adapter!!

    val httpSuccessCallback: ((taskId: Int, result: String?) -> Unit)?
        get() = options.httpSuccessCallback

    val httpErrorCallback: ((taskId: Int, ex: Throwable?, isOnCallback: Boolean) -> Unit)?
        get() = options.httpErrorCallback

    val params: Map<String, Any>?
        get() = options.params

    /**
     * Called after every assignment to options with the options just set; the previous value is
     * not passed on.
     */
    open fun onOptionsCreate(property: KProperty<*>, newValue: Options<T, E>) {

    }

    open fun refresh() {

    }

    /**
     * The taskId is handed back unchanged to whichever callback fires. For example,
     * getHttpCallback(2) yields a callback that calls httpSuccessCallback(2, result) on success.
     */
    fun getHttpCallback(taskId: Int): HttpCallback<String> {
        return object : HttpCallback<String>() {
            override fun onSuccess(result: String?) {
                super.onSuccess(result)

                // Exceptions thrown by the supplied lambda are logged and swallowed, so they do
                // not propagate out of onSuccess. If no success lambda is set, only the superclass
                // handling runs.
                try {
                    httpSuccessCallback?.invoke(taskId, result)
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

    fun onClick(v: View?) {
        options.onClickListener?.onClick(v)!!
    }

    /**
     * The private constructor means instances come only from Builder, and every field starts null.
     */
    class Options<T, E> private constructor() {

        var model: T? = null
        var adapter: BasicFragmentPagerAdapter<E>? = null
        var onClickListener: View.OnClickListener? = null
        var onTabReselected: ((tab: TabLayout.Tab?) -> Unit)? = null
        var onTabUnselected: ((tab: TabLayout.Tab?) -> Unit)? = null
        var onTabSelected: ((tab: TabLayout.Tab?) -> Unit)? = null
        var httpSuccessCallback: ((taskId: Int, result: String?) -> Unit)? = null
        var httpErrorCallback: ((taskId: Int, ex: Throwable?, isOnCallback: Boolean) -> Unit)? = null
        var params: Map<String, Any>? = null

        class Builder<T, E> {

            /**
             * Builder mutates a single Options instance, and build returns that same instance.
             * Setters called after build therefore change options that were already built, and
             * building twice returns the same object.
             */
            private var options: Options<T, E>

            init {
                options = Options<T, E>()
            }

            fun setModel(model: T): Builder<T, E> {
                options.model = model
                return this
            }

            fun setAdapter(adapter: BasicFragmentPagerAdapter<E>): Builder<T, E> {
                options.adapter = adapter
                return this
            }

            fun setOnClickListener(onClickListener: View.OnClickListener): Builder<T, E> {
                options.onClickListener = onClickListener
                return this
            }

            fun setOnTabReselectedListener(listener: (tab: TabLayout.Tab?) -> Unit): Builder<T, E> {
                options.onTabReselected = listener
                return this
            }

            fun setOnTabUnselectedListener(listener: (tab: TabLayout.Tab?) -> Unit): Builder<T, E> {
                options.onTabUnselected = listener
                return this
            }

            fun setOnTabSelectedListener(listener: (tab: TabLayout.Tab?) -> Unit): Builder<T, E> {
                options.onTabSelected = listener
                return this
            }

            fun setHttpSuccessCallback(httpSuccessCallback: (taskId: Int, result: String?) -> Unit): Builder<T, E> {
                options.httpSuccessCallback = httpSuccessCallback
                return this
            }

            fun setHttpErrorCallback(httpErrorCallback: (taskId: Int, ex: Throwable?, isOnCallback: Boolean) -> Unit): Builder<T, E> {
                options.httpErrorCallback = httpErrorCallback
                return this
            }

            fun setParameter(map: Map<String, Any>): Builder<T, E> {
                options.params = map
                return this
            }

            fun build(): Options<T, E> {
                return options
            }

        }

    }

    /**
     * Each tab event requires its lambda in options to be set; a null lambda makes the !! throw
     * when TabLayout delivers that event.
     */
    var onTabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
            options.onTabReselected!!.invoke(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            options.onTabUnselected!!.invoke(tab)
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            options.onTabSelected!!.invoke(tab)
        }
    }
}
