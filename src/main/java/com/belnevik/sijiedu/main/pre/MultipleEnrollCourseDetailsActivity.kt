/*
 * Shows one subject's course details for a student and lets the user confirm enrolling in it.
 * onCreate reads the parent id, the subject info and the student from the launching intent, then
 * gives the ViewModel a Model of the three plus a pager adapter built from the info. Tapping
 * confirmTV opens AddMultipleEnrollDialog with TASK_1, and a TASK_1 response reaching
 * onHttpSuccess either closes the screen with RESULT_OK or shows the server message. The companion
 * builds the launch extras and reads an Info back from a result intent.
 */
package com.belnevik.sijiedu.main.pre

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActPreMultipleEnrollCourseDetailsBinding
import com.belnevik.sijiedu.entity.BaseRet
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.FragmentPagerViewModel
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils

import kotlin.properties.Delegates

import org.xutils.common.util.LogUtil

class MultipleEnrollCourseDetailsActivity : MyActivity() {

    /**
     * Set once in onCreate; reading it before that throws.
     */
    private var viewModel: MultipleEnrollCourseDetailsContract.ViewModel by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtained through ViewModelProviders, so it is scoped to this activity and kept across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(MultipleEnrollCourseDetailsContract.ViewModel::class.java)
        // The extras must come from getExtras: the parent id under "parentId", and the info and
        // student under their class simple names.
        val parentId = intent.extras.getString("parentId")
        val info = intent.getSerializableExtra(PreCourseRet.Info::class.java.simpleName) as PreCourseRet.Info//科目
        val student = intent.getSerializableExtra(StudentInfo.Student::class.java.simpleName) as StudentInfo.Student//学生

        val binding = DataBindingUtil.setContentView<ActPreMultipleEnrollCourseDetailsBinding>(
                this,
                R.layout.act_pre_multiple_enroll_course_details
        )

        binding.vm = viewModel
        viewModel.options = FragmentPagerViewModel.Options.Builder<MultipleEnrollCourseDetailsContract.Model, Unit>()
                .setModel(MultipleEnrollCourseDetailsContract.Model(parentId, info, student))
                .setAdapter(
                        CourseDetailsContract.Adapter(
                                supportFragmentManager,
                                info
                        )
                )
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // confirmTV is the only handled id; other clicks are ignored.
                        // viewModel.model is cast to this contract's Model to read the values
                        // passed to the dialog, with the info id sent as a string.
                        when (v!!.id) {
                            R.id.confirmTV -> {
                                // The dialog is given TASK_1, the same task id that onHttpSuccess
                                // handles.
                                AddMultipleEnrollDialog.newInstance(
                                        (viewModel.model as MultipleEnrollCourseDetailsContract.Model).parentId,
                                        (viewModel.model as MultipleEnrollCourseDetailsContract.Model).info.id.toString(),
                                        (viewModel.model as MultipleEnrollCourseDetailsContract.Model).student.studentId,
                                        HttpUtils.TASK_1
                                ).show(supportFragmentManager, AddMultipleEnrollDialog::class.java.simpleName)
                            }
                        }
                    }
                })
                .build()

        setupToolbar(findViewById<View>(R.id.toolbar) as Toolbar, true)
        // The toolbar subtitle shows the student's name.
        setSubtitle(student.name)
    }

    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        if (!TextUtils.isEmpty(result)) LogUtil.d(result)
        when (taskId) {
            HttpUtils.TASK_1 -> {
                // A reply that parses to null only shows a data-error toast and keeps the screen
                // open.
                val httpRet = JsonUtil.getInstance().toObject(result, BaseRet::class.java)
                if (httpRet == null) {
                    ToastUtils.showShortToast(context, R.string.error_data)
                    return
                }

                when {
                    // Only a ret of exactly "success" counts: the activity then returns RESULT_OK
                    // to its caller, finishes with any shared-element transition and still shows
                    // the server's msg. Any other ret leaves the screen open with msg shown.
                    TextUtils.equals("success", httpRet.ret) -> {
                        setResult(RESULT_OK)
                        ActivityCompat.finishAfterTransition(activity)
                        ToastUtils.showShortToast(context, httpRet.msg)
                    }

                    else -> ToastUtils.showShortToast(context, httpRet.msg)
                }
            }
        }
    }

    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
    }

    private fun createResultData(info: PreCourseRet.Info): Intent {
        var intent = Intent()
        var bundle = Bundle()
        bundle.putSerializable(PreCourseRet.Info::class.java.simpleName, info)
        intent.putExtras(bundle)
        return intent
    }

    companion object {
        /**
         * Builds the launch extras under the same keys onCreate reads, so the two must stay in
         * step.
         */
        fun getExtras(parentId: String, info: PreCourseRet.Info, studentInfo: StudentInfo.Student): Bundle {
            val extras = Bundle()
            extras.putString("parentId", parentId)
            extras.putSerializable(PreCourseRet.Info::class.java.simpleName, info)
            extras.putSerializable(StudentInfo.Student::class.java.simpleName, studentInfo)
            return extras
        }

        /**
         * Reads the Info from a result intent under its class-simple-name key; the cast fails if
         * the extra is missing or of another type.
         */
        fun getInfo(data: Intent): PreCourseRet.Info {
            return data.getSerializableExtra(PreCourseRet.Info::class.java.simpleName) as PreCourseRet.Info
        }
    }

}
