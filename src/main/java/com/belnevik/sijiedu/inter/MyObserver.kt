/*
 * Receives events only once it is added to a Lifecycle, and each event then yields one debug line.
 */
package com.belnevik.sijiedu.inter

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import org.xutils.common.util.LogUtil

/**
 * Logs the lifecycle events of the screen it observes.
 */
class MyObserver : LifecycleObserver {
    /**
     * ON_ANY with the owner and event parameters gets every event; for example, MainActivity
     * resuming logs "MainActivity ON_RESUME".
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onEvent(owner: LifecycleOwner, event: Lifecycle.Event) {
        LogUtil.d(owner.javaClass.simpleName + " " + event.name)
    }
}
