/*
 * Base RxJava observer for Retrofit calls that can show and hide a loading dialog through
 * IBaseView. It maps each outcome to a callback: onHttpStart on subscribe, onHttpSuccess when
 * isSuccess() is true, onHttpError on failure and onHttpEnd last. Each secondary constructor ties
 * the observer to a CompositeDisposable from the caller, so it is added on start and removed when
 * the response arrives. Exceptions thrown from subclass callbacks are caught, printed and shown as
 * a generic toast, and are not passed on to the stream.
 */
package com.belnevik.sijiedu.http

import com.base.baseview.IBaseView
import com.base.entity.BaseErrorResult
import com.base.entity.BaseResult
import com.base.utils.GsonUtil
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.utils.ToastUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

import me.jessyan.autosize.utils.LogUtils

import okhttp3.ResponseBody

/**
 * @param showLoad 是否显示加载进度
 * @param cancelable Dialog 是否能点击返回键，退出
 * @param showMyLoadMsg Dialog 是否显示用户自己的提示
 */
abstract class BaseObserver<T:BaseResult>(private val iBaseView: IBaseView? = null ): DisposableObserver<T>() {
    /**
     * Every secondary constructor swaps this for the caller's container, and only the primary
     * constructor keeps this private one.
     */
    private var mCompositeDisposable:CompositeDisposable = CompositeDisposable()
    //是否展示进度条
    private var showLoad = false
    //加载提示方式
    private var type = 1
    //是否可返回取消
    private var cancelable = false
    //程序员自定义显示提示语
    private var showMyLoadMsg = "正在加载..."

    /**
     * Type 3 passes both the custom text and cancelable to showLoading.
     */
    constructor(iBaseView: IBaseView? = null, showLoad: Boolean = false,cancelable: Boolean = false, showMyLoadMsg:String =  "正在加载...", compositeDisposable: CompositeDisposable) : this(iBaseView) {

        this.showLoad = showLoad
        this.showMyLoadMsg = showMyLoadMsg
        this.cancelable    = cancelable
        mCompositeDisposable = compositeDisposable
        this.type       = 3
    }


    /**
     * Type 2 uses the default text and passes cancelable through.
     */
    constructor(iBaseView: IBaseView? = null, showLoad: Boolean = false,cancelable: Boolean = false,compositeDisposable: CompositeDisposable) : this(iBaseView) {

        this.showLoad = showLoad
        this.cancelable = cancelable
        mCompositeDisposable = compositeDisposable
        this.type = 2
    }

    /**
     * Type 1 uses the default text with no cancelable flag. The primary constructor also leaves
     * type at 1, but showLoad stays false, so no dialog appears.
     */
    constructor(iBaseView: IBaseView? = null, showLoad: Boolean = false, compositeDisposable: CompositeDisposable) : this(iBaseView) {

        this.showLoad = showLoad
        mCompositeDisposable = compositeDisposable
        this.type = 1
    }


    /**
     * 请求开始时调用
     */
    open fun onHttpStart(){

        if(showLoad){
            LogUtils.d("xg" + "showLoadshowLoading(\"正在加载...\")")
            when(type){
                1 -> iBaseView?.showLoading("正在加载...")
                2 -> iBaseView?.showLoading("正在加载...", cancelable)
                3 -> iBaseView?.showLoading(showMyLoadMsg, cancelable)
            }
        }
    }

    /**
     * 请求数据成功响应
     */
    abstract fun onHttpSuccess(t: T)


    /**
     * 请求发生错误时调用，进度会自动关闭
     */
    open fun onHttpError(e: HttpErrorException){
        if(showLoad){ iBaseView?.dismissLoading() }
    }

    /**
     * 请求结束后调用（无论成功或者发生错误都执行）,如果调用了onHttpError,进度会自动关闭
     */
    open fun onHttpEnd(){
        if(showLoad){ iBaseView?.dismissLoading() }
    }


    override fun onStart() {
        // Adding to a disposed CompositeDisposable would dispose this observer at once, so the add
        // is skipped and the request is not tracked.
        if (!mCompositeDisposable.isDisposed){
            mCompositeDisposable.add(this)
        }

        super.onStart()
        try {
            onHttpStart()
        }catch (e: Exception) {
            showCodeException(e)
        }
    }

    override fun onNext(t: T) {
        // In RxJava 2, CompositeDisposable.remove also disposes this observer, which ends the
        // subscription once the response has been delivered.
        mCompositeDisposable.remove(this)

        // When isSuccess() is false, neither onHttpSuccess nor onHttpError runs, and only
        // onHttpEnd below closes the dialog.
        if(t.isSuccess()){
            try {
                onHttpSuccess(t)
            }catch (e:Exception) {
                showCodeException(e)
            }
        }
        try {
            onHttpEnd()
        }catch (e:Exception) {
            showCodeException(e)
        }
    }

    /**
     * Every branch reports through onHttpError; a failure inside handleExceptionCode is logged and
     * reported with ERROR_SYSTEM.
     */
    override fun onError(e: Throwable) {

        try {
            e.printStackTrace()

            if(e is retrofit2.HttpException){
                try {
                    handleExceptionCode(e as retrofit2.HttpException)
                } catch (e: Exception) {
                    e.printStackTrace()
                    onHttpError(HttpErrorException(HttpErrorException.ERROR_SYSTEM.toString(), e.message ?: e.toString()))
                }
            }else if (e is HttpErrorException){
                ToastUtil.toast(e.message)
                onHttpError(e)
            }else{
                //其余异常
                showCodeException(e)
                onHttpError(HttpErrorException(HttpErrorException.ERROR_SYSTEM.toString(), e?.message?:e.toString()))//系统异常
            }
        }catch (e:Exception) {
            showCodeException(e)
        }

        // Runs after every error branch, so with showLoad the dialog is dismissed here as well as
        // in onHttpError.
        try {
            onHttpEnd()
        }catch (e:Exception) {
            showCodeException(e)
        }

    }

    /**
     * A stream that completes without emitting an item gets its only end callback here.
     */
    override fun onComplete() {
        try {
            onHttpEnd()
        }catch (e:Exception) {
            showCodeException(e)
        }
    }

    private fun handleExceptionCode(exception: retrofit2.HttpException) {

        // This is null when the HTTP response or its error body is missing, and that case takes
        // the else branch.
        val errorBody:ResponseBody? = exception.response()?.errorBody()

        if(errorBody != null){
            // string() consumes the body, so it can be read only once. The text must be JSON that
            // matches BaseErrorResult.
            val result:BaseErrorResult = GsonUtil.mGson.fromJson(errorBody.string(),BaseErrorResult::class.java)

            //http 错误错误码区别
            when (exception.code()) {
                //服务器异常
                500, 501, 502, 503, 504 -> ToastUtil.toast("服务器异常，稍后重试")
                //接口不存在,或者无效
                404 -> ToastUtil.toast("接口地址错误或者无效")
                -1 -> ToastUtil.toast(result.error.message)
                //认证异常
                401 -> {
                    // For example, a 401 whose body code is "auth_nologin" shows the fixed login
                    // text, while any other 401 code shows the server's message.
                    if (exitCodeHandle(result.error.code)) {
                        ToastUtil.toast("异常登录")
                    } else {
                        ToastUtil.toast(result.error.message)
                    }
                }
            }
            // Reached for every status, including ones that get no toast such as 400 or 403, and
            // it passes on the server's own code and message.
            onHttpError(HttpErrorException(result.error.code, result.error.message))

        }else{
            ToastUtil.toast("系统异常")
            onHttpError(HttpErrorException(HttpErrorException.ERROR_SYSTEM.toString(), "系统异常"))//系统异常
        }
    }

    /**
     * Exit ,is Login Unusual.
     */
    private fun exitCodeHandle(code: String): Boolean {
        // Returns true only for the code "auth_nologin".
        when (code) {
            "auth_nologin" -> return true
            else -> { }
        }
        return false
    }

    /**
     * Shared fallback for unexpected exceptions: it prints the stack trace and shows the
     * system_is_error string resource.
     */
    private fun showCodeException(e: Throwable) {
        e.printStackTrace()
        ToastUtil.toast(R.string.system_is_error)
    }

}
