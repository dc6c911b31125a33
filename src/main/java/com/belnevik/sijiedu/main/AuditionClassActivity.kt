/*
 * Runs a four-stage audition booking screen: submit details, campus follow-up, confirm attendance,
 * then rate the lesson. On setup it asks the view model for the user's latest audition record and
 * shows the panel for that record's step. Each button click calls the view model, and the LiveData
 * observers in initData react by changing step, showing a toast or closing the screen. The
 * audition id is shared across these steps: it comes from either the latest record or a new
 * booking, and later calls reuse it. The lateinit view model is assigned in initView, so initClick
 * and initData can only work after that call.
 */
package com.belnevik.sijiedu.main

import android.os.Bundle

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.BaseActivity
import com.belnevik.sijiedu.entity.Campus
import com.belnevik.sijiedu.entity.Grade
import com.belnevik.sijiedu.entity.respon.AuditionLastResult
import com.belnevik.sijiedu.main.dialog.SelectGradeDialog
import com.belnevik.sijiedu.main.mine.dialog.SelectCampusDialog
import com.belnevik.sijiedu.main.vm.AuditionClassViewModel
import com.belnevik.sijiedu.utils.DataUtils
import com.belnevik.sijiedu.utils.StringUtil
import com.belnevik.sijiedu.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_audition_class.*
import org.jetbrains.anko.intentFor

class AuditionClassActivity : BaseActivity(), SelectGradeDialog.SelectGradeCallback, SelectCampusDialog.SelectCampusCallback {
    private var campuses: List<Campus>? = null
    private lateinit var newAuditionClassViewModel: AuditionClassViewModel
    private var selectGrade: String? = null
    private var mAuditionLastResult: AuditionLastResult.DataBean? = null
    /**
     * Stays empty until a record or a new booking supplies an id, so detail and sign-in calls made
     * before that send an empty string.
     */
    private var mAuditionId: String = ""
    /**
     * Records which attendance button was pressed, so the confirm observer can tell whether to
     * advance to step "3" or close the screen.
     */
    private var mHasListen: Boolean = false
    /**
     * Both ratings start at 1 and only change when a rating listener fires, so an untouched bar
     * submits "1".
     */
    private var mTeacherRat: Float = 1f
    private var mClassRat: Float = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        initTitle("预约试听")
        newAuditionClassViewModel = AuditionClassViewModel(this)
        val userId = DataUtils.getInstance().userId
        val defaultStudentId = DataUtils.getInstance().defaultStudentId
        // The answer arrives through auditionLastResult, which is observed in initData.
        newAuditionClassViewModel.getAuditionLast(userId, defaultStudentId)
        // Sets the bar to step 1 before any record arrives; initStep later moves it.
        mAuditionStep.setProgress(1, 4)
        mAuditionStep.setTitles(listOf("提交信息", "校区回访", "试听课程", "试听反馈"))
    }

    override fun initClick() {
        mAuditionOnePhone.setText(DataUtils.getInstance().defaultStudentTel)
        mAuditionOneName.setText(DataUtils.getInstance().defaultStudentName)
        mAuditionOneGrade.setOnClickListener {
            SelectGradeDialog.newInstance().show(supportFragmentManager, "")
        }
        mAuditionOneListenAddress.setOnClickListener {
            SelectCampusDialog.newInstance().show(supportFragmentManager, "")
        }
        mAuditionOneSubmit.setOnClickListener {
            // An unchosen grade is sent as an empty string rather than null.
            newAuditionClassViewModel.getAddAudition(mAuditionOneName, mAuditionOnePhone, selectGrade ?: "",
                    mAuditionOneSubject, mAuditionOneListenAddress, mAuditionOneGet)
        }
        mAuditionTwoCheckDetail.setOnClickListener {
            startActivity(intentFor<AuditionClassDetailActivity>(
                    "auditionId" to mAuditionId))
        }
        mAuditionThreeHasListen.setOnClickListener {
            mHasListen = true
            // The code sends "1" with the attended button and "2" with the not-attended button.
            newAuditionClassViewModel.getConfirmSignin(mAuditionId, "1")
        }
        mAuditionThreeNoListen.setOnClickListener {
            mHasListen = false
            newAuditionClassViewModel.getConfirmSignin(mAuditionId, "2")
        }
        mAuditionFourTeacherRat.setOnRatingChangeListener {
            mTeacherRat = it
        }
        mAuditionFourClassRat.setOnRatingChangeListener {
            mClassRat = it
        }
        mAuditionFourSubmit.setOnClickListener {
            newAuditionClassViewModel.getEvaluateAudition(
                    mAuditionId,
                    mTeacherRat.toInt().toString(),
                    mClassRat.toInt().toString(),
                    mAuditionFourSuggest.text.toString()
            )
        }
        mAuditionFiveListenDetail.setOnClickListener {
            startActivity(intentFor<AuditionClassDetailActivity>(
                    "auditionId" to mAuditionId))
        }
    }

    override fun initData() {
        newAuditionClassViewModel.auditionLastResult
                .observe(this) {
                    // Kept so that step "5" can later fill in the stored ratings and evaluation
                    // text.
                    mAuditionLastResult = it
                    if (it == null) {
                        //1 未预约
                        initStep("1")
                    } else {
                        initStep(it.step)
                        mAuditionId = it.audition_id
                    }
                }
        newAuditionClassViewModel.confirmSignBoolResult
                .observe(this) {
                    ToastUtil.toast("反馈成功")
                    // Reads the flag that the attendance click set just before its request.
                    if (mHasListen) {
                        //只提交了我听课了
                        initStep("3")
                    } else {
                        //提交了我没听课了
                        finish()
                    }
                }
        newAuditionClassViewModel.addAuditionBoolResult
                .observe(this) {
                    if (it != null) {
                        ToastUtil.toast("提交预约成功")
                        initStep("2")
                        // Replaces any earlier id, so the detail and sign-in actions refer to the
                        // booking just made.
                        mAuditionId = it.audition_id
                    }
                }
        newAuditionClassViewModel.evaluateAuditionBoolResult
                .observe(this) {
                    ToastUtil.toast("试听评价成功")
                    finish()
                }
    }

    override fun onSelectGradeCallback(grade: Grade?) {
        selectGrade = grade?.grade
        if (grade == null) {
            mAuditionOneGrade.text = ""
        } else {
            // The shortened form is shown only when StringUtil.ifSubGrade accepts the grade; the
            // full grade string stays in selectGrade either way.
            mAuditionOneGrade.text = if (StringUtil.ifSubGrade(grade.grade)) StringUtil.getSubGrade(grade.grade) else grade.grade
        }
    }

    /**
     * The which argument is ignored, and only the campus name is shown. Submit passes the address
     * view itself, not a stored campus.
     */
    override fun onSelectGradeCallback(campus: Campus?, which: Int) {
        if (campus == null) {
            mAuditionOneListenAddress.text = ""
        } else {
            mAuditionOneListenAddress.text = campus.campusName
        }
    }

    /**
     * Shows the panel of the given step and updates the progress bar;
     * step "5" also fills in the submitted ratings and evaluation.
     */
    private fun initStep(step: String) {
        // The view model decides which of the five panels is visible for this step.
        newAuditionClassViewModel.setStepViewShow(step, mAuditionOne, mAuditionTwo,
                mAuditionThree, mAuditionFour, mAuditionFive)
        // Steps "3" and "4" share the third progress mark. Any other value keeps the bar where it
        // was, even though the panels were already switched above.
        when (step) {
            "1" -> {
                mAuditionStep.setProgress(1, 4)
            }
            "2" -> {
                mAuditionStep.setProgress(2, 4)
            }
            "3", "4" -> {
                mAuditionStep.setProgress(3, 4)
            }
            "5" -> {
                mAuditionStep.setProgress(4, 4)
                // The record is null when step "5" is reached without a loaded record; in that
                // case the rating views are left as they are.
                if (mAuditionLastResult != null) {
                    val starrate = mAuditionLastResult!!.starrate
                    // A missing or empty rating shows zero stars. Otherwise the text is parsed, so
                    // "4" shows four stars.
                    if (starrate.isNullOrEmpty()) {
                        mAuditionFiveTeacherRat.setStar(0f)
                    } else {
                        mAuditionFiveTeacherRat.setStar(starrate.toFloat())
                    }
                    val starrate2 = mAuditionLastResult!!.starrate2
                    if (starrate2.isNullOrEmpty()) {
                        mAuditionFiveClassRat.setStar(0f)
                    } else {
                        mAuditionFiveClassRat.setStar(starrate2.toFloat())
                    }
                    // Shows the evaluation text from the same record that supplied the ratings.
                    mAuditionFiveResult.text = mAuditionLastResult!!.evaluate
                }
            }
        }
    }

    /**
     * Supplies the layout that the synthetic view references in this screen are bound to.
     */
    override fun getResLayoutId(): Int {
        return R.layout.activity_audition_class
    }
}
