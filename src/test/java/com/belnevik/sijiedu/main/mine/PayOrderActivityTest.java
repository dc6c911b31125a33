/*
 * Tests the older sign-up pay screen, PayOrderActivity, fed an Order built from inline JSON. The
 * screen loads the student's funds and shows what remains to pay. Confirming sends the order to
 * the stub server, finishes the screen and opens MyOrderActivity, while a refused class leaves the
 * screen open. The last test goes from the address row to AddAddressActivity and feeds that form's
 * result back.
 */
package com.belnevik.sijiedu.main.mine;

import static com.belnevik.sijiedu.testing.Flow.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.Order;
import com.belnevik.sijiedu.main.AddAddressActivity;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Flow;
import com.belnevik.sijiedu.testing.SignedInRule;
import com.belnevik.sijiedu.testing.Views;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import stubserver.Store;

/** The legacy sign-up pay: the balance comes off the amount due, confirming places an unpaid order (a class not yet
 *  open is refused), and the unpaid Alipay answer leads to my orders. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {
    @Rule
    public SignedInRule server = new SignedInRule();

    /** An unpaid order of one class as my orders hands it on. */
    private static PayOrderActivity open(String classId) {
        // JsonUtil parses this single-quoted JSON, and the class id is spliced into both enrollId
        // and rel.classId so that one helper serves any class.
        Order order = JsonUtil.getInstance().toObject("{'studentName':'张小明','details':[{'enrollId':'" + classId + "','type':'class',"
                + "'price':'2100','classRoomName':'205教室','rel':{'classId':'" + classId + "','year':'2026','season':'秋季','campus':'五道口校区',"
                + "'subject':'英语','gradeStart':'五年级','classType':'提高班','startDate':'2026-09-13','startTime':'10:30:00',"
                + "'perLessonMin':120,'weekly':'周日','fee':'2100'}}]}", Order.class);
        return start(PayOrderActivity.class, PayOrderActivity.getExtras(order));
    }

    @Test
    public void confirmingPlacesAnUnpaidOrderAndOpensMyOrders() {
        Store.Discount rule = new Store.Discount();
        rule.discount = 0.9;
        server.server().store.discounts.put("202", rule); // a rule the screen does not read: it charges the class's fee
        PayOrderActivity a = open("202");
        TextView due = a.findViewById(R.id.tv_confirm_course_order_amount);
        // The fee is 2100 and the due line reads 900, so while the fund box is ticked, as it is at
        // start, the student's funds cover 1200 of it.
        Await.until(() -> due.getText().toString().equals("还需支付：¥900"));

        List<Store.Order> orders = server.server().store.orders;
        // The order count is taken before confirming, so the new order is found at that index.
        int before = orders.size();
        a.findViewById(R.id.tv_confirm_course_order_confirm).performClick();
        Await.until(a::isFinishing);
        Flow.started(a, MyOrderActivity.class);
        Store.Order placed = orders.get(before);
        assertEquals("100001 未支付 202", String.join(" ", placed.StudentID, placed.orderStatus,
                String.valueOf(placed.details.get(0).get("enrollId"))));
        // 900.00 is what remains to pay and 2100.00 is the class price, both written with two
        // decimals.
        assertEquals("900.00 2100.00", placed.totalFee + " " + placed.price);
        assertEquals(Collections.singletonList("104"), server.server().store.cart.get("100001"));
    }

    @Test
    public void untickingTheFundsBoxPlacesTheOrderWithoutThem() {
        PayOrderActivity a = open("202");
        TextView due = a.findViewById(R.id.tv_confirm_course_order_amount);
        Await.until(() -> due.getText().toString().equals("还需支付：¥900"));
        // Clicking the fund row unticks it, and the due line goes back to the full 2100 at once,
        // since it is asserted without waiting.
        a.findViewById(R.id.ll_pay_order_fund).performClick();
        assertEquals("还需支付：¥2100", due.getText().toString());

        List<Store.Order> orders = server.server().store.orders;
        int before = orders.size();
        a.findViewById(R.id.tv_confirm_course_order_confirm).performClick();
        Await.until(a::isFinishing);
        // With funds off, the whole 2100.00 is due and nothing is taken from the balance; transfer
        // is printed as a plain double, hence 0.0.
        assertEquals("2100.00 0.0", orders.get(before).totalFee + " " + orders.get(before).transfer);
    }

    @Test
    public void aClassNotYetOpenIsRefused() {
        // Class 205 is one the server holds as not yet open for sign-up.
        PayOrderActivity a = open("205");
        int before = server.server().store.orders.size();
        a.findViewById(R.id.tv_confirm_course_order_confirm).performClick();

        // The refusal arrives as a toast naming the class, and the unchanged order count and the
        // still-open screen show that nothing was placed.
        Await.until(() -> "五年级数学寒假尖子班 尚未开放报名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.server().store.orders.size());
        assertFalse(a.isFinishing());
    }

    @Test
    public void anAddressAddedForAnOrderThatIsSentShowsAsFilled() {
        // Unlike open(), this order marks its class with haveSendAddress, the case in which a
        // delivery address is taken.
        PayOrderActivity a = start(PayOrderActivity.class, PayOrderActivity.getExtras(JsonUtil.getInstance().toObject("{'details':[{"
                + "'enrollId':'202','type':'class','price':'2100','rel':{'subject':'英语','gradeStart':'五年级','startTime':'10:30:00',"
                + "'perLessonMin':120,'fee':'2100','haveSendAddress':'是'}}]}", Order.class)));
        a.findViewById(R.id.ll_pay_order_address).performClick();
        Intent add = Flow.started(a, AddAddressActivity.class);
        // The form is built from the intent the pay screen started, so it gets the same extras.
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, add).setup().get();
        // the choices the province, city and area pickers hand back
        form.onSelectProvinceCallback("北京市");
        form.onSelectCityCallback("北京市");
        form.onSelectAreaCallback("海淀区");
        int[] fields = {R.id.tv_add_address_street, R.id.tv_add_address_house_number, R.id.tv_add_address_room, R.id.tv_add_address_zip_code};
        String[] values = {"中关村大街", "27号", "1201", "100080"};
        // Street, house number, room and zip code are typed in pairs from the two arrays.
        for (int i = 0; i < fields.length; i++) Views.type(form, fields[i], values[i]);
        form.findViewById(R.id.btn_add_address_submit).performClick();
        Await.until(form::isFinishing);
        // Activities built separately under Robolectric do not pass results to each other, so the
        // form's result is delivered to the pay screen by hand with RESULT_OK and no data.
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, null);
        TextView address = a.findViewById(R.id.tv_pay_order_address);
        // The address row then reads the already_fill text, and the wait covers any work the
        // result sets off.
        Await.until(() -> address.getText().toString().equals(a.getString(R.string.already_fill)));
    }
}
