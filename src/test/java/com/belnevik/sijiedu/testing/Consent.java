package com.belnevik.sijiedu.testing;

import com.belnevik.sijiedu.main.StartActivity;

/** The user has agreed to the privacy notice, as on the first start; screens that locate the user need it. */
public final class Consent {
    private Consent() {
    }

    public static void given() {
        StartActivity.agree();
    }
}
