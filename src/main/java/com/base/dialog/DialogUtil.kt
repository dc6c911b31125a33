/*
 * Dialog helpers. showTipsDialog posts an AlertDialog with one confirm button to the main thread.
 * getDialogWindow pins a dialog's window to the bottom and hides the navigation bar when the
 * device seems to have one. That check reads the system config flag and lets the qemu.hw.mainkeys
 * property override it.
 */
package com.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.View
import android.view.Window
import com.base.utils.UIUtil
import com.belnevik.sijiedu.R

object DialogUtil {
    /**
     * Nothing is shown if context is not an Activity or is finishing when the post runs. A blank
     * title is left out, and the positive callback runs before the dialog is dismissed.
     */
    fun showTipsDialog(context: Context,title: String = "", text: String, isCancelable: Boolean = true, isCanceledOnTouchOutside: Boolean = true, positive: ((DialogInterface) -> Unit)? = null) {
        UIUtil.postMainThread({
            if (context != null && context is Activity && !context.isFinishing) {
                val builder = AlertDialog.Builder(context)
                if (!title.isBlank()) {
                    builder.setTitle(title)
                }
                builder.setMessage(text)
                        .setPositiveButton(R.string.confirm, { di, _ ->
                            positive?.invoke(di)
                            if (context != null && context is Activity && !context.isFinishing) {
                                di.dismiss()
                            }
                        })
                // The cancel flags are set on the dialog returned by the builder's show.
                val dialog = builder.show()
                dialog.setCancelable(isCancelable)
                dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)

            }
        }, this)
    }

    fun getDialogWindow(context: Context, mDialog: Dialog): Window {
        val dialogWindow = mDialog.window


        if (checkDeviceHasNavigationBar(context)) {
            dialogWindow.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            // Reapplies the hiding flags on every visibility change, so the bar hides again after
            // being revealed. API 19 and up use sticky immersive mode, and older versions use low
            // profile.
            dialogWindow.decorView.setOnSystemUiVisibilityChangeListener {
                val decorViewVisible = if (android.os.Build.VERSION.SDK_INT >= 19)
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                else
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LOW_PROFILE
                dialogWindow.decorView.systemUiVisibility = decorViewVisible
            }
        }
        dialogWindow.setGravity(Gravity.BOTTOM)
        return dialogWindow
    }

    /**
     * Calls SystemProperties.get by reflection. A value of "1" clears the flag and "0" sets it.
     * Any other value or a reflection failure keeps the config result.
     */
    private fun checkDeviceHasNavigationBar(context: Context): Boolean {
        val resources = context.resources
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        //获取NavigationBar是否显示
        var hasNavigationBar = if (id > 0) resources.getBoolean(id) else false
        try {
            val c = Class.forName("android.os.SystemProperties")
            val m = c.getMethod("get", String::class.java)
            val navBarOverride = m.invoke(c, "qemu.hw.mainkeys") as? String
                    ?: throw TypeCastException("null cannot be cast to non-null type kotlin.String")
            if ("1" == navBarOverride) {
                hasNavigationBar = false
            } else if ("0" == navBarOverride) {
                hasNavigationBar = true
            }
        } catch (e: Exception) {
        }

        return hasNavigationBar
    }
}
