package com.belnevik.sijiedu.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belnevik.sijiedu.main.fragment.ContestFragment;
import com.belnevik.sijiedu.main.fragment.CourseFragment;
import com.belnevik.sijiedu.main.fragment.HomeFragment;
import com.belnevik.sijiedu.main.fragment.MineFragment;

/**
 * The four pages of the main screen, in the order of the bottom navigation: home, my courses,
 * my contests, mine.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

  public MainPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override public Fragment getItem(int position) {
    switch (position) {
      case 0:
        return HomeFragment.Companion.newInstance();
      case 1:
        return new CourseFragment();
      case 2:
        return new ContestFragment();
      default:
        return MineFragment.newInstance();
    }
  }

  @Override public int getCount() {
    return 4;
  }
}
