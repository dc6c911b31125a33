/*
 * Supplies the pages of one contest's detail screen: a contest page always, and a course page only
 * when the contest has class info. getCount, getItem and getPageTitle test getClassInfo the same
 * way. The pager therefore never asks for position 1 in the case where getItem would return null.
 */
package com.belnevik.sijiedu.main.contest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.MyContestRet;
import com.belnevik.sijiedu.main.contest.fragment.ContestCourseFragment;
import com.belnevik.sijiedu.main.contest.fragment.ContestFragment;

import org.xutils.x;

public class ContestDetailsAdapter extends FragmentPagerAdapter {

    private MyContestRet.TimeLine.Contest mContest;

    public ContestDetailsAdapter(FragmentManager fm, MyContestRet.TimeLine.Contest contest) {
        super(fm);
        mContest = contest;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ContestFragment.newInstance(mContest);
            case 1:
                if (mContest.getClassInfo() != null) {
                    return ContestCourseFragment.newInstance(mContest);
                }
                break;
        }
        return null;
    }

    @Override
    public int getCount() {
        // With no class info the pager has one page; otherwise it has two, the contest and the
        // course tabs.
        return mContest.getClassInfo() == null ? 1 : 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                // Titles are read through the xutils x.app() application context, so no activity
                // context is needed here.
                return x.app().getString(R.string.contest);
            case 1:
                if (mContest.getClassInfo() != null) {
                    return x.app().getString(R.string.contest_course);
                }
                break;
        }
        return super.getPageTitle(position);
    }
}
