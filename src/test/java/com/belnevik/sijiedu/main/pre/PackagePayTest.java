/*
 * Tests the single pay screen for class 202 and the two-course pay screen, reading prices from
 * on-screen text and orders from the SignedInRule server's store. The helper shows searches a view
 * tree depth-first for a TextView with exactly the given text. The helper first uses the same
 * order to find the first view of a given class. Each test waits until the total text appears,
 * then makes its choices (coupon, balance, pay method), confirms the dialog, and checks the newest
 * order in the store. The last test also finds that order under MyOrderActivity.
 */
package com.belnevik.sijiedu.main.pre;

import static com.belnevik.sijiedu.main.pre.CourseListDetailsTest.lesson;
import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Flow.started;
import static com.belnevik.sijiedu.main.pre.CourseListDetailsTest.student;
import static com.belnevik.sijiedu.testing.Views.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.mine.MyOrderActivity;
import com.belnevik.sijiedu.main.mine.fragment.MyOrderFragment;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Flow;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.utils.Tools;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The pay screen for class 202 (2100 + 60 books, no seats) as the details screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class PackagePayTest {
    @Rule
    public SignedInRule server = new SignedInRule();
    /**
     * Filled before every test by signIn, after the rule has signed in.
     */
    StudentInfo.Student student;

    @Before
    public void signIn() {
        student = student();
    }

    /** Whether a text view under v shows text. */
    public static boolean shows(View v, String text) {
        // Exact, whole-text match; any TextView subclass counts, and a TextView's own children are
        // not searched since it is not a ViewGroup.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        // Depth-first over the children; stops at the first match.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static <T extends View> T first(View v, Class<T> c) {
        // The view itself is checked before its children, so v may be returned.
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = first(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        // Null when nothing of that class is found; callers that chain on the result would then
        // throw NullPointerException.
        return null;
    }

    /** Lays the list out and returns its row at pos. */
    PackagePayActivity open() {
        // Passes class 202 as a one-item course list, together with the student.
        PackagePayActivity a = start(PackagePayActivity.class, PackagePayActivity.Companion.getExtras(Tools.toCourseList(lesson(student, 202)), student));
        View root = a.getWindow().getDecorView();
        // 2160.00 is 2100 for the class plus 60 for books; waiting for it means the prices have
        // loaded.
        Await.until(() -> shows(root, a.getString(R.string.total_price, "2160.00")));
        return a;
    }

    @Test
    public void aCouponAndTheBalanceComeOffThenAlipayLeavesTheOrderUnpaid() {
        PackagePayActivity a = open();
        View root = a.getWindow().getDecorView();
        // Row 0 of the first RecyclerView in the window; its coupon link starts the coupon screen
        // for result.
        row(first(root, RecyclerView.class), 0).findViewById(R.id.couponTV).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The coupon screen is started by hand from the recorded intent's extras.
        SelectCouponActivity c = start(SelectCouponActivity.class, pick.getExtras());
        // first returns the row itself when the row is a ViewGroup, so this clicks the row's first
        // child.
        first(row(c.findViewById(R.id.recyclerView11), 1), ViewGroup.class).getChildAt(0).performClick();
        c.findViewById(R.id.toolbar_right_tv).performClick();
        Await.until(c::isFinishing);
        // The coupon screen's result intent goes back to the pay screen with RESULT_OK.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The coupon takes 100 off: 2160 - 100 = 2060.
        assertEquals(true, shows(root, a.getString(R.string.total_price, "2060.00")));

        a.findViewById(R.id.accountCB1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Using the balance takes 1200 off: 2060 - 1200 = 860, matching the order's transfer of
        // 1200.0.
        assertEquals(true, shows(root, a.getString(R.string.total_price, "860.00")));

        // The declaration box is ticked before confirming, and Alipay is chosen as the method.
        a.findViewById(R.id.cb_declaration).performClick();
        a.findViewById(R.id.cb_alipay).performClick();
        a.findViewById(R.id.tv_confirm_ip).performClick();
        // The positive button of the confirm dialog places the order; the pay-failed screen
        // follows.
        Flow.alert(a, Flow.POSITIVE);
        Flow.started(a, PayFailedActivity.class);
        Store.Order o = server.server().store.orders.get(server.server().store.orders.size() - 1);
        // The newest order is unpaid, with coupons "2", transfer 1200.0 and a total of 860.00.
        assertEquals("未支付 2 1200.0 860.00", String.join(" ", o.orderStatus, o.coupons, String.valueOf(o.transfer), o.totalFee));
    }

    @Test
    public void weChatMakesAnUnpaidOrderAndItsPaidAnswerOpensThePayResult() {
        PackagePayActivity a = open();
        a.findViewById(R.id.cb_declaration).performClick();
        a.findViewById(R.id.cb_wechat).performClick();
        a.findViewById(R.id.tv_confirm_ip).performClick();
        // The live list of the store is kept, so the lambda below sees the orders added after this
        // point.
        java.util.List<Store.Order> orders = server.server().store.orders;
        int before = orders.size();
        Flow.alert(a, Flow.POSITIVE);
        // Waits for the new order and for the WeChat pay dialog to be gone before reading the
        // order.
        Await.until(() -> orders.size() > before && a.getSupportFragmentManager().findFragmentByTag(WeChatPayDialog.class.getSimpleName()) == null);
        // The new order sits at the old size's index; it is unpaid, with payment "wxpay".
        assertEquals("未支付 wxpay", orders.get(before).orderStatus + " " + orders.get(before).payment);

        // the same answer from another app, broadcast to all, pays nothing
        a.sendBroadcast(new Intent("android.sijiedu.pay.action").putExtra("code", 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The pay screen ignores a global broadcast with this action and stays open.
        assertEquals(false, a.isFinishing());
        // the answer WXPayEntryActivity broadcasts inside the app once the WeChat app reports the payment made
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("android.sijiedu.pay.action").putExtra("code", 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the in-app broadcast with code 0 opens PayResultActivity.
        started(a, PayResultActivity.class);
    }

    @Test
    public void twoCourseSignUpFromCourseDetailsLeavesAnUnpaidOrderListedWithBothClasses() {
        CourseDetailsActivity d = start(CourseDetailsActivity.class, CourseDetailsActivity.getExtras(lesson(student, 201), student, "0"));
        // Class 201 asks about two-course sign-up in a dialog; the positive answer opens
        // MultipleEnrollActivity.
        Flow.alert(d, Flow.POSITIVE); // 201 offers two-course sign-up
        MultipleEnrollActivity e = Flow.next(d, MultipleEnrollActivity.class);
        Await.until(() -> CourseListDetailsTest.count(e, R.id.swipe_target) == 2);
        int[] ids = {202, 201}; // what MultipleEnrollCourseActivity hands back for each row
        // onActivityResult is called directly, with the row position and the class under the full
        // class name of PreCourseRet.Info.
        for (int i = 0; i < 2; i++) e.onActivityResult(MultipleEnrollActivity.TO_COURSE_QUERY, Activity.RESULT_OK,
                new Intent().putExtra("position", i).putExtra(PreCourseRet.Info.class.getName(), lesson(student, ids[i])));
        CourseListDetailsTest.clickItem(e, R.id.swipe_target, 1, R.id.selectSeatTV); // 201 takes seats
        Intent pick = shadowOf(e).getNextStartedActivity();
        // Locks seat 9 of class 201 on the server for this student, the lock the seat screen would
        // have made.
        SignedIn.answer(cb -> HttpUtils.getInstance().lockSeat("201", student.getStudentId(), 9, cb));
        // The reply reports the same seq 9, placed at row 1, seat 2.
        shadowOf(e).receiveResult(pick, Activity.RESULT_OK, SpecialCartTest.seatPicked(pick, 9, 1, 2));
        e.findViewById(R.id.enrollTV).performClick();
        // The two-course pay screen is started by hand from the extras of the intent that
        // enrolling started.
        MultipleEnrollPayActivity a = start(MultipleEnrollPayActivity.class, shadowOf(e).getNextStartedActivity().getExtras());
        View root = a.getWindow().getDecorView();
        // The total shows one decimal here ("4620.0"); 2160 of it is class 202 with books, as
        // open() shows, so class 201 adds 2460.
        Await.until(() -> shows(root, a.getString(R.string.total_price, "4620.0")));
        assertEquals(true, shows(root, lesson(student, 202).getName()) && shows(root, lesson(student, 201).getName()));

        // No pay method is tapped on this screen, yet the order records alipay.
        a.findViewById(R.id.confirmTV).performClick();
        Flow.alert(a, Flow.POSITIVE);
        Flow.started(a, PayFailedActivity.class);
        Store.Order o = server.server().store.orders.get(server.server().store.orders.size() - 1);
        // The order's details list the enrol ids in row order: 202 first, then 201.
        assertEquals("未支付 alipay [202, 201]", o.orderStatus + " " + o.payment + " " + o.details.stream().map(x -> x.get("enrollId")).collect(java.util.stream.Collectors.toList()));

        RuntimeEnvironment.setQualifiers("+h1000dp"); // room for the seed order's row and the new one
        // TYPE_1 selects the order list this test reads; the first fragment holds the ListView.
        MyOrderActivity orders = start(MyOrderActivity.class, MyOrderActivity.getExtras(MyOrderActivity.TYPE_1));
        ListView list = ((MyOrderFragment) orders.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.swipe_target);
        // the new order's row, as the list lays it out, shows both classes
        Await.until(() -> list.getChildCount() == 2 && ((ListView) list.getChildAt(1).findViewById(R.id.lv_my_order)).getChildCount() == 2);
    }
}
