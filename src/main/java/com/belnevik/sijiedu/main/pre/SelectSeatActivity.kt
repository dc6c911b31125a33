/*
 * Opens the classroom seat picker for one course and one student. Callers build the launch Bundle
 * with a getExtras overload, and every overload ends in the three-argument form, which stores the
 * course, the student and a position. onCreate reads these back, wraps the course in a
 * SelectSeatContract.Model and shows a SelectSeatFragment in the container. onTabSelected later
 * swaps both the fragment and the model's course. getSeat, getCourse and getPosition read the
 * matching keys from a returned Intent.
 */
package com.belnevik.sijiedu.main.pre

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.TabLayout

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.databinding.ActPreSelectSeatBinding
import com.belnevik.sijiedu.entity.CourseListRet
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.PreStudentRet
import com.belnevik.sijiedu.entity.SeatRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.entity.respon.CourseForNewJPResult
import com.belnevik.sijiedu.main.vm.FragmentPagerViewModel
import com.belnevik.sijiedu.utils.Tools

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import kotlin.properties.Delegates

class SelectSeatActivity : MyActivity(), TabLayout.OnTabSelectedListener {

    companion object {
        @JvmStatic
        fun getExtras(info: PreCourseRet.Info, studentInfo: StudentInfo.Student): Bundle {
            val course = Tools.toCourseList(info)
            return getExtras(course, studentInfo, position = -1)
        }

        @JvmStatic
        fun getExtras(info: PreStudentRet.Info.Course, studentInfo: StudentInfo.Student): Bundle {
            val course = Tools.toCourseList(info)
            return getExtras(course, studentInfo, position = -1)
        }

        @JvmStatic
        fun getExtras(info: CourseForNewJPResult.Info.Course, studentInfo: StudentInfo.Student): Bundle {
            val course = Tools.toNewCourseList(info)
            return getExtras(course, studentInfo, position = -1)
        }

        @JvmStatic
        fun getExtras2(info: CourseForNewJPResult.Info.Course, studentInfo: StudentInfo.Student): Bundle {
            val course = Tools.toNewCourseList(info)
            return getExtras(course, studentInfo, position = -1)
        }

        @JvmStatic
        fun getExtras(course: CourseListRet.Course, studentInfo: StudentInfo.Student): Bundle {
            return getExtras(course, studentInfo, position = -1)
        }

        /** The training class picker names its class by id only; the course card gets empty values (a fee of 0). */
        @JvmStatic
        fun getExtras(classId: String, studentId: String, contestName: String): Bundle =
                getExtras(CourseListRet.Course().apply { id = classId; name = contestName; grade = ""; gradeEnd = ""; address = ""
                    fee = "0"; nextLessonNo = "-1"; season = ""; startDate = ""; startTime = "" },
                        StudentInfo.Student().apply { this.studentId = studentId })

        @JvmStatic
        fun getExtras(course: CourseListRet.Course, studentInfo: StudentInfo.Student, position: Int): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(CourseListRet.Course::class.java.simpleName, course)
            bundle.putSerializable(StudentInfo.Student::class.java.simpleName, studentInfo)
            bundle.putInt("position", position)
            return bundle
        }

        @JvmStatic
        fun getSeat(data: Intent): SeatRet.Seat = data.getSerializableExtra(SeatRet.Seat::class.java.simpleName) as SeatRet.Seat

        @JvmStatic
        fun getCourse(data: Intent): CourseListRet.Course = data.getSerializableExtra(CourseListRet.Course::class.java.simpleName) as CourseListRet.Course

        /**
         * Bundle.getInt returns 0 when the key is absent, so a missing position reads as 0, not
         * -1.
         */
        fun getPosition(data: Intent) = data.extras.getInt("position")
    }

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns it.
     */
    private var viewModel: SelectSeatContract.ViewModel by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras must have been stored by getExtras, because a missing entry makes the
        // non-null cast throw.
        val base = intent.extras.getSerializable(CourseListRet.Course::class.java.simpleName) as CourseListRet.Course
        val studentInfo = intent.extras.getSerializable(StudentInfo.Student::class.java.simpleName) as StudentInfo.Student

        val position = intent.extras.getInt("position")
        // Only the base course is passed to setupTabLayout, which adds one tab per list entry.
        val courseList = arrayListOf(base)
        viewModel = ViewModelProviders.of(this).get(SelectSeatContract.ViewModel::class.java)
        DataBindingUtil.setContentView<ActPreSelectSeatBinding>(this, R.layout.act_pre_select_seat).also {
            it.vm = viewModel
        }

        viewModel.options = (FragmentPagerViewModel.Options.Builder<SelectSeatContract.Model, CourseListRet.Course>().apply {
            // base and course start as the same object, so the Model init block formats time2 and
            // gradeAll on it.
            setModel(SelectSeatContract.Model(base, course = base, studentInfo = studentInfo, position = position))
            setOnClickListener {

            }
        }.build())

        // Tabs are added unselected, so no selection callback fires here, and the first fragment
        // is committed below instead.
        viewModel.setupTabLayout(findViewById<TabLayout>(R.id.tabLayout), courseList, this)

        initTitle("教室选座", true)
        supportFragmentManager.beginTransaction().also {
            it.replace(R.id.container, SelectSeatFragment.newInstance(base, studentInfo.studentId, position)).commitAllowingStateLoss()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val transaction = supportFragmentManager.beginTransaction()
        // A null tab gives a null position, which falls through to the else branch.
        val position = tab?.position
        // Tab 0 shows the base course; later tabs show the alternatives from base.list
        val fragment = when (position) {
            0 -> {
                viewModel.model.course = viewModel.model.base
                SelectSeatFragment.newInstance(viewModel.model.course, viewModel.model.studentInfo.studentId, viewModel.model.position)
            }

            1 -> {
                // Tab n in the range 1 to 3 maps to base.list[n - 1]. That element must be a
                // CourseListRet.Course or the cast throws. Setting course fires BR.course for
                // bound views.
                viewModel.model.course = viewModel.model.base.list[0] as CourseListRet.Course
                SelectSeatFragment.newInstance(viewModel.model.course, viewModel.model.studentInfo.studentId, viewModel.model.position)
            }

            2 -> {
                viewModel.model.course = viewModel.model.base.list[1] as CourseListRet.Course
                SelectSeatFragment.newInstance(viewModel.model.course, viewModel.model.studentInfo.studentId, viewModel.model.position)
            }

            else -> {
                viewModel.model.course = viewModel.model.base.list[2] as CourseListRet.Course
                SelectSeatFragment.newInstance(viewModel.model.course, viewModel.model.studentInfo.studentId, viewModel.model.position)
            }
        }

        // The replace drops the previous tab's fragment, and the new fragment gets the same
        // student id and position as tab 0.
        transaction.replace(R.id.container, fragment).commitAllowingStateLoss()
    }
}
