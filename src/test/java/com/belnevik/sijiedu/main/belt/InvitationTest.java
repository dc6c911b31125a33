/*
 * Robolectric tests of the invitation and recent-event screens for a signed-in user on the stub
 * server. The first test adds a referral to the Store before the screen opens, so the list shows
 * one brought student, then follows the check and share buttons; the share URL is built from the
 * picked student's id and the user's id. The second waits for the events list to lay out and load
 * its images, follows one event to its page and the other through the trial lessons to payment,
 * and last feeds a refused answer straight to onHttpSuccess to check that the refresh spinner
 * stops.
 */
package com.belnevik.sijiedu.main.belt;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Views.row;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.main.pre.CourseActivity;
import com.belnevik.sijiedu.main.pre.CourseDetailsActivity;
import com.belnevik.sijiedu.main.pre.CourseListDetailsTest;
import com.belnevik.sijiedu.main.pre.PackagePayActivity;
import com.belnevik.sijiedu.main.PicActivity;
import com.belnevik.sijiedu.main.recent.EventActivity;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedInRule;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The invitation page with the new students zhangwei's students brought; recent events, whose trial lessons lead to sign-up. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {
    @Rule
    public SignedInRule server = new SignedInRule();

    @Test
    public void theInvitationListsWhomTheStudentsBroughtAndSharesAStudentsPage() {
        // Records student 100003 as brought by 100001, the default student, giving the single row
        // awaited below.
        server.server().store.referrals.put("100003", "100001");
        MyInvitationActivity a = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
        // The list has no id of its own, so it is taken as the first child of the check button's
        // parent.
        RecyclerView list = (RecyclerView) ((ViewGroup) a.findViewById(R.id.check).getParent()).getChildAt(0);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        // signed in with a default student: the trial-lesson list of 张小明
        a.findViewById(R.id.check).performClick();
        assertEquals("张小明", ((StudentInfo.Student) started(a, CourseActivity.class).getSerializableExtra("Student")).getName());
        a.findViewById(R.id.share).performClick();
        SelectStudentActivity pick = next(a, SelectStudentActivity.class);
        RecyclerView students = pick.findViewById(R.id.recycler_view);
        Await.until(() -> students.getAdapter() != null && students.getAdapter().getItemCount() > 0);
        row(students, 0).performClick();
        // The picked row is student 100001, so its id and the user's id 1 are appended to the
        // invite page as stu_id and user_id.
        assertEquals("http://m.eduapp.example/belt/invite?stu_id=100001&user_id=1", started(pick, ShareActivity.class).getStringExtra("url"));
    }

    @Test
    public void recentEventsShowOnFirstOpenAndOpenTheirPageOrTheTrialLessons() {
        EventActivity a = Robolectric.buildActivity(EventActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.swipe_target);
        // both rows on the screen as it lays itself out, without a pull
        Await.until(() -> list.getChildCount() == 2 && list.getChildAt(1).getTop() > 0 && list.getChildAt(1).getBottom() <= list.getHeight());
        // each with its picture loaded
        Await.until(() -> ((ImageView) row(list, 1).findViewById(R.id.ivActivities)).getDrawable() instanceof BitmapDrawable);
        row(list, 0).findViewById(R.id.ivActivities).performClick();
        // The first event opens its own page in PicActivity with the event's URL.
        assertEquals("http://m.eduapp.example/event/open-day", started(a, PicActivity.class).getStringExtra("url"));
        row(list, 1).findViewById(R.id.ivActivities).performClick();
        // The second event leads to the trial-lesson list instead of a page.
        CourseActivity trial = next(a, CourseActivity.class);
        Await.until(() -> CourseListDetailsTest.count(trial, R.id.swipe_target) == 1); // the 2018 trial lesson of 张小明's grade
        row(trial.findViewById(R.id.swipe_target), 0).performClick();
        CourseDetailsActivity details = next(trial, CourseDetailsActivity.class);
        details.findViewById(R.id.registerTV).performClick();
        started(details, PackagePayActivity.class); // a class without seat choice goes straight to pay

        // a pull whose answer is turned down still ends
        SwipeRefreshLayout pull = a.findViewById(R.id.swipeRefreshLayout);
        pull.setRefreshing(true);
        // Calls the callback directly with ret "fail"; the spinner must stop even when the answer
        // is refused.
        a.onHttpSuccess(HttpUtils.TASK_1, "{\"ret\":\"fail\"}");
        assertEquals(false, pull.isRefreshing());
    }
}
