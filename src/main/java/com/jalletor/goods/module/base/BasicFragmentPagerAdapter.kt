/*
 * A base pager adapter that keeps a replaceable list and derives the page count and titles from
 * it, while subclasses supply the fragments.
 */
package com.jalletor.goods.module.base

import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

open class BasicFragmentPagerAdapter<T> @JvmOverloads
constructor(fm: FragmentManager, var mData: MutableList<T>? = null)
    : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment? {
        return null
    }

    override fun getCount(): Int {
        // Null data gives zero pages.
        return mData?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mData?.get(position).toString()
    }

    override fun saveState(): Parcelable? {
        return null
    }

    fun getData(position: Int): T? {
        return mData?.get(position)
    }

    // Returning POSITION_NONE marks every page as removed when notifyDataSetChanged runs, so
    // refresh rebuilds the pages for the new list.
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    fun refresh(data: MutableList<T>?) {
        this.mData = data
        notifyDataSetChanged()
    }
}
