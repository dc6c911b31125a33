/*
 * Shows the detail screen of a course the student has not yet bought, and drives sign-up from it.
 * initView reads the course and student from the launching Intent and asks the view model for the
 * lesson schedule and course detail. The observers set up in initData fill the list, the cart
 * badge and the enrollment flow. Sign-up and insert re-request the detail with "check"; that
 * observer then shows a state toast or moves on to seat selection or payment. Every screen that
 * returns here triggers a fresh detail fetch, so the badge and state stay current.
 */
package com.belnevik.sijiedu.main

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.base.adapter.MyBaseDataBingAdapter
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.base.ViewModelUtils
import com.belnevik.sijiedu.databinding.ActivityCourseDetailNoBuyBinding
import com.belnevik.sijiedu.entity.PreCourseRet
import com.belnevik.sijiedu.entity.ScheduleRet
import com.belnevik.sijiedu.entity.StudentInfo
import com.belnevik.sijiedu.main.pre.PackagePayActivity
import com.belnevik.sijiedu.main.pre.SelectSeatActivity
import com.belnevik.sijiedu.main.pre.ShoppingCartActivity
import com.belnevik.sijiedu.main.vm.CourseDetailNoBuyViewModel
import com.belnevik.sijiedu.utils.CountDownTimerUtils
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.RecyclerViewUtils
import com.belnevik.sijiedu.utils.RxViewUtils
import com.belnevik.sijiedu.utils.ToastUtil
import com.belnevik.sijiedu.utils.Tools

import kotlinx.android.synthetic.main.activity_course_detail_no_buy.*
import org.jetbrains.anko.startActivity
import org.xutils.common.util.LogUtil

class CourseDetailNoBuyActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra keys the caller must supply: a serialized PreCourseRet.Info and a
         * StudentInfo.Student. initView reads them back with the same keys.
         */
        const val preCourseRetInfo = "preCourseRetInfo"
        const val studentInfo = "studentInfo"
        const val TO_SELECT_SEAT = 1//选座结果
        const val TO_COURSE_LIST = 2//购物车结果
    }

    /**
     * Created lazily on first access in initView, from this activity and its loading dialog.
     */
    private val mCourseDetailViewModel: CourseDetailNoBuyViewModel by lazy {
        ViewModelUtils().getCourseDetailViewModel(this, mLoadingDialog)
    }
    private val baseDataBingAdapter by lazy {
        MyBaseDataBingAdapter<ScheduleRet.Schedule>(R.layout.item_activity_course_detail_sch_list)
    }
    /**
     * These are lateinit. If either extra is missing, the first read in initView throws
     * UninitializedPropertyAccessException. initData also reads databing and mPreCourseRetInfo, so
     * it relies on initView having run first.
     */
    private lateinit var databing: ActivityCourseDetailNoBuyBinding
    private lateinit var mPreCourseRetInfo: PreCourseRet.Info
    private lateinit var mStudentInfo: StudentInfo.Student

    override fun getResLayoutId(): Int {
        return R.layout.activity_course_detail_no_buy
    }

    override fun initView() {
        toolbar_title.text = "课程详情"
        toolbar_name.text = DataUtils.getInstance().defaultStudentName
        // The null check only skips the assignment. It does not supply a default value.
        if (intent.getSerializableExtra(preCourseRetInfo) != null) {
            mPreCourseRetInfo = intent.getSerializableExtra(preCourseRetInfo) as PreCourseRet.Info
        }

        if (intent.getSerializableExtra(studentInfo) != null) {
            mStudentInfo = intent.getSerializableExtra(studentInfo) as StudentInfo.Student
        }
        RecyclerViewUtils.initRecView(mRecyclerView, baseDataBingAdapter)
        databing = viewBinding as ActivityCourseDetailNoBuyBinding
        // The results arrive asynchronously through mLessonScheduleResult and mCourseDetailResult,
        // which are observed in initData.
        mCourseDetailViewModel.getLessonSchedule(mPreCourseRetInfo.id)
        mCourseDetailViewModel.getCourseDetailData(mPreCourseRetInfo.id, mStudentInfo.studentId)
        // A course that has already started offers the insert button instead of the add-to-cart
        // layout.
        if(mPreCourseRetInfo.isStarted){
            mInsertCourse.visibility = View.VISIBLE
            mLLCollectCourse.visibility = View.GONE
        }else{
            mInsertCourse.visibility = View.GONE
            mLLCollectCourse.visibility = View.VISIBLE
        }

    }

    override fun initClick() {
        toolbar_return_iv.setOnClickListener { finish() }
        listIB.setOnClickListener {
            startActivityForResult(Intent(this, ShoppingCartActivity::class.java).putExtras(ShoppingCartActivity.getExtras(mStudentInfo)), TO_COURSE_LIST)
        }
        mLCourseSyllabusDetail.setOnClickListener {
            startActivity<SyllabusDetailActivity>("courseId" to mPreCourseRetInfo.id.toString())
        }
        RxViewUtils.clicks(mCollectCourse, this).subscribe {
            mCourseDetailViewModel.getCollectCourse(mPreCourseRetInfo.id, mStudentInfo.studentId)
        }
        // Sign-up and insert run the same request with the extra "check" argument. The
        // two-argument form is used everywhere else to refresh.
        RxViewUtils.clicks(mSignUpCourse, this).subscribe {
            mCourseDetailViewModel.getCourseDetailData(mPreCourseRetInfo.id, mStudentInfo.studentId,"check")
        }
        RxViewUtils.clicks(mInsertCourse, this).subscribe {
            mCourseDetailViewModel.getCourseDetailData(mPreCourseRetInfo.id, mStudentInfo.studentId,"check")
        }
    }


    override fun initData() {
        databing.mCourseDetailHead.setData(mPreCourseRetInfo)
        mCourseDetailViewModel.mLessonScheduleResult?.observe(this) { list ->
            list?.forEach {
                // Copies the course's nextLessonNo, as a string, onto every schedule row before
                // the adapter binds them.
                it.nextLessonNo = mPreCourseRetInfo.nextLessonNo.toString()
            }
            baseDataBingAdapter.setNewData(list)
            // With three rows this reads 共3讲 plus the first row's date. A null list renders both
            // values as "null".
            mLeasonMsg.text = "* 本次课程共${list?.size}讲，于${list?.firstOrNull()?.date}开课"
        }
        mCourseDetailViewModel.mCourseDetailResult?.observe(this) {
            if (it != null) {
                // Writes the fresh state and enrollment window back into the shared
                // mPreCourseRetInfo. Later steps that pass it to Tools.toCourseList or
                // SelectSeatActivity then see the updated values.
                mPreCourseRetInfo.state = it.state
                mPreCourseRetInfo.enrollTime = it.enrollTime
                mPreCourseRetInfo.enrollEndTime = it.enrollEndTime

                // The badge is hidden at zero; otherwise it shows the count, so 4 displays "4".
                if (it.collectCourseNum == 0) {
                    listNumTV.visibility = View.GONE
                } else {
                    LogUtil.d("xgcollectCourseNum" + it?.collectCourseNum.toString())
                    listNumTV.visibility = View.VISIBLE
                    listNumTV.text = it?.collectCourseNum.toString()
                }
            }
        }
        mCourseDetailViewModel.mCheckCourseDetailResult?.observe(this) {
            if (it != null) {
                mPreCourseRetInfo.state = it.state
                mPreCourseRetInfo.enrollTime = it.enrollTime
                mPreCourseRetInfo.enrollEndTime = it.enrollEndTime
                if(it?.collectCourseNum == 0){
                    listNumTV.visibility = View.GONE
                }else{
                    listNumTV.visibility = View.VISIBLE
                    listNumTV.text = it?.collectCourseNum.toString()
                }
                // State 0 and any state other than 1 only show a toast. Only state 1 with no
                // existing order continues to seat selection or payment.
                when (it.state) {
                    0 -> ToastUtil.toast(R.string.grab_not_start)//抢课未开始
                    1 -> {//抢课进行中
                        if (it.isHasOrder) {
                            ToastUtil.toast(R.string.has_course_order)//课程已报名或存在课程订单
                        } else {
                            //无需选座直接报名，否则先选座
                            if (TextUtils.equals(mPreCourseRetInfo.chooseSeat,"否")){
                                // This opens payment directly and expects no result.
                                startActivity(Intent(this, PackagePayActivity::class.java).putExtras(PackagePayActivity.getExtras(Tools.toCourseList(mPreCourseRetInfo),mStudentInfo)))
                            }else {
                                // The chosen seat comes back through onActivityResult under
                                // TO_SELECT_SEAT.
                                startActivityForResult(Intent(this, SelectSeatActivity::class.java).putExtras(SelectSeatActivity.Companion.getExtras(mPreCourseRetInfo, mStudentInfo)), TO_SELECT_SEAT)
                            }
                        }
                    }
                    else -> ToastUtil.toast(R.string.course_status_1)
                }
            }
        }
        mCourseDetailViewModel.mCollectCourseResult?.observe(this) {
            if(it!=null){
                if(it){
                    // On a true result, the view model receives the button, a new ImageView, the
                    // cart icon and the root view. The detail is then refetched so the badge count
                    // updates.
                    mCourseDetailViewModel.addGoodsToCart(mCollectCourse, ImageView(applicationContext), listIB, rootCourseDetail)
                    mCourseDetailViewModel.getCourseDetailData(mPreCourseRetInfo.id, mStudentInfo.studentId)
                }
                // Runs for any non-null result, true or false, so the button is disabled either
                // way.
                mCollectCourse.text = "已加入购物车"
                mCollectCourse.isEnabled = false

            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refetches for every returning screen, including cancelled ones, before resultCode is
        // checked.
        mCourseDetailViewModel.getCourseDetailData(mPreCourseRetInfo.id, mStudentInfo.studentId)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            TO_SELECT_SEAT -> {//选座结果
                // data!! throws if RESULT_OK arrives without an Intent.
                val sel = SelectSeatActivity.getSeat(data!!)
                // Starts the countdown keyed by the course id, then opens payment with the chosen
                // seat, the course list and the student.
                CountDownTimerUtils.getInstance().start(mPreCourseRetInfo.id)
                startActivity(Intent(this, PackagePayActivity::class.java).putExtras(PackagePayActivity.getExtras(sel,Tools.toCourseList(mPreCourseRetInfo),mStudentInfo)))
            }
        }
    }

}
