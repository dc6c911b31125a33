/*
 * Runs a two-course enrollment cart for one student, passed in as a Serializable extra. onCreate
 * wires an AdapterViewModel that loads the rows over HTTP and sends each row click (course, seat,
 * delete) to popup menus, confirm dialogs or child activities. Child activity results are handed
 * back to the view model. Confirm dialogs come back through onAlertDialogClick, keyed by a numeric
 * dialog id. Seat-unlock requests finish in onHttpSuccess, told apart by task id.
 * viewModel.selectPosition holds the row that was last clicked, which the later steps act on.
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
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.AlertDialogFragment
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActPreMultipleEnrollBinding
import com.belnevik.sijiedu.entity.BaseRet
import com.belnevik.sijiedu.entity.MultipleEnrollRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.mine.MyOrderActivity
import com.belnevik.sijiedu.main.vm.AdapterViewModel
import com.belnevik.sijiedu.utils.CountDownTimerUtils
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils

import java.io.Serializable

import kotlin.properties.Delegates

import org.xutils.common.util.LogUtil

class MultipleEnrollActivity:MyActivity(),AlertDialogFragment.AlertDialogContainer {

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it, so callbacks that use
     * it must not run earlier.
     */
    var viewModel:MultipleEnrollContract.ViewModel by Delegates.notNull()
        private set

    companion object {
        /**
         * Request codes for startActivityForResult, which onActivityResult uses to pick the view
         * model handler for the result.
         */
        const val TO_COURSE_LIST = 1
        const val TO_COURSE_QUERY = 2
        const val TO_SELECT_SEAT = 3

        /**
         * The key is the class's simple name, which onCreate uses to read the same extra back;
         * callers must start this activity with these extras.
         */
        fun getExtras(studentInfo:StudentInfo.Student): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(StudentInfo.Student::class.java.simpleName,studentInfo)
            return bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is non-null, so the extra must be present.
        val studentInfo = intent.getSerializableExtra(StudentInfo.Student::class.java.simpleName)
                as StudentInfo.Student
        viewModel = ViewModelProviders.of(this).get(MultipleEnrollContract.ViewModel::class.java)
        val binding = DataBindingUtil.setContentView<ActPreMultipleEnrollBinding>(this,
                R.layout.act_pre_multiple_enroll)
        // The binding gets the view model before its options are built, so bound views see the
        // same instance the options configure.
        binding.vm = viewModel
        viewModel.options = AdapterViewModel.Options.Builder<MultipleEnrollContract.Model,
                MultipleEnrollRet.Info>()
                .setModel(MultipleEnrollContract.Model(studentInfo))
                .setHttpSuccessCallback { i, s -> onHttpSuccess(i,s) }
                .setHttpErrorCallback { i, throwable, hasError -> onHttpError(i,throwable,hasError)  }
                .setLayoutManager(LinearLayoutManager(this))
                .setAdapter(MultipleEnrollContract.Adapter(this)
                        .setSingleCallback_2{ view:View, data:MultipleEnrollRet.Info?, i:Int ->
                            viewModel.selectPosition = i
                            // Rows use dialog ids 1, 2 and 3, which onAlertDialogClick maps back
                            // to actions, and these dialogs pass the row's data along for that
                            // step.
                            when(view.id){
                                R.id.selectCourseTV -> {
                                    val menu = PopupMenu(this@MultipleEnrollActivity,view)
                                    // The menu item's click is handled by onSelectCourseClick,
                                    // with the row index and its data, which is asserted non-null
                                    // here.
                                    menu.menuInflater.inflate(R.menu.multiple_enroll,menu.menu)
                                    menu.setOnMenuItemClickListener { item ->
                                        onSelectCourseClick(item,i,data!!)
                                    }
                                    menu.show()
                                }
                                R.id.selectSeatTV -> {
                                    // A row that already holds a seat must first have it released,
                                    // so a confirm dialog (id 1) comes first; without a seat the
                                    // seat picker opens at once.
                                    if(data?.seat != null){
                                        AlertDialogFragment.newInstance(getString(R.string.alert)
                                                ,getString(R.string.reelect_course_seat)
                                                ,getString(R.string.confirm)
                                                ,getString(R.string.cancel)
                                                ,"",data,1)
                                                .show(supportFragmentManager,AlertDialogFragment.TAG)

                                    }else{
                                        // Request code 3 equals TO_SELECT_SEAT, so the picked seat
                                        // goes to onSelectSeatResult.
                                        startActivityForResult(
                                                Intent(getContext(),SelectSeatActivity::class.java)
                                                        .putExtras(SelectSeatActivity.getExtras(viewModel.model.courseMap[i]!!
                                                                ,viewModel.model.studentInfo,i)),3)
                                    }
                                }
                                R.id.deleteTV, R.id.clearTV -> {
                                    // Dialog id 2 (no seat) just removes the row locally, and id 3
                                    // (seat held) first unlocks the seat through TASK_3. The
                                    // message text follows the same seatless-or-seated choice.
                                    AlertDialogFragment.newInstance(
                                            getString(R.string.alert)
                                            ,getString(if(data?.seat == null) R.string.delete_course_without_seat else R.string.delete_course_with_seat)
                                            ,getString(R.string.confirm)
                                            , getString(R.string.cancel)
                                            ,"", data, if(data?.seat == null) 2 else 3)
                                            .show(supportFragmentManager, AlertDialogFragment.TAG)
                                }
                            }
                        })
                .setOnClickListener(View.OnClickListener {
                    // Only the enroll button is handled. Its checks run in order on rows 0 then 1,
                    // and the first that fails shows a toast naming that row's text. For example,
                    // row 0 with a course whose chooseSeat is not "否" and no seat stops at the
                    // second check.
                    if(it == findViewById<TextView>(R.id.enrollTV)) {
                        if(viewModel.adapter.itemCount == 0) {
                            // An empty cart closes this activity and the ones below it in the
                            // task.
                            ActivityCompat.finishAffinity(this)
                        }else if(viewModel.adapter.getItem(0)!!.course == null){
                            ToastUtils.showShortToast(getContext(),getString(R.string.alert_course_not_selected
                                    ,viewModel.adapter.getItem(0)!!.text))
                        }else if(!TextUtils.equals(viewModel.adapter.getItem(0)!!.course.chooseSeat,"否")
                                && viewModel.adapter.getItem(0)!!.seat == null) {
                            ToastUtils.showShortToast(getContext(),getString(R.string.alert_seat_not_selected
                                    ,viewModel.adapter.getItem(0)!!.text))
                        }else if(viewModel.adapter.getItem(1)!!.course == null) {
                            ToastUtils.showShortToast(getContext(),getString(R.string.alert_course_not_selected
                                    ,viewModel.adapter.getItem(1)!!.text))
                        }else if(!TextUtils.equals(viewModel.adapter.getItem(1)!!.course.chooseSeat,"否")
                                && viewModel.adapter.getItem(1)!!.seat == null){
                            ToastUtils.showShortToast(getContext(),getString(R.string.alert_seat_not_selected
                                    ,viewModel.adapter.getItem(1)!!.text))
                        }else{
                            // All checks passed: both courses, both seats (which may be null for
                            // courses marked "否") and the student go to the payment screen.
                            startActivity(Intent(getContext(),MultipleEnrollPayActivity::class.java)
                                    .putExtras(
                                            MultipleEnrollPayActivity
                                                    .getExtras(
                                                            viewModel.adapter.getItem(0)!!.course,
                                                            viewModel.adapter.getItem(1)!!.course,
                                                            viewModel.adapter.getItem(0)!!.seat,
                                                            viewModel.adapter.getItem(1)!!.seat,
                                                            viewModel.model.studentInfo)))
                        }
                    }
                })
                .build()
        setupToolbar(findViewById<Toolbar>(R.id.toolbar),true)
        setSubtitle(studentInfo.name)

    }

    /**
     * Rows 0 and 1 behave the same: only the query_course item opens the course query screen, with
     * TO_COURSE_QUERY. Any other item or index is consumed with true and nothing happens.
     */
    fun onSelectCourseClick(item:MenuItem,index:Int,data: MultipleEnrollRet.Info):Boolean = when(index){
        0 -> {
            if(item.itemId == R.id.query_course){
                startActivityForResult(Intent(getContext(),MultipleEnrollCourseActivity::class.java).putExtras(
                        MultipleEnrollCourseActivity.getExtras(index,data,viewModel.model.studentInfo)),TO_COURSE_QUERY)
            }
            true
        }
        1 -> {
            if(item.itemId == R.id.query_course){
                startActivityForResult(Intent(getContext(),MultipleEnrollCourseActivity::class.java).putExtras(
                        MultipleEnrollCourseActivity.getExtras(index,data,viewModel.model.studentInfo)),TO_COURSE_QUERY)
            }
            true
        }
        else -> {
            true
        }
    }

    /**
     * Handles three tasks: TASK_1 loads the cart rows, and TASK_2 and TASK_3 follow a seat unlock.
     * The context check skips all work once the activity is gone.
     */
    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        if(getContext() == null){
            return
        }
        if(!TextUtils.isEmpty(result)){
            LogUtil.d(result)
        }
        if(taskId == HttpUtils.TASK_1){
            val ret = JsonUtil.getInstance().toObject(result,MultipleEnrollRet::class.java)
            if(ret == null){
                ToastUtils.showShortToast(getContext(),R.string.error_data)
            }else if(TextUtils.equals(ret.ret,"success")){
                // The root layout is only shown after a successful load, so a failed load leaves
                // just the toast.
                findViewById<LinearLayout>(R.id.root).visibility = View.VISIBLE
                viewModel.adapter.refresh(ret.list)
            }else{
                ToastUtils.showShortToast(getContext(),ret.msg)
            }
            // The progress bar is hidden after any TASK_1 reply, whether it parsed, succeeded or
            // failed.
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        }else if(taskId == HttpUtils.TASK_2){
            val ret = JsonUtil.getInstance().toObject(result,BaseRet::class.java)
            if(ret == null){
                ToastUtils.showShortToast(getContext(),R.string.error_data)
            }else{
                // Any parsed TASK_2 reply, whatever its ret value, shows its msg and goes on to
                // seat selection for the row in selectPosition.
                ToastUtils.showShortToast(getContext(),ret.msg)
                viewModel.stopCountDown()
                startActivityForResult(Intent(getContext(),SelectSeatActivity::class.java)
                        .putExtras(SelectSeatActivity.getExtras(viewModel.model.courseMap[viewModel.selectPosition]!!
                                ,viewModel.model.studentInfo,viewModel.selectPosition)),TO_SELECT_SEAT)
            }
        }else if(taskId == HttpUtils.TASK_3){
            val ret = JsonUtil.getInstance().toObject(result,BaseRet::class.java)
            if(ret == null){
                ToastUtils.showShortToast(getContext(),R.string.error_data)
            }else{
                ToastUtils.showShortToast(getContext(),ret.msg)
                // The countdown is stopped before the row in selectPosition is removed, as in the
                // TASK_2 branch.
                viewModel.stopCountDown()
                viewModel.removeCourse()
            }
        }
    }

    /**
     * Errors from any task are logged and clear the progress bar; no toast is shown and the cart
     * stays as it is.
     */
    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
        if(getContext() == null){
            return
        }
        LogUtil.e(ex?.message,ex)
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child screens are ignored. On RESULT_OK, data may still be null and
        // is passed on unchanged.
        if(resultCode != Activity.RESULT_OK){
            return
        }
        when(requestCode){
            TO_COURSE_LIST -> {
                viewModel.onCourseListResult(data)
            }
            TO_COURSE_QUERY -> {
                viewModel.onCourseQueryResult(data)
            }
            TO_SELECT_SEAT -> {
                viewModel.onSelectSeatResult(data)
            }
        }
    }

    /**
     * The i values match the dialog ids above: 1 releases a seat before reselecting it (TASK_2), 2
     * removes a seatless row, 3 releases a seat then removes the row (TASK_3), and 4 leaves the
     * cart. Only the positive button acts.
     */
    override fun onAlertDialogClick(i:Int, which: Int, data: Serializable?) {
        when(i){
            1 -> {
                if(which == DialogInterface.BUTTON_POSITIVE){
                    // The cast relies on the row data the dialog was created with. data.seat must
                    // be non-null, which holds because ids 1 and 3 are only used for rows with a
                    // seat.
                    data as MultipleEnrollRet.Info
                    UnLockSeatDialog.newInstance(data.course.id,viewModel.model.studentInfo.studentId
                            ,data.seat.seq,HttpUtils.TASK_2)
                            .show(supportFragmentManager,UnLockSeatDialog::class.java.simpleName)
                }
            }
            2 -> {
                if(which == DialogInterface.BUTTON_POSITIVE){
                    viewModel.removeCourse()
                }
            }
            3 -> {
                if(which == DialogInterface.BUTTON_POSITIVE){
                    data as MultipleEnrollRet.Info
                    UnLockSeatDialog.newInstance(data.course.id,viewModel.model.studentInfo.studentId
                            ,data.seat.seq,HttpUtils.TASK_3)
                            .show(supportFragmentManager,UnLockSeatDialog::class.java.simpleName)
                }
            }
            4 -> {
                if(which == DialogInterface.BUTTON_POSITIVE){
                    // The shared countdown timer is destroyed before leaving so it does not
                    // outlive the cart.
                    CountDownTimerUtils.getInstance().destroy()
                    ActivityCompat.finishAfterTransition(getActivity())
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the order menu whose my_order item opens MyOrderActivity.
        menuInflater.inflate(R.menu.order,menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId){
            android.R.id.home -> {
                // The toolbar's up button goes through onBackPressed so the exit confirmation
                // still applies, and returning false skips the default handling.
                onBackPressed()
                return false
            }
            R.id.my_order -> {
                startActivity(Intent(getContext(),MyOrderActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Leaving is confirmed (dialog 4) when any row has a course whose chooseSeat is not "否" and a
     * seat already chosen. With rows [seat held, empty], has becomes true and the dialog shows;
     * with no seats, the activity closes at once.
     */
    override fun onBackPressed() {
        var has = false
        viewModel.adapter.mData?.forEach lit@{
            if(it.course != null && !TextUtils.equals(it.course.chooseSeat,"否") && it.seat != null){
                has = true
                // This return only ends the current lambda call, so the loop goes on, but has
                // stays true once set.
                return@lit
            }
        }
        if(has){
            AlertDialogFragment.newInstance(getString(R.string.alert)
                    ,getString(R.string.exit_course_cart)
                    ,getString(R.string.confirm)
                    ,getString(R.string.cancel)
                    ,"", 4).show(supportFragmentManager,AlertDialogFragment.TAG)
        }else{
            super.onBackPressed()
        }
    }
}
