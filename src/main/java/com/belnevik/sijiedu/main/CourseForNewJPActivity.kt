/*
 * Shows the student's selectable courses and keeps the seats the student has locked, so the
 * student can leave and discard them or choose a seat again. The student comes in as an Intent
 * extra. A pull-to-refresh asks CourseForNewJpViewModel for courses, and its observer fills the
 * adapter and the rule banner. A seat chosen in SelectSeatActivity comes back through
 * onActivityResult; it is stored in the adapter's seatArray under its course id, and a countdown
 * starts for that course. Leaving with locked seats asks for confirmation and then unlocks each
 * one.
 */
package com.belnevik.sijiedu.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.view.View
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.AlertDialogFragment
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.base.ViewModelUtils
import com.belnevik.sijiedu.entity.SeatRet.Seat
import com.belnevik.sijiedu.entity.StudentInfo.Student
import com.belnevik.sijiedu.entity.respon.CourseForNewJPResult.Info.Course
import com.belnevik.sijiedu.event.RelSelectSeatEvent
import com.belnevik.sijiedu.main.adapter.CourseForNewJpAdapter
import com.belnevik.sijiedu.main.pre.SelectSeatActivity
import com.belnevik.sijiedu.main.vm.CourseForNewJpViewModel
import com.belnevik.sijiedu.utils.CountDownTimerUtils
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import com.belnevik.sijiedu.utils.Tools
import kotlinx.android.synthetic.main.activity_course_for_new_jp.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable

class CourseForNewJPActivity : BaseActivity(), AlertDialogFragment.AlertDialogContainer {

    private val mDataUtils: DataUtils by lazy {
        DataUtils.getInstance()
    }

    private val mCourseForNewJPAdapter: CourseForNewJpAdapter by lazy {
        // Built lazily, so it captures student when first used; initView sets student before
        // RecyclerViewUtils first touches the adapter.
        CourseForNewJpAdapter(R.layout.item_activity_course_for_new_jp, null, this@CourseForNewJPActivity,student)
    }

    private lateinit var mCourseForNewJpViewModel: CourseForNewJpViewModel

    /**
     * Seat seq sent with the cancel request, read from seatArray when a re-selection is confirmed.
     */
    private var mCourseSeq = 0

    private var student: Student? = null
    private var mCourse: Course? = null
    /**
     * Course id of the pending re-selection as text, parsed back with toInt when the cancel
     * request is sent and when its timer is cancelled.
     */
    private var mDelCourseID = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 初始化 view
     */
    override fun initView() {
        // The info extra must hold a Student; any other value makes this cast throw.
        student = intent.getSerializableExtra(info) as Student
        initTitle(mDataUtils.openJmjpcxDispname)
        // autoRefresh fires the refresh listener installed in initData, which performs the actual
        // request.
        mSmartRefreshLayout.autoRefresh()
        mSmartRefreshLayout.setEnableLoadMore(false)
        mCourseForNewJpViewModel = ViewModelUtils().getCourseForNewJpViewModel(this)
        RecyclerViewUtils.initRecView(mRecyclerView, mCourseForNewJPAdapter)
    }

    /**
     * 初始化 click
     */
    override fun initClick() {
        toolbar_return_iv.setOnClickListener {
            // A non-empty seatArray means seats are still locked, so dialog type 1 asks before
            // leaving.
            if (mCourseForNewJPAdapter.seatArray.size() > 0) {
                AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.exit_course_cart), getString(R.string.confirm), getString(R.string.cancel), "", 1).show(
                    supportFragmentManager,
                    AlertDialogFragment.TAG
                )
            } else {
                finish()
            }
        }
    }

    /**
     * 初始化 data
     */
    override fun initData() {
        mSmartRefreshLayout.setOnRefreshListener {
            mCourseForNewJpViewModel.getCourseForNewJp(mDataUtils.defaultStudentId)
        }
        mCourseForNewJpViewModel.mCourseForNewJPResult.observe(this) {
            mSmartRefreshLayout.finishRefresh()
            mCourseForNewJPAdapter.setRequestData(1, it?.grades, mRecyclerView)
            // The rule banner shows only a non-null, non-empty message; null or "" hides it.
            if (it?.ruleMsg != null) {
                if (it.ruleMsg == "") {
                    tv_rule.visibility = View.GONE
                } else {
                    tv_rule.visibility = View.VISIBLE
                    tv_rule.text = it.ruleMsg
                }
            } else {
                tv_rule.visibility = View.GONE
            }
        }
        // Runs after the old seat has been released. It reopens seat selection for mCourse, stops
        // that course's countdown and redraws the rows.
        mCourseForNewJpViewModel.mBooleanCourseNewCancel.observe(this) {
            var intent = Intent(this, SelectSeatActivity::class.java)
            startActivityForResult(intent.putExtras(SelectSeatActivity.getExtras2(mCourse!!,student!!)), setRequestCode)
            CountDownTimerUtils.getInstance().cancel(mDelCourseID.toInt())
            mCourseForNewJPAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 重写 onActivityResult
     *
     * @param requestCode 请求参数
     * @param resultCode 结果参数
     * @param data 结果数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the request made with setRequestCode is handled, and data
        // is then assumed non-null.
        if (resultCode == Activity.RESULT_OK && requestCode == setRequestCode) {
            data!!.run {
                val course = Tools.toPreStudentRetCourseList(SelectSeatActivity.getCourse(this))
                val seat = SelectSeatActivity.getSeat(this)
                // The seat is stored under the course id, e.g. course 42 maps to its Seat; the
                // exit flow later unlocks it by that key.
                mCourseForNewJPAdapter.seatArray.append(course.id, seat)
                // One countdown per course id; it is cancelled on re-selection and all are
                // destroyed on exit.
                CountDownTimerUtils.getInstance().start(course.id)
                mCourseForNewJPAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 重写 onBackPressed
     */
    override fun onBackPressed() {
        if (mCourseForNewJPAdapter.seatArray.size() > 0) {
            AlertDialogFragment.newInstance(getString(R.string.alert), getString(R.string.exit_course_cart), getString(R.string.confirm), getString(R.string.cancel), "", 1).show(
                supportFragmentManager,
                AlertDialogFragment.TAG
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * EventBus delivers on the main thread, so the dialog can be shown directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventData(event: RelSelectSeatEvent) {
        if (event.selectCourse != null) {
            mCourse = event.selectCourse
            // The id is kept as text and parsed again, e.g. 42 becomes "42" and then 42 for the
            // dialog.
            mDelCourseID = mCourse?.id.toString()
            tipsRelSelect(mDelCourseID.toInt())
        }
    }

    /**
     * 点击事件回调
     *
     * @param type 类型
     * @param which 选择结果
     * @param data serializable 数据
     */
    override fun onAlertDialogClick(type: Int, which: Int, data: Serializable?) {
        // which of -1 is DialogInterface.BUTTON_POSITIVE; type 7 comes from tipsRelSelect and type
        // 1 from the exit prompts.
        if (type == 7 && which == -1) {
            // 改选：释放当前课程已锁定的座位
            mCourseSeq = (mCourseForNewJPAdapter.seatArray[mCourse!!.id] as Seat).seq
            var unitId = mDelCourseID.toInt()
            var studentId = mDataUtils.defaultStudentId
            mCourseForNewJpViewModel.getNewCancel(unitId, studentId, mCourseSeq)
        } else if (type == 1 && which == -1) {
            // 退出：解锁所有已锁定的座位
            var keysize = mCourseForNewJPAdapter.seatArray.size()
            // keyAt(i) gives the course id, which is used both as the unit id for unlocking and as
            // the key to read the seat.
            for (i in 0 until keysize) {
                var unitId = mCourseForNewJPAdapter.seatArray.keyAt(i)
                if (mCourseForNewJPAdapter.seatArray.get(unitId) != null) {
                    var studentId = mDataUtils.defaultStudentId
                    var seq = (mCourseForNewJPAdapter.seatArray[unitId] as Seat).seq
                    mCourseForNewJpViewModel.getUnLock(unitId, studentId, seq, mCourseForNewJPAdapter)
                }
            }
            // The unlock requests are only sent, not awaited, before timers are destroyed, the
            // array is cleared and the screen finishes.
            CountDownTimerUtils.getInstance().destroy()
            mCourseForNewJPAdapter.seatArray.clear()
            ActivityCompat.finishAfterTransition(this)
        }
    }

    /**
     * 确认对话框
     *
     * @param courseID 课程 ID
     */
    private fun tipsRelSelect(courseID: Int) {
        // Passes the course id along with type 7, which onAlertDialogClick uses to pick the
        // re-selection branch.
        AlertDialogFragment.newInstance(
            getString(R.string.alert),
            getString(R.string.reelect_course_seat),
            getString(R.string.confirm),
            getString(R.string.cancel),
            "",
            courseID,
            7
        ).show(supportFragmentManager, AlertDialogFragment::class.java.simpleName)
    }

    /**
     * 获取 layoutID
     *
     * @return R.layout.activity_course_for_new_jp
     */
    override fun getResLayoutId(): Int {
        return R.layout.activity_course_for_new_jp
    }

    companion object {
        /**
         * Request code that onActivityResult matches for returns from SelectSeatActivity.
         */
        const val setRequestCode = 1001
        const val setRequestPayCode = 1002
        /**
         * Intent extra key under which the Student is passed in.
         */
        const val info = "info"
    }
}
