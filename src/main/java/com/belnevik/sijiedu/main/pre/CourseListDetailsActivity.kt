/*
 * Shows one course's details for a student in a view pager and, in select mode, hands the course
 * back to the caller. A caller builds the launch extras with getExtras. onCreate reads the course,
 * student and type back under the same keys and gives them to the view model as a Model, together
 * with a pager adapter built from the course. Tapping the confirm button closes the screen. In
 * TYPE_SELECT mode it first sets an OK result holding the course, which the caller reads with
 * getCourse. A SyllabusEvent moves the pager to its second page.
 */
package com.belnevik.sijiedu.main.pre

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.arch.lifecycle.ViewModelProviders
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActPreCourseListDetailsBinding
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.event.SyllabusEvent
import com.belnevik.sijiedu.main.vm.FragmentPagerViewModel
import kotlinx.android.synthetic.main.act_pre_course_list_details.*
import kotlin.properties.Delegates
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xutils.common.util.LogUtil

/**
 * 课程详情
 */
class CourseListDetailsActivity : MyActivity() {

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it, so click handlers and
     * event callbacks depend on onCreate having run.
     */
    private var viewModel: CourseListDetailsContract.ViewModel by Delegates.notNull()

    companion object {
        
        // Launch modes stored under the "type" extra: TYPE_SELECT makes confirm return the course
        // as a result, TYPE_NORMAL only closes the screen.
        const val TYPE_NORMAL = 0
        const val TYPE_SELECT = 1


        @JvmStatic
        fun getExtras(course: CourseListRet.Course, student: StudentInfo.Student, type: Int? = TYPE_NORMAL): Bundle {
            val extras = Bundle()
            // Each extra is keyed by its class's simple name, so onCreate and getCourse must read
            // with exactly these keys.
            extras.putSerializable(CourseListRet.Course::class.java.simpleName, course)
            extras.putSerializable(StudentInfo.Student::class.java.simpleName, student)
            // type defaults to TYPE_NORMAL, but an explicit null passed in throws here because of
            // !!.
            extras.putInt("type", type!!)
            return extras
        }
        
        // Reads the course back from the result Intent built by createResultData; the cast throws
        // if that extra is absent.
        fun getCourse(data: Intent): CourseListRet.Course {
            return data.getSerializableExtra(CourseListRet.Course::class.java.simpleName) as CourseListRet.Course
        }
        
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val course = intent.getSerializableExtra(CourseListRet.Course::class.java.simpleName) as CourseListRet.Course
        val student = intent.getSerializableExtra(StudentInfo.Student::class.java.simpleName) as StudentInfo.Student
        // An intent without a "type" extra falls back to TYPE_NORMAL.
        val type = intent.extras.getInt("type", TYPE_NORMAL)

        viewModel = ViewModelProviders.of(this).get(CourseListDetailsContract.ViewModel::class.java)

        // 定义绑定类
        DataBindingUtil.setContentView<ActPreCourseListDetailsBinding>(this, R.layout.act_pre_course_list_details).apply {
            vm = viewModel
            // The adapter gets the course converted by toInfo, and the click listener decides what
            // confirming does.
            viewModel.options = FragmentPagerViewModel.Options.Builder<CourseListDetailsContract.Model, Unit>()
                    .setModel(CourseListDetailsContract.Model(type, course, student))
                    .setAdapter(CourseDetailsContract.Adapter(supportFragmentManager, viewModel.toInfo(course)))
                    .setOnClickListener { v -> LogUtil.d("${v.id}")
                        // Only the confirm button acts; clicks on any other view id are just
                        // logged.
                        if (v.id == R.id.confirmTV) {
                            if (type == TYPE_SELECT) {
                                // The result carries the view model's stored course, which is the
                                // course read in onCreate and placed into the Model.
                                setResult(Activity.RESULT_OK, createResultData(viewModel.model.course))
                            }
                            ActivityCompat.finishAfterTransition(activity)
                        }
                    }.build()
        }

        setupToolbar(toolbar, true)
        setSubtitle(student.name)

        if (type == TYPE_SELECT) {
            // Only select mode relabels the button; normal mode keeps the layout's text.
            confirmTV.setText(R.string.select)
        }

    }

    /**
     * Wraps the course under the same key getCourse reads, so the caller can unpack it.
     */
    fun createResultData(course: CourseListRet.Course): Intent {
        val intent = Intent()
        val extras = Bundle()
        extras.putSerializable(CourseListRet.Course::class.java.simpleName, course)
        intent.putExtras(extras)
        return intent
    }

    /**
     * Runs on the main thread because it changes the pager; index 1 is the second page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SyllabusEvent) {
        viewPager.setCurrentItem(1, true)
    }

}
