/*
 * Lets the user pick one course for a student in a multiple-enrolment flow and returns the choice
 * to the calling screen. onCreate reads the position, enrolment info and student from the
 * launching intent. It then builds the view model's adapter options and wires the filter menus,
 * pull-to-refresh and load-more to view-model requests. Replies arrive in onHttpSuccess and
 * onHttpError, keyed by task id, and fill the drop-down filter, the course list and an advert
 * link. The drop-down menu is locked while a list request is pending and unlocked when its reply
 * or error comes back.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import com.baiiu.filter.interfaces.OnFilterDoneListener
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActPreMultipleEnrollCourseBinding
import com.belnevik.sijiedu.entity.AdvRet
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.FilterRet
import com.belnevik.sijiedu.entity.MultipleEnrollRet
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.entity.SubFilterRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.WebViewActivity
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils
import com.belnevik.sijiedu.utils.Tools

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.act_pre_multiple_enroll_course.*
import kotlinx.android.synthetic.main.x_refresh_view.*

import org.xutils.common.util.LogUtil

import xiao.free.refreshlayoutlib.base.OnLoadMoreListener
import xiao.free.refreshlayoutlib.base.OnRefreshListener

class MultipleEnrollCourseActivity : MyActivity() {
    /**
     * Delegates.notNull throws if this is read before onCreate assigns it, so every callback below
     * relies on onCreate having run first.
     */
    private var viewModel: MultipleEnrollCourseContract.ViewModel by Delegates.notNull()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent status bar is applied only on API 20 and above.
        if (Build.VERSION.SDK_INT > 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // These three extras use the keys that getExtras writes. A missing extras bundle or a
        // value of the wrong type throws here, so this screen must be started with that bundle.
        val position = intent.extras!!.getInt("position")
        val info: MultipleEnrollRet.Info = intent.getSerializableExtra(MultipleEnrollRet.Info::class.java.simpleName) as MultipleEnrollRet.Info
        val studentInfo: StudentInfo.Student = intent.getSerializableExtra(StudentInfo.Student::class.java.simpleName) as StudentInfo.Student

        viewModel = ViewModelProviders.of(this).get(MultipleEnrollCourseContract.ViewModel::class.java)
        viewModel.season = info.season

        val binding = DataBindingUtil.setContentView<ActPreMultipleEnrollCourseBinding>(this, R.layout.act_pre_multiple_enroll_course)
        binding.vm = viewModel

        viewModel.initAdapter(this)
        viewModel.options = (AdapterViewModel.Options.Builder<MultipleEnrollCourseContract.Model, PreCourseRet.Info>()
                .setModel(MultipleEnrollCourseContract.Model(position, studentInfo))
                .setLayoutManager(LinearLayoutManager(context))
                .setLoadMoreEnabled(true)
                .setAdapter(MultipleEnrollCourseContract.Adapter(context).setSingleCallback { view, courseInfo, index ->
                    when (view.id) {
                        // The explanation link opens only after the TASK_6 reply has stored an
                        // advert link; until then a tap does nothing.
                        R.id.explainTV -> {
                            if (viewModel.model.advLink != null) {
                                startActivity(Intent(context, WebViewActivity::class.java).putExtras(WebViewActivity.getExtras(viewModel.model.advLink!!.advText, viewModel.model.advLink!!.hrefUrl)))
                            }
                        }
                        R.id.selectTV -> {
                            // The result carries back the original position and enrolment info
                            // together with the chosen course, so the caller can match the course
                            // to its slot through getPosition, getInfo and getCourse.
                            setResult(Activity.RESULT_OK, createResultData(position, info, courseInfo))
                            ActivityCompat.finishAfterTransition(activity)
                        }
                    }
                })
                .setOnClickListener(View.OnClickListener {
                    when (it.id) {
                        // Closes the drawer and any open drop-down, shows the refresh spinner and
                        // locks the drop-down until a list reply or error unlocks it.
                        R.id.modeTV -> {
                            drawerLayout.closeDrawer(Gravity.END)
                            if (dropDownMenu1.isShowing) {
                                dropDownMenu1.close()
                            }
                            swipeRefreshLayout.isRefreshing = true
                            dropDownMenu1.lock()
                        }
                        R.id.resetTV -> viewModel.resetFilter()
                    }
                })
                .setHttpSuccessCallback { taskId, result ->
                    onHttpSuccess(taskId, result)
                }
                .setHttpErrorCallback { taskId, ex, isOnCallback ->
                    onHttpError(taskId, ex, isOnCallback)
                }
                .setOnRefreshListener(OnRefreshListener {
                    // A refresh always asks for page 1, and locking the menu keeps the filter from
                    // changing while that request is pending.
                    viewModel.getCourse(page = 1)
                    dropDownMenu1.lock()
                })
                .setOnLoadMoreListener(OnLoadMoreListener {
                    // The pre-increment advances the stored page before the request, so the view
                    // model's page goes from 1 to 2 on the first load-more.
                    viewModel.getCourse(page = ++viewModel.page)
                    dropDownMenu1.lock()
                })
                .build()
        )

        setupToolbar(toolbar, true)

        setupFilterView()
    }

    private fun setupFilterView() {
        setDisplayShowTitleEnabled(false)
        filterTitleView.visibility = View.VISIBLE
        filterTitleView.title = getString(R.string.enrol)
        filterTitleView.subTitle = viewModel.model.studentInfo.name
        filterTitleView.setOnClickListener {
            // The last argument says whether the menu is open, so a tap toggles tab 0 either open
            // or closed.
            dropDownMenu1.onItemClick(it, 0, !dropDownMenu1.isClosed)
            // Further taps are ignored for 300 ms, so a quick double tap cannot toggle the menu
            // twice.
            it.isClickable = false
            it.postDelayed(object : Runnable {
                override fun run() {
                    it.isClickable = true
                }
            }, 300)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The filter item opens the end-side drawer with animation; every item still falls through
        // to the superclass.
        when (item?.itemId) {
            R.id.action_filter -> drawerLayout.openDrawer(Gravity.END, true)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onHttpSuccess(taskId: Int, result: String?) {
        // A reply that arrives after the activity has lost its context is dropped.
        if (context == null) return

        if (!TextUtils.isEmpty(result)) {
            LogUtil.d(result)
        }

        // Filter data: on success it sets the title, builds the first drop-down menu, then shows
        // the spinner and locks the menu. A parse failure shows an error toast and the empty
        // image. The progress bar is hidden in every case, including a non-success ret.
        if (taskId == HttpUtils.TASK_1) {
            JsonUtil.getInstance().toObject(result, FilterRet::class.java)?.let {
                if (TextUtils.equals(it.ret, "success")) {
                    initTitle(it.info)
                    viewModel.firstMenuAdapter = createDropDownMenuAdapter1(it.info)
                    dropDownMenu1.setMenuAdapter(viewModel.firstMenuAdapter)
                    swipeRefreshLayout.isRefreshing = true
                    dropDownMenu1.lock()
                }
            } ?: run {
                ToastUtils.showShortToast(context, R.string.error_data)
                emptyIV.visibility = View.VISIBLE
            }
            progressBar.visibility = View.GONE
        } else if (taskId == HttpUtils.TASK_2) {
            // Sub-filter conditions go to the view model; a non-success ret is ignored without a
            // toast.
            JsonUtil.getInstance().toObject(result, SubFilterRet::class.java)?.let {
                if (TextUtils.equals(it.ret, "success")) {
                    viewModel.initFilter(it.info)
                }
            } ?: run {
                ToastUtils.showShortToast(context, R.string.error_data)
            }
        } else if (taskId == HttpUtils.TASK_3) {
            // Replaces the list, then shows the empty image only when the adapter holds no items.
            // The spinner is stopped and the menu unlocked whatever the outcome.
            JsonUtil.getInstance()!!.toObject(result, PreCourseRet::class.java)?.let {
                if (TextUtils.equals(it.ret, "success")) {
                    viewModel.adapter.refresh(it.list)
                    if (viewModel.adapter.itemCount == 0) {
                        emptyIV.visibility = View.VISIBLE
                    } else {
                        emptyIV.visibility = View.GONE
                    }
                }
            } ?: run {
                ToastUtils.showShortToast(context, R.string.error_data)
            }
            swipeRefreshLayout.isRefreshing = false
            dropDownMenu1.unLock()
        } else if (taskId == HttpUtils.TASK_4) {
            JsonUtil.getInstance()!!.toObject(result, PreCourseRet::class.java)?.let {
                if (TextUtils.equals(it.ret, "success")) {
                    viewModel.adapter.loadMore(it.list)
                    // A null list, or one shorter than 10 items (for example 7), triggers the
                    // no-more toast.
                    if (it.list == null || it.list.size < 10) {
                        ToastUtils.showShortToast(context, R.string.no_more)
                    }
                }
            } ?: run {
                ToastUtils.showShortToast(context, R.string.error_data)
            }
            // The load-more indicator and the menu lock are released even when parsing failed.
            swipeRefreshLayout.isLoadingMore = false
            dropDownMenu1.unLock()
        } else if (taskId == HttpUtils.TASK_5) {
            // On success this reply rebuilds the second menu's adapter through the view model.
            JsonUtil.getInstance()!!.toObject(result, FilterRet::class.java)?.let {
                if (TextUtils.equals(it.ret, "success")) {
                    viewModel.refreshSecondMenuAdapter(context, it.info)
                }
            } ?: run {
                ToastUtils.showShortToast(context, R.string.error_data)
            }
        } else if (taskId == HttpUtils.TASK_6) {
            // Only the first advert is kept. A missing or empty list, or a parse failure, leaves
            // advLink unchanged and shows no toast.
            JsonUtil.getInstance().toObject(result, AdvRet::class.java)?.let {
                if (TextUtils.equals(it.ret, "success") && it.list != null && !it.list.isEmpty()) {
                    viewModel.model.advLink = it.list[0]
                }
            }
        }
    }

    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        if (context == null) return
        // The toast text comes straight from the exception and may be null.
        ToastUtils.showShortToast(context, ex?.message)
        progressBar.visibility = View.GONE
        // Only the indicator of the failed request is stopped, but the menu is unlocked for every
        // task so the filter works again.
        if (taskId == HttpUtils.TASK_3) {
            swipeRefreshLayout.isRefreshing = false
        } else if (taskId == HttpUtils.TASK_4) {
            swipeRefreshLayout.isLoadingMore = false
        }
        dropDownMenu1.unLock()
    }

    private fun initTitle(data: FilterRet.Info) {
        LogUtil.d("stage -> ${viewModel.stage}  grade -> ${viewModel.grade}")
        // When neither stage nor grade is set, the first stage and its first grade become the
        // defaults, so data must hold at least one stage with at least one grade.
        if (TextUtils.isEmpty(viewModel.stage) && TextUtils.isEmpty(viewModel.grade)) {
            viewModel.stage = data.stages[0].stage
            viewModel.grade = data.stages[0].grades[0].name
            titleTV?.let {
                it.text = getString(R.string.two_separator, viewModel.stage, viewModel.grade)
            }
        } else if (!TextUtils.isEmpty(viewModel.stage) && !TextUtils.isEmpty(viewModel.grade)) {
            titleTV?.let {
                it.text = getString(R.string.two_separator, viewModel.stage, viewModel.grade)
            }
        } else {
            // With only one value set, the title shows the grade alone, which is empty when only
            // the stage was set.
            titleTV?.let {
                it.text = viewModel.grade
            }
        }
    }

    /**
     * Builds the first drop-down from the pre_title tab names and the returned stages, passing the
     * current stage and grade as the selection.
     */
    private fun createDropDownMenuAdapter1(data: FilterRet.Info): CourseContract.FirstMenuAdapter {
        val titles = resources.getStringArray(R.array.pre_title)
        return CourseContract.FirstMenuAdapter(this, titles, data.stages, viewModel.stage, viewModel.grade, object : OnFilterDoneListener {
            // A pick updates the title, stores the stage and grade, shows the spinner, refreshes
            // the filter conditions, then locks and closes the menu.
            override fun onFilterDone(position: Int, positionTitle: String, urlValue: String) {
                titleTV?.let { it.text = getString(R.string.two_separator, positionTitle, urlValue) }
                viewModel.stage = positionTitle
                viewModel.grade = urlValue

                swipeRefreshLayout.isRefreshing = true
                viewModel.refreshFilterConditions()
                dropDownMenu1.lock()
                dropDownMenu1.close()
            }
        })
    }

    /**
     * Back closes the drop-down first, then the drawer, and leaves the screen only when both are
     * closed.
     */
    override fun onBackPressed() {
        if (!dropDownMenu1.isClosed) {
            dropDownMenu1.close()
        } else if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    TO_COURSE_DETAILS -> {
                        // An OK result from course details is passed on unchanged as this screen's
                        // result, so the caller receives the details screen's extras. data must
                        // not be null here.
                        MultipleEnrollCourseDetailsActivity.getInfo(data!!)
                        setResult(Activity.RESULT_OK, data)
                        ActivityCompat.finishAfterTransition(activity)
                    }
                }
            }
        }
    }

    /**
     * Result keys use fully qualified class names, unlike the simple-name keys of getExtras;
     * getInfo and getCourse read them with the same names.
     */
    private fun createResultData(position: Int, info: MultipleEnrollRet.Info, course: PreCourseRet.Info): Intent {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putInt("position", position)
        bundle.putSerializable(MultipleEnrollRet.Info::class.java.name, info)
        bundle.putSerializable(PreCourseRet.Info::class.java.name, course)
        LogUtil.d(JsonUtil.getInstance().toJson(course))
        intent.putExtras(bundle)
        return intent
    }

    companion object {

        const val TO_COURSE_DETAILS = 1

        /**
         * Builds the launching bundle whose keys onCreate reads back.
         */
        fun getExtras(position: Int, info: MultipleEnrollRet.Info, studentInfo: StudentInfo.Student): Bundle {
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putSerializable(MultipleEnrollRet.Info::class.java.simpleName, info)
            bundle.putSerializable(StudentInfo.Student::class.java.simpleName, studentInfo)
            return bundle
        }

        /**
         * Reads the position stored by createResultData; it throws if the intent has no extras.
         */
        fun getPosition(data: Intent): Int {
            return data.extras!!.getInt("position")
        }

        fun getInfo(data: Intent): MultipleEnrollRet.Info {
            return data.getSerializableExtra(MultipleEnrollRet.Info::class.java.name) as MultipleEnrollRet.Info
        }

        /**
         * Turns the returned pre-course info into a course-list entry through Tools.toCourseList.
         */
        fun getCourse(data: Intent): CourseListRet.Course {
            return Tools.toCourseList(data.getSerializableExtra(PreCourseRet.Info::class.java.name) as PreCourseRet.Info)
        }
    }

}
