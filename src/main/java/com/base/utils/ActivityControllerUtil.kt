/*
 * Keeps a shared list of registered activities; clear finishes each one not yet destroyed, then
 * empties the list, so later add calls start fresh.
 */
package com.base.utils

import android.app.Activity

object ActivityControllerUtil {
    private val activities = mutableListOf<Activity>()
    fun add(activity: Activity?) {
        activity?.let {
            activities.add(it)
        }

    }

    fun remove(activity: Activity?) {
        activity?.let {
            activities.remove(activity)
        }
    }

    fun clear() {
        activities.filterNot {
            it.isDestroyed
        }.forEach {
            it.finish()
        }
        activities.clear()
    }
}
