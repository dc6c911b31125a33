package com.belnevik.sijiedu.main.pre

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.entity.PreCourseRet
import org.xutils.x

/**
 * One course of a course list, opened by its id from a course row: its schedule, syllabus and
 * evaluation tabs under the row's title. The row's origin, type and enrolment state that the callers
 * pass are not needed by these tabs, so only the id and title go along.
 */
class CourseDetailActivity : MyActivity() {
    companion object {
        const val COURSE_PRE_VALUE = "pre"

        fun newIntent(context: Context, id: Int, title: String, from: String, type: String, state: String,
                      bindId: String?): Intent = Intent(context, CourseDetailActivity::class.java)
                .putExtra("id", id).putExtra("title", title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_pre_course_detail)
        val info = PreCourseRet.Info().apply { id = intent.getIntExtra("id", 0) }
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), true)
        title = intent.getStringExtra("title").takeUnless { it.isNullOrEmpty() } ?: getString(R.string.course_detail)
        val pager = findViewById<ViewPager>(R.id.viewPager)
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = when (position) {
                0 -> ScheduleFragment.newInstance(info)
                1 -> SyllabusFragment.newInstance(info)
                else -> CommentFragment.newInstance()
            }

            override fun getCount() = 3

            override fun getPageTitle(position: Int): CharSequence = x.app().getString(when (position) {
                0 -> R.string.curriculum_schedule
                1 -> R.string.syllabus
                else -> R.string.course_evaluation
            })
        }
        pager.addOnPageChangeListener(PageChangeListener())
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(pager)
    }
}
