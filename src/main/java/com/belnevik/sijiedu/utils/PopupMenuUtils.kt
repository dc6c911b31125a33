/*
 * Turns a click on a view into a left-aligned support PopupMenu built from a menu resource. It
 * then uses reflection on the support library's private popup fields to set the popup's content
 * width from a caller-given string. Clicks arrive through RxViewUtils, and each click builds a new
 * menu into the single shared popupMenu field. If any reflective step fails, the error is only
 * printed and the menu still shows from the finally block.
 */
package com.belnevik.sijiedu.utils

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.view.menu.MenuPopupHelper
import android.support.v7.widget.PopupMenu
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import java.lang.reflect.Field

@SuppressLint("StaticFieldLeak")
object PopupMenuUtils {
    /**
     * Holds the most recently built menu; each click overwrites it, so only the last popup stays
     * referenced here.
     */
    private lateinit var popupMenu: PopupMenu

    @SuppressLint("RestrictedApi")
    fun showMenu(contentString: String, view: View, context: Context, menuRes: Int, listener: PopupMenu.OnMenuItemClickListener) {
        RxViewUtils.clicks(view, context)
                .subscribe {
                    popupMenu = PopupMenu(context, view)
                    //设置位置为左侧
                    popupMenu.gravity = Gravity.LEFT
                    //Inflating the Popup using xml file
                    popupMenu.menuInflater.inflate(menuRes, popupMenu.menu)
                    //加载数据、点击处理
                    popupMenu.setOnMenuItemClickListener(listener)
                    try {
                        // The field is looked up on the runtime class of popupMenu, so it must be
                        // declared by that class itself; a superclass field would throw
                        // NoSuchFieldException.
                        val field = popupMenu::class.java.getDeclaredField("mPopup")
                        //操作私有权限
                        field.isAccessible = true
                        //获取popupHeader对象
                        val menuPopHelper: MenuPopupHelper = field.get(popupMenu) as MenuPopupHelper

                        //设置不强制显示图标
                        menuPopHelper.setForceShowIcon(false)
                        //===========================设置宽度========start======================
                        val clz = Class.forName("android.support.v7.view.menu.StandardMenuPopup")
                        //获取popupMenu里窗口的宽度
                        val field1: Field = clz.getDeclaredField("mHasContentWidth")
                        //操作私有权限
                        field1.isAccessible = true
                        //设置窗口宽度值
                        field1.setBoolean(menuPopHelper.popup, true)
                        //获取xml文件中menu选项中标题的宽度
                        val field2: Field = clz.getDeclaredField("mContentWidth")
                        field2.isAccessible = true
                        var wid: Int
                        // Width is measured at size 14 for the content string plus a fixed
                        // three-character suffix, so it is wider than the string alone; the flag
                        // set above marks this width as already known.
                        wid = DisplayUtil.getTextIntWidth("$contentString" + "\u54ce\u54ce\u54ce", 14)
                        //设置内容宽度值
                        field2.setInt(menuPopHelper.popup, wid)//参数是px值
                        //===========================设置宽度========end======================
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Runs whether reflection succeeded or not, so a failure only loses the
                        // custom width, never the menu itself.
                        popupMenu.show()
                    }
                }
    }

    /**
     * Default listener that handles nothing: returning false leaves every click unconsumed, so
     * implementers override only what they need.
     */
    interface MenuItemClick : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            return false
        }
    }
}
