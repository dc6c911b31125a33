package com.belnevik.sijiedu.main.pre;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.base.MyFragment;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.http.HttpUtils;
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

/**
 * A seat locked through the seat screen's lock dialog is taken for every other student until its holder
 * releases it through the unlock dialog (class 201, seat seq 9: row 1, seat 2).
 */
@RunWith(RobolectricTestRunner.class)
public class SeatLockTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /** Stands where the seat screen hands its answers: the seat tab (lock) and the screen (unlock). */
    public static class Host extends MyActivity {
        String unlocked;
        final Tab tab = new Tab();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(tab, "seat").commitNow();
        }

        @Override
        public void onHttpSuccess(int what, String body) {
            unlocked = body;
        }
    }

    public static class Tab extends MyFragment {
        String locked;

        @Override
        public void onHttpSuccess(int taskId, String result) {
            locked = result;
        }
    }

    private String lock(String user, String password, String student) {
        SignedIn.as(user, password);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        LockSeatDialog.Companion.newInstance("201", student, 9).show(host.tab.getChildFragmentManager(), "lock");
        Await.until(() -> host.tab.locked != null);
        return JsonUtil.getInstance().toObject(host.tab.locked, BaseRet.class).getMsg();
    }

    @Test
    public void aLockedSeatIsTakenForOthersUntilReleased() {
        Consent.given();
        assertEquals("座位已锁定，请在15分钟内完成支付", lock("zhangwei", "123456", "100001"));
        assertEquals("该座位已被选，请选择其他座位", lock("13900000002", "abc123", "100003"));

        SignedIn.as("zhangwei", "123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        UnLockSeatDialog.Companion.newInstance("201", "100001", 9, HttpUtils.TASK_8).show(host.getSupportFragmentManager(), "unlock");
        Await.until(() -> host.unlocked != null);
        assertEquals("座位已释放", JsonUtil.getInstance().toObject(host.unlocked, BaseRet.class).getMsg());

        assertEquals("座位已锁定，请在15分钟内完成支付", lock("13900000002", "abc123", "100003"));
        assertEquals("100003", server.server().store.seats.get(0).student);
    }
}
