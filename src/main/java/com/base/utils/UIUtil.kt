package com.base.utils

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import com.belnevik.sijiedu.base.MyApplication

/**
 * Resources of the application, and posting to the main thread.
 */
object UIUtil {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun getResources(): Resources = MyApplication.instance.resources

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(MyApplication.instance, id)

    /**
     * Runs the block on the main thread. A token (the screen that posts) tags the message, so the
     * screen's pending blocks can be told apart from others in the queue.
     */
    fun postMainThread(runnable: () -> Unit, token: Any? = null) {
        mainHandler.postAtTime(runnable, token, SystemClock.uptimeMillis())
    }
}
