/*
 * Gives app-wide access to the application context through MyApplication and substitutes a default
 * student ID for an empty one.
 */
package com.belnevik.sijiedu.utils

import android.content.Context
import com.belnevik.sijiedu.base.MyApplication

object AppUtils {
    val con: Context @JvmName("con") get() = getCon()

    fun getCon(): Context {
        return MyApplication.getInstance().applicationContext
    }

    /**
     * 判断stuID是否为空，为空时返回默认学生ID
     *
     * @param [stuId]
     * @return [String]
     */
    fun getStuId(stuId: String): String {
        // Only an empty string triggers the default; whitespace is returned unchanged.
        if (stuId.length == 0) {
            return DataUtils.getInstance().defaultStudentId
        }
        return stuId
    }

}
