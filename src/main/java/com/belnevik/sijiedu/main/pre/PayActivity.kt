/*
 * Runs the checkout screen for one student's course, built from the student, an optional seat and
 * the course passed as intent extras. It binds a PayContract.ViewModel whose options route clicks,
 * checkbox changes and HTTP replies back into this activity. A TASK_1 reply fills the model with
 * fees, balances, coupons and discounts; pressing confirm opens dialog 3, then PayDialog, whose
 * TASK_2 reply supplies the Alipay sign and order id that startAlipay hands to PayTask. The result
 * status picks the success, waiting or failure path. A shared CountDownTimerUtils singleton drives
 * the remaining-time text and clears the pay info once it runs out.
 */
package com.belnevik.sijiedu.main.pre

import android.os.Bundle
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v4.app.ActivityCompat
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.PopupMenu

import com.alipay.sdk.app.PayTask
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.AlertDialogFragment
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActPrePayBinding
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.DyadicArray
import com.belnevik.sijiedu.entity.PayInfoRet
import com.belnevik.sijiedu.entity.PrePaySignRet
import com.belnevik.sijiedu.entity.SeatRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.mine.MyOrderActivity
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

import kotlin.properties.Delegates

import kotlinx.android.synthetic.main.act_pre_pay.*

import org.xutils.common.util.LogUtil

/**
 * Implements AlertDialogContainer so dialog buttons come back through onAlertDialogClick by
 * request code, and CountDownListener so the shared countdown can call onTick and onFinish.
 */
class PayActivity : MyActivity(), AlertDialogFragment.AlertDialogContainer, CountDownTimerUtils.CountDownListener {

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns it,
     * so no callback may use it earlier.
     */
    var viewModel: PayContract.ViewModel by Delegates.notNull()
        private set

    companion object {
        /**
         * Passes a null seat, which makes back press leave at once and lets a TASK_2 success start
         * the countdown.
         */
        fun getExtras(student: StudentInfo.Student, course: CourseListRet.Course): Bundle {
            return getExtras(student, null, course)
        }

        /**
         * Keys are the simple class names, the same keys onCreate reads; a null seat is stored as
         * a null value and comes back as null.
         */
        fun getExtras(student: StudentInfo.Student, seat: SeatRet.Seat?, course: CourseListRet.Course): Bundle {
            val extras = Bundle()
            extras.putSerializable(StudentInfo.Student::class.java.simpleName, student)
            extras.putSerializable(SeatRet.Seat::class.java.simpleName, seat)
            extras.putSerializable(CourseListRet.Course::class.java.simpleName, course)
            return extras
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the student extra is absent, so callers must build extras through
        // getExtras.
        val student = intent.getSerializableExtra(StudentInfo.Student::class.java.simpleName) as StudentInfo.Student
        var seat: SeatRet.Seat? = null
        // Checked for null first because casting a null extra to the non-null Seat type would
        // throw.
        if (intent.getSerializableExtra(SeatRet.Seat::class.java.simpleName) != null) {
            seat = intent.getSerializableExtra(SeatRet.Seat::class.java.simpleName) as SeatRet.Seat
        }
        val course = intent.getSerializableExtra(CourseListRet.Course::class.java.simpleName) as CourseListRet.Course

        // initAdapter must run before the options are built, because the parameter map below reads
        // adapter1 and adapter2.
        viewModel = ViewModelProviders.of(this).get(PayContract.ViewModel::class.java)
        viewModel.initAdapter(getContext())
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.act_pre_pay)
        (binding as ActPrePayBinding).vm = viewModel
        // The HTTP callbacks only forward to onHttpSuccess and onHttpError, so all reply handling
        // lives in those two methods.
        viewModel.options = (BasicViewModel.Options.Builder<PayContract.Model>()
                .setModel(PayContract.Model(student, seat, course))
                .setOnClickListener { v ->
                    when (v) {
                        // Request code 3 is handled in onAlertDialogClick, where the positive
                        // button opens PayDialog.
                        confirmTV -> AlertDialogFragment.newInstance(getString(R.string.alert),
                                getString(R.string.alert_confirm_pay),
                                getString(R.string.confirm),
                                getString(R.string.cancel),
                                "", 3)
                                .show(supportFragmentManager, AlertDialogFragment.TAG)
                    }
                }
                .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                        when (button.id) {
                            // The two account checkboxes tell the view model whether to spend the
                            // matching balance.
                            R.id.accountCB1 -> viewModel.useAccount1(isChecked)
                            R.id.accountCB2 -> viewModel.useAccount2(isChecked)
                            // Checking a discount box hides its coupon list, and unchecking shows
                            // it again.
                            R.id.discountCB1 -> recyclerView1.visibility = if (isChecked) View.GONE else View.VISIBLE
                            R.id.discountCB2 -> recyclerView2.visibility = if (isChecked) View.GONE else View.VISIBLE
                            R.id.discountCB3 -> recyclerView3.visibility = if (isChecked) View.GONE else View.VISIBLE
                            // Builds a fresh popup on each change; when pay info or its discounts
                            // are null or empty, the popup is still shown, with no items.
                            R.id.discountCB -> {
                                val popupMenu = PopupMenu(this@PayActivity, button)
                                val payInfo = (viewModel.model as PayContract.Model).payInfo
                                if (payInfo != null && null != payInfo.discounts && !payInfo
                                        .discounts.isEmpty()) {
                                    val listIterator = payInfo.discounts.listIterator()
                                    while (listIterator.hasNext()) {
                                        val discount = listIterator.next()
                                        popupMenu.menu.add(discount.desc).setOnMenuItemClickListener(object : MenuItem
                                        .OnMenuItemClickListener{
                                            override fun onMenuItemClick(item: MenuItem): Boolean {
                                                // Each item shows its discount text as a toast, and
                                                // returning false leaves the click unconsumed.
                                                ToastUtils.showLongToast(getContext(), discount.desc)
                                                return false
                                            }
                                        })
                                    }
                                }
                                popupMenu.show()
                            }
                        }
                    }
                })
                .setHttpSuccessCallback { taskId, result -> onHttpSuccess(taskId, result) }
                .setHttpErrorCallback { taskId, ex, isOnCallback -> onHttpError(taskId, ex, isOnCallback) }
                .setParameter(
                        mapOf("adapter1" to viewModel.adapter1 as Any,
                                "adapter2" to viewModel.adapter2 as Any))
                .build())
        setupToolbar(toolbar, true)
        setSubtitle(student.name)
        // If the shared timer already reads zero, the time-out state is applied before this
        // listener registers.
        if (CountDownTimerUtils.getInstance().time == 0L) {
            onFinish()
        }
        // Registers this listener with the course id converted to an Int, which throws if that id
        // is not numeric.
        CountDownTimerUtils.getInstance().register(course.id.toInt(), this)
    }

    override fun onTick(millisUntilFinished: Long) {
        // Every callback here returns early when getContext() yields null, so a late callback does
        // not touch views.
        if (getContext() == null) {
            return
        }
        // Tools.getTime formats the remaining milliseconds, which are put into the
        // pay_remaining_time string.
        viewModel.model.remainingTime = getString(R.string.pay_remaining_time,
                Tools.getTime(millisUntilFinished))
    }

    override fun onCancel() {
        if (getContext() == null) {
            return
        }
    }

    /**
     * Clearing payInfo drops the loaded fees and discounts, and remove stops further ticks to this
     * activity.
     */
    override fun onFinish() {
        if (getContext() == null) {
            return
        }
        timeTV.setText(R.string.pay_time_out)
        viewModel.model.payInfo = null
        CountDownTimerUtils.getInstance().remove(this)
    }

    /**
     * The first Action calls PayTask.pay, which blocks until the Alipay flow returns, and stores
     * the result on the view model; the second Action reads it and picks the next screen; the
     * Consumer only logs errors.
     */
    private fun startAlipay() {
        RxTasks.addTask(Action {
            val payTask = PayTask(activity)
            val payResult = PayResult(payTask.pay(viewModel.paySign, true))
            viewModel.payResult = payResult
        }, Action {
            if (getContext() == null) {
                return@Action
            }
            LogUtil.d("payResult -> " + viewModel.payResult)
            // Shows Alipay's memo text, if any, before acting on the status.
            if (!TextUtils.isEmpty(viewModel.payResult!!.memo)) {
                ToastUtils.showShortToast(getContext(), viewModel.payResult!!.memo)
            }

            // Alipay status "9000" counts as paid and "8000" as still processing; a null status or
            // any other code falls through to the failure screen below.
            val resultStatus = if (viewModel.payResult != null) viewModel.payResult!!.resultStatus else null
            if (resultStatus != null) {
                when (resultStatus) {
                    "9000" -> {
                        // The countdown is destroyed before leaving, since the order is settled
                        // and no time-out may follow.
                        CountDownTimerUtils.getInstance().destroy()
                        startActivity(Intent(getContext(), PayResultActivity::class.java)
                                .putExtras(PayResultActivity.getExtras(
                                        viewModel.orderId!!, (viewModel.model as PayContract.Model).subtotal,
                                        1)))
                        ActivityCompat.finishAfterTransition(getActivity())
                        return@Action
                    }
                    "8000" -> {
                        // Request code 2 lets the user open the order list or close this screen.
                        AlertDialogFragment.newInstance(getString(R.string.alert),
                                getString(R.string.pay_waiting),
                                getString(R.string.confirm),
                                getString(R.string.cancel), "", 2, false)
                                .show(supportFragmentManager, AlertDialogFragment.TAG)
                        return@Action
                    }
                    else -> {
                    }
                }
            }
            // Reached on a null status or any unlisted code; finishAffinity also closes the
            // activities below this one in the task.
            startActivity(Intent(getContext(), PayFailedActivity::class.java)
                    .putExtras(PayFailedActivity
                            .getExtras(viewModel.orderId!!, (viewModel.model as PayContract.Model).subtotal,
                                    1)))
            ActivityCompat.finishAffinity(getActivity())
        }, Consumer { throwable ->
            if (getContext() == null) {
                return@Consumer
            }
            LogUtil.e(throwable.message, throwable)
        })
    }

    /**
     * Dispatches on taskId: TASK_1 loads pay info, TASK_2 answers the payment request, and TASK_3
     * follows a seat unlock.
     */
    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        if (getContext() == null) {
            return
        }
        if (!TextUtils.isEmpty(result)) {
            LogUtil.d(result)
        }
        if (taskId == HttpUtils.TASK_1) {
            // A null parse shows an error toast; a ret other than "success" is ignored without
            // feedback.
            val ret = JsonUtil.getInstance().toObject(result, PayInfoRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(getContext(), R.string.error_data)
                return
            }
            if (TextUtils.equals(ret.ret, "success")) {
                viewModel.model.payInfo = ret.info
                if (null != ret.info.couponsList && !ret.info.couponsList.isEmpty()) {
                    // All three coupon lists come from the first couponsList entry, using indexes
                    // 0, 1 and 2.
                    viewModel.model.coupons1 = Tools.getCoupon(0, ret.info.couponsList[0])
                    viewModel.model.coupons2 = Tools.getCoupon(1, ret.info.couponsList[0])
                    viewModel.model.coupons3 = Tools.getCoupon(2, ret.info.couponsList[0])
                }
                // enrollFee and bookFee are parsed unconditionally, so a non-numeric value throws
                // NumberFormatException. The account balances below are parsed only when
                // non-empty.
                viewModel.model.enrollFee = ret.info.enrollFee.toDouble()
                viewModel.model.bookFee = ret.info.bookFee.toDouble()
                viewModel.initDiscount(ret.info.discounts)
                if (!TextUtils.isEmpty(ret.info.normalAccount)) {
                    viewModel.model.account1 = ret.info.normalAccount.toDouble()
                }
                if (!TextUtils.isEmpty(ret.info.vipAccount)) {
                    viewModel.model.account2 = ret.info.vipAccount.toDouble()
                }

                // Each adapter gets a new mutable copy of its coupon array, so the model's array
                // is never handed to the adapter.
                if ((viewModel.model as PayContract.Model).coupons1 != null) {
                    viewModel.adapter1.refresh(
                            (viewModel.model as PayContract.Model).coupons1!!.toMutableList())
                }
                if ((viewModel.model as PayContract.Model).coupons2 != null) {
                    viewModel.adapter2.refresh(
                            (viewModel.model as PayContract.Model).coupons2!!.toMutableList())
                }
                if ((viewModel.model as PayContract.Model).coupons3 != null) {
                    viewModel.adapter3.refresh(
                            (viewModel.model as PayContract.Model).coupons3!!.toMutableList())
                }
                // Each discount slot whose adapter has items is set to 0; slots with empty
                // adapters keep their previous value.
                if (viewModel.adapter1.itemCount != 0) {
                    viewModel.model.discount1 = 0
                }
                if (viewModel.adapter2.itemCount != 0) {
                    viewModel.model.discount2 = 0
                }
                if (viewModel.adapter3.itemCount != 0) {
                    viewModel.model.discount3 = 0
                }
            }
        } else if (taskId == HttpUtils.TASK_2) {
            // Re-enabled before parsing so that every path, including a parse failure, leaves the
            // confirm button usable.
            confirmTV.isEnabled = true
            val ret = JsonUtil.getInstance().toObject(result, PrePaySignRet::class.java)
            if (ret == null) {
                ToastUtils.showShortToast(getContext(), R.string.error_data)
                return
            }
            if (TextUtils.equals(ret.ret, "success")) {
                viewModel.paySign = ret.info.alipaySign
                viewModel.orderId = ret.info.orderId
                // The countdown starts here only when there is no seat.
                if (viewModel.model.seat == null) {
                    CountDownTimerUtils.getInstance().start(viewModel.model.course.id.toInt())
                }
                startAlipay()
            } else if (TextUtils.equals(ret.ret, "finished")) {
                viewModel.orderId = ret.info.orderId
                startActivity(Intent(getContext(), PayResultActivity::class.java)
                        .putExtras(
                                PayResultActivity.getExtras(viewModel.orderId!!, viewModel.model.subtotal,
                                        2)))
                ActivityCompat.finishAffinity(getActivity())
            } else {
                ToastUtils.showShortToast(getContext(), ret.msg)
            }
        } else if (taskId == HttpUtils.TASK_3) {
            // TASK_3 is the request UnLockSeatDialog sends after the user confirms leaving; on
            // success the timer stops and the screen closes.
            CountDownTimerUtils.getInstance().destroy()
            ActivityCompat.finishAfterTransition(getActivity())
        }
    }

    /**
     * Every error is logged and shown as a toast; only TASK_2 also needs the confirm button
     * re-enabled.
     */
    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
        if (getContext() == null) {
            return
        }
        LogUtil.e(ex?.message, ex)
        ToastUtils.showShortToast(getContext(), ex?.message)
        if (taskId == HttpUtils.TASK_2) {
            confirmTV.isEnabled = true
        } else if (taskId == HttpUtils.TASK_3) {

        }
    }

    /**
     * Toolbar home goes through onBackPressed, so a held seat still prompts before leaving.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Request codes: 1 comes from onBackPressed, 2 from the Alipay waiting dialog and 3 from the
     * confirm button.
     */
    override fun onAlertDialogClick(requestCode: Int, which: Int, data: Serializable?) {
        when (requestCode) {
            // With a seat, leaving first unlocks it through a TASK_3 request; without one the
            // screen and those below it close at once.
            1 -> if (which == DialogInterface.BUTTON_POSITIVE) {
                if (viewModel.model.seat != null) {
                    UnLockSeatDialog.newInstance(viewModel.model.course.id, viewModel.model.student.studentId,
                            viewModel.model.seat!!.seq, HttpUtils.TASK_3)
                            .show(supportFragmentManager, UnLockSeatDialog::class.java.simpleName)
                } else {
                    ActivityCompat.finishAffinity(getActivity())
                }
            }
            // Positive opens MyOrderActivity with extra 2; any other button closes this screen.
            2 -> if (which == DialogInterface.BUTTON_POSITIVE) {
                startActivity(Intent(getContext(), MyOrderActivity::class.java)
                        .putExtras(MyOrderActivity.getExtras(2)))
            } else {
                ActivityCompat.finishAfterTransition(getActivity())
            }
            3 -> if (which == DialogInterface.BUTTON_POSITIVE) {
                val courseIds = arrayOf(viewModel.model.course.id)
                // Holds one entry, the seat's seq, or 0 when there is no seat; a seat with seq 5
                // gives [5].
                val tasks = intArrayOf(if (viewModel.model.seat == null) 0 else viewModel.model.seat!!.seq)
                PayDialog.newInstance("", courseIds, viewModel.model.student.studentId,
                        tasks, viewModel.model.accountUse1, viewModel.model.accountUse2,
                        HttpUtils.TASK_2, DyadicArray(viewModel.getCouponIds()))
                        .show(supportFragmentManager, PayDialog::class.java.simpleName)
            }
        }
    }

    /**
     * With a seat held, back shows request-1 confirmation instead of leaving directly.
     */
    override fun onBackPressed() {
        if (viewModel.model.seat != null) {
            AlertDialogFragment.newInstance(getString(R.string.alert),
                    getString(R.string.exit_course_cart),
                    getString(R.string.confirm),
                    getString(R.string.cancel), null, 1)
                    .show(supportFragmentManager, AlertDialogFragment.TAG)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Unregisters so the shared timer stops calling into this destroyed activity.
        CountDownTimerUtils.getInstance().remove(this)
        super.onDestroy()
    }
}
