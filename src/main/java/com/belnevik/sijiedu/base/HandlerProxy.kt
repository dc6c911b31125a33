/*
 * Forwards each message to the wrapped handler's handleMessage, catching only
 * WindowManager.BadTokenException so any other exception still propagates.
 */
package com.belnevik.sijiedu.base

import android.os.Handler
import android.os.Message
import android.view.WindowManager

class HandlerProxy(private val mHandler: Handler) : Handler() {

    override fun handleMessage(msg: Message) {
        try{
            mHandler.handleMessage(msg)
        }catch (e:WindowManager.BadTokenException){
            // the window may already be gone; ignore
        }
    }

}
