package com.base.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The input method manager keeps the last focused views in private fields, which holds a closed
 * activity in memory. fixInputMethodManagerLeak clears those that belong to the given context.
 */
object InputMethodManagerUtils {
    private val fields = arrayOf("mCurRootView", "mServedView", "mNextServedView")

    @JvmStatic
    fun fixInputMethodManagerLeak(context: Context?) {
        if (context == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        for (name in fields) {
            try {
                val field = InputMethodManager::class.java.getDeclaredField(name)
                field.isAccessible = true
                val view = field.get(imm) as? View ?: continue
                if (view.context === context) field.set(imm, null)
            } catch (e: Throwable) {
                // The field is missing or hidden on this platform version: nothing to clear.
            }
        }
    }
}
