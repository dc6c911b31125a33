/*
 * Drives four cart screens against the server started by the rule. Each test loads a student's
 * course list, clicks through it as the user would, and checks what reaches the pay screen or the
 * caller. The seat tests never run the seat screen: they take the intent the cart started and feed
 * a built answer back through receiveResult, made by seatPicked. RecyclerView rows are reached
 * through Views.row, which lays the list out so the row views exist, and ListView rows through
 * adapter.getView.
 */
package com.belnevik.sijiedu.main.pre;

import static com.belnevik.sijiedu.main.pre.CourseListDetailsTest.student;
import static com.belnevik.sijiedu.testing.Views.row;
import static com.belnevik.sijiedu.testing.Flow.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.CoursePackage;
import com.belnevik.sijiedu.entity.CourseListRet;
import com.belnevik.sijiedu.entity.SeatRet;
import com.belnevik.sijiedu.main.CourseForNewJPActivity;
import com.belnevik.sijiedu.main.CourseListDetailsNewActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Flow;
import com.belnevik.sijiedu.testing.SignedInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The special carts: quick sign-up by menu, programme class pick, qualified-course and special-programme carts. */
@RunWith(RobolectricTestRunner.class)
public class SpecialCartTest {
    /**
     * A method rule, so each test gets a freshly started server with the user already signed in
     * and consent given.
     */
    @Rule
    public SignedInRule server = new SignedInRule();

    /** What the seat screen hands back once its lock of seat seq took: the course it was given and the seat. */
    static Intent seatPicked(Intent pick, int seq, int row, int col) {
        // The seat carries seq, row and column, so a test can give the seat's number apart from
        // its place in the grid.
        SeatRet.Seat seat = new SeatRet.Seat();
        seat.setSeq(seq);
        seat.setRow(row);
        seat.setCol(col);
        // The pick intent's extras are copied back so the answer still names the course the cart
        // asked about. The seat is added under the Seat class's simple name.
        return new Intent().putExtras(pick.getExtras()).putExtra(SeatRet.Seat.class.getSimpleName(), seat);
    }

    @Test
    public void specialProgrammeCartPicksASeatThenPays() {
        // Built straight from an intent rather than through Flow.start, with the student under the
        // "info" key.
        Intent start = new Intent().putExtra("info", student());
        CourseForNewJPActivity a = Robolectric.buildActivity(CourseForNewJPActivity.class, start).setup().get();
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        // The list fills from a server answer, so the test waits for exactly one row before
        // clicking.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // the row's details: 15 lessons a week from the class's first Saturday
        row(list, 0).findViewById(R.id.mRelCourseDetail).performClick();
        // Flow.next takes the intent the row started, asserts it is for the details screen, and
        // builds that screen from it.
        TextView lessons = Flow.next(a, CourseListDetailsNewActivity.class).findViewById(R.id.mLeasonMsg);
        Await.until(() -> lessons.getText().length() > 0);
        assertEquals("* 本次课程共15讲，于2026-09-12开课", lessons.getText().toString());
        // Flow.next has already taken the details intent off the queue, so null here means
        // submitting without a seat started nothing.
        row(list, 0).findViewById(R.id.btn_submit).performClick();
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        row(list, 0).findViewById(R.id.mTvGradeSelectSeat).performClick();
        Intent pick = started(a, SelectSeatActivity.class);
        // The seat picked is seq 9 at row 1, column 2, and it is delivered to the cart's
        // onActivityResult as RESULT_OK.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, seatPicked(pick, 9, 1, 2));
        // The row is fetched again because Views.row lays the list out once more, so the row is
        // rebound after the result.
        TextView seat = row(list, 0).findViewById(R.id.tv_seat);
        // Row 1 and column 2 reach the string resource as the strings "1" and "2".
        assertEquals(a.getString(R.string.class_seat_unit, "1", "2"), seat.getText().toString());

        row(list, 0).findViewById(R.id.btn_submit).performClick();
        Intent pay = started(a, PackagePayActivity.class);
        // With a seat held, the same submit now opens the pay screen, and the package's first
        // course is the listed class 201.
        assertEquals("201", ((CoursePackage) pay.getSerializableExtra(CoursePackage.class.getSimpleName())).getCourses().get(0).getId());
    }

    @Test
    public void qualifiedCourseCartPicksASeatThenPays() {
        CourseForJPCXActivity a = Flow.start(CourseForJPCXActivity.class, CourseForJPCXActivity.Companion.getExtras(student()));
        RecyclerView list = a.findViewById(R.id.swipe_target);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // the row opens its class's details
        row(list, 0).findViewById(R.id.item1).performClick();
        // The details screen gets the row's course under the "course" key.
        assertEquals("201", ((CourseListRet.Course) started(a, CourseListDetailsNewActivity.class).getSerializableExtra("course")).getId());
        row(list, 0).findViewById(R.id.selectSeatTV).performClick();
        Intent pick = started(a, SelectSeatActivity.class);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, seatPicked(pick, 9, 1, 2));
        row(list, 0);

        // The enroll button belongs to the screen, not to the row.
        a.findViewById(R.id.enrollBtn).performClick();
        Intent pay = started(a, PackagePayActivity.class);
        assertEquals("201", ((CoursePackage) pay.getSerializableExtra(CoursePackage.class.getSimpleName())).getCourses().get(0).getId());
    }

    @Test
    public void quickSignUpByMenuChecksPlacesThenPays() {
        CourseForCDActivity a = Flow.start(CourseForCDActivity.class, CourseForCDActivity.getExtras(student()));
        android.widget.ListView list = a.findViewById(R.id.swipe_target);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // With no box ticked, confirming only shows the confirm_select_one toast.
        a.findViewById(R.id.bt_confirm).performClick();
        assertEquals(a.getString(R.string.confirm_select_one), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // getView inflates a fresh view for row 0. The later confirm only succeeds if ticking its
        // box changed state beyond that throwaway view.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_select).performClick();
        // Runs the work the tick posted to the main looper before confirming.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.bt_confirm).performClick();
        Intent pay = started(a, PackagePayActivity.class);
        // Only row 0 is ticked, so the package holds course 203 alone.
        assertEquals("203", ((CoursePackage) pay.getSerializableExtra(CoursePackage.class.getSimpleName())).getCourses().get(0).getId());
    }

    @Test
    public void programmeClassPickSavesTheChoiceAndHandsTheClassBack() {
        CourseForJMListActivity a = Flow.start(CourseForJMListActivity.class,
                CourseForJMListActivity.getExtras(student(), "五年级", "数学", "尖子班", "秋季"));
        android.widget.ListView list = a.findViewById(R.id.swipe_target);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Picking the single row both saves the choice on the server and finishes the screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_select).performClick();
        Await.until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The class id 201 comes back as an int extra. The default 0 makes a missing extra fail.
        assertEquals(201, shadowOf(a).getResultIntent().getIntExtra("id", 0));
        // The saved choice is keyed by student id, then grade, class type and season joined by
        // "|". The subject "数学" is not part of the key, and the value is the class code C201.
        assertEquals("C201", server.server().store.choices.get("100001:五年级|尖子班|秋季"));
    }
}
