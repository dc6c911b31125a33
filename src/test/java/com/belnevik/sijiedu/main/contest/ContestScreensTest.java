/*
 * Robolectric tests of the contest detail pages for the default student's contests, fed with real
 * my-contests data. myContest loads the contests through ContestFragmentViewModel and picks one by
 * name, and page hosts a single detail fragment in a bare MyActivity. ContestDetailsAdapter gives
 * two pages for a contest with a class and one for a plainly registered contest. The
 * admission-card button opens SharePicActivity with the card's image URL, or shows a toast and
 * starts nothing when the server has no such order. The last test starts CorrectErrorsActivity
 * alone to check that its URL reaches the web view.
 */
package com.belnevik.sijiedu.main.contest;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.MyContestRet;
import com.belnevik.sijiedu.main.SharePicActivity;
import com.belnevik.sijiedu.main.contest.adapter.ContestDetailsAdapter;
import com.belnevik.sijiedu.main.contest.fragment.ContestCourseFragment;
import com.belnevik.sijiedu.main.contest.fragment.ContestFragment;
import com.belnevik.sijiedu.main.contest.fragment.ContestNoticeFragment;
import com.belnevik.sijiedu.main.vm.ContestFragmentViewModel;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.utils.DataUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contest screens that come before the ring, for zhangwei's default student 张小明. */
@RunWith(RobolectricTestRunner.class)
public class ContestScreensTest {
    /**
     * Signs in and serves the contests and orders the pages below load.
     */
    @Rule
    public SignedInRule server = new SignedInRule();

    /** My contests as the tab loads them; the tab opens a contest with ContestDetailsActivity.getExtras. */
    private MyContestRet.TimeLine.Contest myContest(String name) {
        // Uses the view model without its fragment, sending the same request the tab sends and
        // waiting on its LiveData.
        ContestFragmentViewModel vm = new ContestFragmentViewModel();
        vm.getMyContest(DataUtils.getInstance().getDefaultStudentId());
        // getValue stays null until the answer has arrived.
        Await.until(() -> vm.getMContestRetResult().getValue() != null);
        // Searches day by day and returns the first contest whose name matches exactly; none found
        // fails the test with the name.
        for (MyContestRet.TimeLine day : vm.getMContestRetResult().getValue())
            for (MyContestRet.TimeLine.Contest c : day.getList()) if (c.getContestName().equals(name)) return c;
        throw new AssertionError("not in my contests: " + name);
    }

    /** A page of ContestDetailsActivity as its adapter makes it, in a plain host (the screen needs the binding mapper). */
    private static View page(Fragment page) {
        MyActivity host = Robolectric.buildActivity(MyActivity.class).setup().get();
        // commitNow attaches the fragment at once, so getView is set when this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    @Test
    public void aContestWithAClassShowsItsClassPage() {
        MyContestRet.TimeLine.Contest contest = myContest("2027寒假数学竞赛培训");
        // The adapter is built with a null first argument only to count pages.
        assertEquals(2, new ContestDetailsAdapter(null, contest).getCount());

        View course = page(ContestCourseFragment.newInstance(contest));
        assertEquals("五年级", text(course.findViewById(R.id.tv_contest_grade)));
        String text = text(course.findViewById(R.id.tv_contest_description));
        // The description must name the lesson count, the time and the campus; the text is the
        // failure message so a miss shows it.
        assertTrue(text, text.contains("8讲") && text.contains("09:00-11:00") && text.contains("中关村校区"));
        // no ticket for a class: the admission button stays off
        assertFalse(page(ContestFragment.newInstance(contest)).findViewById(R.id.btn_contest_other).isEnabled());
    }

    @Test
    public void theAdmissionCardOfARegisteredContestOpensAsAPictureToShare() {
        MyContestRet.TimeLine.Contest contest = myContest("2027春季小学英语能力测评");
        assertEquals(1, new ContestDetailsAdapter(null, contest).getCount());
        ContestFragment fragment = ContestFragment.newInstance(contest);
        View button = page(fragment).findViewById(R.id.btn_contest_other);
        assertEquals("下载准考证", text(button));

        button.performClick();
        // The button starts the share screen from the fragment's host, so next() looks at that
        // activity.
        Activity host = fragment.getActivity();
        SharePicActivity share = next(host, SharePicActivity.class);
        assertEquals("http://student.eduapp.example/includes/sijiapp/card/CT100003.png", share.getIntent().getStringExtra("url"));

        // The card loads from the student site; sharing it goes to WeChat, which this device lacks.
        ImageView pic = share.findViewById(R.id.iv_share_pic);
        Await.until(() -> pic.getDrawable() instanceof BitmapDrawable, 8000);
        share.findViewById(R.id.tv_share_pic_share).performClick();
        // Running the main looper lets the channel dialog show before it is read as the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_channel_wechat).performClick();
        assertEquals("未安装微信，无法分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdmissionCardThatTheServerDoesNotKnowIsRefused() {
        MyContestRet.TimeLine.Contest contest = myContest("2027春季小学英语能力测评");
        // An order id the server does not hold makes the card request come back refused.
        contest.setOrderId("CT999999");
        ContestFragment fragment = ContestFragment.newInstance(contest);

        page(fragment).findViewById(R.id.btn_contest_other).performClick();
        Await.until(() -> "未找到报名信息".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());
    }

    @Test
    public void theNoticesOfAContestAreListed() {
        ListView list = page(ContestNoticeFragment.newInstance(myContest("2026秋季小学数学邀请赛"))).findViewById(R.id.swipe_target);
        // This contest has exactly one notice.
        Await.until(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("成绩公布", text(row.findViewById(R.id.tv_contest_notice_title)));
    }

    @Test
    public void theCorrectionsPageOpensItsUrl() {
        String url = "http://student.eduapp.example/contest/score?id=2901&stu=100001";
        // The URL passed through getExtras must be the one the web view loads.
        Activity a = start(CorrectErrorsActivity.class, CorrectErrorsActivity.getExtras(url));
        assertEquals(url, shadowOf((WebView) a.findViewById(R.id.wv)).getLastLoadedUrl());
    }
}
