/*
 * Lists the default student's past course registrations with pull-to-refresh. initView stores the
 * student id, attaches the adapter and starts an automatic refresh. Each refresh asks the view
 * model for that id's history, and the observer in initData ends the refresh indicator and hands
 * the result to the adapter. Load-more is turned off, so refreshing is the only path that fetches
 * data.
 */
package com.belnevik.sijiedu.main

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.main.adapter.MyHistoryCourseAdapter
import com.belnevik.sijiedu.main.vm.CourseFragmentViewModel
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import kotlinx.android.synthetic.main.activity_history_course_new.*

/**
 * 描述:历史课程
 */
class HistoryCourseActivity : BaseActivity() {
    private val mCourseFragmentViewModel by lazy {
        ViewModelProviders.of(this).get(CourseFragmentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private val baseDataBingAdapter: MyHistoryCourseAdapter by lazy {
        MyHistoryCourseAdapter(R.layout.item_fragment_course_new)
    }
    // Empty until initView reads the default student; each refresh request uses whatever value is
    // stored here.
    private var mStudentId: String = ""

    override fun getResLayoutId(): Int = R.layout.activity_history_course_new

    override fun initView() {
        initTitle("历史课程")
        mStudentId = DataUtils.getInstance().getDefaultStudentId()
        RecyclerViewUtils.initRecView(mRecyclerView, baseDataBingAdapter)
        mSmartRefreshLayout.autoRefresh()
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshListener {
            mCourseFragmentViewModel.getTrainingClassHisRegistration(mStudentId)
        }
    }

    override fun initClick() {
    }

    override fun initData() {
        mCourseFragmentViewModel.mRegisterCourseRetResult.observe(this, Observer {
            // The indicator is closed before the data is applied, so it stops even when the result
            // is empty.
            mSmartRefreshLayout.finishRefresh()
            // Each result is passed with the fixed page value 1, since load-more is off and no
            // later page is ever requested.
            baseDataBingAdapter.setRequestData(1, it, mRecyclerView)
        })
    }

}
