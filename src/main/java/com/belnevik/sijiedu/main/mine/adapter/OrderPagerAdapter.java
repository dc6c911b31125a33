/*
 * Builds a two-page pager of order lists. Each page is a MyOrderFragment created with its page
 * index, and the page titles come from string resources through the xUtils application context.
 */
package com.belnevik.sijiedu.main.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.mine.fragment.MyOrderFragment;

import org.xutils.x;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each index gets one fresh fragment.
        return MyOrderFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two titles below. Any other index falls through to the
        // default title, which is null.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return x.app().getString(R.string.uncompleted);
            case 1:
                return x.app().getString(R.string.completed);
        }
        return super.getPageTitle(position);
    }
}
