/*
 * Drives a referral screen: it shows the signed-in default student's ID for copying, loads that
 * student's old/new pairing status, and lets the user enter another student's ID to check and then
 * bind. The check result opens a dialog, and only confirming there enables binding. The flags
 * canBing, checkedId and verifiedId connect the click handlers, the dialog callbacks and the bind
 * button. The observers in initData use newStudentViewModel, which initView assigns, so initView
 * has to run first.
 */
package com.belnevik.sijiedu.main

import android.os.Bundle
import android.view.View

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.respon.CheckStudentResult
import com.belnevik.sijiedu.main.dialog.NewStuBindCheckDialog
import com.belnevik.sijiedu.main.vm.NewStudentViewModel
import com.belnevik.sijiedu.utils.ClipboardUtils
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_new_student.*

class NewStudentActivity : BaseActivity() {
    // Assigned in initView, so any use before that throws UninitializedPropertyAccessException.
    private lateinit var newStudentViewModel: NewStudentViewModel
    // Created on first use and reused for every check result.
    private val newStuBindCheckDialog: NewStuBindCheckDialog by lazy {
        NewStuBindCheckDialog(this, R.layout.dialog_new_stu_bind_check)
    }
    // Set true only by the dialog's confirm button and false by its back button. Together with
    // verifiedId, it gates the bind button.
    private var canBing: Boolean = false
    // The ID that was in the input field when check was last pressed.
    private var checkedId: String? = null
    // The ID that was confirmed in the dialog. The bind button compares the current input against
    // it.
    private var verifiedId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getResLayoutId(): Int = R.layout.activity_new_student
    override fun initView() {
        initTitle("老带新活动")
        newStudentViewModel = NewStudentViewModel(this)
        // The result arrives through studentsOldNewResult, which initData observes.
        newStudentViewModel.getStudentsOldNew(DataUtils.getInstance().defaultStudentId)
        mOld_get_new_student_copy_id.text = DataUtils.getInstance().defaultStudentId
    }

    override fun initClick() {
        mNew_student_go_bind_paste.setOnClickListener {
            ClipboardUtils().Paste(mNew_student_go_bind_et)
        }
        mNew_student_go_bind_check.setOnClickListener {
            // Only null or empty input is rejected. A whitespace-only ID still gets sent.
            if (mNew_student_go_bind_et.text.isNullOrEmpty()) {
                ToastUtil.toast("请先进行输入ID")
                return@setOnClickListener
            }
            checkedId = mNew_student_go_bind_et.text.toString()
            newStudentViewModel.getCheckStudent(mNew_student_go_bind_et.text.toString())
        }
        mNew_student_go_bind_bind.setOnClickListener {
            // Binding is allowed only after a check result has been confirmed in the dialog. The
            // field must still hold the ID that was checked and confirmed.
            if (!canBing || mNew_student_go_bind_et.text.toString() != verifiedId) {
                ToastUtil.toast("请先进行用户验证操作")
                return@setOnClickListener
            }
            newStudentViewModel.getBindStudent(DataUtils.getInstance().defaultStudentId, mNew_student_go_bind_et.text.toString())
        }
        mOld_get_new_student_copy.setOnClickListener {
            ClipboardUtils().copy(mOld_get_new_student_copy_id)
            ToastUtil.toast("复制成功")
        }
    }

    override fun initData() {
        newStudentViewModel.studentsOldNewResult.observe(this) {
            if (it != null) {
                // A null old_stu_info counts as an empty ID here through the safe call, so the
                // new-student view is shown.
                if (!it.old_stu_info?.student_id.isNullOrEmpty()) {
                    mNewVIew.visibility = View.GONE
                    mOldVIew.visibility = View.VISIBLE
                } else {
                    mNewVIew.visibility = View.VISIBLE
                    mOldVIew.visibility = View.GONE
                }
                if (!it.old_stu_info?.student_id.isNullOrEmpty()) {
                    mLold_student_bind_show.visibility = View.VISIBLE
                    old_student_bind_show_id.text = it.old_stu_info?.student_id
                    old_student_bind_show_name.text = it.old_stu_info?.student_name
                    old_student_bind_show_school.text = it.old_stu_info?.current_campus
                } else {
                    mLold_student_bind_show.visibility = View.GONE
                }
                // The count is a string. For example, "3" shows the row, while "0" or an empty
                // value hides it.
                if (!it.new_student_count.isNullOrEmpty() && it.new_student_count != "0") {
                    mOld_get_new_student_num_view.visibility = View.VISIBLE
                    mOld_get_new_student_bind_num.text = it.new_student_count
                } else {
                    mOld_get_new_student_num_view.visibility = View.GONE
                }
            }
        }
        newStudentViewModel.checkStudentResult.observe(this) {
            it?.let {
                initDialog(it)
            }
        }

        newStudentViewModel.bindStudentResult.observe(this) {
            // The success views replace the bind form even when the result is null. The text
            // fields are filled only for a non-null result.
            mLnew_student_go_bind.visibility = View.GONE
            mLnew_student_bind_success.visibility = View.VISIBLE
            it?.let {
                new_student_bind_success_id.text = it.student_id
                new_student_bind_success_name.text = it.student_name
                new_student_bind_success_address.text = it.current_campus
            }
        }
    }

    private fun initDialog(data: CheckStudentResult.DataBean) {
        // While the dialog is open, any further check result is ignored rather than reloading the
        // dialog.
        if (!newStuBindCheckDialog.isShowing) {
            // Captured when the result is shown, so the confirm callback verifies that ID even if
            // checkedId changes later.
            val shownId = checkedId
            newStuBindCheckDialog.initData(data)
            newStuBindCheckDialog.show()
            newStuBindCheckDialog.btConfirm {
                canBing = true
                verifiedId = shownId
                mNew_student_go_bind_bind.setBackgroundResource(R.drawable.bg_btn_new_stu_bind_yellow)
                mNew_student_go_bind_bind.setTextColor(resources.getColor(R.color.FF8026))
            }
            newStuBindCheckDialog.btBack {
                canBing = false
                // Clearing the input also means the field can no longer match verifiedId until the
                // user checks again.
                mNew_student_go_bind_et.setText("")
                mNew_student_go_bind_bind.setBackgroundResource(R.drawable.bg_btn_new_stu_bind_black)
                mNew_student_go_bind_bind.setTextColor(resources.getColor(R.color.black))
            }
        }
    }
}
