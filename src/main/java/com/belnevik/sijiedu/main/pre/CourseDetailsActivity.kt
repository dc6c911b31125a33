/*
 * Shows one course's details for one student and handles collecting it into the cart, signing up,
 * choosing a seat and a two-course sign-up. onCreate reads the course, student and type extras
 * written by getExtras and gives the view model its model, pager adapter, click listener and HTTP
 * callbacks. Server replies come back to onHttpSuccess or onHttpError, keyed by task id. On
 * "auth_nologin" the code calls reLogin, and onReLoginSuccess then repeats the view-model call
 * that matches that task id. Results from started activities refresh the view model and then open
 * payment or multiple enrollment.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.AlertDialogFragment
import com.belnevik.sijiedu.databinding.ActPreCourseDetailsBinding
import com.belnevik.sijiedu.entity.BaseRet
import com.belnevik.sijiedu.entity.CourseDetailDataRet
import com.belnevik.sijiedu.entity.LoginInfo
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.event.SyllabusEvent
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.ReLoginActivity
import com.belnevik.sijiedu.main.StudentListActivity
import com.belnevik.sijiedu.main.vm.FragmentPagerViewModel
import com.belnevik.sijiedu.utils.CountDownTimerUtils
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils
import com.belnevik.sijiedu.utils.Tools

import java.io.Serializable

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.act_pre_course_details.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.common.util.LogUtil

class CourseDetailsActivity : ReLoginActivity(), AlertDialogFragment.AlertDialogContainer {

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult.
     */
    companion object {
        const val TO_SELECT_SEAT = 1
        const val TO_COURSE_LIST = 2
        const val TO_SELECT_STUDENT = 3

        /**
         * Extras are keyed by the simple class names, the same keys onCreate reads back, so an
         * activity started with other extras fails its casts there.
         */
        @JvmStatic
        fun getExtras(info: PreCourseRet.Info, studentInfo: StudentInfo.Student, type: String): Bundle {
            val extras = Bundle()
            extras.putSerializable(PreCourseRet.Info::class.java.simpleName, info)
            extras.putSerializable(StudentInfo.Student::class.java.simpleName, studentInfo)
            extras.putString("type", type)
            return extras
        }
    }
    /**
     * When this is "1" the cart, collect and register controls stay hidden and the two-course
     * dialog is never offered. A null value compares unequal to "1", so it acts like any other
     * type.
     */
    var type:String? = ""
    /**
     * Keeps the two-course dialog from showing again each time a TASK_1 reply arrives while this
     * instance lives.
     */
    private var multipleEnrollOffered = false
    /**
     * notNull throws IllegalStateException if the field is read before onCreate assigns it.
     */
    private var viewModel by Delegates.notNull<CourseDetailsContract.ViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(CourseDetailsContract.ViewModel::class.java)

        // Casting a missing extra to these non-null types throws, so the activity must be launched
        // with getExtras.
        val info = intent.getSerializableExtra(PreCourseRet.Info::class.java.simpleName)
                as PreCourseRet.Info
        val studentInfo = intent.getSerializableExtra(StudentInfo.Student::class.java.simpleName)
                as StudentInfo.Student
        type = intent.getStringExtra("type")

        val binding = DataBindingUtil.setContentView<ActPreCourseDetailsBinding>(this, R.layout.act_pre_course_details)
        binding.vm = viewModel
        viewModel.options = (FragmentPagerViewModel.Options.Builder<CourseDetailsContract.Model, Unit>()
                .setModel(CourseDetailsContract.Model(info, studentInfo))
                .setAdapter(CourseDetailsContract.Adapter(supportFragmentManager, info))
                .setOnClickListener(View.OnClickListener { view ->
                    when (view.id) {
                        // Disabling the button stops repeat taps from sending more collect
                        // requests. Only TASK_2 failures or errors turn it back on; after a
                        // success it stays off.
                        R.id.collectCourseTV -> {
                            view.isEnabled = false
                            viewModel.addGoodsToCart(view, ImageView(this), listIB, root)
                            viewModel.collectCourse()
                        }
                        R.id.listIB -> startActivityForResult(Intent(this@CourseDetailsActivity,
                                ShoppingCartActivity::class.java)
                                .putExtras(ShoppingCartActivity.getExtras(viewModel.model.studentInfo)),
                                TO_COURSE_LIST)
                        // The label is cleared and the spinner shown while the state check runs.
                        // The TASK_3 branch of onHttpSuccess or onHttpError restores both.
                        R.id.registerTV -> {
                            registerTV.isEnabled = false
                            registerTV.text = ""
                            progressBar.visibility = View.VISIBLE
                            viewModel.checkCourseState()
                        }
                        R.id.selectSeatTV -> startActivityForResult(Intent(context, SelectSeatActivity::class.java)
                                .putExtras(SelectSeatActivity.getExtras(viewModel.model.info,
                                        viewModel.model.studentInfo)), TO_SELECT_SEAT)
                    }
                })
                .setHttpSuccessCallback { taskId, result -> onHttpSuccess(taskId, result) }
                .setHttpErrorCallback { taskId, ex, isOnCallback -> onHttpError(taskId, ex, isOnCallback) }
                .build())

        setupToolbar(toolbar, true)
        setSubtitle(studentInfo.name)

        viewPager.addOnPageChangeListener(PageChangeListener())
    }

    /**
     * Parses the reply for the finished task and updates the model and the views. Nothing happens
     * if the activity context is already gone.
     */
    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        if (context == null) {
            return
        }

        if (!TextUtils.isEmpty(result)) {
            LogUtil.d(result)
        }
        when (taskId) {
            HttpUtils.TASK_1 -> {
                val ret = JsonUtil.getInstance().toObject(result, CourseDetailDataRet::class.java)
                if (ret == null) {
                    ToastUtils.showShortToast(context, R.string.error_data)
                } else {
                    // Copies the fresh sign-up state and times into the shared model, so a later
                    // register tap and the pager see current data.
                    if (TextUtils.equals(ret.ret, "success")) {
                        viewModel.model.info.state = ret.info.state
                        viewModel.model.info.enrollTime = ret.info.enrollTime
                        viewModel.model.info.enrollEndTime = ret.info.enrollEndTime
                        viewModel.model.courseListNum = ret.info.collectCourseNum

                        // The cart badge shows only when the count is above zero and type is not
                        // "1". For example, count 3 with type "0" shows it, and count 0 hides it.
                        // This branch does not update the badge text, unlike TASK_3.
                        if(ret.info.collectCourseNum == 0){
                            listNumTV.visibility = View.GONE
                        }else if(type.equals("1")) {
                            listNumTV.visibility = View.GONE
                        }else listNumTV.visibility = View.VISIBLE

                        if(type.equals("1")) {
                            listNumTV.visibility = View.GONE
                            listIB.visibility = View.GONE
                            collectCourseTV.visibility = View.GONE
                            registerTV.visibility = View.GONE

                        } else if (viewModel.model.info.isMultipleEnroll && !multipleEnrollOffered) {
                            // A course with two-course sign-up offers it once (dialog 1, answered in onAlertDialogClick).
                            multipleEnrollOffered = true
                            // commitAllowingStateLoss keeps the add from throwing when the reply
                            // arrives after the activity's state has been saved.
                            supportFragmentManager.beginTransaction().add(AlertDialogFragment.newInstance(getString(R.string.alert),
                                    getString(R.string.alert_multiple_enroll), getString(R.string.confirm), getString(R.string.cancel),
                                    null, 1), AlertDialogFragment.TAG).commitAllowingStateLoss()
                        }
                    }
                }
            }
            // Reply to the collect request. On success the model is refreshed and RESULT_OK tells
            // the launching activity that something changed.
            HttpUtils.TASK_2 -> {
                val ret = JsonUtil.getInstance().toObject(result, BaseRet::class.java)
                if (ret == null) {
                    ToastUtils.showShortToast(context, R.string.error_data)
                    collectCourseTV.isEnabled = true
                } else {
                    if (TextUtils.equals(ret.ret, "success")) {
                        ToastUtils.showShortToast(context, ret.msg)
                        viewModel.refresh()
                        setResult(Activity.RESULT_OK)
                    } else if (TextUtils.equals(ret.ret, "auth_nologin")) {
                        reLogin(taskId)
                    } else {
                        ToastUtils.showShortToast(context, ret.msg)
                        collectCourseTV.isEnabled = true
                    }
                }
            }
            // Reply to the sign-up check. Sign-up goes ahead only when the server reports state 1
            // and no existing order.
            HttpUtils.TASK_3 -> {
                val ret = JsonUtil.getInstance().toObject(result, CourseDetailDataRet::class.java)
                if (ret == null) {
                    ToastUtils.showShortToast(context, R.string.error_data)
                } else {
                    if (TextUtils.equals(ret.ret, "success")) {
                        viewModel.model.info.state = ret.info.state
                        viewModel.model.info.enrollTime = ret.info.enrollTime
                        viewModel.model.info.enrollEndTime = ret.info.enrollEndTime
                        LogUtil.d(ret.info.enrollTime)
                        listNumTV.text = ret.info.collectCourseNum.toString()
                        // Same badge rule as TASK_1, but here the count text is also written.
                        if(ret.info.collectCourseNum == 0){
                            listNumTV.visibility = View.GONE
                        }else if(type.equals("1")) {
                            listNumTV.visibility = View.GONE
                        }else listNumTV.visibility = View.VISIBLE

                        // State 1 means sign-up is open and 0 means it has not started. Any other
                        // value, for example 2, shows the course_status_1 message.
                        if (ret.info.state == 1) {
                            if(ret.info.isHasOrder){
                                ToastUtils.showShortToast(context, R.string.has_course_order)
                            }
                            else {
                                // A chooseSeat value of "否" goes straight to package payment. Any
                                // other value, null included, opens seat selection first, which
                                // continues in onActivityResult.
                                if (TextUtils.equals(viewModel.model.info.chooseSeat, "否")) {
                                    startActivity(Intent(context, PackagePayActivity::class.java)
                                            .putExtras(PackagePayActivity.getExtras(
                                                    Tools.toCourseList(viewModel.model.info), viewModel.model.studentInfo)))
                                } else {
                                    startActivityForResult(Intent(context, SelectSeatActivity::class.java)
                                            .putExtras(SelectSeatActivity.getExtras(viewModel.model.info,
                                                    viewModel.model.studentInfo)), TO_SELECT_SEAT)
                                }
                            }
                        } else if (ret.info.state == 0) {
                            ToastUtils.showShortToast(context, R.string.grab_not_start)
                        } else {
                            ToastUtils.showShortToast(context, R.string.course_status_1)
                        }
                    } else if (TextUtils.equals(ret.ret, "auth_nologin")) {
                        reLogin(taskId)
                    } else {
                        ToastUtils.showShortToast(context, R.string.error_data)
                    }
                }

                // This runs after every parsed or unparsed TASK_3 reply, the auth_nologin path
                // included, so the button never stays disabled. The label depends on whether the
                // course has started.
                registerTV.isEnabled = true

                progressBar.visibility = View.GONE
                if (viewModel.model.info.isStarted) {
                    registerTV.setText(R.string.shift_in)
                } else {
                    registerTV.setText(R.string.sign_up_now)
                }
            }
        }
    }

    /**
     * Shows the error message, then re-enables whichever button the failed task had disabled.
     * TASK_1 failures only get the toast.
     */
    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
        if (context != null) {
            ToastUtils.showShortToast(context, ex?.message)
            when (taskId) {
                HttpUtils.TASK_2 -> collectCourseTV.isEnabled = true
                HttpUtils.TASK_3 -> {
                    registerTV.setText(R.string.sign_up_now)
                    registerTV.isEnabled = true
                    progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Repeats the request that hit "auth_nologin". TASK_1 maps to refresh, TASK_2 to collectCourse
     * and TASK_3 to checkCourseState.
     */
    override fun onReLoginSuccess(info: LoginInfo?, taskId: Int) {
        super.onReLoginSuccess(info, taskId)
        if (context == null) {
            return
        }

        when (taskId) {
            HttpUtils.TASK_1 -> viewModel.refresh()
            HttpUtils.TASK_2 -> viewModel.collectCourse()
            HttpUtils.TASK_3 -> viewModel.checkCourseState()
        }
    }

    /**
     * Only the confirm button of dialog 1 acts; cancel, or any other dialog id, does nothing.
     */
    override fun onAlertDialogClick(id: Int, which: Int, data: Serializable?) {

        if (id == 1 && which == DialogInterface.BUTTON_POSITIVE) {
            val dataUtils = DataUtils.getInstance()

            // With no stored default student id or name, the user picks a student first; the
            // choice comes back as TO_SELECT_STUDENT.
            if (TextUtils.isEmpty(dataUtils.defaultStudentId) ||
                    TextUtils.isEmpty(dataUtils.defaultStudentName)) {
                startActivityForResult(Intent(context, StudentListActivity::class.java), TO_SELECT_STUDENT)
            } else {
                // Builds the student from the stored defaults, passing an empty string as the last
                // field.
                startActivity(Intent(context, MultipleEnrollActivity::class.java)
                        .putExtras(MultipleEnrollActivity.getExtras(StudentInfo.Student(
                                dataUtils.defaultStudentId,
                                dataUtils.defaultStudentName,
                                dataUtils.defaultStudentRegion,
                                dataUtils.defaultStudentCampus,
                                dataUtils.defaultStudentGrade,
                                dataUtils.defaultIsSiJiStudent,
                                ""))))
            }
        }
    }

    /**
     * Refresh runs before the result check, so even a cancelled seat or student screen reloads the
     * course state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.refresh()
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            TO_SELECT_SEAT -> {
                // The !! throws if the seat screen returns RESULT_OK without an intent.
                val seat = SelectSeatActivity.getSeat(data!!)
                // The timer is keyed by the course id.
                CountDownTimerUtils.getInstance().start(viewModel.model.info.id) //设置定时器
                startActivity(Intent(context, PackagePayActivity::class.java)
                        .putExtras(PackagePayActivity.getExtras(seat, Tools.toCourseList(viewModel.model.info),
                                viewModel.model.studentInfo)))
            }
            TO_SELECT_STUDENT -> {
                // The student picked in the list feeds the two-course sign-up, which is the same
                // target as the stored-default path.
                val student = StudentListActivity.getStudent(data)
                startActivity(Intent(context, MultipleEnrollActivity::class.java)
                        .putExtras(MultipleEnrollActivity.getExtras(student)))
            }
        }
    }

    /**
     * Any SyllabusEvent delivered on the main thread scrolls the pager smoothly to the page at
     * index 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SyllabusEvent) {
        viewPager.setCurrentItem(1, true)
    }
}
