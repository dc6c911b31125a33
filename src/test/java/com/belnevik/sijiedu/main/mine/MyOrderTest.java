package com.belnevik.sijiedu.main.mine;

import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.mine.fragment.MyOrderFragment;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.Flow;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** My orders: an unpaid order is paid again by WeChat (which answers nothing: it stays unpaid), then closed. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {
    @Rule public StubServerRule server = new StubServerRule();

    @Test
    public void unpaidOrderIsPaidAgainThenClosed() {
        Consent.given();
        SignedIn.as("zhangwei", "123456");
        MyOrderActivity activity = start(MyOrderActivity.class, MyOrderActivity.getExtras(MyOrderActivity.TYPE_1));
        MyOrderFragment unpaid = (MyOrderFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ListView list = unpaid.getView().findViewById(R.id.swipe_target);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("订单编号:202609010001", text(row.findViewById(R.id.tv_adapter_my_order_id)));

        row.findViewById(R.id.tv_adapter_my_order_pay).performClick();
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        click(sheet, "微信");
        Flow.alert(unpaid, Flow.POSITIVE);
        Store.Order order = server.server().store.order("202609010001");
        Await.until(() -> "wxpay".equals(order.payment));
        assertEquals("未支付", order.orderStatus);

        row.findViewById(R.id.tv_adapter_my_order_cancel).performClick();
        Flow.alert(unpaid, Flow.POSITIVE);
        Await.until(() -> "订单已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已取消", order.orderStatus);
    }

    private static boolean click(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
            if (v instanceof ViewGroup && click((ViewGroup) v, text)) return true;
        }
        return false;
    }
}
