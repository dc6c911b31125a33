package com.belnevik.sijiedu.http;

import com.belnevik.sijiedu.entity.LoginInfo;
import com.belnevik.sijiedu.testing.Await;
import com.belnevik.sijiedu.testing.StubServerRule;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.util.MD5;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsLoginTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void loginAcceptsTheRightPasswordOnly() {
        LoginInfo ok = login("zhangwei", MD5.md5("123456"));
        assertEquals("1", ok.getFlag());
        assertEquals("1", ok.getUserId());
        assertEquals("13800000001", ok.getUserTel());

        LoginInfo refused = login("zhangwei", MD5.md5("654321"));
        assertEquals("2", refused.getFlag());
        assertNull(refused.getUserId());
    }

    /** As LoginDialog does it: the MD5 password to user_login, the answer parsed into LoginInfo. */
    private LoginInfo login(String name, String md5Password) {
        AtomicReference<String> answer = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        HttpUtils.getInstance().login(name, md5Password, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                answer.set(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                error.set(ex);
            }
        });
        Await.until(() -> answer.get() != null || error.get() != null);
        if (error.get() != null) fail("login failed: " + error.get());
        return JsonUtil.getInstance().toObject(answer.get(), LoginInfo.class);
    }
}
