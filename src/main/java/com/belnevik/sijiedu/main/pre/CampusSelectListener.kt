/*
 * Copies the tag chosen in a flow layout into the view model's campus field, and stores an empty
 * string when nothing is selected.
 */
package com.belnevik.sijiedu.main.pre

import com.zhy.view.flowlayout.TagFlowLayout

import org.xutils.common.util.LogUtil

internal class CampusSelectListener(private val viewModel: CourseContract.ViewModel) :
        TagFlowLayout.OnSelectListener {

    override fun onSelected(selectPosSet: MutableSet<Int>) {
        if (!selectPosSet.isEmpty()) {
            // If several positions are selected, each pass overwrites campus, so the last one
            // iterated wins.
            selectPosSet.forEach {
                viewModel.campus = viewModel.campusAdapter.getItem(it)
                LogUtil.d("campus -> ${viewModel.campus}")
            }
        } else {
            viewModel.campus = ""
        }
    }

}
