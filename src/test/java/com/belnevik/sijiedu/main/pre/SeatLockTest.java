/*
 * Checks that a seat one student has locked is refused to another until the first student releases
 * it. Two seat screens for class 104 are opened: one for the default student from the cart's
 * intent, and one for student "100003" built from the same course. SignedIn.as switches the
 * session before each request, so each lock goes out as its own user. A lock is made by a tap on
 * seat seq 9 and read back from the toast. The store's seats list shows who holds the seat.
 */
package com.belnevik.sijiedu.main.pre;

import static com.belnevik.sijiedu.main.pre.CourseListDetailsTest.clickItem;
import static com.belnevik.sijiedu.main.pre.CourseListDetailsTest.count;
import static com.belnevik.sijiedu.main.pre.CourseListDetailsTest.student;
import static com.belnevik.sijiedu.testing.Flow.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Flow;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.SignedInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A seat locked on the seat screen (the cart's class 104, seat seq 9: row 1, seat 2) is taken for every other
 * student until its holder lets the class go in the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatLockTest {
    @Rule
    public SignedInRule server = new SignedInRule();

    /** The seat screen once it shows its seats. */
    private static SelectSeatActivity seats(Bundle extras) {
        SelectSeatActivity a = start(SelectSeatActivity.class, extras);
        // The seat table becomes visible only once the seats have loaded, so no tap can land on an
        // empty table.
        Await.until(() -> a.findViewById(R.id.seatTable_layout).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Taps seat seq 9 (row 1, column 1 of a grid 7 wide) and confirms it. */
    private static String lock(SelectSeatActivity a) {
        View table = a.findViewById(R.id.seatTable_view);
        // An exact 1080x1080 size makes the tap coordinates below predictable.
        table.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 1080, 1080);
        // The cell side is taken as the smaller of 40 dp in pixels and a seventh of 1080; 1.5
        // cells puts the tap in the middle of the second cell on both axes, for example 60,60 px
        // at density 1.
        float at = 1.5f * Math.min(40 * a.getResources().getDisplayMetrics().density, 1080f / 7);
        // A down and an up at the same point make one tap on the table view.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            table.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at, at, 0));
        // Clears earlier toasts, so the wait below sees only the answer to this confirm.
        ShadowToast.reset();
        a.findViewById(R.id.confirmTV).performClick();
        // The lock answer arrives asynchronously as a toast, which is returned for comparison.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aLockedSeatIsTakenForOthersUntilReleased() {
        ShoppingCartActivity cart = start(ShoppingCartActivity.class, ShoppingCartActivity.Companion.getExtras(student()));
        Await.until(() -> count(cart, R.id.swipe_target) == 2);
        clickItem(cart, R.id.swipe_target, 0, R.id.selectSeatTV);
        Intent pick = Flow.started(cart, SelectSeatActivity.class);
        // The other student's screen gets the same course, taken from the cart's intent.
        Bundle ofOther = SelectSeatActivity.getExtras(SelectSeatActivity.getCourse(pick), new StudentInfo.Student("100003", "王芳"));
        // Signs in as the other user while that user's seat screen loads, so its seats load under
        // that session.
        SignedIn.as("13900000002", "abc123");
        SelectSeatActivity other = seats(ofOther); // the seat still free
        SignedIn.as("zhangwei", "123456");
        // The default student's screen uses the cart's own extras, and its lock is made under that
        // student's session.
        SelectSeatActivity mine = seats(pick.getExtras());
        assertEquals("座位已锁定，请在15分钟内完成支付", lock(mine));
        // The locked seat goes back to the cart as the seat screen's result.
        shadowOf(cart).receiveResult(pick, Activity.RESULT_OK, shadowOf(mine).getResultIntent());

        SignedIn.as("13900000002", "abc123");
        // The other screen, loaded while the seat was still free, is now refused the same seat.
        assertEquals("该座位已被选，请选择其他座位", lock(other));

        SignedIn.as("zhangwei", "123456");
        // Toggling row 0 and confirming the dialog lets the class go, which releases the lock; the
        // store's seats list then empties.
        clickItem(cart, R.id.swipe_target, 0, R.id.addCartIB);
        Flow.alert(cart, Flow.POSITIVE);
        Await.until(() -> server.server().store.seats.isEmpty());

        SignedIn.as("13900000002", "abc123");
        // A fresh screen for the other student can now lock the seat, and the store records it
        // under "100003".
        assertEquals("座位已锁定，请在15分钟内完成支付", lock(seats(ofOther)));
        assertEquals("100003", server.server().store.seats.get(0).student);
    }
}
