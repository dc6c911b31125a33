/*
 * Drives the password-reset screen against a stub server that a rule runs. One test sends a code,
 * reads it back from the server and sets a new password. The other walks through the checks that
 * stop the form. The activity is opened fresh before each test after consent is given. Results are
 * seen through toasts, the activity's result and the server's user store.
 */
package com.belnevik.sijiedu.login;

import static com.belnevik.sijiedu.testing.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
import org.xutils.common.util.MD5;

/** Resetting the password by an SMS code, as the login page starts it (for a result). */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {
    @Rule
    public StubServerRule server = new StubServerRule();
    private ForgetActivity activity;

    @Before
    public void open() {
        Consent.given();
        activity = Robolectric.buildActivity(ForgetActivity.class).setup().get();
    }

    @Test
    public void newPasswordBySmsCode() {
        type(activity, R.id.et_forget_tel, "13800000001");
        // Sending needs the phone number. After the toast confirms the send, the code is read from
        // the stub server by phone rather than typed from a fixed value.
        activity.findViewById(R.id.tv_forget_send).performClick();
        Await.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(activity, R.id.et_forget_yzm, server.smsCode("13800000001"));
        type(activity, R.id.et_forget_pwd, "newpass1");
        type(activity, R.id.et_forget_pwd2, "newpass1");
        activity.findViewById(R.id.btn_forget_next).performClick();

        Await.until(activity::isFinishing);
        // The caller gets the new plain password in the extra pwd, while the server keeps only its
        // MD5 hash for user 1.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("newpass1", shadowOf(activity).getResultIntent().getStringExtra("pwd"));
        assertEquals(MD5.md5("newpass1"), server.server().store.user(1).pwd);
    }

    @Test
    public void mistakesAreCaughtBeforeOrByTheServer() {
        // With the phone field empty, the refusal toast is read without any wait, so this check
        // happens on the device.
        activity.findViewById(R.id.tv_forget_send).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_forget_tel, "13800000001");
        type(activity, R.id.et_forget_yzm, "111111");
        type(activity, R.id.et_forget_pwd, "newpass1");
        type(activity, R.id.et_forget_pwd2, "newpass2");
        // Mismatched passwords are also refused locally, before the code is ever checked.
        activity.findViewById(R.id.btn_forget_next).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_forget_pwd2, "newpass1");
        activity.findViewById(R.id.btn_forget_next).performClick();
        // Once the passwords match, the wrong code is refused by the server, so its toast has to
        // be awaited.
        Await.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The stored hash is still that of the starting password, compared ignoring letter case.
        assertTrue(MD5.md5("123456").equalsIgnoreCase(server.server().store.user(1).pwd));
    }
}
