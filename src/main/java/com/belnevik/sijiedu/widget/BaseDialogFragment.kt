/*
 * Runs the support DialogFragment's onActivityCreated with showsDialog off, then puts the
 * fragment's view into the dialog itself, sets the owner activity and restores saved dialog state,
 * skipping each step when the dialog or its input is null.
 */
package com.belnevik.sijiedu.widget

import android.os.Bundle
import android.support.v4.app.DialogFragment

open class BaseDialogFragment : DialogFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // showsDialog is turned off while the superclass runs, then restored
        val wasShowsDialog = showsDialog
        showsDialog = false
        super.onActivityCreated(savedInstanceState)
        showsDialog = wasShowsDialog

        // A view that already has a parent cannot become the dialog's content, so that case
        // throws.
        view?.let {
            if (it.parent != null) {
                throw IllegalStateException("DialogFragment can not be attached to a container view")
            }
            dialog?.setContentView(it)
        }

        super.getActivity()?.let {
            dialog?.ownerActivity = it
        }

        if (savedInstanceState != null) {
            savedInstanceState.getBundle("android:savedDialogState")?.let {
                dialog?.onRestoreInstanceState(it)
            }
        }
    }
}
