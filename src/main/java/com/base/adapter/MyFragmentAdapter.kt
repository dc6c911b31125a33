/*
 * Pages fixed lists of fragments with tab titles matched by index, so mTitles needs an entry for
 * each fragment.
 */
package com.base.adapter

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.belnevik.sijiedu.base.BaseFragment

class MyFragmentAdapter(fm: FragmentManager, private val mFragments: List<BaseFragment>, private val mTitles: MutableList<String>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): BaseFragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mTitles[position]
    }


    /**
     * Out-of-range positions are ignored. A valid rename calls notifyDataSetChanged so the pager
     * refreshes its titles.
     */
    fun setPageTitle(position: Int, titles: String) {
        if (position >= 0 && position < mTitles.size) {
            mTitles[position] = titles
            notifyDataSetChanged()
        }
    }
}
