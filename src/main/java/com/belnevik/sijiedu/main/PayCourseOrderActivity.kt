/*
 * Lists course orders in a RecyclerView through PayCourseOrderAdapter and builds launch bundles
 * for PackagePayActivity from a single course. initClick and initData do nothing here. Both
 * getExtras overloads wrap the course in a DisplayCourse, optionally carrying a seat.
 */
package com.belnevik.sijiedu.main

import android.os.Bundle

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.DisplayCourse
import com.belnevik.sijiedu.entity.SeatRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.main.adapter.PayCourseOrderAdapter
import com.belnevik.sijiedu.main.pre.PackagePayActivity
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import kotlinx.android.synthetic.main.activity_pay_course_order.*

class PayCourseOrderActivity : BaseActivity() {
    override fun getResLayoutId(): Int {
        return R.layout.activity_pay_course_order
    }

    // The adapter is created lazily on first access in initView, and receives this activity as its
    // second argument.
    private val payCourseOrderAdapter: PayCourseOrderAdapter by lazy { PayCourseOrderAdapter(R.layout.item_activity_pay_course_order, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        RecyclerViewUtils.initRecView(mRecyclerView, payCourseOrderAdapter)
    }

    override fun initClick() {

    }

    override fun initData() {

    }

    fun getExtras(course: CourseListRet.Course, student: StudentInfo.Student): Bundle {
        // Delegates with a null seat, so the resulting DisplayCourse has no seat set.
        return getExtras(null, course, student)
    }

    fun getExtras(seat: SeatRet.Seat?, course: CourseListRet.Course, student: StudentInfo.Student): Bundle {
        // The seat is assigned after construction and may be null.
        val course1 = DisplayCourse(course).apply {
            this.seat = seat
        }
        // Always passes a one-element list, with 1 as the third argument.
        return PackagePayActivity.getExtras(arrayListOf(course1), student, 1)
    }
}
