/*
 * Shows the details of one pre-registration course for a student and lets the user add it as a
 * backup course. onCreate reads the parent id, the course info and the student from the intent
 * extras, binds the layout to a view model, and hands that view model a Model, a pager adapter
 * over the course info, a click listener and HTTP callbacks. Tapping the collect button disables
 * it and sends the TASK_1 request. onHttpSuccess and onHttpError then either close the page with
 * RESULT_OK or enable the button again so the user can retry.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Activity
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActPreAlterbativeCourseDetailsBinding
import com.belnevik.sijiedu.entity.BaseRet
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.http.HttpUtils
import com.belnevik.sijiedu.main.vm.FragmentPagerViewModel
import com.belnevik.sijiedu.utils.JsonUtil
import com.belnevik.sijiedu.utils.ToastUtils
import com.jalletor.goods.module.base.BasicFragmentPagerAdapter

import kotlin.properties.Delegates

import org.xutils.common.util.LogUtil

/**
 * 预报名备选课程详情页
 */
class AlternativeCourseDetailsActivity : MyActivity() {

    /**
     * The notNull delegate throws if this is read before onCreate assigns it.
     */
    private var viewModel: AlternativeCourseDetailsContract.ViewModel by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(AlternativeCourseDetailsContract.ViewModel::class.java)

        // These keys must match the ones getExtras writes: a plain "parentId" string, and the two
        // objects keyed by their class simple names.
        val parentId = intent.extras.getString("parentId")
        val info = intent.getSerializableExtra(PreCourseRet.Info::class.java.simpleName) as PreCourseRet.Info
        val student = intent.getSerializableExtra(StudentInfo.Student::class.java.simpleName) as StudentInfo.Student

        val binding = DataBindingUtil.setContentView<ActPreAlterbativeCourseDetailsBinding>(this, R.layout.act_pre_alterbative_course_details)
        binding.vm = viewModel
        // The Options type arguments (Model, Unit) must match the view model's
        // FragmentPagerViewModel<Model, Unit>, which is why the adapter is cast to
        // BasicFragmentPagerAdapter<Unit>.
        viewModel.options = (FragmentPagerViewModel.Options.Builder<AlternativeCourseDetailsContract.Model, Unit>()
                .setModel(AlternativeCourseDetailsContract.Model(parentId, info, student))
                .setAdapter(CourseDetailsContract.Adapter(supportFragmentManager, info) as BasicFragmentPagerAdapter<Unit>)
                .setOnClickListener(View.OnClickListener { v ->
                    if(v == findViewById<TextView>(R.id.collectCourseTV)){
                        val tv = findViewById<TextView>(R.id.collectCourseTV)
                        // Disabling the button blocks a second request while one is pending. Every
                        // failure path below enables it again, and success closes the page
                        // instead.
                        tv.isEnabled = false
                        viewModel.addCollectCourse()
                    }
                })
                .setHttpSuccessCallback{taskId, result -> onHttpSuccess(taskId, result)}
                .setHttpErrorCallback { taskId, ex, isOnCallback -> onHttpError(taskId, ex, isOnCallback) }
                .build())
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), true)
        // The toolbar subtitle is the name of the student the course is being added for.
        setSubtitle(student.name)
    }

    override fun onHttpSuccess(taskId: Int, result: String?) {
        super.onHttpSuccess(taskId, result)
        // Once context is null, the result is ignored and the button state is left unchanged.
        if (context != null) {
            if (!TextUtils.isEmpty(result)) LogUtil.d(result)

            when (taskId) {
                HttpUtils.TASK_1 -> {
                    // If the body cannot be parsed into BaseRet, the result is null, so a generic
                    // data error is shown and the button is enabled again.
                    val data = JsonUtil.getInstance().toObject(result, BaseRet::class.java)
                    if (data == null) {
                        ToastUtils.showShortToast(context, R.string.error_data)
                        val tv = findViewById<TextView>(R.id.collectCourseTV)
                        tv.isEnabled = true
                    } else if (TextUtils.equals(data.ret, "success")) {
                        ToastUtils.showShortToast(context, data.msg)
                        setResult(Activity.RESULT_OK)
                        ActivityCompat.finishAfterTransition(activity)
                    } else {
                        // Any other ret shows the server's msg and enables the button again for a
                        // retry.
                        ToastUtils.showShortToast(context, data.msg)
                        val tv = findViewById<TextView>(R.id.collectCourseTV)
                        tv.isEnabled = true
                    }
                }
            }
        }
    }

    override fun onHttpError(taskId: Int, ex: Throwable?, isOnCallback: Boolean) {
        super.onHttpError(taskId, ex, isOnCallback)
        if (context != null) {
            // ex or its message may be null, in which case a null message is passed to the toast.
            ToastUtils.showShortToast(context, ex?.message)
            // Only a TASK_1 failure touches the collect button. Other task ids just show the
            // toast.
            if (taskId == HttpUtils.TASK_1) {
                val tv = findViewById<TextView>(R.id.collectCourseTV)
                tv.isEnabled = true
            }
        }
    }

    companion object {

        /**
         * Builds the extras that onCreate reads, so launching the page through this method keeps
         * the keys in step on both sides.
         */
        fun getExtras(parentId: String, info: PreCourseRet.Info, studentInfo: StudentInfo.Student): Bundle {
            val data = Bundle()
            data.putString("parentId", parentId)
            data.putSerializable(PreCourseRet.Info::class.java.simpleName, info)
            data.putSerializable(StudentInfo.Student::class.java.simpleName, studentInfo)
            return data
        }
    }
}
