/*
 * Shows one course's details and its lesson schedule. initView reads the required course and the
 * optional student from the intent extras, attaches the list adapter and requests the schedule by
 * course id. initData fills the header from the course and, each time the view model publishes
 * schedules, loads them into the list and a summary line. initView must run before initData,
 * because initData uses the binding and course that initView sets.
 */
package com.belnevik.sijiedu.main

import android.os.Bundle

import com.base.adapter.MyBaseDataBingAdapter
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.base.ViewModelUtils
import com.belnevik.sijiedu.databinding.ActivityCourseListDetailsNewBinding
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.ScheduleRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.main.vm.CourseDetailNoBuyViewModel
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import kotlinx.android.synthetic.main.activity_course_list_details_new.*

import org.jetbrains.anko.startActivity

// 新的课程详情
class CourseListDetailsNewActivity : BaseActivity() {
    private lateinit var databing: ActivityCourseListDetailsNewBinding
    private lateinit var mCourse: CourseListRet.Course
    private var mStudent: StudentInfo.Student? = null

    companion object {
        /**
         * Intent extra keys: callers put a serializable course, and optionally a student, under
         * these names.
         */
        const val course = "course"
        const val student = "student"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Built lazily on first use, which here is the schedule request in initView.
     */
    private val mCourseDetailViewModel: CourseDetailNoBuyViewModel by lazy {
        ViewModelUtils().getCourseDetailViewModel(this, mLoadingDialog)
    }
    private val baseDataBingAdapter: MyBaseDataBingAdapter<ScheduleRet.Schedule> by lazy {
        MyBaseDataBingAdapter<ScheduleRet.Schedule>(R.layout.item_activity_course_detail_sch_list)
    }

    override fun getResLayoutId(): Int = R.layout.activity_course_list_details_new

    override fun initView() {
        initTitle("课程详情", true)
        RecyclerViewUtils.initRecView(mRecyclerView, baseDataBingAdapter)
        // The course extra is required: without it mCourse stays unset and the id lookup below
        // throws.
        if (intent.getSerializableExtra(course) != null) {
            mCourse = intent.getSerializableExtra(course) as CourseListRet.Course
        }
        if (intent.getSerializableExtra(student) != null) {
            mStudent = intent.getSerializableExtra(student) as StudentInfo.Student
        }
        databing = viewBinding as ActivityCourseListDetailsNewBinding
        // The id is converted to Int for the request, and results come back through
        // mLessonScheduleResult, observed in initData.
        mCourseDetailViewModel.getLessonSchedule(mCourse.id.toInt())
    }

    override fun initClick() {
        mLCourseSyllabusDetail.setOnClickListener {
            startActivity<SyllabusDetailActivity>("courseId" to mCourse.id)
        }
        confirmTV.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        databing.mCourseDetailHead.setData(mCourse)
        mCourseDetailViewModel.mLessonScheduleResult.observe(this) {
            baseDataBingAdapter.setNewData(it)
            // With 12 schedules the line reports 12 lectures and uses the first item's date as the
            // start. A null list fills both slots with null, and an empty list gives 0 lectures
            // and a null date.
            mLeasonMsg.text = "* 本次课程共${it?.size}讲，于${it?.firstOrNull()?.date}开课"
        }
    }
}
