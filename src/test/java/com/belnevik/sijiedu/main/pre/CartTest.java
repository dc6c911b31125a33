/*
 * Runs the shopping cart of the default student against the server's cart for "100001". The first
 * test marks row 1 and picks a seat for row 0 by feeding the seat screen's answer back. It then
 * checks the total, the checkout intent, and the total again after the main looper is moved 15
 * minutes ahead. The second test deletes row 1 and reads the server's cart.
 */
package com.belnevik.sijiedu.main.pre;

import static com.belnevik.sijiedu.main.pre.CourseListDetailsTest.clickItem;
import static com.belnevik.sijiedu.main.pre.CourseListDetailsTest.count;
import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.main.pre.CourseListDetailsTest.student;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.CoursePackage;
import com.belnevik.sijiedu.entity.SeatRet;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Flow;
import com.belnevik.sijiedu.testing.SignedInRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart (seeded with class 104, seats, and 202, none): pick seats, check out, the 15-minute hold, remove. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    @Rule
    public SignedInRule server = new SignedInRule();

    @Test
    public void seatsPickedThenCheckedOutAndHeldFifteenMinutes() {
        ShoppingCartActivity a = start(ShoppingCartActivity.class, ShoppingCartActivity.Companion.getExtras(student()));
        // The rows come from the server asynchronously; both classes must be listed before any row
        // is touched.
        Await.until(() -> count(a, R.id.swipe_target) == 2);
        // Row 1 holds class 202, as the delete test below shows by removing row 1 and leaving only
        // 104.
        clickItem(a, R.id.swipe_target, 1, R.id.addCartIB);
        // Row 0 is class 104, which takes seats, so its seat link starts SelectSeatActivity for
        // result.
        clickItem(a, R.id.swipe_target, 0, R.id.selectSeatTV);
        Intent pick = started(a, SelectSeatActivity.class);

        // the seat screen answers as it does once its lock succeeds: the course and the locked seat
        SeatRet.Seat seat = new SeatRet.Seat();
        seat.setSeq(9);
        // The reply keeps the request's extras and adds the Seat under its simple class name, with
        // seq 9.
        Intent picked = new Intent().putExtras(pick.getExtras()).putExtra(SeatRet.Seat.class.getSimpleName(), seat);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked);
        RecyclerView list = a.findViewById(R.id.swipe_target);
        // Measuring and laying out the list makes it bind its rows; idling the looper then runs
        // the posted work that updates the total.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        TextView total = a.findViewById(R.id.tv_total);
        // The total covers both rows; it drops to 2100.00 once the hold ends, so the seated row 0
        // contributes 1600.00 (3700 - 2100).
        assertEquals(a.getString(R.string.price, "3700.00"), total.getText().toString());

        a.findViewById(R.id.makeSureIB).performClick();
        Intent pay = started(a, PackagePayActivity.class);
        // Checkout passes a CoursePackage holding both courses as a serializable extra under its
        // simple class name.
        assertEquals(2, ((CoursePackage) pay.getSerializableExtra(CoursePackage.class.getSimpleName())).getCourses().size());

        // idleFor moves the looper clock ahead 15 minutes and runs the delayed work due by then;
        // the held row 0 then drops out of the total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals(a.getString(R.string.price, "2100.00"), total.getText().toString());
    }

    @Test
    public void aClassRemovedLeavesTheCart() {
        ShoppingCartActivity a = start(ShoppingCartActivity.class, ShoppingCartActivity.Companion.getExtras(student()));
        Await.until(() -> count(a, R.id.swipe_target) == 2);
        // The delete link opens a confirm dialog; only the positive button sends the removal.
        clickItem(a, R.id.swipe_target, 1, R.id.deleteAllTV);
        Flow.alert(a, Flow.POSITIVE);
        Await.until(() -> count(a, R.id.swipe_target) == 1);
        // The store's cart for student 100001 now lists only 104.
        assertEquals("[104]", server.server().store.cart.get("100001").toString());
    }
}
