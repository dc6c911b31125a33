/*
 * Holds a view model's setup in an Options object built fluently through its Builder and exposes
 * it to subclasses and views. Assigning options fires onOptionsCreate, so subclasses can react to
 * each new configuration; the default Options has no model set. Views forward click, long-click
 * and checked events to the methods here, which pass them to the listeners held in options.
 * getHttpCallback wraps the stored HTTP handlers and tags them with a task id for each request.
 */
package com.belnevik.sijiedu.main.vm

import android.app.Activity
import android.arch.lifecycle.ViewModel
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import com.belnevik.sijiedu.http.HttpCallback
import kotlin.properties.Delegates
import kotlin.reflect.KProperty
import org.xutils.common.util.LogUtil

abstract class BasicViewModel<T: Any>: ViewModel() {

    /**
     * The private constructor means instances come only from Builder, which is nested inside and
     * so can call it.
     */
    class Options<T: Any> private constructor(){
        /**
         * Reading model before it is set throws IllegalStateException, and the model getter below
         * passes that on.
         */
        var model: T by Delegates.notNull()
        var onClickListener: View.OnClickListener? = null
        var onLongClickListener: View.OnLongClickListener? = null
        var onRadioGroupCheckedChangeListener: RadioGroup.OnCheckedChangeListener? = null
        var onCompoundButtonCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
        var httpSuccessCallback: ((taskId: Int, result: String?) -> Unit)? = null
        var httpErrorCallback: ((taskId: Int, ex: Throwable?, isOnCallback: Boolean) -> Unit)? = null
        var params: Map<String, Any?>? = null

        class Builder<T: Any> {
            private var options = Options<T>()

            fun setModel(model: T): Builder<T>{
                options.model = model
                return this
            }

            fun setOnClickListener(onClickListener: View.OnClickListener):  Builder<T>{
                options.onClickListener = onClickListener
                return this
            }

            fun setOnLongClickListener(onLongClickListener: View.OnLongClickListener):  Builder<T>{
                options.onLongClickListener = onLongClickListener
                return this
            }
            /**
             * The two overloads are chosen by the listener's type and fill either the RadioGroup
             * slot or the CompoundButton slot.
             */
            fun setOnCheckedChangeListener(onCheckedChangeListener: RadioGroup.OnCheckedChangeListener):  Builder<T>{
                options.onRadioGroupCheckedChangeListener = onCheckedChangeListener
                return this
            }
            fun setOnCheckedChangeListener(onCheckedChangeListener: CompoundButton.OnCheckedChangeListener):  Builder<T>{
                options.onCompoundButtonCheckedChangeListener = onCheckedChangeListener
                return this
            }

            fun setHttpSuccessCallback(httpCallback: ((taskId: Int, result: String?) -> Unit)?): Builder<T>{
                options.httpSuccessCallback = httpCallback
                return this
            }

            fun setHttpErrorCallback(httpErrorCallback: (taskId: Int, ex: Throwable?, isOnCallback: Boolean) -> Unit): Builder<T>{
                options.httpErrorCallback = httpErrorCallback
                return this
            }

            fun setParameter(map: Map<String, Any>): Builder<T>{
                options.params = map
                return this
            }

            /**
             * Returns the builder's own instance, so setter calls made on the builder after build
             * still change that Options.
             */
            fun build(): Options<T> = options
        }
    }

    /**
     * The observer runs only on assignment, not for this initial empty Options, so onOptionsCreate
     * first fires when a caller sets options.
     */
    var options: Options<T> by Delegates.observable(Options.Builder<T>().build()) {
        property, oldValue, newValue ->
        onOptionsCreate(property, newValue)
    }

    val model: T
        get() = options.model

    val httpSuccessCallback
        get() = options.httpSuccessCallback

    val httpErrorCallback
        get() = options.httpErrorCallback

    /**
     * Each call makes a new callback tagged with taskId, so one shared handler can tell requests
     * apart; the handlers are read from options when the response arrives, so whatever options
     * hold at that moment decides what runs.
     */
    fun getHttpCallback(taskId: Int) = object : HttpCallback<String>(){
        override fun onSuccess(result: String?) {
            super.onSuccess(result)
            // Exceptions thrown by the handler are logged and swallowed here rather than thrown
            // back into the HTTP callback.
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

    val params
        get() = options.params

    open fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?){}

    open fun onOptionsCreate(property: KProperty<*>, newValue: Options<T>){}

    /**
     * Uses !!, so a click with no OnClickListener in options throws NullPointerException;
     * onLongClick behaves the same way.
     */
    fun onClick(v: View?){
        options.onClickListener!!.onClick(v)
    }

    fun onLongClick(v: View?): Boolean{
        return options.onLongClickListener!!.onLongClick(v)
    }

    /**
     * Unlike the click methods, both checked-change forwards do nothing when their listener is
     * absent.
     */
    fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        options.onCompoundButtonCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
    }

    fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        options.onRadioGroupCheckedChangeListener?.onCheckedChanged(group, checkedId)
    }

    open fun refresh(){

    }
}
