package com.belnevik.sijiedu.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.Order;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.StubServerRule;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.Store;

/** The legacy sign-up pay: the balance comes off the amount due, confirming places an unpaid order, and the
 *  unpaid Alipay answer leads to my orders. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void confirmingPlacesAnUnpaidOrderAndOpensMyOrders() {
        Consent.given();
        SignedIn.as("zhangwei", "123456");
        Order order = JsonUtil.getInstance().toObject("{'studentName':'张小明','details':[{'enrollId':'202','type':'class',"
                + "'price':'2100','classRoomName':'205教室','rel':{'classId':'202','year':'2026','season':'秋季','campus':'五道口校区',"
                + "'subject':'英语','gradeStart':'五年级','classType':'提高班','startDate':'2026-09-13','startTime':'10:30:00',"
                + "'perLessonMin':120,'weekly':'周日','fee':'2100'}}]}", Order.class);
        PayOrderActivity a = Robolectric.buildActivity(PayOrderActivity.class,
                new Intent().putExtras(PayOrderActivity.getExtras(order))).setup().get();
        TextView due = a.findViewById(R.id.tv_confirm_course_order_amount);
        Await.until(() -> due.getText().toString().equals("还需支付：¥900"));

        List<Store.Order> orders = server.server().store.orders;
        int before = orders.size();
        a.findViewById(R.id.tv_confirm_course_order_confirm).performClick();
        Await.until(a::isFinishing);
        assertEquals(MyOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Store.Order placed = orders.get(before);
        assertEquals("100001 未支付 202", String.join(" ", placed.StudentID, placed.orderStatus,
                String.valueOf(placed.details.get(0).get("enrollId"))));
    }
}
