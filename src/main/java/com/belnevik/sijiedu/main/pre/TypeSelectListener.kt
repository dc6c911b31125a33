/*
 * Reacts to selection changes in a tag flow of course types by writing the chosen type into the
 * view model. The value "全部" becomes an empty type, and an empty selection also clears the type.
 * Choosing "直播课程" empties the district and campus lists and their selections. Any other type
 * reloads the districts from the filter info and restores the earlier district and campus choices
 * by matching names.
 */
package com.belnevik.sijiedu.main.pre

import android.text.TextUtils

import com.zhy.view.flowlayout.TagFlowLayout

internal class TypeSelectListener constructor(private val viewModel: CourseContract.ViewModel) : TagFlowLayout.OnSelectListener {
    override fun onSelected(set: Set<Int>) {
        if (set.isNotEmpty()) {
            // When several indices are selected, each one overwrites the type in turn, and the
            // last one iterated decides the result.
            set.forEach {
                viewModel.type = viewModel.typeAdapter.getItem(it)
                if (TextUtils.equals(viewModel.type, "全部")) {
                    viewModel.type = ""
                }
                if (viewModel.type.equals("直播课程")) {
                    viewModel.districtAdapter.refresh(ArrayList())
                    viewModel.campusAdapter.refresh(ArrayList())
                    viewModel.district = ""
                    viewModel.campus = ""
                } else {
                    viewModel.districtAdapter.refresh(viewModel.getDistricts(viewModel.model.filterInfo))
                    if (viewModel.district.equals("")) {
                        viewModel.districtAdapter.clearSelectedList()
                    }
                    // Needs filterInfo to be non-null with at least one area, or the !! or [0]
                    // throws. Only the first area is searched. A district name match makes i the
                    // district adapter's selected position and refills the campus list from that
                    // district.
                    for (i in 0 until viewModel.model?.filterInfo!!.areas[0].districts.size) {
                        if (viewModel.model.filterInfo?.areas!![0].districts[i].district.equals(viewModel.district)) {
                            viewModel.districtAdapter.setSelectedList(i)
                            viewModel.campusAdapter.refresh(viewModel.getCampuses(viewModel.model.filterInfo?.areas!![0].districts[i].campuses))
                            for (j in 0 until viewModel.model.filterInfo?.areas!![0].districts[i].campuses.size) {
                                // Campuses are also matched by name, and the matching index
                                // becomes the campus adapter's selection.
                                if (viewModel.model.filterInfo?.areas!![0].districts[i].campuses[j].name.equals(viewModel.campus)) {
                                    viewModel.campusAdapter.setSelectedList(j)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            viewModel.type = ""
        }
    }
}
