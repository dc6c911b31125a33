package com.belnevik.sijiedu.main.pre;

import static com.belnevik.sijiedu.testing.Flow.start;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An unpaid order closed from the pay-failed screen. */
@RunWith(RobolectricTestRunner.class)
public class CartPayTest {
    @Rule
    public SignedInRule server = new SignedInRule();

    @Test
    public void anUnpaidOrderIsClosedFromThePayFailedScreen() {
        PayFailedActivity a = start(PayFailedActivity.class, PayFailedActivity.Companion.getExtras("202609010001", 2400.0, 1));
        a.findViewById(R.id.cancel_order).performClick();
        Await.until(() -> "已取消".equals(server.server().store.order("202609010001").orderStatus));
    }
}
