/*
 * Binds a list of registered-course records into recycler rows, filling each row's title,
 * schedule, campus, lesson count, season badge, class-size styling and progress display from one
 * RegisterCourseRet.Detail. The base adapter calls convert once per visible row, so every row is
 * rebuilt from its own detail alone. The class-size branch runs after the date line and writes to
 * the same mCourseData view. A click on a row's detail area opens CourseDetailHasBuyActivity with
 * that row's detail.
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
 * The row layout is passed in by the caller and handed unchanged to MyBaseRecyclerAdapter.
 */
class MyHistoryCourseAdapter(val layout: Int) : MyBaseRecyclerAdapter<RegisterCourseRet.Detail>(layout) {

    /**
     * The super call runs first, so the base adapter's own binding happens before this method
     * changes the row's views.
     */
    override fun convert(helper: BaseViewHolder?, detail: RegisterCourseRet.Detail) {
        super.convert(helper, detail)

        // With a null helper the safe call gives a null itemView, and the method returns without
        // binding anything.
        val itemView: View? = helper?.itemView

        if (itemView == null)
            return

        // Branches are checked in order, so a physics or chemistry class never reaches the grade
        // branches and its title has no grade. Example: classType "A", season "春", subSeason "B"
        // gives "A 春(B)".
        when {
        //物理 化学
            detail.classX.subject == "物理" || detail.classX.subject == "化学" -> itemView.findViewById<TextView>(R.id.mCourseName).text = detail.classX.classType + " " + detail.classX.season + getDefStrEmpty(detail.classX.subSeason)
            // When StringUtil.ifSubGrade accepts gradeStart, the grade is first converted by
            // StringUtil.getSubGrade. It is then formatted with classType through course_title_10.
            StringUtil.ifSubGrade(detail.classX.gradeStart) -> itemView.findViewById<TextView>(R.id.mCourseName).text = mContext.getString(R.string.course_title_10, StringUtil.getSubGrade((detail.classX.gradeStart)), detail.classX.classType) + " " + detail.classX.season + getDefStrEmpty(detail.classX.subSeason)
            else -> itemView.findViewById<TextView>(R.id.mCourseName).text = mContext.getString(R.string.course_title_10, detail.classX.gradeStart, detail.classX.classType) + " " + detail.classX.season + getDefStrEmpty(detail.classX.subSeason)
        }

        itemView.findViewById<TextView>(R.id.mCourseData).text = detail.classX.startDate + " 开课"
        // The weekly part goes through StringUtils.getDefSpanStrEmpty with "" and " " as
        // arguments. The start time is appended right after it.
        itemView.findViewById<TextView>(R.id.mCourseTime).text = detail.classX.startDate + " 开课|" + StringUtils.getDefSpanStrEmpty(detail.classX.weekly, "", " ") + detail.classX.startTime
        itemView.findViewById<TextView>(R.id.mCourseAddress).text = detail.classX.campus
        itemView.findViewById<TextView>(R.id.mCourseNum).text = "全:" + detail.classX.lessons + "讲"

        // Each season value sets the badge text to the season and picks a circle background and
        // text color for that season.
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

        when {
        //小班课
            detail.classX.scale.startsWith("小") -> {
                itemView.findViewById<TextView>(R.id.mCourseData).text = "小班"
                itemView.findViewById<TextView>(R.id.mProgressBarNumView).background = mContext.resources.getDrawable(R.drawable.bg_circle_blue_stro_white)
                itemView.findViewById<TextView>(R.id.mProgressBarNumView).setTextColor(Color.parseColor("#1F8DE6"))
                itemView.findViewById<ProgressBar>(R.id.mProgressBarNum).progressDrawable = mContext.resources.getDrawable(R.drawable.progress_blue)
            }
            detail.classX.scale.startsWith("标") -> {
                itemView.findViewById<TextView>(R.id.mCourseData).text = "标准班"
                itemView.findViewById<TextView>(R.id.mProgressBarNumView).background = mContext.resources.getDrawable(R.drawable.bg_circle_yellow_stro_white)
                itemView.findViewById<TextView>(R.id.mProgressBarNumView).setTextColor(Color.parseColor("#FFBB27"))
                itemView.findViewById<ProgressBar>(R.id.mProgressBarNum).progressDrawable = mContext.resources.getDrawable(R.drawable.progress_yellow)
            }
        //大班课
            else -> {
                itemView.findViewById<TextView>(R.id.mCourseData).text = "大班"
                itemView.findViewById<TextView>(R.id.mProgressBarNumView).background = mContext.resources.getDrawable(R.drawable.bg_circle_light_yellow_stro_white)
                itemView.findViewById<TextView>(R.id.mProgressBarNumView).setTextColor(Color.parseColor("#FF970C"))
                itemView.findViewById<ProgressBar>(R.id.mProgressBarNum).progressDrawable = mContext.resources.getDrawable(R.drawable.progress_red)
            }
        }

        // The bar is set to its own max, so it is drawn full whatever the lesson counts are.
        itemView.findViewById<ProgressBar>(R.id.mProgressBarNum).progress = itemView.findViewById<ProgressBar>(R.id.mProgressBarNum).max
        itemView.findViewById<TextView>(R.id.mProgressBarNumView).text = detail.currentLesson
        // Both counts are parsed with toInt(), which throws NumberFormatException on a non-numeric
        // string. Example: currentLesson "3" and lessons "15" pass 3 and 15 to Tools.setProView.
        Tools.setProView(itemView.findViewById<TextView>(R.id.mProgressBarBottomView), itemView.findViewById<TextView>(R.id.mProgressBarNumView), detail.currentLesson.toInt(), detail.classX.lessons.toInt())

        itemView.findViewById<LinearLayout>(R.id.mLCourseDetail).setOnClickListener {
            // The lambda captures this call's detail, so a click sends the record bound to the row
            // at that time under the extra key "detail".
            mContext.startActivity(mContext.intentFor<CourseDetailHasBuyActivity>("detail" to detail))
        }
    }

    /**
     * Wraps a non-empty string in parentheses, so "B" becomes "(B)". It returns "" whenever
     * StringUtils.isStrEmpty reports the input empty, so nothing is appended to the title.
     */
    fun getDefStrEmpty(str: String?): String? {
        if (StringUtils.isStrEmpty(str))
            return ""
        return "(" + str + ")"
    }
}
