/*
 * Shows the after-class videos of one course solution as a list. initView sets the title,
 * configures the RecyclerView and reads the solution from the intent. initData then gives that
 * solution's videos to the adapter, so it needs initView to have run first.
 */
package com.belnevik.sijiedu.main

import android.os.Bundle
import android.support.v7.widget.RecyclerView

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.RegisterCourseRet
import com.belnevik.sijiedu.main.adapter.AfterClassVideoListAdapter
import com.belnevik.sijiedu.utils.RecyclerViewUtils

class AfterClassVideoListActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key under which a RegisterCourseRet.Detail.Solution is passed to this
         * screen.
         */
        const val videoList = "videoList"
    }

    private lateinit var mSolutions: RegisterCourseRet.Detail.Solution
    /**
     * Built on first access, so initView and initData share one adapter instance.
     */
    private val afterClassVideoListAdapter by lazy {
        AfterClassVideoListAdapter(R.layout.after_class_video_list_item, mutableListOf(2131296910))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        initTitle("课后视频", true)
        RecyclerViewUtils.initRecView(findViewById<RecyclerView>(R.id.mRecyclerView), afterClassVideoListAdapter)

        //课后视频
        if (intent.getSerializableExtra(videoList) != null) {
            mSolutions = intent.getSerializableExtra(videoList) as RegisterCourseRet.Detail.Solution
        }
    }

    override fun initClick() {

    }

    override fun initData() {
        // Passes page 1 and the solution's videos, along with the same RecyclerView that initView
        // configured.
        afterClassVideoListAdapter.setRequestData(1, mSolutions.videos, findViewById<RecyclerView>(R.id.mRecyclerView))
    }

    override fun getResLayoutId(): Int = R.layout.activity_after_class_video_list
}
