/*
 * Shows an audition result screen as a list of process entries. initView sets up the RecyclerView
 * with its adapter, reads the audition id from the intent and asks the view model for the detail.
 * initData observes auditionDetailResult and replaces the adapter's list with the result's process
 * entries.
 */
package com.belnevik.sijiedu.main

import android.os.Bundle
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.base.ViewModelUtils
import com.belnevik.sijiedu.main.adapter.LogisticsInfoAdapter
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import kotlinx.android.synthetic.main.activity_audition_class_detail.*

/**
 * desc   : 试听结果
 */
class AuditionClassDetailActivity : BaseActivity() {


    companion object {
        /**
         * Intent extra key under which callers pass the audition id.
         */
        const val auditionId = "auditionId"
    }

    private val mLogisticsInfoAdapter by lazy {
        LogisticsInfoAdapter(this, R.layout.item_logistics)
    }

    private val mAuditionClassDetailViewModel by lazy {
        ViewModelUtils().getAuditionClassDetailViewModel(this, mLoadingDialog)
    }

    // Stays empty when the extra is absent, and that empty id is still passed to
    // getAuditionDetail.
    private var mAuditionId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initView() {
        initTitle("试听结果")

        RecyclerViewUtils.initRecView(mRecyclerView, mLogisticsInfoAdapter)
        // The null check keeps a missing extra from being assigned to this non-null String.
        if (intent.getStringExtra(auditionId) != null) {
            mAuditionId = intent.getStringExtra(auditionId)
        }

        mAuditionClassDetailViewModel.getAuditionDetail(mAuditionId)
    }


    override fun getResLayoutId(): Int {
        return R.layout.activity_audition_class_detail
    }

    override fun initData() {
        mAuditionClassDetailViewModel.auditionDetailResult.observe(this) {
            // A null result is ignored, so the list keeps whatever it showed before.
            it?.let {
                mLogisticsInfoAdapter.setNewData(it.process)
            }
        }
    }

    override fun initClick() {


    }


}
