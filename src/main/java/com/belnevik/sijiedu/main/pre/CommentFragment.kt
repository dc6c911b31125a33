package com.belnevik.sijiedu.main.pre

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belnevik.sijiedu.R

/**
 * The course evaluation tab of the details pagers. The server offers no evaluations for a course
 * yet, so the tab tells that there are none.
 */
class CommentFragment : Fragment() {
    companion object {
        fun newInstance(): Fragment = CommentFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            TextView(inflater.context).apply {
                gravity = Gravity.CENTER
                setText(R.string.base_empty)
            }
}
