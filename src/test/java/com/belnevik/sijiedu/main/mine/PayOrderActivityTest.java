package com.belnevik.sijiedu.main.mine;

import static com.belnevik.sijiedu.testing.Flow.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.Order;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.Flow;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.StubServerRule;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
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
    public StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        Consent.given();
        SignedIn.as("zhangwei", "123456");
    }

    /** An unpaid order of one class as my orders hands it on. */
    private static PayOrderActivity open(String classId) {
        Order order = JsonUtil.getInstance().toObject("{'studentName':'张小明','details':[{'enrollId':'" + classId + "','type':'class',"
                + "'price':'2100','classRoomName':'205教室','rel':{'classId':'" + classId + "','year':'2026','season':'秋季','campus':'五道口校区',"
                + "'subject':'英语','gradeStart':'五年级','classType':'提高班','startDate':'2026-09-13','startTime':'10:30:00',"
                + "'perLessonMin':120,'weekly':'周日','fee':'2100'}}]}", Order.class);
        return start(PayOrderActivity.class, PayOrderActivity.getExtras(order));
    }

    @Test
    public void confirmingPlacesAnUnpaidOrderAndOpensMyOrders() {
        PayOrderActivity a = open("202");
        TextView due = a.findViewById(R.id.tv_confirm_course_order_amount);
        Await.until(() -> due.getText().toString().equals("还需支付：¥900"));

        List<Store.Order> orders = server.server().store.orders;
        int before = orders.size();
        a.findViewById(R.id.tv_confirm_course_order_confirm).performClick();
        Await.until(a::isFinishing);
        Flow.started(a, MyOrderActivity.class);
        Store.Order placed = orders.get(before);
        assertEquals("100001 未支付 202", String.join(" ", placed.StudentID, placed.orderStatus,
                String.valueOf(placed.details.get(0).get("enrollId"))));
        assertEquals("2160.00 960.00", placed.totalFee + " " + placed.price);
        assertEquals(Collections.singletonList("104"), server.server().store.cart.get("100001"));
    }

    @Test
    public void aClassNotYetOpenIsRefused() {
        PayOrderActivity a = open("205");
        int before = server.server().store.orders.size();
        a.findViewById(R.id.tv_confirm_course_order_confirm).performClick();

        Await.until(() -> "五年级数学寒假尖子班 尚未开放报名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.server().store.orders.size());
        assertFalse(a.isFinishing());
    }
}
