/*
 * Shows a paged, pull-to-refresh list of courses with a right-side filter drawer, and opens a
 * course's detail screen when an item is tapped. Intent extras choose the entry value sent with
 * every list request and which filter groups are hidden. Refresh and load-more gestures ask the
 * view model for a page, and one lifecycle-bound observer on the view model's course list ends
 * both loading states, fills display fields on each item and hands the page to the adapter.
 * Tapping the drawer's finish button clears the first-open flag and triggers a refresh, so later
 * requests carry the chosen filters.
 */
package com.belnevik.sijiedu.main

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View

import com.base.adapter.MyBaseDataBingAdapter
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.main.vm.CourseListAndSelectViewModel
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import com.belnevik.sijiedu.utils.StringUtil
import com.belnevik.sijiedu.utils.StudentInfoUtils
import com.zhy.view.flowlayout.TagFlowLayout

import kotlinx.android.synthetic.main.activity_course_list_and_select.*
import org.jetbrains.anko.startActivity

class CourseListAndSelectActivity : BaseActivity() {

    private lateinit var courseListAndSelectViewModel: CourseListAndSelectViewModel
    private val baseDataBingAdapter by lazy { MyBaseDataBingAdapter<PreCourseRet.Info> (R.layout.item_activity_course_list, mutableListOf(R.id.loutContentCL)) }
    private val dataUtils by lazy { DataUtils.getInstance() }
    /**
     * Entry value passed to both the filter and course-list requests; stays "1" unless the intent
     * supplies one.
     */
    private var mEntry: String = "1"
    private var mShowType: String = ""
    /**
     * Passed with every list request; becomes false once the user confirms a filter and again in
     * onDestroy.
     */
    private var mFirstOpen = true
    companion object {
        // Intent extra keys
        const val entry = "entry"
        const val showType = "showType"
    }

    /**
     * Page number sent with the last request and read again by the observer when the response
     * arrives, so it must not change in between.
     */
    private var page = 1


    override fun getResLayoutId(): Int {
        return R.layout.activity_course_list_and_select
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        toolbar_title.text = "选课"
        toolbar_right_tv.visibility = View.VISIBLE
        toolbar_right_tv.text = "筛选"
        toolbar_name?.apply {
            text = DataUtils.getInstance().defaultStudentName
        }
        toolbar_grade.visibility = View.GONE

        courseListAndSelectViewModel = ViewModelProviders.of(this).get(CourseListAndSelectViewModel::class.java)
        RecyclerViewUtils.initRecView(mRecyclerView, baseDataBingAdapter)
        refreshLayout.autoRefresh()

        // Only a non-null extra replaces the default, so a missing extra keeps mEntry at "1" and
        // mShowType empty.
        if(intent.getStringExtra(entry) != null)  intent.getStringExtra(entry)?.apply { mEntry = this }
        if(intent.getStringExtra(showType)!= null) intent.getStringExtra(showType)?.apply { mShowType = this }

        initShowType(mShowType)

        refreshLayout.setOnRefreshListener {

            // Refresh always restarts at page 1, while load-more at 74 asks for the next page,
            // e.g. 1 then 2 then 3.
            page = 1
            courseListAndSelectViewModel.getDefaultCourseList(page, mEntry, mFirstOpen)
        }

        refreshLayout.setOnLoadMoreListener {

            page += 1
            courseListAndSelectViewModel.getDefaultCourseList(page, mEntry, mFirstOpen)
        }
    }

    /**
     * Hides filter groups by mode: "1" hides class type only, "2" hides grade, subject and
     * semester, "3" hides all four, and any other value, including the empty default, leaves every
     * group visible.
     */
    fun initShowType(showType: String) {

        when(showType) {
            "1" -> {
                mLListSelectRightClassType.visibility = View.GONE
            }
            "2" -> {
                mLListSelectRightGrade.visibility = View.GONE
                mLListSelectRightSubject.visibility = View.GONE
                mLListSelectRightSemester.visibility = View.GONE
            }
            "3" -> {
                mLListSelectRightGrade.visibility = View.GONE
                mLListSelectRightClassType.visibility = View.GONE
                mLListSelectRightSemester.visibility = View.GONE
                mLListSelectRightSubject.visibility = View.GONE
            }
            else -> {}
        }
    }

    override fun initClick() {
        toolbar_return.setOnClickListener {
            finish()
        }
        toolbar_right_tv.setOnClickListener {

            // Same button opens the drawer when closed and closes it when open.
            if(mCourseDrawerLayout.isDrawerOpen(mRightSelectLayout)) mCourseDrawerLayout.closeDrawer(mRightSelectLayout) else mCourseDrawerLayout.openDrawer(mRightSelectLayout)
        }
        resetTV.setOnClickListener {
            courseListAndSelectViewModel.resetSelect()
        }
        finishTV.setOnClickListener {
            // Cleared before the refresh starts, so that request and every later one send false.
            mFirstOpen = false
            mCourseDrawerLayout.closeDrawer(mRightSelectLayout)
            refreshLayout.autoRefresh()  //关闭筛选页之后再搜索完成
        }
        // Tapping an item's child view opens the detail screen with that item and the student info
        // built from dataUtils.
        baseDataBingAdapter.setOnItemChildClickListener { adapter, view, position ->

            startActivity<CourseDetailNoBuyActivity>(
                    "preCourseRetInfo" to baseDataBingAdapter.data[position],
                    "studentInfo" to StudentInfoUtils().getStudentInfo(dataUtils)
            )
        }
    }

    override fun initData() {
        val tagFlowLayoutGrade = findViewById<TagFlowLayout>(R.id.mTagFlowLayoutGrade)
        val tagFlowLayoutClassType = findViewById<TagFlowLayout>(R.id.mTagFlowLayoutClassType)
        val tagFlowLayoutSubject = findViewById<TagFlowLayout>(R.id.mTagFlowLayoutSubject)
        val tagFlowLayoutTeacherType = findViewById<TagFlowLayout>(R.id.mTagFlowLayoutTeacherType)
        val tagFlowLayoutSemester = findViewById<TagFlowLayout>(R.id.mTagFlowLayoutSemester)
        val tagFlowLayoutDistrict = findViewById<TagFlowLayout>(R.id.mTagFlowLayoutDistrict)
        val tagFlowLayoutSchool = findViewById<TagFlowLayout>(R.id.mTagFlowLayoutSchool)

        // The seven tag layouts are found by id and handed to the view model before getSelectData
        // runs with the current entry.
        courseListAndSelectViewModel.initData(tagFlowLayoutGrade, tagFlowLayoutClassType, tagFlowLayoutSubject,
                tagFlowLayoutTeacherType, tagFlowLayoutSemester, tagFlowLayoutDistrict, tagFlowLayoutSchool)

        courseListAndSelectViewModel.getSelectData(mEntry)

        // observe ties this observer to the activity lifecycle, so it is removed at destroy and
        // the latest list is applied once the activity is started again.
        courseListAndSelectViewModel.mCourseList.observe(this, Observer {

            // Both are called on every emission because the observer cannot tell whether a refresh
            // or a load-more produced it.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()

            it?.apply {

                for(item: PreCourseRet.Info in this) {
                    // Display line joins start date, lesson count and start time with " | ", e.g.
                    // startDate "X", lessons "10" and startTime "Y" give X, a marker, " | ", 10, a
                    // marker, " | ", Y.
                    item.time2 = item.startDate + "起" + " | " + item.lessons + "讲" + " | " + item.startTime

                    // A single grade is shown alone; a range is joined with "--", mapping each end
                    // through getSubGrade only when ifSubGrade holds, and the start is mapped only
                    // when the end is, e.g. grade "A" and gradeEnd "B" with neither matching give
                    // "A--B".
                    if(item.grade == item.gradeEnd) {
                        if(StringUtil.ifSubGrade(item.grade)) {
                            item.gradeAll = StringUtil.getSubGrade(item.grade)
                        } else {
                            item.gradeAll = item.grade
                        }
                    } else {
                        if(StringUtil.ifSubGrade(item.gradeEnd)) {
                            if(StringUtil.ifSubGrade(item.grade)) {
                                item.gradeAll = StringUtil.getSubGrade(item.grade) + "--" + StringUtil.getSubGrade(item.gradeEnd)
                            } else {
                                item.gradeAll = item.grade + "--" + StringUtil.getSubGrade(item.gradeEnd)
                            }
                        } else {
                            item.gradeAll = item.grade + "--" + item.gradeEnd
                        }
                    }
                }
            }

            // Runs even when the list is null, passing the current page so the adapter can place
            // the data.
            baseDataBingAdapter.setRequestData(page, it, mRecyclerView)
        })
    }


    override fun onDestroy() {
        super.onDestroy()

        // Cleared before the view model is told the activity is exiting.
        mFirstOpen = false
        courseListAndSelectViewModel.exitActivity()
    }
}
