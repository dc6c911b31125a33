/*
 * Tests the screen that binds a phone number to an old-system account, opened with the extras its
 * own getExtras builds from an account name and password. One test binds a phone with the code
 * read from the stub server, and user 3 then has that phone and no longer has the old flag. The
 * other test walks the local checks and then a wrong code, which leaves user 3 unchanged.
 */
package com.belnevik.sijiedu.login;

import static com.belnevik.sijiedu.testing.Views.text;
import static com.belnevik.sijiedu.testing.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.Consent;
import com.belnevik.sijiedu.testing.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An old-system account gets its phone, as login opens it for flag "0" with the typed name and password. */
@RunWith(RobolectricTestRunner.class)
public class Register52ActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private Register52Activity activity;

    @Before
    public void open() {
        Consent.given();
        activity = Robolectric.buildActivity(Register52Activity.class, new Intent()
                .putExtras(Register52Activity.getExtras("lina2015", "666666"))).setup().get();
    }

    @Test
    public void oldAccountBindsItsPhone() {
        // The account name passed in the extras is shown in the name field.
        assertEquals("lina2015", text(activity.findViewById(R.id.et_register_name)));
        type(activity, R.id.et_register_tel, "13500000005");
        activity.findViewById(R.id.tv_register_send).performClick();
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.et_register_yzm, server.smsCode("13500000005"));
        activity.findViewById(R.id.btn_register_next).performClick();

        Await.until(activity::isFinishing);
        assertEquals("13500000005", server.server().store.user(3).tel);
        // A successful bind both stores the phone and clears the old flag on user 3.
        assertFalse(server.server().store.user(3).old);
    }

    @Test
    public void mistakesAreCaughtBeforeOrByTheServer() {
        activity.findViewById(R.id.btn_register_next).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // A 7-digit number fails the format check when sending, and the toast is read with no
        // wait.
        type(activity, R.id.et_register_tel, "1350000");
        activity.findViewById(R.id.tv_register_send).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_register_tel, "13500000005");
        // A valid phone with no code is still stopped locally, before any request.
        activity.findViewById(R.id.btn_register_next).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // A code the server did not issue reaches the server and is refused there. The screen
        // stays open and the account keeps its old flag.
        type(activity, R.id.et_register_yzm, "123456");
        activity.findViewById(R.id.btn_register_next).performClick();
        Await.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(server.server().store.user(3).old);
    }
}
