/*
 * Supplies one SyllabusPagerFragment page per syllabus section in the list. Each page is built
 * from its own section and the shared course detail, and the section's title becomes the page
 * title.
 */
package com.belnevik.sijiedu.main.course.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.SyllabusRet;
import com.belnevik.sijiedu.main.course.fragment.SyllabusPagerFragment;

import java.util.List;

public class SyllabusPagerAdapter extends FragmentPagerAdapter {
    private List<SyllabusRet.Info> mData;
    private RegisterCourseRet.Detail mDetail;
    public SyllabusPagerAdapter(FragmentManager fm, List<SyllabusRet.Info> data, RegisterCourseRet.Detail detail) {
        super(fm);
        mData = data;
        mDetail = detail;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // each page is created with its section and the same detail object.
        return SyllabusPagerFragment.newInstance(mData.get(position), mDetail);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager shows nothing rather than failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null section gets an empty title.
        return mData.get(position) == null ? "" : mData.get(position).getTitle();
    }
}
