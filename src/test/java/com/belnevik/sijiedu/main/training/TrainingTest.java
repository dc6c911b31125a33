/*
 * Walks training sign-up against the rule's server: TrainingActivity lists grades, a grade opens
 * SelectCourseActivity with its classes, and a class leads to TrainingPayActivity, directly or
 * through SelectSeatActivity when it has seats. The tests check what the server's store records:
 * the unpaid order, the seat lock taken and then released, and that a full class starts nothing.
 * classesOf and classRow are the shared steps, and every wait goes through Await because answers
 * arrive on the main looper.
 */
package com.belnevik.sijiedu.main.training;

import static com.belnevik.sijiedu.testing.Flow.next;
import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.Base;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.mine.MyOrderActivity;
import com.belnevik.sijiedu.main.pre.SelectSeatActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Flow;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

/** Training courses: a grade, a class of it (its seat picked), pay (Alipay answers unpaid). */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {
    @Rule
    public SignedInRule server = new SignedInRule();

    @Before
    public void signIn() throws Exception {
        // getBaseInfo is called directly and returns the answer text. Only its "info" object is
        // turned into a Base and stored, ahead of the screens that read it.
        String info = new JSONObject(HttpUtils.getInstance().getBaseInfo()).getJSONObject("info").toString();
        DbUtils.getInstance().saveBaseInfo(JsonUtil.getInstance().toObject(info, Base.class));
    }

    /**
     * Starts the grade list for a student made from id and name, taps grid item number grade in
     * the second list row (0 is the first grade shown), presses next and returns the class list it
     * opens.
     */
    private SelectCourseActivity classesOf(String id, String name, int grade) {
        TrainingActivity list = Flow.start(TrainingActivity.class, TrainingActivity.getExtras(new StudentInfo.Student(id, name)));
        ListView rows = list.findViewById(R.id.swipe_target);
        // Row 1 holds the grade grid, so at least two rows must have loaded.
        Await.until(() -> rows.getAdapter().getCount() > 1);
        View row = rows.getAdapter().getView(1, null, rows);
        ((GridView) row.findViewById(R.id.gv_adapter_contest)).performItemClick(null, grade, grade);
        list.findViewById(R.id.tv_contest_next).performClick();
        return next(list, SelectCourseActivity.class);
    }

    private static View classRow(SelectCourseActivity a, int i) {
        ListView list = a.findViewById(R.id.swipe_target);
        // The classes load asynchronously, so the test waits until row i exists and then returns a
        // freshly inflated view for it.
        Await.until(() -> list.getAdapter().getCount() > i);
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void aClassIsPaidUnpaidAndMyOrdersOpen() {
        SelectCourseActivity classes = classesOf("100002", "张小红", 0);
        View row = classRow(classes, 1);
        assertEquals("2027寒假数学竞赛培训 五年级 数学 小学", text(row.findViewById(R.id.tv_adapter_training_course_title)));
        row.findViewById(R.id.tv_adapter_training_course_pay).performClick();
        TrainingPayActivity pay = next(classes, TrainingPayActivity.class);
        TextView amount = pay.findViewById(R.id.tv_training_pay_amount);
        // The amount is filled in from a server answer, so empty text means the pay screen has not
        // loaded yet.
        Await.until(() -> amount.getText().length() > 0);
        assertEquals(View.GONE, pay.findViewById(R.id.ll_training_pay_voucher_1_container).getVisibility());

        List<Store.Order> orders = server.server().store.orders;
        // The count is taken before paying, so the order this payment creates is found at index
        // before.
        int before = orders.size();
        pay.findViewById(R.id.tv_grab_pay_confirm).performClick();
        // Passing 0 to Flow.alert only waits and returns the dialog. The wait after this step
        // loops until the fragment manager shows a dialog other than this confirmation.
        AlertDialog confirm = Flow.alert(pay, Flow.POSITIVE);
        // The unpaid order shows the failure dialog, whose 查看订单 opens My orders.
        Await.until(() -> Flow.alert(pay, 0) != confirm);
        assertEquals(pay.getString(R.string.pay_failed), text(Flow.alert(pay, 0).findViewById(android.R.id.message)));
        Flow.alert(pay, Flow.POSITIVE);
        Await.until(pay::isFinishing);
        started(pay, MyOrderActivity.class);
        Store.Order o = orders.get(before);
        // One joined string checks the student, the unpaid status, equal total and Alipay fees of
        // 1000, and the first detail's enrollId JS2702.
        assertEquals("100002 未支付 1000 1000 JS2702", String.join(" ", o.StudentID, o.orderStatus, o.totalFee, o.alipayFee,
                String.valueOf(o.details.get(0).get("enrollId"))));
    }

    @Test
    public void aSeatPickedForAClassWithSeatsIsHeldForPayAndReleasedOnLeaving() {
        SelectCourseActivity classes = classesOf("100002", "张小红", 0);
        // Row 0 is a class with seats, so paying opens the seat picker first.
        classRow(classes, 0).findViewById(R.id.tv_adapter_training_course_pay).performClick();
        Intent pick = started(classes, SelectSeatActivity.class);
        // started already took the pick intent off the queue, so the seat screen is built from
        // that intent by hand.
        SelectSeatActivity seats = Robolectric.buildActivity(SelectSeatActivity.class, pick).setup().get();
        View table = seats.findViewById(R.id.seatTable_view);
        // The progress bar turning INVISIBLE shows the seat map has loaded.
        Await.until(() -> seats.findViewById(R.id.progress_bar).getVisibility() == View.INVISIBLE);
        // Width is fixed at 280. A height spec of 0 is UNSPECIFIED, so the table picks its own
        // height, and the layout then gives touches real coordinates.
        table.measure(View.MeasureSpec.makeMeasureSpec(280, View.MeasureSpec.EXACTLY), 0);
        table.layout(0, 0, 280, table.getMeasuredHeight());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) // 40px cells: row 1, seat 2 (seq 9)
            table.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 60, 60, 0));
        seats.findViewById(R.id.confirmTV).performClick();
        Await.until(seats::isFinishing);
        Store.SeatLock held = server.server().store.seats.get(0);
        // Confirming locks seat 9 of class JS2701 for student 100002 on the server before the seat
        // screen finishes.
        assertEquals("JS2701 100002 9", held.classId + " " + held.student + " " + held.seq);

        // The seat screen's own result is handed to the class list, which then opens the pay
        // screen.
        shadowOf(classes).receiveResult(pick, Activity.RESULT_OK, shadowOf(seats).getResultIntent());
        TrainingPayActivity pay = next(classes, TrainingPayActivity.class);
        assertEquals(pay.getString(R.string.seat_position, "1", "2"), text(pay.findViewById(R.id.tv_training_pay_seat)));
        pay.onBackPressed();
        Flow.alert(pay, Flow.POSITIVE);
        Await.until(pay::isFinishing);
        // Leaving the pay screen and confirming the dialog releases the lock, so no seat is held
        // any more.
        assertEquals(0, server.server().store.seats.size());
    }

    @Test
    public void aFullClassTakesNoSignUp() {
        SelectCourseActivity six = classesOf("100001", "张小明", 1);
        View full = classRow(six, 0);
        // A full class shows "已满" on its pay button, trimmed of padding.
        assertEquals("已满", text(full.findViewById(R.id.tv_adapter_training_course_pay)).trim());
        full.findViewById(R.id.tv_adapter_training_course_pay).performClick();
        // Idling first means any start posted by the click would already be queued, so null proves
        // none happened.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(six).getNextStartedActivity());
    }
}
