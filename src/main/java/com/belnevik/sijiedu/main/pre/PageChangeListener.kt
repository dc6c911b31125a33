package com.belnevik.sijiedu.main.pre

import android.support.v4.view.ViewPager
import org.xutils.common.util.LogUtil

/**
 * Follows the tab pager of the course details; the tabs load their own data, so a page change
 * needs nothing but the log.
 */
class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        LogUtil.d("page -> $position")
    }
}
