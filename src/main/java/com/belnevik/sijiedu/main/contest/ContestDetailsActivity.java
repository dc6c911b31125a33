/*
 * Shows the details of one contest, read from a serialized MyContestRet.TimeLine.Contest extra, in
 * a ViewPager backed by ContestDetailsAdapter. initView sets the title, reads the contest and
 * passes it to setupViewPager. setupViewPager links the tab bar to the pager only when the contest
 * has class info.
 */
package com.belnevik.sijiedu.main.contest;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.BaseActivity;
import com.belnevik.sijiedu.entity.MyContestRet;
import com.belnevik.sijiedu.main.contest.adapter.ContestDetailsAdapter;

public class ContestDetailsActivity extends BaseActivity {
    @Override
    protected int getResLayoutId() {
        return R.layout.activity_contest_details;
    }

    @Override
    protected void initClick() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The extra's key is the simple class name of MyContestRet.TimeLine.Contest, the same key
     * initView reads back.
     */
    public static Bundle getExtras(MyContestRet.TimeLine.Contest myContest) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(MyContestRet.TimeLine.Contest.class.getSimpleName(), myContest);
        return bundle;
    }

    private void setupViewPager(MyContestRet.TimeLine.Contest myContest) {
        ViewPager vp = (ViewPager) findViewById(R.id.vp_contest_details);
        vp.setAdapter(new ContestDetailsAdapter(getSupportFragmentManager(), myContest));
        TabLayout tl = (TabLayout) findViewById(R.id.tl_contest_details);
        if (myContest.getClassInfo() != null) {
            // The tab bar's first child is cast to LinearLayout so that vertical dividers are
            // drawn between the tabs. Without class info the tab bar is hidden and never linked to
            // the pager.
            LinearLayout layout = (LinearLayout) tl.getChildAt(0);
            layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            layout.setDividerDrawable(
                    ContextCompat.getDrawable(this, R.drawable.layout_divider_vertical));
            tl.setupWithViewPager(vp);
        }
        else {
            tl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        initTitle("活动详情", true);
        MyContestRet.TimeLine.Contest contest =
                (MyContestRet.TimeLine.Contest) getIntent().getSerializableExtra(MyContestRet
                        .TimeLine.Contest.class.getSimpleName());
        setupViewPager(contest);
    }
}
