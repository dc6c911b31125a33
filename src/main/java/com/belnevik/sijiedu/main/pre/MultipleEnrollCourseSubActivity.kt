/*
 * Shows a paged, filterable list of courses for one student, from which a course can be opened in
 * detail or added as an enrollment. onCreate copies the launch extras (built by the companion's
 * getExtras) into the view model and wires adapter options whose HTTP callbacks route every result
 * back into onHttpSuccess or onHttpError by task id. TASK_1 delivers filter options that build the
 * two drop-down menus, TASK_3 and TASK_4 deliver a refreshed or appended course page, TASK_2 and
 * TASK_5 update filters, and TASK_7 confirms an enrollment. Whenever a course load is started,
 * both menus are locked, and they are unlocked only when a course page or an error arrives. Both
 * enrollment and a successful details screen end this activity with RESULT_OK.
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
import android.widget.TextView
import com.baiiu.filter.interfaces.OnFilterDoneListener
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActPreMultipleEnrollCourseBinding
import com.belnevik.sijiedu.entity.BaseRet
import com.belnevik.sijiedu.entity.FilterRet
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.entity.SubFilterRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils
import com.belnevik.sijiedu.utils.Tools
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.act_pre_multiple_enroll_course.*
import kotlinx.android.synthetic.main.x_refresh_view.*
import org.xutils.common.util.LogUtil

class MultipleEnrollCourseSubActivity : MyActivity() {

    /**
     * Assigned in onCreate before anything reads it; the notNull delegate throws
     * IllegalStateException if it is read earlier.
     */
    private var viewModel: MultipleEnrollCourseContract.ViewModel by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The translucent status bar flag is added only on API levels above 19.
        if (Build.VERSION.SDK_INT > 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // These keys match the ones written by getExtras, so season here is already the value
        // produced by Tools.invertSeason, not the raw season passed to getExtras.
        val position = intent.extras.getInt("position")
        val parentId = intent.extras.getString("parentId")
        val stage = intent.extras.getString("stage")
        val grade = intent.extras.getString("grade")
        val subject = intent.extras.getString("subject")
        val courseType = intent.extras.getString("courseType")
        val season = intent.extras.getString("season")
        // Stored under the class's simple name, the same key getExtras uses.
        val student = intent.getSerializableExtra(StudentInfo.Student::class.java.simpleName) as StudentInfo.Student
        // ViewModelProviders.of(this) scopes the view model to this activity, and the filter
        // fields below are overwritten from the extras on every onCreate.
        viewModel = ViewModelProviders.of(this).get(MultipleEnrollCourseContract.ViewModel::class.java)
        viewModel.parentId = parentId
        viewModel.stage = stage
        viewModel.grade = grade
        viewModel.subject = subject
        viewModel.season = season
        viewModel.courseType = courseType

        val binding = DataBindingUtil.setContentView<ActPreMultipleEnrollCourseBinding>(this, R.layout.act_pre_multiple_enroll_course)
        binding.vm = viewModel

        viewModel.initAdapter(this)
        // The Model keeps the list position and student, and the itemLayout click later casts
        // viewModel.model back to read studentInfo from it; load-more is enabled so the list pages
        // through TASK_4.
        viewModel.options = AdapterViewModel.Options.Builder<MultipleEnrollCourseContract.Model, PreCourseRet.Info>()
                .setModel(MultipleEnrollCourseContract.Model(position, student))
                .setLayoutManager(LinearLayoutManager(getContext()))
                .setLoadMoreEnabled(true)
                .setAdapter(MultipleEnrollCourseContract.Adapter(getContext())
                        .setSingleCallback_2 { view, info, _ ->
                            when (view.id) {
                                // Opens the details screen for a result under TO_COURSE_DETAILS;
                                // onActivityResult finishes this screen as well when details
                                // returns RESULT_OK.
                                R.id.itemLayout -> {
                                    val intent = Intent(getContext(), MultipleEnrollCourseDetailsActivity::class.java)
                                    startActivityForResult(intent.putExtras(
                                            MultipleEnrollCourseDetailsActivity.getExtras(
                                                    parentId, info!!,
                                                    (viewModel.model as MultipleEnrollCourseContract.Model).studentInfo)),
                                            TO_COURSE_DETAILS)
                                }
                                R.id.selectTV -> {
                                    // The dialog is given HttpUtils.TASK_7, the same task id whose
                                    // branch in onHttpSuccess closes this activity on success.
                                    AddMultipleEnrollDialog.newInstance(parentId, "${info?.id}", student.studentId, HttpUtils.TASK_7)
                                            .show(supportFragmentManager, AddMultipleEnrollDialog::class.java.simpleName)
                                }
                            }
                        })
                .setOnClickListener { v ->
                    when (v.id) {
                        // Closes the filter drawer and any open menu, shows the refresh spinner
                        // and locks both menus; the TASK_3 branch or onHttpError releases the
                        // lock.
                        R.id.closeIV -> {
                            drawerLayout.closeDrawer(Gravity.END)
                            if (dropDownMenu1.isShowing) {
                                dropDownMenu1.close()
                            }
                            if (dropDownMenu2.isShowing) {
                                dropDownMenu2.close()
                            }
                            swipeRefreshLayout.isRefreshing = true
                            dropDownMenu1.lock()
                            dropDownMenu2.lock()
                        }
                        R.id.resetTV -> {
                            viewModel.resetFilter()
                        }
                    }
                }
                .setHttpSuccessCallback { taskId, result -> onHttpSuccess(taskId, result) }
                .setHttpErrorCallback { taskId, ex, isOnCallback -> onHttpError(taskId, ex, isOnCallback) }
                .setOnRefreshListener {
                    // A refresh always restarts at page 1, and the menus stay locked until the
                    // TASK_3 result or an error arrives.
                    viewModel.getCourse(page = 1)
                    dropDownMenu1.lock()
                    dropDownMenu2.lock()
                }
                .setOnLoadMoreListener {
                    // The page counter is pre-incremented before the request, so with page 1
                    // loaded this asks for page 2 and leaves viewModel.page at 2.
                    viewModel.getCourse(page = ++viewModel.page)
                    dropDownMenu1.lock()
                    dropDownMenu2.lock()
                }
                .build()

        setupToolbar(toolbar, true)
        // Must run after the view model fields are filled, since the title reads stage and grade
        // from it.
        setupFilterView()
    }

    /**
     * Replaces the toolbar title with a custom view whose title is stage and grade joined by the
     * two_separator string and whose subtitle is the student's name.
     */
    private fun setupFilterView() {
        setDisplayShowTitleEnabled(false)

        filterTitleView.visibility = View.VISIBLE
        filterTitleView.title = getString(R.string.two_separator,
                viewModel.stage,
                viewModel.grade)
        filterTitleView.subTitle = viewModel.model.studentInfo.name
        filterTitleView.setOnClickListener {
            // Only one menu is open at a time: the second menu is closed before the first menu's
            // tab 0 is toggled, with !isClosed passed to say whether menu 1 is currently open.
            if (dropDownMenu2.isShowing) {
                dropDownMenu2.close()
            }
            dropDownMenu1.onItemClick(it, 0, !dropDownMenu1.isClosed)
            // Clicks are ignored for 300 ms so a fast double tap does not open and close the menu
            // again at once.
            it.isClickable = false
            it.postDelayed({ it.isClickable = true }, 300)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The filter action opens the end-side drawer holding the close and reset controls.
            R.id.action_filter -> {
                drawerLayout.openDrawer(Gravity.END, true)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onHttpSuccess(taskId: Int, result: String?) {
        // Returns early when there is no context, so a late response does not touch views.
        if (getContext() == null) {
            return
        }
        if (!TextUtils.isEmpty(result)) {
            LogUtil.d(result)
        }
        // Filter options: an unparsable reply shows an error and the empty image; on success both
        // menu adapters are built, kept on the view model, attached, and a course load is marked
        // as running with both menus locked.
        if (taskId == HttpUtils.TASK_1) {
            val ret = JsonUtil.getInstance().toObject(result, FilterRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(getContext(), R.string.error_data)
                emptyIV.visibility = View.VISIBLE
            } else if (TextUtils.equals(ret.ret, "success")) {
                dropDownMenu2.visibility = View.VISIBLE
                viewModel.firstMenuAdapter = createDropDownMenuAdapter1(ret.info)
                viewModel.secondMenuAdapter = createDropDownMenuAdapter2(ret.info)

                dropDownMenu1.menuAdapter = viewModel.firstMenuAdapter
                dropDownMenu2.menuAdapter = viewModel.secondMenuAdapter
                // Tab positions 0, 1 and 2 of the second menu are set as non-clickable.
                dropDownMenu2.setNonClickablePositions(arrayOf(0, 1, 2).toIntArray())
                swipeRefreshLayout.isRefreshing = true
                dropDownMenu1.lock()
                dropDownMenu2.lock()
            }
            // The progress bar is hidden on every TASK_1 reply, whether or not it parsed or
            // succeeded.
            progressBar.visibility = View.GONE
        } else if (taskId == HttpUtils.TASK_2) {
            // Sub-filter data is handed to the view model's initFilter.
            val ret = JsonUtil.getInstance().toObject(result, SubFilterRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(getContext(), R.string.error_data)
            } else if (TextUtils.equals(ret.ret, "success")) {
                viewModel.initFilter(ret.info)
            }
        } else if (taskId == HttpUtils.TASK_3) {
            // First-page result replaces the list, and the empty image follows the resulting item
            // count.
            val ret = JsonUtil.getInstance().toObject(result, PreCourseRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(getContext(), R.string.error_data)
            } else if (TextUtils.equals(ret.ret, "success")) {
                viewModel.adapter.refresh(ret.list)
                if (viewModel.adapter.itemCount == 0) {
                    emptyIV.visibility = View.VISIBLE
                } else {
                    emptyIV.visibility = View.GONE
                }
            }
            // Spinner stop and unlock run for every TASK_3 reply, including unparsable or failed
            // ones, so the menus never stay locked after a reply.
            swipeRefreshLayout.isRefreshing = false
            dropDownMenu1.unLock()
            dropDownMenu2.unLock()
        } else if (taskId == HttpUtils.TASK_4) {
            // Next-page result is appended; fewer than 10 items is taken as the last page, so 7
            // items appends them and shows the no_more toast, as does a null list.
            val ret = JsonUtil.getInstance().toObject(result, PreCourseRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(getContext(), R.string.error_data)
            } else if (TextUtils.equals(ret.ret, "success")) {
                viewModel.adapter.loadMore(ret.list)
                if (ret.list == null || ret.list.size < 10) {
                    ToastUtils.showShortToast(getContext(), R.string.no_more)
                }
            }
            swipeRefreshLayout.isLoadingMore = false
            dropDownMenu1.unLock()
            dropDownMenu2.unLock()
        } else if (taskId == HttpUtils.TASK_5) {
            // A second filter fetch only rebuilds the second menu's adapter through the view
            // model.
            val ret = JsonUtil.getInstance().toObject(result, FilterRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(getContext(), R.string.error_data)
            } else if (TextUtils.equals(ret.ret, "success")) {
                viewModel.refreshSecondMenuAdapter(getContext(), ret.info)
            }
        } else if (taskId == HttpUtils.TASK_7) {
            // Enrollment reply: on success the server message is shown and the activity closes
            // with RESULT_OK; any other ret only shows the server message and keeps the screen
            // open.
            val ret = JsonUtil.getInstance().toObject(result, BaseRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(getContext(), R.string.error_data)
            } else if (TextUtils.equals(ret.ret, "success")) {
                ToastUtils.showShortToast(getContext(), ret.msg)
                setResult(Activity.RESULT_OK)
                ActivityCompat.finishAfterTransition(getActivity())
            } else {
                ToastUtils.showShortToast(getContext(), ret.msg)
            }
        }
    }

    /**
     * Shows the exception message, stops whichever spinner matches the task, and unlocks both
     * menus for any task id so the filter stays usable after a failure.
     */
    public override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        if (getContext() == null) {
            return
        }
        ToastUtils.showShortToast(getContext(), ex?.message)
        progressBar.visibility = View.GONE
        if (taskId == HttpUtils.TASK_3) {
            swipeRefreshLayout.isRefreshing = false
        } else if (taskId == HttpUtils.TASK_4) {
            swipeRefreshLayout.isLoadingMore = false
        }
        dropDownMenu1.unLock()
        dropDownMenu2.unLock()
    }

    /**
     * Builds the stage menu from the pre_title titles and the returned stages, preselecting the
     * current stage; a pick rewrites titleTV (skipped if the view is not found), stores the stage
     * and starts a locked reload.
     */
    private fun createDropDownMenuAdapter1(info: FilterRet.Info): MultipleEnrollCourseContract.StageAdapter {
        return MultipleEnrollCourseContract.StageAdapter(
                this,
                resources.getStringArray(R.array.pre_title),
                info.stages,
                viewModel.stage,
                OnFilterDoneListener { position, positionTitle, urlValue ->
                    findViewById<TextView>(R.id.titleTV)?.apply { this.text = getString(R.string.two_separator, positionTitle, viewModel.grade) }
                    dropDownMenu1.close()
                    viewModel.stage = positionTitle
                    swipeRefreshLayout.isRefreshing = true
                    dropDownMenu1.lock()
                    dropDownMenu2.lock()
                })
    }

    /**
     * On each pick, an unlimited choice shows the category name on the tab and clears the matching
     * view model field to an empty string; for example unlimited at position 1 shows the season
     * label and sets season to "", while picking a named season shows and stores that name.
     */
    private fun createDropDownMenuAdapter2(info: FilterRet.Info): CourseContract.SecondMenuAdapter {
        return CourseContract.SecondMenuAdapter(
                this,
                viewModel.getDropDownMenuTitles(),
                info,
                OnFilterDoneListener { position, positionTitle, urlValue ->
                    LogUtil.d("$positionTitle  $urlValue  $position")
                    dropDownMenu2.setPositionIndicatorText(position, when (position) {
                        0 -> if (TextUtils.equals(positionTitle, getString(R.string.unlimited))) {
                            getString(R.string.subject)
                        } else {
                            positionTitle
                        }
                        1 -> if (TextUtils.equals(positionTitle, getString(R.string.unlimited))) {
                            getString(R.string.season)
                        } else {
                            positionTitle
                        }
                        2 -> if (TextUtils.equals(positionTitle, getString(R.string.unlimited))) {
                            getString(R.string.course_type)
                        } else {
                            positionTitle
                        }
                        else -> positionTitle
                    })
                    dropDownMenu2.close()
                    when (position) {
                        0 -> viewModel.subject = if (TextUtils.equals(positionTitle, getString(R.string.unlimited))) {
                            ""
                        } else {
                            positionTitle
                        }
                        1 -> viewModel.season = if (TextUtils.equals(positionTitle, getString(R.string.unlimited))) {
                            ""
                        } else {
                            positionTitle
                        }
                        2 -> viewModel.courseType = if (TextUtils.equals(positionTitle, getString(R.string.unlimited))) {
                            ""
                        } else {
                            positionTitle
                        }
                    }
                    // The view model is told to apply the changed subject, season or course type;
                    // the reload is then marked as running and both menus are locked.
                    viewModel.refreshFilterConditions()
                    swipeRefreshLayout.isRefreshing = true
                    dropDownMenu1.lock()
                    dropDownMenu2.lock()
                })
    }

    /**
     * Back closes overlays one at a time, first menu one, then menu two, then the end drawer, and
     * leaves the screen only when none is open.
     */
    override fun onBackPressed() {
        if (!dropDownMenu1.isClosed) {
            dropDownMenu1.close()
        } else if (!dropDownMenu2.isClosed) {
            dropDownMenu2.close()
        } else if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from started activities are ignored.
        if (resultCode != Activity.RESULT_OK) return

        when(requestCode) {
            TO_COURSE_DETAILS -> {
                // A completed details screen is reported upward as RESULT_OK and this list closes
                // too.
                setResult(Activity.RESULT_OK)
                ActivityCompat.finishAfterTransition(getActivity())
            }
        }
    }

    private fun createResultData(position: Int, courseInfo: PreCourseRet.Info): Intent {
        return Intent().apply {
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putSerializable(PreCourseRet.Info::class.java.name, courseInfo)
            putExtras(bundle)
        }
    }

    companion object {
        /**
         * Request code passed when opening course details and matched in onActivityResult.
         */
        const val TO_COURSE_DETAILS = 1
        /**
         * Builds the launch bundle read by onCreate, so both sides must use the same keys; year is
         * not stored itself and only feeds Tools.invertSeason together with season.
         */
        fun getExtras(position: Int, parentId: String? = null, stage: String? = null, grade: String? = null, subject: String? = null,
                      courseType: String? = null, year: String? = null, season: String? = null, studentInfo: StudentInfo.Student): Bundle {
            return Bundle().apply {
                putInt("position", position)
                putString("parentId", parentId)
                putString("stage", stage)
                putString("grade", grade)
                putString("subject", subject)
                putString("courseType", courseType)
                putString("season", Tools.invertSeason(year, season))
                putSerializable(StudentInfo.Student::class.java.simpleName, studentInfo)
            }
        }
    }
}
