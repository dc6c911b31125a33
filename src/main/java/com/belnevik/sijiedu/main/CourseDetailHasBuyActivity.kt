/*
 * Shows the detail screen for a course the user has bought: a header bound to the course data,
 * then one tab per schedule entry once score info arrives. initView reads the detail from the
 * intent, stores its ids, lets the view model rework it and requests the scores. initData needs
 * the binding and detail set by initView, so initView must run first. initData binds the header
 * and observes mScoreInfo, and each emission calls initTab to fill the title and fragment lists
 * that the lazy adapter shares. initClick wires the syllabus and class-adjustment actions.
 */
package com.belnevik.sijiedu.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View

import com.base.adapter.MyFragmentAdapter
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.base.BaseFragment
import com.belnevik.sijiedu.base.ViewModelUtils
import com.belnevik.sijiedu.databinding.ActivityCourseDetailHasBuyBinding
import com.belnevik.sijiedu.entity.RegisterCourseRet
import com.belnevik.sijiedu.entity.ScoreInfo
import com.belnevik.sijiedu.main.course.LectureCourseDetailsActivity
import com.belnevik.sijiedu.main.fragment.MyAnsFragment
import com.belnevik.sijiedu.main.vm.CourseDetailBuyViewModel
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.DisplayUtil
import com.belnevik.sijiedu.utils.RxViewUtils
import com.belnevik.sijiedu.utils.SnackbarUtils
import com.belnevik.sijiedu.utils.ToastUtil
import com.belnevik.sijiedu.utils.Tools

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_course_detail_has_buy.*

import org.jetbrains.anko.startActivity

class CourseDetailHasBuyActivity : BaseActivity() {
    /**
     * Only set from the intent extra; without that extra, the first read in initView throws.
     */
    lateinit var mCourseRetDetail: RegisterCourseRet.Detail
    private lateinit var databing: ActivityCourseDetailHasBuyBinding
    private val mViewModel: CourseDetailBuyViewModel by lazy { ViewModelUtils().getCourseDetailBuyViewModel(this, mLoadingDialog) }
    private var listFragment: MutableList<BaseFragment> = ArrayList<BaseFragment>()
    private var listTitle: MutableList<String> = ArrayList<String>()
    /**
     * Holds references to listFragment and listTitle, so tabs appended later by initTab show
     * through this adapter.
     */
    private val mFragmentAdapter: MyFragmentAdapter by lazy { MyFragmentAdapter(supportFragmentManager, listFragment, listTitle) }
    override fun initView() {
        initTitle("我的课程")
        if (intent.getSerializableExtra(detail)!=null) {
            mCourseRetDetail = intent.getSerializableExtra(detail) as RegisterCourseRet.Detail
        }
        // Saves the student and class ids before getScore reads the default student id from
        // DataUtils.
        DataUtils.getInstance().saveCourseDetails(mCourseRetDetail.studentId,mCourseRetDetail.classId);
       mCourseRetDetail = mViewModel.getInitData(mCourseRetDetail)
        databing = viewBinding as ActivityCourseDetailHasBuyBinding
        mViewModel.getScore(DataUtils.getInstance().defaultStudentId, mCourseRetDetail.classId)

    }

    /**
     * Walks the schedules through filterIndexed only for its index and discards the result. The
     * tab number is lessonStart + index - 1, so lessonStart "3" gives 2 at index 0 and 3 at index
     * 1. A non-numeric lessonStart throws NumberFormatException.
     */
    private fun initTab(mScore: ScoreInfo? = null) {
        mLCourseList.visibility = View.VISIBLE
        mCourseRetDetail.schedules.filterIndexed { index, _ ->
            val i = index - 1
            Integer.parseInt(mCourseRetDetail.lessonStart)
            Tools.getClassNum(Integer.parseInt(mCourseRetDetail.lessonStart) + i)
            listTitle.add("第" + Tools.getClassNum(i + Integer.parseInt(mCourseRetDetail.lessonStart)) + "讲")
            listFragment.add(MyAnsFragment().getAnsFragment(mScore, mCourseRetDetail, index))
        }

        // The indicator width is measured from a fixed two-character string at text size 16.
        mTabLayout.setSelectedTabIndicatorWidth(DisplayUtil.getTextIntWidth("待入", 16))
        mTabLayout.setupWithViewPager(mViewPager)
        mViewPager.offscreenPageLimit = 1
        mViewPager.adapter = mFragmentAdapter
        // Passes the tab count to the view pager's own index list after the adapter is set.
        mViewPager.initIndexList(listTitle.size)
    }


    override fun initClick() {
        mLCourseSyllabusDetail.setOnClickListener {
            startActivity<SyllabusDetailActivity>("courseId" to mCourseRetDetail.classX.id)
        }
        RxViewUtils.clicks(mCourseAdjustment, this).subscribe({
            // Courses of this class type show a toast and do not open the adjustment screen.
            if(mCourseRetDetail.classX.classType=="个性定制班"){
                ToastUtil.toast("个性定制班,不可调课")
                return@subscribe
            }
            startActivity(Intent(this, LectureCourseDetailsActivity::class.java).putExtras(LectureCourseDetailsActivity.getExtras(mCourseRetDetail)))
        })

    }

    override fun getResLayoutId(): Int {
        return R.layout.activity_course_detail_has_buy
    }


    override fun initData() {
        databing.mCourseDetailHead.setData(mCourseRetDetail.classX)
        databing.mCourseDetailHead.setCourseDetail(mCourseRetDetail)
        databing.executePendingBindings()
        // Tabs are built only when the view model posts score info, which may be null.
        mViewModel.mScoreInfo.observe(this) {
            initTab(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the lists shared with the adapter once the activity is gone.
        listFragment.clear()
        listTitle.clear()
    }

    companion object {
        /**
         * Intent extra key under which callers pass the RegisterCourseRet.Detail.
         */
        const val detail = "detail"
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first permission of request code 3 is checked, and the snackbar shows only when
        // write-storage is denied and rootCourseDetail exists.
        if (requestCode == 3) {
            if (permissions.isNotEmpty() && grantResults.isNotEmpty() && TextUtils.equals(permissions[0],
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (rootCourseDetail != null) {
                    SnackbarUtils.showPermissionDenied(rootCourseDetail)
                }
            }
        }
    }
}
