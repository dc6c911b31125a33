/*
 * Lists campus regions in a centred dialog the user cannot cancel. An extra "全部校区" entry is placed
 * ahead of the server's regions. Tapping a row's region layout posts a RegionEvent with that row's
 * catid and catname on the default EventBus, stores the id, and dismisses the dialog.
 */
package com.belnevik.sijiedu.main.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.base.adapter.MyBaseDataBingAdapter
import com.base.dialog.BaseDialog
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.respon.NearSchoolListResult
import com.belnevik.sijiedu.event.RegionEvent
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import org.greenrobot.eventbus.EventBus

class NearSchoolSelectAddressDialog(context: Context, val layout: Int) : BaseDialog(context, R.style.Theme_Dialog_Default) {
    /**
     * Created lazily on first use in init. Clicks are reported only for the child view mLLRegion,
     * which the listener below relies on.
     */
    private val baseDataBingAdapter: MyBaseDataBingAdapter<NearSchoolListResult.RegionListDto> by lazy {
        MyBaseDataBingAdapter<NearSchoolListResult.RegionListDto>(R.layout.item_near_school_address, mutableListOf(R.id.mLLRegion))
    }
    private var mSchoolId: String = ""

    init {
        setContentView(layout)
        window!!.attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.CENTER)
        setCancelable(false)
        setCanceledOnTouchOutside(false)


        // The adapter is attached during construction, so initData only has to supply rows.
        RecyclerViewUtils.initRecView(findViewById(R.id.mRecyclerView), baseDataBingAdapter)
        // The position counts the inserted first entry, so tapping row 0 posts the catid set in
        // initData for "全部校区".
        baseDataBingAdapter.setOnItemChildClickListener { _, _, position ->
            mSchoolId = baseDataBingAdapter.data[position].catid
            EventBus.getDefault().post(RegionEvent(mSchoolId, baseDataBingAdapter.data[position].catname))
            dismissDialog()
        }

    }

    fun initData(data: NearSchoolListResult) {
        val regionListDto = NearSchoolListResult.RegionListDto()
        regionListDto.catid = ""
        regionListDto.catname = "全部校区"
        // The server regions are set first, then the extra entry is added at index 0. It ends up
        // ahead of every region_list item.
        baseDataBingAdapter.setRequestData(1, data.region_list, findViewById(R.id.mRecyclerView))
        baseDataBingAdapter.addData(0, regionListDto)

    }
}
