/*
 * Shows one lesson of a registered course: its class schedule, its before-class, in-class and
 * after-class materials, and the status of its class test and homework test. initView reads the
 * argument bundle, picks the schedule, solution and score entries at the chosen index, and then
 * calls setUpView, which sets each row's label colour and the visibility of its "look" button.
 * initClick wires those buttons to open viewer, upload or score activities, passing mDetail,
 * mSolutions and the test entries as extras. The click handlers read mDetail, which is assigned
 * only in initView when the detail argument is present. After an upload returns with request code
 * 2, a ScoreDialog is shown, and onScoreCallback replaces mClassTest and mHwTest with the entries
 * for this lesson.
 */
package com.belnevik.sijiedu.main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.base.utils.UIUtil
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseFragment
import com.belnevik.sijiedu.entity.Answer
import com.belnevik.sijiedu.entity.EvaluationInfo
import com.belnevik.sijiedu.entity.RegisterCourseRet
import com.belnevik.sijiedu.entity.ScoreInfo
import com.belnevik.sijiedu.main.AfterClassVideoListActivity
import com.belnevik.sijiedu.main.course.AudioActivity
import com.belnevik.sijiedu.main.course.EvaluationActivity
import com.belnevik.sijiedu.main.course.ForHomeworkActivity
import com.belnevik.sijiedu.main.course.ForHwUploadActivity
import com.belnevik.sijiedu.main.course.ForHwViewActivity
import com.belnevik.sijiedu.main.course.ForLookViewActivity
import com.belnevik.sijiedu.main.course.MyNewMistakes2Activity
import com.belnevik.sijiedu.main.course.MyScoreActivity
import com.belnevik.sijiedu.main.course.PdfListActivity
import com.belnevik.sijiedu.main.course.PicsActivity
import com.belnevik.sijiedu.main.course.VideoListActivity
import com.belnevik.sijiedu.main.course.dialog.EvaluationOrNotDialog
import com.belnevik.sijiedu.main.course.dialog.ScoreDialog
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.MyAnsUtils
import com.belnevik.sijiedu.utils.PermissionUtils
import com.belnevik.sijiedu.utils.RxViewUtils
import com.belnevik.sijiedu.utils.StringUtil
import com.belnevik.sijiedu.utils.ToastUtils
import com.belnevik.sijiedu.utils.Tools

import kotlinx.android.synthetic.main.myans_fragment.*

import org.jetbrains.anko.intentFor

/**
 * Implements both dialog callbacks so that the evaluation check and the score reload, started from
 * this fragment's child fragment manager, report back to it.
 */
class MyAnsFragment : BaseFragment(), EvaluationOrNotDialog.EvaluationOrNotCallback, ScoreDialog.ScoreCallback {
    /**
     * Assigned only when the score argument is present; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mScore: ScoreInfo
    //课后测试
    private var mClassTest: ScoreInfo.ClassTest? = null
    //作业测试
    private var mHwTest: ScoreInfo.HwTest? = null
    /**
     * Request code compared against in onActivityResult to recognise a returning audio recording.
     */
    private val TO_AUDIO = 1
    /**
     * Image lists built by MyAnsUtils in setUI and handed to PicsActivity by the homework and quiz
     * buttons.
     */
    private var homeworkList: ArrayList<String>? = null
    private var quizList: ArrayList<String>? = null
    private lateinit var mDetail: RegisterCourseRet.Detail
    /**
     * Download title for the quiz images; shareTitle1 holds the same kind of title for the
     * homework images.
     */
    private var shareTitle: String? = null
    private var shareTitle1: String? = null
    /**
     * Solution entry at the chosen index; it stays null when the detail has no solutions list or
     * the list is too short for that index.
     */
    private var mSolutions: RegisterCourseRet.Detail.Solution? = null
    //课前视频
    private var beforeItem: Answer.Item? = null
    //vip讲义
    private var vipPdfItem: Answer.Item? = null
    /**
     * One-based lesson number kept as a string. getAnsFragment stores index + 1, and several
     * handlers convert it back with toInt() - 1 to index lists.
     */
    private var lessonId: String? = null
    //上的第几课
    private var mChooseIndex: Int? = null
    private var mChooseIndexs: String? = null
    private var studentId: String? = null
    private var courseId: String? = null

    /**
     * Bundle keys shared by getAnsFragment, which writes them, and initView, which reads them.
     */
    companion object {
        const val detail = "detail"
        const val score = "score"
        const val index = "index"
    }

    override fun getResLayoutId(): Int {
        return R.layout.myans_fragment
    }

    override fun initContentView(contentView: View) {
    }

    /**
     * Builds a fresh fragment with the arguments that initView expects; the receiving instance is
     * not changed. For example, mIndex 0 stores index 0 and lessonId "1". A null mScore is still
     * put into the bundle, so initView finds no score and leaves mScore uninitialised.
     */
    fun getAnsFragment(
        mScore: ScoreInfo? = null,
        mDetail: RegisterCourseRet.Detail,
        mIndex: Int
    ): MyAnsFragment {
        val b = Bundle()
        b.putSerializable(detail, mDetail)
        b.putSerializable(MyAnsFragment.score, mScore)
        b.putInt(MyAnsFragment.index, mIndex)
        b.putString("lessonId", (mIndex + 1).toString())
        val f = MyAnsFragment()
        f.arguments = b
        return f
    }

    private var totalLessons: String? = null
    /**
     * Must populate the fields before setUpView runs, because setUpView and the click handlers
     * read mSolutions, mClassTest, mHwTest and mSScore.
     */
    override fun initView() {
        arguments?.apply {
            // A missing lessonId keeps the current value rather than overwriting it with null.
            if (getString("lessonId") != null)
                lessonId = getString("lessonId")
            // Bundle.getInt returns 0 when the key is missing, so a bundle without an index
            // selects the first lesson.
            mChooseIndex = getInt("index")
            if (getSerializable(MyAnsFragment.detail) != null) {
                mDetail = getSerializable(MyAnsFragment.detail) as RegisterCourseRet.Detail
                val s = mDetail.schedules
                // The chosen index must be inside schedules, and schedules must be non-null;
                // otherwise this line throws before any other field is set.
                mSchedulesCampus.text = "上课校区: ${s!![mChooseIndex!!].campus}"
                mSchedulesStartTimes.text = "上课日期: ${s[mChooseIndex!!].date}"
                mSchedulesEndTimes.text = "上课时间: ${s[mChooseIndex!!].startTime}-${s[mChooseIndex!!].endTime}"
                // Only a class whose subSeason equals "下" shows the cumulative lesson count, taken
                // from lessonNo2 of the same schedule.
                if (!mDetail.classX.subSeason.isNullOrEmpty() && "下".equals(mDetail.classX.subSeason)) {
                    mSchedulesTotalNum.visibility = View.VISIBLE
                    val s = mDetail.schedules
                    mSchedulesTotalNum.text = "累计讲次: ${s!![mChooseIndex!!].lessonNo2}讲"
                }
                // Bounds check: with three solutions and index 3, mSolutions becomes null and
                // every material row is later greyed out.
                mSolutions = mDetail.solutions?.let { its -> if (its.size > mChooseIndex!!) its[mChooseIndex!!] else null }
                studentId = mDetail.studentId
                courseId = mDetail.classId
            }
        }
        arguments?.apply {
            // Without a score argument, mClassTest, mHwTest and mSScore keep their default null,
            // which setUpView treats as "nothing to show".
            if (getSerializable(MyAnsFragment.score) != null) {
                mScore = getSerializable(MyAnsFragment.score) as ScoreInfo
                // A null score list clears all three per-lesson entries together, even when
                // classTest or hwTest is non-null.
                if (mScore.score == null) {
                    mHwTest = null
                    mClassTest = null
                    mSScore = null
                } else {
                    // Each list is checked against the index on its own, so a short hwTest list
                    // leaves only mHwTest null. classTest and hwTest are force-unwrapped, so
                    // either one being null here throws.
                    if (mChooseIndex!! < mScore.score!!.size) mSScore = mScore.score!![mChooseIndex!!]
                    if (mChooseIndex!! < mScore.classTest!!.size) mClassTest = mScore.classTest!![mChooseIndex!!]
                    if (mChooseIndex!! < mScore.hwTest!!.size) mHwTest = mScore.hwTest!![mChooseIndex!!]
                }
            }
        }
        // Runs after both bundle passes, so every field it reads is already set for this lesson.
        setUpView()
    }

    private fun setUpView() {

        // Called only when mSolutions is non-null, so the MyAnsUtils helpers always receive a
        // solution from this path.
        fun setUI() {
            // A stage exercise replaces the quiz label with the stage text and saves the
            // solution's lessonId through the DataUtils singleton; the quiz list is built the same
            // way in both branches.
            if (mSolutions != null && mSolutions!!.isStageExercise) {
                //阶段练习
                mktlxTV.text = getString(R.string.tv_stage)
                quizList = MyAnsUtils().initQuizList(mktlxTvlook, mktlxTV, mSolutions)
                DataUtils.getInstance().saveLessonID(mSolutions?.lessonId)
            } else {
                quizList = MyAnsUtils().initQuizList(mktlxTvlook, mktlxTV, mSolutions)
            }
            homeworkList = MyAnsUtils().initHomeworkList(mhjzyTVlook, mhjzyTV, mSolutions)
            vipPdfItem = MyAnsUtils().initVipPdfItem(mbczlTVlook, mbczlTV, mSolutions)
            // The handout and before-class items are stored for the handout and before-class video
            // click handlers; they get no view arguments here.
            cqtPdfItem = MyAnsUtils().initHandoutPdfItem(mSolutions)
            beforeItem = MyAnsUtils().initBeforeItem(mSolutions)
            // apply runs on a nullable receiver, so the explicit null check inside also covers a
            // solution without a videos list.
            mSolutions?.videos.apply {
                if (this == null || this.isEmpty()) {
                    mjjspTvlook.visibility = View.GONE
                    mjjspTV.setTextColor(UIUtil.getColor(R.color.line_color))
                } else {
                    mjjspTvlook.visibility = View.VISIBLE
                    mjjspTV.setTextColor(UIUtil.getColor(R.color.black))
                }
            }
        }

        // Runs whether or not mSolutions is null, so the null checks below repeat inside it.
        fun setSTextColor() {
            // The mistakes row is enabled only when the score entry for this lesson carries a
            // ctjItem.
            if (mSScore?.ctjItem == null) {
                mctjTvlook.visibility = View.GONE
                mctjTV.setTextColor(UIUtil.getColor(R.color.line_color))
            } else {
                mctjTvlook.visibility = View.VISIBLE
                mctjTV.setTextColor(UIUtil.getColor(R.color.black))
            }
            // Whether the score row is enabled depends only on MyAnsUtils.getShowScore over the
            // whole course detail, not on this lesson.
            if (MyAnsUtils().getShowScore(mDetail)) {
                mcjTvlook.visibility = View.VISIBLE
                mcjTV.setTextColor(UIUtil.getColor(R.color.black))
            } else {
                mcjTvlook.visibility = View.GONE
                mcjTV.setTextColor(UIUtil.getColor(R.color.line_color))
            }

            // With no solution only the colour changes and the look button keeps its layout
            // visibility; an empty or null cqtpreList also hides the button.
            if (mSolutions == null) {
                mkqspTV.setTextColor(UIUtil.getColor(R.color.line_color))
            } else {
                if (mSolutions?.cqtpreList == null || mSolutions!!.cqtpreList.size <= 0) {
                    mkqspTvlook.visibility = View.GONE
                    mkqspTV.setTextColor(UIUtil.getColor(R.color.line_color))
                } else {
                    mkqspTvlook.visibility = View.VISIBLE
                    mkqspTV.setTextColor(UIUtil.getColor(R.color.black))
                }
            }

            if (mSolutions == null) {
                mkqjwTV.setTextColor(UIUtil.getColor(R.color.line_color))
            } else {
                if (mSolutions?.cqtfileList == null || mSolutions!!.cqtfileList.size <= 0) {
                    mkqjwTvlook.visibility = View.GONE
                    mkqjwTV.setTextColor(UIUtil.getColor(R.color.line_color))
                } else {
                    mkqjwTvlook.visibility = View.VISIBLE
                    mkqjwTV.setTextColor(UIUtil.getColor(R.color.black))
                }
            }
        }

        // When there is no solution, these six labels are greyed here and setUI is skipped.
        // setSTextColor still runs next and sets the before-class rows again.
        if (mSolutions == null) {
            mjjspTV.setTextColor(UIUtil.getColor(R.color.line_color))
            mktlxTV.setTextColor(UIUtil.getColor(R.color.line_color))
            mhjzyTV.setTextColor(UIUtil.getColor(R.color.line_color))
            mbczlTV.setTextColor(UIUtil.getColor(R.color.line_color))
            mkqspTV.setTextColor(UIUtil.getColor(R.color.line_color))
            mkqjwTV.setTextColor(UIUtil.getColor(R.color.line_color))
        } else {
            setUI()
        }
        setSTextColor()
        //课后测试
        if (mClassTest == null) {
            mtcscTV.setTextColor(UIUtil.getColor(R.color.line_color))
            mjspyTV.setTextColor(UIUtil.getColor(R.color.line_color))
        } else {
            // isNeedupload is force-unwrapped. A test that needs upload shows exactly one button:
            // the view button once teacherFile exists, otherwise the upload button. A test that
            // does not need upload hides both.
            if (mClassTest?.isNeedupload!!) {
                if (mClassTest?.teacherFile != null) {
                    mtcscTvlook.visibility = View.GONE
                    mjspyTvlook.visibility = View.VISIBLE
                    mtcscTV.setTextColor(UIUtil.getColor(R.color.line_color))
                    mjspyTV.setTextColor(UIUtil.getColor(R.color.black))
                } else {
                    mtcscTvlook.visibility = View.VISIBLE
                    mjspyTvlook.visibility = View.GONE
                    mtcscTV.setTextColor(UIUtil.getColor(R.color.black))
                    mjspyTV.setTextColor(UIUtil.getColor(R.color.line_color))
                }
            } else {
                //不需要上传
                mtcscTV.setTextColor(UIUtil.getColor(R.color.line_color))
                mjspyTV.setTextColor(UIUtil.getColor(R.color.line_color))
                mtcscTvlook.visibility = View.GONE
                mjspyTvlook.visibility = View.GONE
            }
        }
        //作业测试
        if (mHwTest == null) {
            mzyscTV.setTextColor(UIUtil.getColor(R.color.line_color))
            mzyckTV.setTextColor(UIUtil.getColor(R.color.line_color))
        } else {
            // Same three-way rule as the class test: teacher file present means view, absent means
            // upload, and no upload needed hides both buttons.
            if (mHwTest?.isNeedupload!!) {
                if (mHwTest?.teacherFile != null) {
                    mzyscTvlook.visibility = View.GONE
                    mzyckTvlook.visibility = View.VISIBLE
                    mzyscTV.setTextColor(UIUtil.getColor(R.color.line_color))
                    mzyckTV.setTextColor(UIUtil.getColor(R.color.black))
                } else {
                    mzyscTV.setTextColor(UIUtil.getColor(R.color.black))
                    mzyckTV.setTextColor(UIUtil.getColor(R.color.line_color))
                    mzyscTvlook.visibility = View.VISIBLE
                    mzyckTvlook.visibility = View.GONE
                }
            } else {
                mzyscTV.setTextColor(UIUtil.getColor(R.color.line_color))
                mzyckTV.setTextColor(UIUtil.getColor(R.color.line_color))
                mzyscTvlook.visibility = View.GONE
                mzyckTvlook.visibility = View.GONE
            }
        }
    }

    /**
     * Handout item from MyAnsUtils.initHandoutPdfItem, opened in PdfListActivity by the handout
     * button.
     */
    private var cqtPdfItem: Answer.Item? = null
    override fun initData() {
    }

    /**
     * Score entry for this lesson; the mistakes button passes it on, and its ctjItem decides
     * whether that button shows.
     */
    private var mSScore: ScoreInfo.Score? = null

    override fun initClick() {
        // Each section header toggles its content layout between GONE and VISIBLE and swaps the
        // arrow icon, list_xl_b when open and list_xl_a when closed.
        RxViewUtils.clicks(mBeforeClassRl, this).subscribe {
            if (mBeforeClassLL.visibility == View.GONE) {
                mBeforeClassIV.setImageResource(R.mipmap.list_xl_b)
                mBeforeClassLL.visibility = View.VISIBLE
            } else {
                mBeforeClassIV.setImageResource(R.mipmap.list_xl_a)
                mBeforeClassLL.visibility = View.GONE
            }
        }
        RxViewUtils.clicks(mMediClassRl, this).subscribe {
            if (mMedioClassLL.visibility == View.GONE) {
                mMediClassIV.setImageResource(R.mipmap.list_xl_b)
                mMedioClassLL.visibility = View.VISIBLE
            } else {
                mMediClassIV.setImageResource(R.mipmap.list_xl_a)
                mMedioClassLL.visibility = View.GONE
            }
        }
        RxViewUtils.clicks(mAfterClassRl, this).subscribe {
            if (mAfterClassLL.visibility == View.GONE) {
                mAfterClassIV.setImageResource(R.mipmap.list_xl_b)
                mAfterClassLL.visibility = View.VISIBLE
            } else {
                mAfterClassIV.setImageResource(R.mipmap.list_xl_a)
                mAfterClassLL.visibility = View.GONE
            }
        }
        // Passes the handout item with the lessonNo of the schedule at the chosen index; a null
        // schedules list throws here.
        RxViewUtils.clicks(mkqjwTvlook, this).subscribe({
            //课前讲义
            startActivity(
                Intent(context, PdfListActivity::class.java)
                    .putExtras(
                        PdfListActivity.getExtras(
                            cqtPdfItem,
                            getString(R.string.handout_class),
                            mDetail,
                            mDetail.schedules!![mChooseIndex!!].lessonNo
                        )
                    )
            )
        })
        // beforeItem may be null when there is no solution, because setUI was never run to set it.
        RxViewUtils.clicks(mkqspTvlook, this).subscribe {
            //课前视频
            startActivity(
                Intent(context, VideoListActivity::class.java)
                    .putExtras(VideoListActivity.getExtras(beforeItem))
            )
        }

        // Same PdfListActivity path as the handout, but with the VIP item and title.
        RxViewUtils.clicks(mbczlTVlook, this).subscribe {
            //VIP讲义
            startActivity(
                Intent(context, PdfListActivity::class.java)
                    .putExtras(
                        PdfListActivity.getExtras(
                            vipPdfItem,
                            getString(R.string.vip_pdf),
                            mDetail,
                            mDetail.schedules!![mChooseIndex!!].lessonNo
                        )
                    )
            )
        }

        // When PermissionUtils.checkStorage returns true, this tap only requests storage access
        // and opens nothing, so the user has to tap again.
        RxViewUtils.clicks(mktlxTvlook, this).subscribe {
            if (PermissionUtils.checkStorage(context)) {
                PermissionUtils.requestStorage(activity)
            } else {
                mSolutions?.apply {
                    gradeStart?.apply {
                        // Grades that StringUtil.ifSubGrade accepts are replaced by
                        // StringUtil.getSubGrade in the title; other grades go in unchanged. A
                        // null gradeStart leaves shareTitle at its previous value.
                        if (StringUtil.ifSubGrade(this))
                            shareTitle = getString(
                                R.string.course_title_download,
                                mSolutions?.season,
                                StringUtil.getSubGrade(this),
                                mSolutions?.subject,
                                mSolutions?.classType
                            )
                        else
                            shareTitle = getString(
                                R.string.course_title_download,
                                mSolutions?.season,
                                mSolutions?.gradeStart,
                                mSolutions?.subject,
                                mSolutions?.classType
                            )
                    }
                }
                // The title and the stage flag both use ?: throw, so a null mSolutions ends in a
                // NullPointerException instead of opening the viewer.
                startActivity(
                    Intent(context, PicsActivity::class.java).putExtras(
                        PicsActivity.getData(
                            if (mSolutions?.isStageExercise ?: throw NullPointerException()) getString(
                                R.string.tv_stage
                            ) else getString(R.string.quiz),
                            quizList,
                            shareTitle,
                            getString(R.string.class_number_2, mSolutions?.lessonId),
                            mSolutions?.isStageExercise ?: throw NullPointerException(),
                            courseId,
                            mDetail

                        )
                    )
                )
            }
        }

        // Indexes schedules with lessonId - 1, for example lessonId "2" reads schedules[1].
        // lessonStart must be numeric, or toInt throws before any activity starts.
        RxViewUtils.clicks(mcjTvlook, this).subscribe {
            val totalIndex = mDetail.schedules!![lessonId!!.toInt() - 1].lessonNo
            val totalIndex2= mDetail.schedules!![lessonId!!.toInt() - 1].lessonNo2
            val lesStr = mDetail.lessonStart
            if(!TextUtils.isEmpty(totalIndex)&&!TextUtils.isEmpty(totalIndex2)){
                val tIndex2 = totalIndex2.toInt()
                var tIndex = totalIndex.toInt()
                tIndex++
            }
            val lesInt = lesStr.toInt()
            // Physics and chemistry use the course_title_2_ format without a grade; every other
            // subject uses course_title_2 with the grade, or its sub-grade form when
            // StringUtil.ifSubGrade accepts it.
            if(TextUtils.equals(mDetail.classX.subject,"物理")||TextUtils.equals(mDetail.classX.subject,"化学")){
                context!!.startActivity(
                    Intent(context, MyScoreActivity::class.java)
                        .putExtras(
                            MyScoreActivity.getExtras(
                                getString(
                                    R.string.course_title_2_,
                                    Tools.getSeason(mDetail.classX.season),
                                    mDetail.classX.subject,
                                    mDetail.classX.classType
                                ),
                                mDetail.studentId,
                                mDetail.lessonStart.toInt(),
                                mDetail.classId,
                                mDetail.classX.year
                            )
                        )
                )
            }else {
                val classGrade = mDetail.classX.gradeStart
                if(StringUtil.ifSubGrade(classGrade)){
                    context!!.startActivity(
                        Intent(context, MyScoreActivity::class.java)
                            .putExtras(
                                MyScoreActivity.getExtras(
                                    getString(
                                        R.string.course_title_2,
                                        Tools.getSeason(mDetail.classX.season), StringUtil.getSubGrade(mDetail.classX.gradeStart),
                                        mDetail.classX.subject,
                                        mDetail.classX.classType
                                    ),
                                    mDetail.studentId,
                                    mDetail.lessonStart.toInt(),
                                    mDetail.classId,
                                    mDetail.classX.year
                                )
                            )
                    )
                } else {
                    context!!.startActivity(
                        Intent(context, MyScoreActivity::class.java)
                            .putExtras(
                                MyScoreActivity.getExtras(
                                    getString(
                                        R.string.course_title_2,
                                        Tools.getSeason(mDetail.classX.season), mDetail.classX.gradeStart,
                                        mDetail.classX.subject,
                                        mDetail.classX.classType
                                    ),
                                    mDetail.studentId,
                                    mDetail.lessonStart.toInt(),
                                    mDetail.classId,
                                    mDetail.classX.year
                                )
                            )
                    )
                }
            }
        }

        // With a positive lessonStart, the lesson number passed is offset into the whole course:
        // lessonId "3" with lessonStart "5" gives 3 - 1 + 5 = 7. Otherwise lessonId is passed
        // unchanged.
        RxViewUtils.clicks(mctjTvlook, this).subscribe {
            if (mDetail.lessonStart.toInt() > 0)
                activity!!.startActivity(
                    Intent(context, MyNewMistakes2Activity::class.java)
                        .putExtras(
                            MyNewMistakes2Activity.getExtras(
                                mSScore,
                                mDetail,
                                (lessonId!!.toInt() - 1 + mDetail.lessonStart.toInt()).toString(),
                                mDetail.schedules!![mChooseIndex!!].lessonNo
                            )
                        )
                )
            else
                activity!!.startActivity(
                    Intent(context, MyNewMistakes2Activity::class.java)
                        .putExtras(
                            MyNewMistakes2Activity.getExtras(
                            mSScore,
                            mDetail,
                            lessonId,
                            mDetail.schedules!![mChooseIndex!!].lessonNo.toString()
                        ))
                )
        }

        // Same permission gate and title rule as the quiz button, but the title goes into
        // shareTitle1 and the stage flag is always false.
        RxViewUtils.clicks(mhjzyTVlook, this).subscribe{
            if (PermissionUtils.checkStorage(context)) {
                PermissionUtils.requestStorage(activity)
            } else {
                // Built before the null checks, so a null solution is passed to the format string
                // as a null lessonId.
                val lessonTitle = getString(R.string.class_number_2, mSolutions?.lessonId)
                mSolutions?.apply{
                    gradeStart?.apply {
                        if (StringUtil.ifSubGrade(this))
                            shareTitle1 = getString(R.string.course_title_download, mSolutions?.season, StringUtil.getSubGrade(this), mSolutions?.subject, mSolutions?.classType)
                        else
                            shareTitle1 = getString(R.string.course_title_download, mSolutions?.season, mSolutions?.gradeStart, mSolutions?.subject, mSolutions?.classType)

                    }
                }
                startActivity(
                    Intent(context, PicsActivity::class.java).putExtras(
                        PicsActivity.getExtras(
                            getString(R.string.homework), homeworkList, shareTitle1, lessonTitle, false,mDetail

                        )
                    )
                )
            }
        }

        RxViewUtils.clicks(mjjspTvlook, this).subscribe{
            // Puts the whole solution under the "videoList" extra via Anko's intentFor; with a
            // null activity both the intent and the start are skipped.
            activity?.startActivity(activity?.let { it2 -> it2.intentFor<AfterClassVideoListActivity>("videoList" to mSolutions) })
        }

        // Request code 2 makes onActivityResult reopen ScoreDialog after a successful upload. The
        // solution's lessonId is preferred over this fragment's one-based lessonId.
        RxViewUtils.clicks(mtcscTvlook, this).subscribe{
            startActivityForResult(Intent(context, ForHomeworkActivity::class.java).apply {
                putExtra("lessonId", if (mSolutions != null) mSolutions?.lessonId else lessonId)
                putExtra("classId", mDetail.classId)
                putExtras(ForHomeworkActivity.getExtras(mClassTest))
            }, 2)
        }

        // Opens the teacher's reply for the class test; this button is visible only when
        // teacherFile is present.
        RxViewUtils.clicks(mjspyTvlook, this).subscribe{
            activity!!.startActivity(
                Intent(context, ForLookViewActivity::class.java)
                    .putExtras(ForLookViewActivity.getExtras(mClassTest))
            )
        }

        // Homework counterpart of the class-test upload, with the same request code 2 and lessonId
        // preference.
        RxViewUtils.clicks(mzyscTvlook, this).subscribe{
            startActivityForResult(Intent(context, ForHwUploadActivity::class.java).apply {
                putExtra("lessonId", if (mSolutions != null) mSolutions?.lessonId else lessonId)
                putExtra("classId", mDetail.classId)
                putExtras(ForHwUploadActivity.getExtras(mHwTest))
            }, 2)
        }

        RxViewUtils.clicks(mzyckTvlook, this).subscribe{
            activity!!.startActivity(
                Intent(context, ForHwViewActivity::class.java)
                    .putExtras(ForHwViewActivity.getExtras(mHwTest))
            )
        }

        // commitAllowingStateLoss adds the dialog without throwing if the fragment's state has
        // already been saved.
        RxViewUtils.clicks(mpjlook, this).subscribe{childFragmentManager.beginTransaction().add(EvaluationOrNotDialog.newInstance(
            mDetail.studentId,
            mDetail.classId, if (mSolutions != null) mSolutions?.lessonId else lessonId
        ), EvaluationOrNotDialog::class.java.simpleName)
            .commitAllowingStateLoss();}
    }

    /**
     * A null info shows a data-error toast; a ret other than "success" does nothing.
     */
    override fun onEvaluationOrNotCallback(eInfo: EvaluationInfo?) {
        if (eInfo == null)
            ToastUtils.showShortToast(context, R.string.error_data)
        else if (TextUtils.equals(eInfo.ret, "success")) {
            // The evaluation page opens when the lesson can be evaluated or has already been
            // evaluated, and is passed "2" and the numeric lessonId.
            if (!eInfo.isCanevaluate && !eInfo.isEvaluated)
                ToastUtils.showShortToast(context, R.string.tv_can_evaluation)
            else
                activity!!.startActivity(
                    Intent(context, EvaluationActivity::class.java)
                        .putExtras(EvaluationActivity.getExtras(mDetail, "2", lessonId!!.toInt()))
                )
        }
    }

    override fun onEvaluationOrNotError(ex: Throwable?, isOnCallback: Boolean) {
        ToastUtils.showShortToast(context, R.string.error_net)
    }

    /**
     * Both replacement entries come from lessonId - 1 without a bounds check, for example lessonId
     * "2" reads classTest[1] and hwTest[1].
     */
    override fun onScoreCallback(info: ScoreInfo?) {
        if (info != null) {
            mClassTest = info.classTest[lessonId!!.toInt() - 1]
            mHwTest = info.hwTest[lessonId!!.toInt() - 1]
        }
    }

    override fun onScoreError(ex: Throwable?, isOnCallback: Boolean) {
        ToastUtils.showShortToast(context, R.string.error_net)
    }

    /**
     * Any result other than RESULT_OK is ignored before the request code is looked at.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //录音后返回回调
        if (resultCode != Activity.RESULT_OK) return
        // Marks the solution as having uploaded audio, stores the path from AudioActivity.getPath,
        // and passes RESULT_OK on to the host activity.
        if (requestCode == TO_AUDIO) {
            if (mSolutions != null) {
                mSolutions?.isHaveUploadAudio = true
                mSolutions?.audioPath = AudioActivity.getPath(data)
                activity!!.setResult(Activity.RESULT_OK)
            }
        } else if (requestCode == 2 && lessonId!!.toInt() - 1 >= 0) {
            ScoreDialog.newInstance(mDetail.studentId, mDetail.classId)
                .show(childFragmentManager, ScoreDialog::class.java.simpleName)
        }
    }
}
