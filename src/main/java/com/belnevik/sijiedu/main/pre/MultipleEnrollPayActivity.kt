/*
 * Shows a combined enrollment bill for two courses, with optional seats and one student taken from
 * intent extras, and pays it through Alipay. Checkbox changes and clicks go to the view model or
 * to popups and dialogs. Confirming opens a dialog with request code 1, and its positive button
 * shows MultipleEnrollPayDialog with TASK_2. onHttpSuccess handles both tasks: a TASK_1 response
 * fills the bill, and a TASK_2 response yields a sign that startAlipay pays with. A shared
 * CountDownTimerUtils singleton writes the remaining time and clears payInfo when it runs out; the
 * activity registers with it in onCreate and removes itself in onFinish and onDestroy.
 */
package com.belnevik.sijiedu.main.pre

import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.PopupMenu
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.AlertDialogFragment
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActPreMultipleEnrollPayBinding
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.DyadicArray
import com.belnevik.sijiedu.entity.MultiplePayInfoRet
import com.belnevik.sijiedu.entity.PrePaySignRet
import com.belnevik.sijiedu.entity.SeatRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.pay.PayResult
import com.belnevik.sijiedu.main.vm.BasicViewModel
import com.belnevik.sijiedu.utils.CountDownTimerUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.RxTasks
import com.belnevik.sijiedu.utils.ToastUtils
import com.belnevik.sijiedu.utils.Tools

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.io.Serializable

import org.xutils.common.util.LogUtil

class MultipleEnrollPayActivity : MyActivity(), CountDownTimerUtils.CountDownListener, AlertDialogFragment.AlertDialogContainer {

    private lateinit var viewModel: MultipleEnrollPayContract.ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys match those written by getExtras. course1, course2 and the student must be
        // present, because a null extra fails the cast to a non-null type.
        val course1 = intent.getSerializableExtra("course1") as CourseListRet.Course
        val course2 = intent.getSerializableExtra("course2") as CourseListRet.Course
        // Seats are optional, so the null check comes before the cast; an absent seat stays null
        // in the model.
        val seat1: SeatRet.Seat? = if (intent.getSerializableExtra("seat1") == null) null else intent.getSerializableExtra("seat1") as SeatRet.Seat
        val seat2: SeatRet.Seat? = if (intent.getSerializableExtra("seat2") == null) null else intent.getSerializableExtra("seat2") as SeatRet.Seat
        val student = intent.getSerializableExtra(StudentInfo.Student::class.java.simpleName) as StudentInfo.Student

        // The view model is scoped to this activity, and initAdapter runs before the binding
        // receives it.
        viewModel = ViewModelProviders.of(this).get(MultipleEnrollPayContract.ViewModel::class.java)
        viewModel.initAdapter(this)
        val binding = DataBindingUtil.setContentView<ActPreMultipleEnrollPayBinding>(this, R.layout.act_pre_multiple_enroll_pay)
        binding.vm = viewModel
        // The options hold the model and every listener; the HTTP callbacks forward to this
        // activity's own overrides.
        viewModel.options = BasicViewModel.Options.Builder<MultipleEnrollPayContract.Model>()
                .setModel(MultipleEnrollPayContract.Model(course1, course2, seat1, seat2, student))
                .setOnClickListener(View.OnClickListener {
                    when (it.id) {
                        // Request code 1 is what onAlertDialogClick checks before it opens the
                        // multiple-pay dialog.
                        R.id.confirmTV -> AlertDialogFragment.newInstance(getString(R.string.alert),
                                getString(R.string.alert_confirm_pay), getString(R.string.confirm),
                                getString(R.string.cancel), "", 1).show(supportFragmentManager, AlertDialogFragment.TAG)
                    }
                })
                .setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                    when (buttonView.id) {
                        R.id.limitDiscountCB1 -> {
                            val popupMenu = PopupMenu(this@MultipleEnrollPayActivity, buttonView)
                            // This needs discounts to be non-null with at least two entries: CB1
                            // shows entry 0 and CB2 shows entry 1. The popup appears on every
                            // change, whether the box is checked or unchecked.
                            popupMenu.menu.add(viewModel.model.discounts!![0].desc)
                            popupMenu.show()
                        }
                        R.id.limitDiscountCB2 -> {
                            val popupMenu = PopupMenu(this@MultipleEnrollPayActivity, buttonView)
                            popupMenu.menu.add(viewModel.model.discounts!![1].desc)
                            popupMenu.show()
                        }
                        R.id.discountCB11 -> {
                            // For each of the six discount boxes, checking it hides the
                            // RecyclerView with the same suffix and unchecking shows it again.
                            findViewById<RecyclerView>(R.id.recyclerView11).visibility = if (isChecked) View.GONE else View.VISIBLE
                        }
                        R.id.discountCB12 -> {
                            findViewById<RecyclerView>(R.id.recyclerView12).visibility = if (isChecked) View.GONE else View.VISIBLE
                        }
                        R.id.discountCB13 -> {
                            findViewById<RecyclerView>(R.id.recyclerView13).visibility = if (isChecked) View.GONE else View.VISIBLE
                        }
                        R.id.discountCB21 -> {
                            findViewById<RecyclerView>(R.id.recyclerView21).visibility = if (isChecked) View.GONE else View.VISIBLE
                        }
                        R.id.discountCB22 -> {
                            findViewById<RecyclerView>(R.id.recyclerView22).visibility = if (isChecked) View.GONE else View.VISIBLE
                        }
                        R.id.discountCB23 -> {
                            findViewById<RecyclerView>(R.id.recyclerView23).visibility = if (isChecked) View.GONE else View.VISIBLE
                        }
                        // The account checkboxes only pass their state on; the view model decides
                        // how balance use changes the bill.
                        R.id.accountCB1 -> viewModel.useAccount1(isChecked)
                        R.id.accountCB2 -> viewModel.useAccount2(isChecked)
                    }
                })
                .setHttpSuccessCallback { taskId, result -> this@MultipleEnrollPayActivity.onHttpSuccess(taskId, result) }
                .setHttpErrorCallback { taskId, ex, isOnCallback -> this@MultipleEnrollPayActivity.onHttpError(taskId, ex, isOnCallback) }
                .build()
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), true)
        setSubtitle(student.name)

        // If the shared timer is already at zero, the screen is marked timed out right away.
        // onFinish removes this listener, and register then adds it back.
        if (CountDownTimerUtils.getInstance().time == 0L) {
            onFinish()
        }
        CountDownTimerUtils.getInstance().register(this)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Every callback here first checks context and does nothing when it is null.
        if (context != null) {
            // For example, each tick writes formatted remaining time into the model's
            // remainingTime string.
            viewModel.model.remainingTime = getString(R.string.pay_remaining_time,
                    Tools.getTime(millisUntilFinished))
        }
    }

    override fun onFinish() {
        if (context != null) {
            (findViewById<View>(R.id.timeTV) as TextView).setText(R.string.pay_time_out)
            // When time runs out, payInfo is cleared and the label shows the timeout text.
            viewModel.model.payInfo = null
            CountDownTimerUtils.getInstance().remove(this)
        }
    }

    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        if (context != null) {
            if (!TextUtils.isEmpty(result)) {
                LogUtil.d(result)
            }
            // Responses are dispatched by task id; results for other ids are only logged.
            if (taskId == HttpUtils.TASK_1) {
                val ret = JsonUtil.getInstance().toObject(result, MultiplePayInfoRet::class.java)
                // If a TASK_1 response fails to parse, a toast is shown; a parsed response whose
                // ret is not "success" is ignored without notice.
                if (ret == null) {
                    ToastUtils.showShortToast(context, R.string.error_data)
                } else if (TextUtils.equals(ret.ret, "success")) {
                    viewModel.initData(ret.info)
                }
            } else if (taskId == HttpUtils.TASK_2) {
                val confirmTV = findViewById<TextView>(R.id.confirmTV)
                // The confirm button is enabled again on every TASK_2 response, before parsing,
                // whatever the outcome.
                confirmTV.isEnabled = true
                val ret = JsonUtil.getInstance().toObject(result, PrePaySignRet::class.java)
                if (ret == null) {
                    ToastUtils.showShortToast(context, R.string.error_data)
                } else if (TextUtils.equals(ret.ret, "success")) {
                    // The sign and order id are stored before startAlipay, which reads both.
                    viewModel.paySign = ret.info.alipaySign
                    viewModel.orderId = ret.info.orderId
                    startAlipay()
                } else if (TextUtils.equals(ret.ret!!.toUpperCase(), "FINISHED")) {
                    // In this branch the order is already settled, so the result screen opens with
                    // code 2, not code 1 as on the Alipay success path, and finishAffinity closes
                    // the task's stack.
                    startActivity(Intent(context, PayResultActivity::class.java)
                            .putExtras(PayResultActivity.getExtras(ret.info.orderId!!, viewModel.model.subtotal, 2)))
                    ActivityCompat.finishAffinity(activity)
                } else {
                    ToastUtils.showShortToast(context, ret.msg)
                }
            }
        }
    }

    private fun startAlipay() {
        // The first action calls the Alipay SDK with the stored sign and keeps the parsed
        // PayResult in the view model. The second action reads that result, and the Consumer only
        // logs errors.
        RxTasks.addTask(Action {
            val payResult = PayTask(activity).pay(viewModel.paySign, true)
            viewModel.payResult = PayResult(payResult)
        }, Action {
            if (context != null) {
                LogUtil.d("payResult -> " + viewModel.payResult)
                // The !! relies on the first action having set payResult before this action runs.
                if (!TextUtils.isEmpty(viewModel.payResult!!.memo)) {
                    ToastUtils.showShortToast(context, viewModel.payResult!!.memo)
                }
                // These are Alipay result status strings. "9000" means success and "8000" means
                // pending; any other value is treated as failure.
                when (viewModel.payResult?.resultStatus) {
                    "9000" -> {
                        // After a success the shared timer is destroyed, not just unregistered.
                        CountDownTimerUtils.getInstance().destroy()
                        startActivity(Intent(context, PayResultActivity::class.java)
                                .putExtras(PayResultActivity.getExtras(viewModel.orderId!!, viewModel.model.subtotal, 1)))
                        ActivityCompat.finishAffinity(activity)
                    }
                    "8000" -> {
                        // Request code 2 with a non-cancelable dialog; onAlertDialogClick finishes
                        // the screen on code 2, whichever button is pressed.
                        AlertDialogFragment.newInstance(getString(R.string.alert),
                                getString(R.string.pay_waiting), getString(R.string.confirm),
                                getString(R.string.cancel), "", 2,
                                false).show(supportFragmentManager, AlertDialogFragment.TAG)
                    }
                    else -> {
                        // On failure the timer restarts, keyed by course1's id. That id must parse
                        // as an Int, or parseInt throws NumberFormatException.
                        CountDownTimerUtils.getInstance().start(Integer.parseInt(viewModel.model.course1.id))
                        startActivity(Intent(context, PayFailedActivity::class.java)
                                .putExtras(PayFailedActivity.getExtras(viewModel.orderId!!, viewModel.model.subtotal, 1)))
                        ActivityCompat.finishAffinity(activity)
                    }
                }
            }
        }, Consumer { t ->
            if (context != null) {
                LogUtil.e(t.message, t)
            }
        })
    }

    /**
     * The error is logged and then shown as a toast with the exception message, which may be null.
     */
    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
        if (context != null) {
            LogUtil.e(ex?.message, ex)
            ToastUtils.showShortToast(context, ex?.message)
        }
    }

    override fun onCancel() {}

    override fun onAlertDialogClick(requestCode: Int, which: Int, data: Serializable?) {
        // Only request code 1 with the positive button starts payment. The arrays are parallel, so
        // a missing seat is sent as seq 0.
        if (requestCode == 1 && which == DialogInterface.BUTTON_POSITIVE) {
            val multiplePayDialog = MultipleEnrollPayDialog.newInstance(
                    arrayOf(viewModel.model.course1.id, viewModel.model.course2.id), viewModel.model.student.studentId,
                    intArrayOf(viewModel.model.seat1?.seq ?: 0, viewModel.model.seat2?.seq ?: 0),
                    viewModel.model.accountUse1, viewModel.model.accountUse2,
                    HttpUtils.TASK_2, DyadicArray(viewModel.getCouponIds()))
            // The dialog is tagged with PayDialog's simple name, not its own.
            multiplePayDialog.show(supportFragmentManager, PayDialog::class.java.simpleName)
        }
        if (requestCode == 2) {
            // Request code 2 closes only this activity, with finishAfterTransition, and not the
            // whole task.
            ActivityCompat.finishAfterTransition(activity)
        }
    }

    override fun onDestroy() {
        // The listener is removed before super so the singleton no longer calls into a destroyed
        // activity.
        CountDownTimerUtils.getInstance().remove(this)
        super.onDestroy()
    }

    companion object {

        /**
         * The keys written here are the ones onCreate reads. Seats may be null, and the student is
         * stored under its class's simple name.
         */
        fun getExtras(course1: CourseListRet.Course, course2: CourseListRet.Course,
                      seat1: SeatRet.Seat?, seat2: SeatRet.Seat?, student: StudentInfo.Student): Bundle {
            val bundle = Bundle()
            bundle.putSerializable("course1", course1)
            bundle.putSerializable("course2", course2)
            bundle.putSerializable("seat1", seat1)
            bundle.putSerializable("seat2", seat2)
            bundle.putSerializable(StudentInfo.Student::class.java.simpleName, student)
            return bundle
        }
    }

}
