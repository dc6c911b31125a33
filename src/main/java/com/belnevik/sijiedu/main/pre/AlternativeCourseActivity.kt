/*
 * Shows a paged list of alternative courses for one student, with the list filled through the
 * contract's ViewModel and its adapter. onCreate reads the extras made by getExtras and builds the
 * adapter options from them. Network replies come back through onHttpSuccess and onHttpError,
 * keyed by task id: TASK_1 replaces the list on refresh, TASK_2 appends a page and TASK_3 carries
 * filter conditions. Tapping a course opens the details screen for a result. A RESULT_OK from it
 * also finishes this screen with RESULT_OK, so both close together.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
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
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActPreAlternativeCourseBinding
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.entity.SubFilterRet
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.act_pre_alternative_course.*
import kotlinx.android.synthetic.main.x_refresh_view.*
import org.xutils.common.util.LogUtil

class AlternativeCourseActivity : MyActivity() {
    companion object {
        /**
         * Request code for the details screen; onActivityResult only reacts to this value.
         */
        const val TO_COURSE_DETAILS = 1

        /**
         * The keys written here must match the ones onCreate reads. The student is stored under
         * its class's simple name, and both sides derive that key the same way.
         */
        fun getExtras(id: String, stage: String, grade: String, subject: String, season: String, classType: String,
                      studentInfo: StudentInfo.Student): Bundle {
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("stage", stage)
            bundle.putString("grade", grade)
            bundle.putString("subject", subject)
            bundle.putString("season", season)
            bundle.putString("classType", classType)
            bundle.putSerializable(StudentInfo.Student::class.java.simpleName, studentInfo)
            return bundle
        }
    }

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it, so it must be set
     * before initAdapter, the binding or the options use it.
     */
    private var viewModel: AlternativeCourseContract.ViewModel by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent status bar is only requested on API 20 and above.
        if (Build.VERSION.SDK_INT > 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // Expects the bundle built by getExtras. If the activity is started without extras, these
        // calls throw.
        val id = intent.extras.getString("id")
        val stage = intent.extras.getString("stage")
        val grade = intent.extras.getString("grade")
        val subject = intent.extras.getString("subject")
        val season = intent.extras.getString("season")
        val classType = intent.extras.getString("classType")
        // The cast throws if the student extra is absent or of another type.
        val student = intent.getSerializableExtra(StudentInfo.Student::class.java.simpleName) as StudentInfo.Student

        // The ViewModel is scoped to this activity, so it is kept across configuration changes.
        viewModel = ViewModelProviders.of(this).get(AlternativeCourseContract.ViewModel::class.java)
        viewModel.initAdapter(this)
        // The generic binding is cast to the generated type so that the layout's vm variable can
        // be set.
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.act_pre_alternative_course)
        val b = binding as ActPreAlternativeCourseBinding
        b.vm = viewModel
        // The model carries the fixed query parameters. The adapter's click starts the details
        // screen, and the listener handles the two buttons in the filter drawer.
        viewModel.options = AdapterViewModel.Options.Builder<AlternativeCourseContract.Model, PreCourseRet.Info>()
                .setModel(AlternativeCourseContract.Model(id, stage, grade, subject, season, classType, student))
                .setLayoutManager(LinearLayoutManager(context)).setAdapter(CourseContract.Adapter(this).setSingleCallback_2 { v, `object`, p ->
                    startActivityForResult(Intent(context, AlternativeCourseDetailsActivity::class.java).apply {
                        // The clicked item is force-unwrapped, so a null item throws here.
                        putExtras(AlternativeCourseDetailsActivity.getExtras(id, `object`!!, student))
                    }, TO_COURSE_DETAILS)
                })
                .setOnClickListener { v ->
                    if (v == finishTV) {
                        viewModel.onFinishClick()
                        drawerLayout.closeDrawer(Gravity.END)
                        // The spinner shown here is cleared again by the next TASK_1 reply or by
                        // any HTTP error.
                        swipeRefreshLayout.isRefreshing = true
                    } else if (v == resetTV) {
                        // no action on reset
                    }
                }
                .setLoadMoreEnabled(true)
                .setOnRefreshListener { viewModel.refresh() }
                .setOnLoadMoreListener { viewModel.loadMore() }
                .setHttpSuccessCallback { taskId, result -> onHttpSuccess(taskId, result) }
                .setHttpErrorCallback { taskId, ex, isOnCallback -> onHttpError(taskId, ex, isOnCallback) }
                .build()

        setupToolbar(toolbar, true)
        // The title combines stage and grade through the two_separator string resource.
        title = getString(R.string.two_separator, stage, grade)
        setSubtitle(student.name)
    }

    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        // The reply can arrive after the screen is gone; without a context, the views are not
        // touched.
        if (context == null) return
        if (!TextUtils.isEmpty(result)) {
            LogUtil.d(result)
        }
        when (taskId) {
            // Refresh reply. A non-null reply whose ret is not "success" leaves the list
            // unchanged. In every case the spinner and the progress bar are cleared.
            HttpUtils.TASK_1 -> {
                swipeRefreshLayout.isRefreshing = false

                val ret = JsonUtil.getInstance().toObject(result, PreCourseRet::class.java)
                if (ret == null) {
                    ToastUtils.showShortToast(context, R.string.error_data)
                } else if (TextUtils.equals(ret.ret, "success")) {
                    viewModel.adapter.refresh(ret.list)
                    // An empty result shows the empty-state image instead of a blank list.
                    if (viewModel.adapter.itemCount == 0) {
                        emptyIV.visibility = View.VISIBLE
                    } else {
                        emptyIV.visibility = View.GONE
                    }
                }
                progressBar.visibility = View.GONE
            }
            // Load-more reply. The new items are appended to the existing list rather than
            // replacing it.
            HttpUtils.TASK_2 -> {
                swipeRefreshLayout.isLoadingMore = false

                val ret = JsonUtil.getInstance().toObject(result, PreCourseRet::class.java)
                if (ret == null) {
                    ToastUtils.showShortToast(context, R.string.error_data)
                } else if (TextUtils.equals(ret.ret, "success")) {
                    viewModel.adapter.loadMore(ret.list)
                    // A page shorter than 10 items is treated as the last one. For example, 7
                    // items are appended and then the no-more toast is shown; a null list also
                    // counts.
                    if (ret.list == null || ret.list.size < 10) {
                        ToastUtils.showShortToast(context, R.string.no_more)
                    }
                }
            }
            HttpUtils.TASK_3 -> {
                val ret = JsonUtil.getInstance().toObject(result, SubFilterRet::class.java)
                if (ret == null) {
                    ToastUtils.showShortToast(context, R.string.error_data)
                } else if (TextUtils.equals(ret.ret, "success")) {

                }
            }
        }
    }

    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
        if (context == null) return

        // Any task's failure clears every indicator: the progress bar, the refresh spinner and the
        // load-more spinner.
        LogUtil.e(ex?.message, ex)
        progressBar.visibility = View.GONE
        ToastUtils.showShortToast(context, ex?.message)
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.isLoadingMore = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from child screens are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            TO_COURSE_DETAILS -> {
                // The success is passed on to this screen's caller, and the screen closes with its
                // exit transition.
                setResult(RESULT_OK)
                ActivityCompat.finishAfterTransition(activity)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_filter -> {
                // The filter action opens the drawer from the END edge.
                drawerLayout.openDrawer(Gravity.END, true)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
