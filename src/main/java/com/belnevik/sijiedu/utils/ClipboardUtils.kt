package com.belnevik.sijiedu.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.belnevik.sijiedu.base.MyApplication

/**
 * Copy to and paste from the system clipboard.
 */
class ClipboardUtils {
    private val manager: ClipboardManager
        get() = MyApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /** Copies the text the view shows. */
    fun copy(view: TextView) {
        copyString(view.text.toString())
    }

    fun copyString(text: String?) {
        manager.primaryClip = ClipData.newPlainText("text", text ?: "")
    }

    /** Puts the clipboard's text into the field, with the cursor at its end; an empty clipboard leaves it as it is. */
    fun Paste(editText: EditText) {
        val clip = manager.primaryClip
        if (clip == null || clip.itemCount == 0) return
        val text = clip.getItemAt(0).coerceToText(editText.context)
        editText.setText(text)
        editText.setSelection(editText.text.length)
    }
}
