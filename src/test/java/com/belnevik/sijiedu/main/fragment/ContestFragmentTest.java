/*
 * Switches the main screen to the contest tab and waits for its RecyclerView to lay out rows. Each
 * visible row is flattened into its date followed by the names of that day's contests, one line
 * per row. The whole text is compared in one assertion. The test then taps the first contest of
 * the second row and checks that the detail activity receives that contest and shows its title.
 */
package com.belnevik.sijiedu.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.MyContestRet;
import com.belnevik.sijiedu.main.contest.ContestDetailsActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.tab;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;

/** My contests (tab 2 of the main screen): a timeline by date, each contest opening its page. */
@RunWith(RobolectricTestRunner.class)
public class ContestFragmentTest {
    @Rule
    public SignedInRule server = new SignedInRule();

    @Test
    public void myContestsOpenTheirPage() {
        ContestFragment tab = tab(R.id.action_contest, ContestFragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.mRecyclerView);
        // Both conditions are needed: the adapter can report items before layout has produced any
        // child views to read.
        Await.until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // Each row becomes "date name name …" plus a newline, so one string comparison checks
        // grouping by day and row order together.
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            shown.append(((TextView) row.findViewById(R.id.tv_date)).getText());
            ViewGroup day = row.findViewById(R.id.mLlogisticsFragmentContest);
            for (int j = 0; j < day.getChildCount(); j++)
                shown.append(' ').append(((TextView) day.getChildAt(j).findViewById(R.id.tv_logistic_info)).getText());
            shown.append('\n');
        }
        // Three rows of one contest each, with the latest date in the first row.
        assertEquals("2027-04-11 2027春季小学英语能力测评\n2027-01-23 2027寒假数学竞赛培训\n2026-11-15 2026秋季小学数学邀请赛\n", shown.toString());

        ((ViewGroup) list.getChildAt(1).findViewById(R.id.mLlogisticsFragmentContest)).getChildAt(0).performClick();
        ContestDetailsActivity page = next(tab.getActivity(), ContestDetailsActivity.class);
        // The contest travels as a Serializable extra keyed by the simple name of its class.
        MyContestRet.TimeLine.Contest contest = (MyContestRet.TimeLine.Contest) page.getIntent().getSerializableExtra(MyContestRet.TimeLine.Contest.class.getSimpleName());
        assertEquals("2027寒假数学竞赛培训", contest.getContestName());
        assertEquals("活动详情", text(page, R.id.toolbar_title));
    }
}
