/*
 * Drives the unpaid-orders tab of my orders and the package pay screen against the stub server.
 * The first test pays the listed unpaid order again through the pay sheet. It checks that the
 * store saves the chosen payment while the order stays unpaid, then cancels the order. The second
 * test places a discounted order on PackagePayActivity and lets payment end on the failure screen.
 * It then reads the new order's total, struck-through full price and class line back from the
 * list. The click helper walks a view tree to press a labelled option in the sheet.
 */
package com.belnevik.sijiedu.main.mine;

import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.CourseListRet;
import com.belnevik.sijiedu.entity.PreCourseRet;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.mine.fragment.MyOrderFragment;
import com.belnevik.sijiedu.main.pre.PackagePayActivity;
import com.belnevik.sijiedu.main.pre.PackagePayTest;
import com.belnevik.sijiedu.main.pre.PayFailedActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Flow;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.StringUtil;
import com.belnevik.sijiedu.utils.StudentInfoUtils;
import com.belnevik.sijiedu.utils.Tools;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** My orders: an unpaid order is paid again by WeChat (which answers nothing: it stays unpaid), then closed; an order
 *  made on the pay screen is listed. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {
    @Rule public SignedInRule server = new SignedInRule();

    @Test
    public void unpaidOrderIsPaidAgainThenClosed() {
        MyOrderActivity activity = start(MyOrderActivity.class, MyOrderActivity.getExtras(MyOrderActivity.TYPE_1));
        // The activity hosts the tab as its first fragment, and the list lives in that fragment's
        // view.
        MyOrderFragment unpaid = (MyOrderFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ListView list = unpaid.getView().findViewById(R.id.swipe_target);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("订单编号:202609010001", text(row.findViewById(R.id.tv_adapter_my_order_id)));

        row.findViewById(R.id.tv_adapter_my_order_pay).performClick();
        // The pay options are found by their label text within the dialog's content view.
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        click(sheet, "微信");
        // The confirm alert is answered on the fragment that showed it.
        Flow.alert(unpaid, Flow.POSITIVE);
        Store.Order order = server.server().store.order("202609010001");
        // The payment method reaches the store, but with no pay answer coming back the status is
        // still unpaid.
        Await.until(() -> "wxpay".equals(order.payment));
        assertEquals("未支付", order.orderStatus);

        row.findViewById(R.id.tv_adapter_my_order_cancel).performClick();
        Flow.alert(unpaid, Flow.POSITIVE);
        // Cancelling also asks for confirmation, and the toast marks the end of the request before
        // the status is read.
        Await.until(() -> "订单已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已取消", order.orderStatus);
    }

    @Test
    public void anOrderMadeOnThePayScreenIsListedWithItsClassTimeAndAmountDue() {
        // A 0.9 rule keyed by class 202 turns the 2100 fee into 1890, and adding the 60 book fee
        // gives the 1950 total; 2100 plus 60 is the 2160 full price shown struck through.
        Store.Discount rule = new Store.Discount();
        rule.discount = 0.9;
        server.server().store.discounts.put("202", rule); // 2100 less 10%, and the book fee
        // The default student comes from local storage and the class list from a real getPreCourse
        // call, so the course handed to the pay screen has the server's fields.
        StudentInfo.Student student = new StudentInfoUtils().getStudentInfo(DataUtils.getInstance());
        PreCourseRet lessons = JsonUtil.getInstance().toObject(SignedIn.answer(cb -> HttpUtils.getInstance().getPreCourse(
                "100001", "1", "小学", "五年级", "英语", "秋季", "提高班", "", "", "", 1, cb)), PreCourseRet.class);
        CourseListRet.Course course = Tools.toCourseList(lessons.getList().get(0)); // class 202, 10:30-12:30, no seats
        PackagePayActivity pay = start(PackagePayActivity.class, PackagePayActivity.Companion.getExtras(course, student));
        // The wait ends once the decor view shows the 1950.00 total, so the discount is applied
        // before anything is ticked.
        Await.until(() -> PackagePayTest.shows(pay.getWindow().getDecorView(), pay.getString(R.string.total_price, "1950.00")));
        server.server().store.lesson("202").is_vip = true; // the order's class line says VIP班
        // Ticking the declaration and a pay method comes before confirm; with no pay answer, the
        // flow ends on PayFailedActivity.
        pay.findViewById(R.id.cb_declaration).performClick();
        pay.findViewById(R.id.cb_alipay).performClick();
        pay.findViewById(R.id.tv_confirm_ip).performClick();
        Flow.alert(pay, Flow.POSITIVE);
        Flow.started(pay, PayFailedActivity.class);

        MyOrderActivity orders = start(MyOrderActivity.class, MyOrderActivity.getExtras(MyOrderActivity.TYPE_1));
        ListView list = ((MyOrderFragment) orders.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.swipe_target);
        // The new order is second in the list, after the unpaid order already in the store.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View order = list.getAdapter().getView(1, null, list);
        assertEquals(orders.getString(R.string.total_price, "1950.00"), text(order.findViewById(R.id.tv_adapter_my_order_total)));
        TextView full = order.findViewById(R.id.tv_adapter_my_order_original);
        // The text, visibility and strike-through flag are joined into one string, so a mismatch
        // shows all three at once.
        assertEquals(orders.getString(R.string.price, "2160.00") + " " + View.VISIBLE + " " + Paint.STRIKE_THRU_TEXT_FLAG,
                text(full) + " " + full.getVisibility() + " " + (full.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG));
        ListView details = order.findViewById(R.id.lv_my_order);
        View row = details.getAdapter().getView(0, null, details);
        // The expected title is built from the course_title resource and the StringUtil grade
        // helper rather than a fixed string.
        assertEquals(orders.getString(R.string.course_title, "秋", StringUtil.INSTANCE.getSubGrade("五年级"), "五道口校区", "英语", "提高班"),
                text(row.findViewById(R.id.tv_adapter_my_order_detail_title)));
        String content = text(row.findViewById(R.id.tv_adapter_my_order_detail_content));
        // The content must hold the time range with its weekday and the room, and the content
        // itself is the failure message.
        assertTrue(content, content.contains("10:30-12:30（周日）") && content.contains("205教室"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the label; it returns that
     * view's performClick result, or false when no view matches.
     */
    private static boolean click(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // contentEquals compares against any CharSequence, so styled text also matches.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
            if (v instanceof ViewGroup && click((ViewGroup) v, text)) return true;
        }
        return false;
    }
}
