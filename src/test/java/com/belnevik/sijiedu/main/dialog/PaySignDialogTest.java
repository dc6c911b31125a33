package com.belnevik.sijiedu.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnevik.sijiedu.base.AliPayDialog;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.PaySignRet;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.SignedIn;
import com.belnevik.sijiedu.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import stubserver.Store;

/** The legacy sign-up's order: the pay-sign dialog makes an unpaid order of the classes and hands back its Alipay sign. */
@RunWith(RobolectricTestRunner.class)
public class PaySignDialogTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** Stands where the sign-up screen takes the sign. */
    public static class Host extends MyActivity implements AliPayDialog.PaySignCallback {
        PaySignRet ret;

        @Override
        public void onPaySignSuccess(PaySignRet body) {
            ret = body;
        }

        @Override
        public void onPaySignError(Throwable t, boolean isOnCallback) {
        }
    }

    private PaySignRet signUp(String... classIds) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PaySignDialog.newInstance(classIds, PaySignDialog.TYPE_COURSE, "100001", true).show(host.getSupportFragmentManager(), "sign");
        Await.until(() -> host.ret != null);
        return host.ret;
    }

    @Before
    public void signIn() {
        Consent.given();
        SignedIn.as("zhangwei", "123456");
    }

    @Test
    public void theOrderIsListedUnpaidWithItsSign() {
        List<Store.Order> orders = server.server().store.orders;
        int before = orders.size();
        PaySignRet ret = signUp("202");

        assertEquals("success", ret.getResult());
        assertEquals(before + 1, orders.size());
        Store.Order order = orders.get(before);
        assertTrue(ret.getLoad().contains("\"out_trade_no\":\"" + order.orderId + "\""));
        assertEquals("100001 未支付 2160.00 960.00", String.join(" ", order.StudentID, order.orderStatus, order.totalFee, order.price));
        assertEquals(Collections.singletonList("104"), server.server().store.cart.get("100001"));
    }

    @Test
    public void aClassNotYetOpenIsRefused() {
        int before = server.server().store.orders.size();
        PaySignRet ret = signUp("205");

        assertEquals("failed", ret.getResult());
        assertEquals("五年级数学寒假尖子班 尚未开放报名", ret.getMsg());
        assertEquals(before, server.server().store.orders.size());
    }
}
