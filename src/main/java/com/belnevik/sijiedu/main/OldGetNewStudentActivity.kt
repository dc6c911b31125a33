/*
 * Shows the current student's id so it can be copied, asks OldStudentViewModel for that student's
 * referral data, and reveals the bound old-student panel and the new-student count only when the
 * result holds them. initView creates the view model and starts the request. initData then
 * attaches the observer that updates the screen. initData reads the lateinit view model, so it
 * must run after initView assigns it, or it throws.
 */
package com.belnevik.sijiedu.main

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.main.vm.OldStudentViewModel
import com.belnevik.sijiedu.utils.ClipboardUtils
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_old_get_new_student.*

class OldGetNewStudentActivity : BaseActivity() {
    override fun getResLayoutId(): Int {
        return R.layout.activity_old_get_new_student
    }

    private lateinit var oldStudentViewModel: OldStudentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        initTitle("老带新活动")

        oldStudentViewModel = ViewModelProviders.of(this).get(OldStudentViewModel::class.java)
        val currentStudent = DataUtils.getInstance().defaultStudentId
        // The request uses the same default student id that is shown below for copying.
        oldStudentViewModel.getStudentsOldNew(currentStudent)

        mOld_get_new_student_copy_id.text = DataUtils.getInstance().defaultStudentId
    }

    override fun initClick() {
        mOld_get_new_student_copy.setOnClickListener {
            val clipboardUtils = ClipboardUtils()
            // Copies whatever text the id view holds, which is the default student id set in
            // initView.
            clipboardUtils.copy(mOld_get_new_student_copy_id)
            ToastUtil.toast("复制成功")
        }
    }

    override fun initData() {
        // The observer is tied to this activity's lifecycle and is removed when the activity
        // is destroyed.
        oldStudentViewModel.studentsOldNewResult.observe(this, Observer {
            // A null result changes no visibility, so views keep their layout-defined state.
            if (it != null) {
                if (it.old_stu_info != null) {
                    // The panel is shown only when a bound old student exists with a non-empty id.
                    // A null old_stu_info and an empty id both hide it.
                    if (!it.old_stu_info!!.student_id.isNullOrEmpty()) {
                        mLold_student_bind_show.visibility = View.VISIBLE
                        old_student_bind_show_id.text = it.old_stu_info!!.student_id
                        old_student_bind_show_name.text = it.old_stu_info!!.student_name
                        old_student_bind_show_school.text = it.old_stu_info!!.current_campus
                    } else {
                        mLold_student_bind_show.visibility = View.GONE
                    }
                } else {
                    mLold_student_bind_show.visibility = View.GONE
                }
                // The count is shown only when it is non-empty and not exactly "0". For example,
                // "3" shows the view, while "" or "0" hides it. The check is a string comparison,
                // so "00" would still show.
                if (!it.new_student_count.isNullOrEmpty() && it.new_student_count != "0") {
                    mOld_get_new_student_num_view.visibility = View.VISIBLE
                    mOld_get_new_student_bind_num.text = it.new_student_count
                } else {
                    mOld_get_new_student_num_view.visibility = View.GONE
                }
            }
        })
    }
}
