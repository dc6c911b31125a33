/*
 * Turns a tag selection in a flow layout into the view model's subject filter, storing an empty
 * string when nothing is selected.
 */
package com.belnevik.sijiedu.main.pre

import android.text.TextUtils

import com.zhy.view.flowlayout.TagFlowLayout

internal class SubjectSelectListener(private val viewModel: CourseContract.ViewModel)
    : TagFlowLayout.OnSelectListener {

    override fun onSelected(set: MutableSet<Int>) {
        if (!set.isEmpty()) {
            // Each selected position overwrites subject, so with several selected only the last
            // one iterated is kept.
            set.forEach {
                viewModel.subject = viewModel.subjectAdapter1.getItem(it)
                // A label equal to this fixed literal is stored as an empty subject.
                if (TextUtils.equals(viewModel.subject, "\u5168\u90e8")) {
                    viewModel.subject = ""
                }
            }
        } else {
            viewModel.subject = ""
        }
    }
}
