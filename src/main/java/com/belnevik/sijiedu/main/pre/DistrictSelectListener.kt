/*
 * Stores the chosen district in the view model and limits the campus tags to that district's
 * campuses. The campus choice is reset whenever the district changes or is cleared.
 */
package com.belnevik.sijiedu.main.pre

import com.zhy.view.flowlayout.TagFlowLayout

import org.xutils.common.util.LogUtil

internal class DistrictSelectListener(private val viewModel: CourseContract.ViewModel) :
        TagFlowLayout.OnSelectListener {

    override fun onSelected(selectPosSet: MutableSet<Int>) {
        if (!selectPosSet.isEmpty()) {
            selectPosSet.forEach {
                LogUtil.d("it -> $it")
                // The same position indexes districtAdapter and the districts of the first area,
                // so the two lists must be in the same order.
                viewModel.district = viewModel.districtAdapter.getItem(it)
                LogUtil.d("district -> ${viewModel.district}")
                // Campus is cleared and deselected before the refresh, so a campus from the
                // previous district cannot stay selected.
                viewModel.campus = ""
                viewModel.campusAdapter.clearSelectedList()
                // show only the campuses of the selected district
                viewModel.campusAdapter.refresh(viewModel.getCampuses(viewModel.model.filterInfo?.areas!![0].districts[it].campuses))
            }
        } else {
            // With no district selected the campus tags are emptied, since the campus list only
            // comes from a chosen district.
            viewModel.campusAdapter.refresh(mutableListOf())
            viewModel.district = ""
            viewModel.campus = ""
        }
    }
}
