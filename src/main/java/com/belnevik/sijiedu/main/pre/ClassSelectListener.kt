/*
 * Turns a tag selection in a flow layout into the view model's courseType filter, storing an empty
 * string when nothing is selected.
 */
package com.belnevik.sijiedu.main.pre

import android.text.TextUtils

import com.zhy.view.flowlayout.TagFlowLayout

internal class ClassSelectListener(private val viewModel: CourseContract.ViewModel)
    : TagFlowLayout.OnSelectListener {

    override fun onSelected(set: MutableSet<Int>) {
        if (!set.isEmpty()) {
            // Each selected position overwrites courseType, so with several selected only the last
            // one iterated is kept.
            set.forEach {
                viewModel.courseType = viewModel.classAdapter1.getItem(it)
                // A label equal to this fixed literal is stored as an empty course type.
                if (TextUtils.equals(viewModel.courseType, "\u5168\u90e8")) {
                    viewModel.courseType = ""
                }
            }
        } else {
            viewModel.courseType = ""
        }
    }

}
