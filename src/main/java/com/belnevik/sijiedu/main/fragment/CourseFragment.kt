/*
 * Shows the default student's registered courses in a pull-to-refresh list. initView attaches the
 * adapter and starts an automatic refresh. The refresh listener asks the view model to load
 * registrations for the student id from DataUtils. initData observes the view model's result, ends
 * the refresh, fills the adapter and toggles the empty view. A RefreshStudentDataEvent starts the
 * same refresh again, and the history link opens HistoryCourseActivity.
 */
package com.belnevik.sijiedu.main.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseFragment
import com.belnevik.sijiedu.entity.RegisterCourseRet
import com.belnevik.sijiedu.event.RefreshStudentDataEvent
import com.belnevik.sijiedu.main.HistoryCourseActivity
import com.belnevik.sijiedu.main.adapter.MyCourseAdapter
import com.belnevik.sijiedu.main.vm.CourseFragmentViewModel
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.intentFor

class CourseFragment : BaseFragment() {

    companion object {
        const val TO_ANSWER = 3
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_course_new;
    }

    /**
     * Scoped to this fragment through ViewModelProviders, so repeated reads return the same
     * instance.
     */
    private val mCourseFragmentViewModel: CourseFragmentViewModel by lazy {
        ViewModelProviders.of(this).get(CourseFragmentViewModel::class.java)
    }

    /**
     * Built once per fragment with the row layout; each refresh replaces its data rather than
     * recreating it.
     */
    private val baseDataBingAdapter: MyCourseAdapter by lazy {
        MyCourseAdapter(R.layout.item_fragment_course_new);
    }

    override fun initContentView(contentView: View) {
    }

    override fun initView() {
        initTitle("我的课程")
        val mRecyclerView = view!!.findViewById<RecyclerView>(R.id.mRecyclerView)
        RecyclerViewUtils.initRecView(mRecyclerView, baseDataBingAdapter)
        // Loading only happens in the refresh listener set below, so this call fetches data
        // through that listener.
        view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
        // Only pull-down refresh is allowed; every load replaces the whole list.
        view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The default student id is read on each refresh, so switching students and
                // refreshing loads the new student's courses.
                mCourseFragmentViewModel.getTrainingClassRegistration(DataUtils.getInstance().defaultStudentId)
            }

        })
    }

    override fun initClick() {
        view!!.findViewById<TextView>(R.id.mCourseHistoryTv).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(activity?.intentFor<HistoryCourseActivity>())
            }

        })
    }

    override fun initData() {
        // Tied to viewLifecycleOwner, so the observer goes away with the view and is not stacked
        // again when the view is rebuilt.
        mCourseFragmentViewModel.mRegisterCourseRetResult.observe(viewLifecycleOwner, object :Observer<List<RegisterCourseRet.Detail>?>{
            override fun onChanged(data: List<RegisterCourseRet.Detail>?) {
                // Ended before the data check, so the spinner stops even when the result is null
                // or empty.
                view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).finishRefresh()
                baseDataBingAdapter.setNewData(data)
                // Null and an empty list are treated alike: either one shows the empty view over
                // the now-empty adapter.
                if(data == null || data.isEmpty()){
                    view!!.findViewById<View>(R.id.mEmptyview).visibility = View.VISIBLE
                }else{
                    view!!.findViewById<View>(R.id.mEmptyview).visibility = View.GONE
                }
            }

        })
    }

    /**
     * Delivered on the main thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshStudentData(event: RefreshStudentDataEvent){
        // If the fragment has no view, view!! throws and the catch drops the event.
        try {
            view!!.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).autoRefresh()
            initTitle("我的课程")
        }catch (e : Exception){

        }
    }
}
