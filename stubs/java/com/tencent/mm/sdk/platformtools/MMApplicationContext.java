// Stand-in for the unserved old WeChat SDK (com.tencent.mm.sdk): plain, answers as when WeChat is not installed.
// The application context is kept by WXAPIFactory.createWXAPI.
package com.tencent.mm.sdk.platformtools;

import android.content.Context;

public class MMApplicationContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c;
    }
}
