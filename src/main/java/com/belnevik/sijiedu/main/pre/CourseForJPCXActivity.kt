/*
 * Shows the course list for one student, lets the user put courses into a cart with or without a
 * seat, and hands the chosen courses to payment. onCreate reads the student from the intent and
 * builds the ViewModel options: model, adapter, click handlers, refresh listener and HTTP
 * callbacks. Item clicks either change the cart directly, open SelectSeatActivity (its result
 * arrives in onActivityResult) or show an AlertDialogFragment (its button arrives in
 * onAlertDialogClick, keyed by a reason code). HTTP results for TASK_1 refill the adapter. The
 * countdown timer listener is set in onCreate and cleared in onDestroy, and its state changes
 * recompute the price.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.AlertDialogFragment
import com.belnevik.sijiedu.databinding.ActPreCourseForJpcxBinding
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.LoginInfo
import com.belnevik.sijiedu.entity.ShoppingCart
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.CourseListDetailsNewActivity
import com.belnevik.sijiedu.main.ReLoginActivity
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.CountDownTimerUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils
import com.belnevik.sijiedu.utils.Tools

import java.io.Serializable

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.act_pre_course_for_jpcx.*
import kotlinx.android.synthetic.main.x_refresh_view.*

import org.xutils.common.util.LogUtil

import xiao.free.refreshlayoutlib.base.OnRefreshListener

/**
 * Implements the dialog container so AlertDialogFragment can report button presses, and the timer
 * listener so countdown state changes reach onStateChange.
 */
class CourseForJPCXActivity : ReLoginActivity(), AlertDialogFragment.AlertDialogContainer,
        CountDownTimerUtils.StateChangeListener {

    /**
     * Assigned in onCreate; reading it before that throws IllegalStateException because of
     * Delegates.notNull.
     */
    private var viewModel: CourseForJPCXContract.ViewModel by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key is the Student class simple name, the same key companion getExtras writes; a
        // missing extra fails this non-null cast.
        val student = intent.getSerializableExtra(StudentInfo.Student::class.java.simpleName) as StudentInfo.Student

        viewModel = ViewModelProviders.of(this).get(CourseForJPCXContract.ViewModel::class.java)
        val binding = DataBindingUtil.setContentView<ActPreCourseForJpcxBinding>(this,
                R.layout.act_pre_course_for_jpcx)
        toolbar.title = student.titleName
        binding.vm = viewModel
        // The model carries the student, and later code reads it back through a cast of
        // viewModel.model to CourseForJPCXContract.Model.
        viewModel.options = (AdapterViewModel.Options.Builder<CourseForJPCXContract.Model, ShoppingCart>()
                .setModel(CourseForJPCXContract.Model(student))
                .setLoadMoreEnabled(true)
                .setLayoutManager(LinearLayoutManager(this))
                .setAdapter(CourseForJPCXContract.Adapter(this).setSingleCallback { v, bean, _ ->
                    when (v.id) {
                        // Opens the course details screen with both the row's course and the
                        // student.
                        R.id.item1 -> {
                            val intent = Intent(activity, CourseListDetailsNewActivity::class.java)
                            //传递年级课程信息
                            intent.putExtra("course",bean?.course!!)
                            //传递导学数据
                            intent.putExtra("student",(viewModel.model as CourseForJPCXContract.Model).student)
                            activity.startActivity(intent)
                        }
                        // findSelectedSeatCourseId returns 0 when nothing is held for this course;
                        // otherwise it returns a course id. Example: 0 leads to selection, 12 with
                        // row id 15 leads to switching, and 12 with row id 12 leads to cancelling.
                        R.id.addCartIB -> {
                            val selectedSeatCourseId = viewModel.findSelectedSeatCourseId(bean!!.course)
                            LogUtil.e("selectedSeatCourseId -> $selectedSeatCourseId  courseId -> ${bean.course.id}")

                            // New selection needs state 1, otherwise a "not open" toast is shown.
                            // When the course has no seat yet, a chooseSeat of "否" adds it through
                            // addEmptySeat; any other value asks first with a TO_SELECT_SEAT
                            // dialog.
                            if (selectedSeatCourseId == 0) {
                                //选课
                                if (bean.course.state != 1) {
                                    ToastUtils.showShortToast(context, getString(R.string.alert_not_open,
                                            bean.course.name))
                                } else {
                                    if (bean.course.seat == null) {
                                        if (TextUtils.equals(bean.course.chooseSeat, "否")) {
                                            viewModel.addEmptySeat(bean.course)
                                        } else {
                                            AlertDialogFragment.newInstance(getString(R.string.alert),
                                                    getString(R.string.alert_not_select_seat, bean.course.name),
                                                    getString(R.string.confirm),
                                                    getString(R.string.cancel),
                                                    "", bean.course,
                                                    TO_SELECT_SEAT).show(supportFragmentManager, AlertDialogFragment::class.java.simpleName)
                                        }
                                    }
                                }
                            } else {
                                // Switching runs the same state and chooseSeat checks as a new
                                // selection.
                                if (selectedSeatCourseId != bean.course.id.toInt()) {
                                    //切换座位
                                    if (bean.course.state != 1) {
                                        ToastUtils.showShortToast(context,
                                                getString(R.string.alert_not_open, bean.course.name))
                                    } else {
                                        if (bean.course.seat == null) {
                                            if (TextUtils.equals(bean.course!!.chooseSeat, "否")) {
                                                viewModel.addEmptySeat(bean.course)
                                            } else {
                                                AlertDialogFragment.newInstance(getString(R.string.alert),
                                                        getString(R.string.alert_not_select_seat, bean.course.name),
                                                        getString(R.string.confirm),
                                                        getString(R.string.cancel),
                                                        "", bean.course,
                                                        TO_SELECT_SEAT).show(supportFragmentManager, AlertDialogFragment::class.java.simpleName)
                                            }
                                        }
                                    }
                                } else {
                                    //取消选课
                                    if (selectedSeatCourseId == bean.course.id.toInt()) {
                                        // With chooseSeat "否" the course is removed at once.
                                        // Otherwise reason code 5 carries the whole ShoppingCart,
                                        // so onAlertDialogClick can also unlock a sub-course.
                                        if (TextUtils.equals(bean.course.chooseSeat, "否")) {
                                            viewModel.removeEmptySeat(bean.course)
                                        } else {
                                            AlertDialogFragment.newInstance(getString(R.string.alert),
                                                    getString(R.string.alert_cancel_select_course),
                                                    getString(R.string.confirm),
                                                    getString(R.string.cancel),
                                                    "", bean, 5).show(supportFragmentManager, AlertDialogFragment::class.java.simpleName)
                                        }
                                    }
                                }
                            }
                        }
                        // When nothing is held, the seat screen opens directly without the state
                        // check. When another course is held, the addCartIB switch logic runs.
                        // When this course is held, a re-select confirmation with reason code 7 is
                        // shown.
                        R.id.selectSeatTV -> {
                            val selectedSeatCourseId = viewModel.findSelectedSeatCourseId(bean!!.course)
                            if (selectedSeatCourseId == 0) {
                                startActivityForResult(Intent(context, SelectSeatActivity::class.java).putExtras(SelectSeatActivity.getExtras(bean.course, (viewModel.model as CourseForJPCXContract.Model).student)), TO_SELECT_SEAT)
                            } else if (selectedSeatCourseId != bean.course.id.toInt()) {
                                //切换座位
                                if (bean.course.state != 1) {
                                    ToastUtils.showShortToast(context,
                                            getString(R.string.alert_not_open, bean.course.name))
                                } else {
                                    if (bean.course.seat == null) {
                                        if (TextUtils.equals(bean.course!!.chooseSeat, "否")) {
                                            viewModel.addEmptySeat(bean.course)
                                        } else {
                                            AlertDialogFragment.newInstance(getString(R.string.alert),
                                                    getString(R.string.alert_not_select_seat, bean.course.name),
                                                    getString(R.string.confirm),
                                                    getString(R.string.cancel),
                                                    "", bean.course,
                                                    TO_SELECT_SEAT).show(supportFragmentManager, AlertDialogFragment::class.java.simpleName)
                                        }
                                    }
                                }
                            } else {
                                //确认改签
                                AlertDialogFragment.newInstance(getString(R.string.alert),
                                        getString(R.string.reelect_course_seat),
                                        getString(R.string.confirm),
                                        getString(R.string.cancel),
                                        "", bean.course,
                                        7).show(supportFragmentManager, AlertDialogFragment::class.java.simpleName)
                            }
                        }
                    }
                })
                .setOnClickListener(View.OnClickListener { v ->
                    when (v.id) {
                        // Opens CourseActivity for the student with the two fixed strings; a
                        // RESULT_OK return lands in onActivityResult under TO_QUERY_COURSE.
                        R.id.alertTV -> {
                            startActivityForResult(Intent(context, CourseActivity::class.java)
                                    .putExtras(CourseActivity.getExtras((viewModel.model as CourseForJPCXContract.Model).student,
                                    "常青藤", "一年级")), TO_QUERY_COURSE)
                        }
                        // Payment opens only when checkSeat passes, and receives the displayed
                        // courses plus the student.
                        R.id.enrollBtn -> {
                            if (viewModel.checkSeat()) {
                                startActivity(Intent(context, PackagePayActivity::class.java).putExtras(PackagePayActivity.getExtras(viewModel.getDisPlayCourses(), (viewModel.model as CourseForJPCXContract.Model).student)))
                            } else {
                                ToastUtils.showShortToast(context, R.string.alert_seat_not_selected)
                            }
                        }
                    }
                })
                .setOnRefreshListener(object : OnRefreshListener {
                    override fun onRefresh() {
                        viewModel.refresh()
                    }
                })
                .setLoadMoreEnabled(false)
                .setHttpSuccessCallback({ taskId, result ->
                    onHttpSuccess(taskId, result)
                })
                .setHttpErrorCallback({ taskId, ex, isOnCallback ->
                    onHttpError(taskId, ex, isOnCallback)
                })
                .build())

        // The toolbar title comes from student.titleName and the subtitle from student.name.
        setupToolbar(toolbar, true)
        setSubtitle(student.name)
        // The timer is a shared singleton, so this activity registers itself as the one listener
        // here.
        CountDownTimerUtils.getInstance().setStateChangeListener(this)
    }

    override fun onDestroy() {
        // Clears the listener before destruction so the singleton stops calling into this
        // activity.
        CountDownTimerUtils.getInstance().setStateChangeListener(null)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val seasonString = AlertDialogFragment.seasonString
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // Either course-query return only turns the refresh indicator on.
            TO_QUERY_COURSE, TO_COURSE_QUERY -> {
                swipeRefreshLayout.isRefreshing=true
            }
            // The returned course id and seat go to onSeatSelected; the data intent must be
            // present or the !! throws.
            TO_SELECT_SEAT -> {
                val course = SelectSeatActivity.getCourse(data!!)
                val seat = SelectSeatActivity.getSeat(data)
                val row = SelectSeatActivity.getPosition(data)
                val id = course.id
                viewModel.onSeatSelected(id, seat)
            }
        }
    }

    /**
     * Only the positive button acts; any other button or reason code does nothing.
     */
    override fun onAlertDialogClick(seasonInt: Int, which: Int, data: Serializable?) {
        // TO_QUERY_COURSE here is the back-press confirmation. It releases every seat, destroys
        // the shared timer, then finishes the activity.
        if (seasonInt == TO_QUERY_COURSE && which == DialogInterface.BUTTON_POSITIVE) {
            viewModel.releaseAllSeats()
            CountDownTimerUtils.getInstance().destroy()
            ActivityCompat.finishAfterTransition(this)
        } else if (seasonInt == TO_SELECT_SEAT && which == DialogInterface.BUTTON_POSITIVE) {
            // Confirming the "select a seat" prompt opens the seat screen for the course carried
            // by the dialog.
            val course = data as CourseListRet.Course
            startActivityForResult(Intent(context, SelectSeatActivity::class.java)
                    .putExtras(SelectSeatActivity.getExtras(course, (viewModel.model as CourseForJPCXContract.Model).student)),
                    TO_SELECT_SEAT)
        } else if (seasonInt == 5 && which == DialogInterface.BUTTON_POSITIVE) {
            // Cancels a selection: the main course is unlocked, and the sub-course too when the
            // cart entry has one.
            val bean = data as ShoppingCart
            viewModel.unlockSeat(bean.course.id)
            if (bean.subCourse != null) {
                viewModel.unlockSeat(bean.subCourse!!.id)
            }
        } else if (seasonInt == 7 && which == DialogInterface.BUTTON_POSITIVE) {
            // Re-select confirmation: unlocks this course's seat so another can be chosen.
            val course = data as CourseListRet.Course
            viewModel.unlockSeat(course.id)
        }
    }

    /**
     * Each countdown state change recomputes the price shown.
     */
    override fun onStateChange() {
        context?.let {
            viewModel.refreshPrice()
        }
    }

    /**
     * For TASK_1: a null parse shows a data-error toast. "success" converts the list with
     * Tools.toShoppingCart into the adapter, toggles the empty view, stops the refresh indicator
     * and shows msg as the rule text only when it is non-null and non-empty. "auth_nologin" starts
     * reLogin with the same task id.
     */
    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        context?.let {
            if (!TextUtils.isEmpty(result)) {
                LogUtil.d(result)
            }
            if (taskId == HttpUtils.TASK_1) {
                val ret = JsonUtil.getInstance().toObject(result, CourseListRet::class.java)
                if (ret == null) {
                    ToastUtils.showShortToast(context, R.string.error_data)
                } else if (TextUtils.equals(ret.ret, "success")) {
                    viewModel.adapter.refresh(Tools.toShoppingCart(ret.list))
                    if (ret.list == null || ret.list.isEmpty()) {
                        emptyView.visibility = View.VISIBLE
                    } else {
                        emptyView.visibility = View.GONE
                    }
                    swipeRefreshLayout.isRefreshing=false
                    if(ret.msg!=null){
                        if(ret.msg.equals("")){
                            tv_rule.visibility = View.GONE
                        }else{
                            tv_rule.visibility = View.VISIBLE
                            tv_rule.setText(ret.msg)
                        }
                    }else{
                        tv_rule.visibility = View.GONE
                    }

                } else if (TextUtils.equals(ret.ret, "auth_nologin")) {
                    reLogin(taskId)
                }
            }
            // Runs after every successful response, whatever the task id or parse result.
            viewModel.refreshPrice()
        }
    }

    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
        context?.let {
        }
    }

    /**
     * After re-login succeeds, a TASK_1 failure is retried by refreshing the list.
     */
    override fun onReLoginSuccess(info: LoginInfo?, taskId: Int) {
        super.onReLoginSuccess(info, taskId)
        context?.let {
            if (taskId == HttpUtils.TASK_1) {
                viewModel.refresh()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home ->
                onBackPressed()
        }
        return false
    }

    override fun onBackPressed() {
        // A non-empty seatArray means seats are held, so leaving needs confirmation through reason
        // TO_QUERY_COURSE. With no seats held, back behaves normally.
        if ((viewModel.adapter as CourseForJPCXContract.Adapter).seatArray.size() > 0) {
            AlertDialogFragment.newInstance(getString(R.string.alert),
                    getString(R.string.exit_course_cart),
                    getString(R.string.confirm),
                    getString(R.string.cancel),
                    "", TO_QUERY_COURSE).show(supportFragmentManager, AlertDialogFragment.TAG)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The three constants serve as both activity request codes and dialog reason codes; 5 and 7
     * are used only as dialog reasons.
     */
    companion object {
        const val TO_QUERY_COURSE = 1
        const val TO_COURSE_QUERY = 2
        const val TO_SELECT_SEAT = 3
        /**
         * Builds the extras this activity reads in onCreate, keyed by the Student class simple
         * name.
         */
        fun getExtras(studentInfo: StudentInfo.Student) = Bundle().apply {
            putSerializable(StudentInfo.Student::class.java.simpleName, studentInfo)
        }
    }
}
