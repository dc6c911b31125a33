/*
 * Binds one purchased-course record to a recycled list row: it builds a title from subject, grade,
 * class type and season, and fills in the start date, schedule, campus and lesson count. It also
 * colours a season badge and styles the progress bar and its number circle according to the class
 * scale. Progress is taken from currentLesson against lessons, and both numbers are handed to
 * Tools.setProView along with the two number views. Tapping the detail area opens
 * CourseDetailHasBuyActivity, carrying the record. getDefStrEmpty supplies the bracketed
 * sub-season suffix that every title variant ends with.
 */
package com.belnevik.sijiedu.main.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.base.adapter.MyBaseRecyclerAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.entity.RegisterCourseRet
import com.belnevik.sijiedu.main.CourseDetailHasBuyActivity
import com.belnevik.sijiedu.utils.StringUtil
import com.belnevik.sijiedu.utils.StringUtils
import com.belnevik.sijiedu.utils.Tools

import org.jetbrains.anko.intentFor

/**
 * The layout resource id is passed straight to the base adapter, which inflates it for each row;
 * the rows hold RegisterCourseRet.Detail items.
 */
class MyCourseAdapter(val layout:Int):MyBaseRecyclerAdapter<RegisterCourseRet.Detail>(layout) {
    /**
     * Runs on every bind of a row, so each view is looked up again with findViewById and its
     * values are overwritten for the new record.
     */
    override fun convert(helper: BaseViewHolder?, detail: RegisterCourseRet.Detail) {
        super.convert(helper, detail)
        // If the holder is null, nothing is bound and the row keeps whatever it showed before.
        val itemView = helper?.itemView
        if (itemView != null) {
                // Physics and chemistry titles show only the class type, without the grade
                if ("物理" == detail.classX.subject||"化学" == detail.classX.subject){
                    // Example: with classType "A", season "秋" and subSeason "1", the title becomes
                    // "A 秋(1)"; with an empty subSeason it is just "A 秋".
                    itemView.findViewById<TextView>(R.id.mCourseName).text ="${detail.classX.classType} ${detail.classX.season}"+getDefStrEmpty(detail.classX.subSeason)
                }else{
                    // When ifSubGrade accepts the start grade, the grade is first run through
                    // getSubGrade before it fills the course_title_10 format together with
                    // classType; the season and suffix are appended after it in both branches.
                    if (StringUtil.ifSubGrade(detail.classX.gradeStart)){
                        itemView.findViewById<TextView>(R.id.mCourseName).text =mContext.getString(R.string.course_title_10,
                            StringUtil.getSubGrade(detail.classX.gradeStart),detail.classX.classType)+" ${detail.classX.season}"+getDefStrEmpty(detail.classX.subSeason)
                    }
                    else
                        itemView.findViewById<TextView>(R.id.mCourseName).text =mContext.getString(R.string.course_title_10, detail.classX.gradeStart,detail.classX.classType)+" ${detail.classX.season}"+getDefStrEmpty(detail.classX.subSeason)

                }
                // The bar's maximum is the total lesson count, and it is only set when lessons is
                // non-null.
                if (detail.classX.lessons != null) itemView.findViewById<ProgressBar>(R.id.mProgressBarNum).max = detail.classX.lessons.toInt()
                itemView.findViewById<TextView>(R.id.mCourseData).text = detail.classX.startDate + " 开课"
                // The schedule line is the start date, then " 开课|", then the weekly value passed
                // through getDefSpanStrEmpty with "" and " ", then the start time.
                itemView.findViewById<TextView>(R.id.mCourseTime).text = detail.classX.startDate + " 开课|" + StringUtils.getDefSpanStrEmpty(detail.classX.weekly, "", " ") + detail.classX.startTime
                itemView.findViewById<TextView>(R.id.mCourseAddress).text = detail.classX.campus
                itemView.findViewById<TextView>(R.id.mCourseNum).text = "全" + detail.classX.lessons + "讲"
                // The season picks the badge background and text colour; summer and winter share
                // the same colour. A season outside these four leaves the badge's text and style
                // untouched for this bind.
                when (detail.classX.season) {
                    "春" -> {
                        itemView.findViewById<TextView>(R.id.mTvGradeIm).text = detail.classX.season
                        itemView.findViewById<TextView>(R.id.mTvGradeIm)?.setBackgroundResource(R.drawable.bg_course_list_c_circle)
                        itemView.findViewById<TextView>(R.id.mTvGradeIm)?.setTextColor(Color.parseColor("#CAEC83"))
                    }
                    "夏" -> {
                        itemView.findViewById<TextView>(R.id.mTvGradeIm).text = detail.classX.season
                        itemView.findViewById<TextView>(R.id.mTvGradeIm)?.setBackgroundResource(R.drawable.bg_course_list_x_circle)
                        itemView.findViewById<TextView>(R.id.mTvGradeIm)?.setTextColor(Color.parseColor("#93C4FC"))
                    }
                    "秋" -> {
                        itemView.findViewById<TextView>(R.id.mTvGradeIm).text = detail.classX.season
                        itemView.findViewById<TextView>(R.id.mTvGradeIm)?.setBackgroundResource(R.drawable.bg_course_list_q_circle)
                        itemView.findViewById<TextView>(R.id.mTvGradeIm)?.setTextColor(Color.parseColor("#FCDA93"))
                    }
                    "冬" -> {
                        itemView.findViewById<TextView>(R.id.mTvGradeIm).text = detail.classX.season
                        itemView.findViewById<TextView>(R.id.mTvGradeIm)?.setBackgroundResource(R.drawable.bg_course_list_d_circle)
                        itemView.findViewById<TextView>(R.id.mTvGradeIm)?.setTextColor(Color.parseColor("#93C4FC"))
                    }
                }
                // The scale prefix picks the class label, the number-circle background and text
                // colour, and the progress drawable. Every branch sets all four, so a recycled row
                // never keeps the previous style. Any scale that starts with neither prefix gets
                // the 大班 styling.
                if (detail.classX.scale.startsWith("小")){
                    itemView.findViewById<TextView>(R.id.mCourseData).text ="小班"
                    itemView.findViewById<TextView>(R.id.mProgressBarNumView).background =mContext.resources.getDrawable(R.drawable.bg_circle_blue_stro_white)
                    itemView.findViewById<TextView>(R.id.mProgressBarNumView).setTextColor(Color.parseColor("#1F8DE6"))
                    itemView.findViewById<ProgressBar>(R.id.mProgressBarNum).progressDrawable= mContext.resources.getDrawable(R.drawable.progress_blue)
                }else if (detail.classX.scale.startsWith("标")){
                    itemView.findViewById<TextView>(R.id.mCourseData).text ="标准班"
                    itemView.findViewById<TextView>(R.id.mProgressBarNumView).background =mContext.resources.getDrawable(R.drawable.bg_circle_yellow_stro_white)
                    itemView.findViewById<TextView>(R.id.mProgressBarNumView).setTextColor(Color.parseColor("#FFBB27"))
                    itemView.findViewById<ProgressBar>(R.id.mProgressBarNum).progressDrawable= mContext.resources.getDrawable(R.drawable.progress_yellow)
                }else{
                    itemView.findViewById<TextView>(R.id.mCourseData).text ="大班"
                    itemView.findViewById<TextView>(R.id.mProgressBarNumView).background =mContext.resources.getDrawable(R.drawable.bg_circle_light_yellow_stro_white)
                    itemView.findViewById<TextView>(R.id.mProgressBarNumView).setTextColor(Color.parseColor("#FF970C"))
                    itemView.findViewById<ProgressBar>(R.id.mProgressBarNum).progressDrawable= mContext.resources.getDrawable(R.drawable.progress_red)
                }
                // Both values are strings parsed with toInt, which throws on non-numeric text.
                // Example: with currentLesson "12" and lessons "12", progress is set to the bar's
                // max; with "5", progress is 5.
                if (detail.currentLesson.toInt() == detail.classX.lessons.toInt()) itemView.findViewById<ProgressBar>(R.id.mProgressBarNum).progress =itemView.findViewById<ProgressBar>(R.id.mProgressBarNum).max
                else itemView.findViewById<ProgressBar>(R.id.mProgressBarNum).progress = detail.currentLesson.toInt()
                // The number circle shows currentLesson exactly as received, without parsing it.
                itemView.findViewById<TextView>(R.id.mProgressBarNumView).text =detail.currentLesson
                Tools.setProView(itemView.findViewById<TextView>(R.id.mProgressBarBottomView),itemView.findViewById<TextView>(R.id.mProgressBarNumView),
                        detail.currentLesson.toInt(),detail.classX.lessons.toInt())
                // A new listener is attached on each bind, replacing the old one, so a tap always
                // uses the record currently bound to this row.
                itemView.findViewById<LinearLayout>(R.id.mLCourseDetail).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        // Anko's intentFor puts the whole record into the Intent as an extra under
                        // the key "detail".
                        mContext.startActivity(mContext.intentFor<CourseDetailHasBuyActivity>("detail" to detail))
                    }
                })
        }
    }

    /**
     * Returns "" when StringUtils.isStrEmpty accepts the value; otherwise it wraps the value in
     * parentheses, so "1" becomes "(1)".
     */
    fun getDefStrEmpty(str:String?):String?{
        if (StringUtils.isStrEmpty(str)) return ""
        else return "($str)"
    }

}
