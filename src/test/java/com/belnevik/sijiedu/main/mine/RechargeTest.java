/*
 * Drives the top-up screen for student "100001" against the SignedInRule server. The first test
 * picks the second amount in the grid, chooses the pay option and submits. It then checks the
 * recharge request the store logged and the student's unchanged balance. The second test checks
 * that an empty amount is refused before any request goes out.
 */
package com.belnevik.sijiedu.main.mine;

import static com.belnevik.sijiedu.testing.Flow.start;
import static com.belnevik.sijiedu.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.SignedInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Top-up: an amount picked from the grid is asked for by WeChat; nothing pays it, so the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    @Rule public SignedInRule server = new SignedInRule();

    /**
     * Opens the screen with extras for student 100001, the same student whose balance the first
     * test reads back.
     */
    private RechargeActivity open() {
        return start(RechargeActivity.class, RechargeActivity.getExtras("100001"));
    }

    @Test
    public void pickedAmountIsAskedForByWechatAndLeavesTheBalance() {
        RechargeActivity top = open();
        TextView note = top.findViewById(R.id.tv_recharge_des);
        // The description text comes from the server, so the test waits until it is non-empty
        // before checking its first line.
        Await.until(() -> note.getText().length() > 0);
        assertTrue(note.getText().toString().startsWith("1. 充值金额仅用于本学员报名\n"));
        GridView grid = top.findViewById(R.id.gv_recharge);
        // Clicks position 1 with id 1, the second amount in the grid, which fills the price field
        // with "200.00".
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("200.00", text(top.findViewById(R.id.et_recharge_price)));

        // Ticks the radio button for the pay method first; the store then records the method as
        // "wxpay" once the pay text is clicked.
        top.findViewById(R.id.rb_recharge_pay).performClick();
        top.findViewById(R.id.tv_recharge_pay).performClick();
        Store store = server.server().store;
        // The request is asynchronous, so the test waits until exactly one recharge has been
        // logged.
        Await.until(() -> store.recharges.size() == 1);
        assertEquals("200.00", store.recharges.get(0).amount);
        assertEquals("wxpay", store.recharges.get(0).method);
        // The balance is compared as the stored string, so it must match "1200" exactly.
        assertEquals("1200", store.student("100001").balance);
    }

    @Test
    public void emptyAmountIsNotSent() {
        RechargeActivity top = open();
        top.findViewById(R.id.tv_recharge_pay).performClick();
        // The toast appears straight away, before any request, and the store's recharge list stays
        // empty.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertTrue(server.server().store.recharges.isEmpty());
    }
}
