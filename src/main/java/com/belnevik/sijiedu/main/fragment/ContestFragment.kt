/*
 * Lists the current default student's contests in a pull-to-refresh list and shows an empty view
 * when there are none. A refresh can be started by the user, by autoRefresh in initView, or by a
 * RefreshStudentDataEvent, and each one calls the view model's getMyContest with studentId.
 * Results come back through mContestRetResult, observed in initData, which stops the refresh
 * spinner and replaces the adapter data.
 */
package com.belnevik.sijiedu.main.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.View
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseFragment
import com.belnevik.sijiedu.event.RefreshStudentDataEvent
import com.belnevik.sijiedu.main.adapter.ContestFragmentAdapter
import com.belnevik.sijiedu.main.vm.ContestFragmentViewModel
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import kotlinx.android.synthetic.main.fragment_contest_new.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContestFragment : BaseFragment() {
    /**
     * Scoped to this fragment through ViewModelProviders, so the same instance survives
     * configuration changes of this fragment.
     */
    private val mViewModel by lazy { ViewModelProviders.of(this).get(ContestFragmentViewModel::class.java) }
    private val baseDataBingAdapter by lazy {
        ContestFragmentAdapter(R.layout.item_logistics_fragment_contest)
    }
    /**
     * This is read in initView and read again in refreshStudentData. Later refreshes use the
     * latest value.
     */
    private var studentId: String = ""
    override fun getResLayoutId(): Int {
        return R.layout.fragment_contest_new
    }

    override fun initView() {
        initTitle("我的活动")
        studentId = DataUtils.getInstance().getDefaultStudentId()
        RecyclerViewUtils.initRecView(mRecyclerView, baseDataBingAdapter)
        mSmartRefreshLayout.autoRefresh()
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshListener {
            mViewModel.getMyContest(studentId)
        }
    }

    override fun initContentView(contentView: View) {

    }

    override fun initData() {
        mViewModel.mContestRetResult.observe(viewLifecycleOwner, Observer { list ->
            mSmartRefreshLayout.finishRefresh()
            baseDataBingAdapter.setNewData(list)
            // A null or empty list shows mEmptyview, and any non-empty list hides it.
            mEmptyview.visibility = if (!list.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        })

    }

    override fun initClick() {
    }

    /**
     * EventBus runs this on the main thread. It rereads the default student before calling
     * autoRefresh, so the new request uses the new id, and any exception is caught and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshStudentData(event: RefreshStudentDataEvent) {
        try {
            studentId = DataUtils.getInstance().getDefaultStudentId()
            mSmartRefreshLayout.autoRefresh()
            initTitle("我的活动")
        } catch (e: Exception) {

        }
    }
}
