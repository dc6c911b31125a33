package com.belnevik.sijiedu.testing;

import com.base.utils.SharedPreferencesUtils;
import com.belnevik.sijiedu.base.MyApplication;
import com.belnevik.sijiedu.constant.Constant;

/** The user has agreed to the privacy notice, as on the first start; screens that locate the user need it. */
public final class Consent {
    private Consent() {
    }

    public static void given() {
        SharedPreferencesUtils.setParam(Constant.AGREE_PRIVATE_PROTOCOL, true);
        MyApplication.Companion.getInstance().applyPrivacyConsent();
    }
}
