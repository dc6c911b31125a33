/*
 * Shows a paged list of nearby campuses, with an optional region filter. Pull-to-refresh and
 * load-more both call NearSchoolViewModel.getNearSchool with the current page and the selected
 * region id in mSchoolId. The observer in initData ends both loading indicators, fills the region
 * dialog and passes the campus list to the adapter. A RegionEvent stores the new region and starts
 * a refresh, which resets paging to page 1.
 */
package com.belnevik.sijiedu.main

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.base.adapter.MyBaseDataBingAdapter
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.base.ViewModelUtils
import com.belnevik.sijiedu.databinding.ActivityNearSchoolBinding
import com.belnevik.sijiedu.entity.request.NearSchoolEntity
import com.belnevik.sijiedu.entity.respon.NearSchoolListResult
import com.belnevik.sijiedu.event.RegionEvent
import com.belnevik.sijiedu.main.dialog.NearSchoolSelectAddressDialog
import com.belnevik.sijiedu.main.vm.NearSchoolViewModel
import com.belnevik.sijiedu.utils.AMyMapUtils
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import com.belnevik.sijiedu.utils.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class NearSchoolActivity : BaseActivity() {
    private val baseDataBingAdapter by lazy {
        // Only the mLSchoolDetail view in each row is registered for child clicks.
        MyBaseDataBingAdapter<NearSchoolListResult.CampusListDto>(
            R.layout.item_activity_near_school,
            mutableListOf(R.id.mLSchoolDetail)
        )
    }
    private lateinit var nearSchoolViewModel: NearSchoolViewModel
    private lateinit var databing: ActivityNearSchoolBinding
    /**
     * Refresh sets this to 1 and load-more increments it before requesting.
     */
    private var page = 1
    /**
     * Sent as pid in each request; it stays empty until a RegionEvent sets it.
     */
    private var mSchoolId = ""

    private val nearSchoolSelectAddressDialog by lazy {
        NearSchoolSelectAddressDialog(this, R.layout.near_school_select_address)
    }

    override fun initView() {
        initTitle("校区列表")
        // This is only a notice: the list is still requested when location services are off.
        if (!AMyMapUtils.isLocServiceEnable(this)) {
            ToastUtil.toast("附近校区查看需要手机位置信息")
        }
        nearSchoolViewModel = ViewModelUtils().getNearSchoolViewModel(this)
        databing = viewBinding as ActivityNearSchoolBinding
        RecyclerViewUtils.initRecView(findViewById(R.id.mRecyclerView), baseDataBingAdapter)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        // Reached both by a manual pull and by autoRefresh, for example after a region change.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            page = 1
            nearSchoolViewModel.getNearSchool(
                NearSchoolEntity(
                    pid = mSchoolId,
                    page = page
                )
            )
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            page++
            nearSchoolViewModel.getNearSchool(
                NearSchoolEntity(
                    pid = mSchoolId,
                    page = page
                )
            )
        }
    }


    override fun initClick() {
        // The third lambda parameter is the row position, used to index the adapter data.
        baseDataBingAdapter.setOnItemChildClickListener { adapter, view, id ->
            startActivity<NearSchoolDetailActivity>(
                "campusId" to baseDataBingAdapter.data[id].id,
                "campus_title" to baseDataBingAdapter.data[id].title,
                "campus_lat" to baseDataBingAdapter.data[id].lat,
                "campus_lon" to baseDataBingAdapter.data[id].lon
            )
        }

        findViewById<TextView>(R.id.mTvSelectAddress).setOnClickListener {
            // Guards against showing the dialog again while it is already open.
            if (!nearSchoolSelectAddressDialog.isShowing)
                nearSchoolSelectAddressDialog.show()
        }
    }

    override fun initData() {
        nearSchoolViewModel.nearSchoolResult.observe(this) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            // The region selector is only made visible here and is never hidden again.
            if (it?.region_list!!.size > 0)
                findViewById<RelativeLayout>(R.id.mRlSelectAddress).visibility = View.VISIBLE
            nearSchoolSelectAddressDialog.initData(it!!)
            // Passes the page value current when the result arrives, together with the new campus
            // rows.
            baseDataBingAdapter.setRequestData(page, it.campus_list, findViewById(R.id.mRecyclerView))
        }
    }

    /**
     * Delivered on the main thread, so it can update the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventData(event: RegionEvent) {
        mSchoolId = event.catid
        findViewById<TextView>(R.id.mTvSelectAddress).text = event.catname
        // Triggers the refresh listener, which resets page to 1 and requests data with the new
        // region id.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun getResLayoutId(): Int = R.layout.activity_near_school
}
