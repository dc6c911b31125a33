// Stand-in for the unserved JPush SDK (cn.jpush.android.api): plain, no push service; init only keeps the context that
// the SDK's cn.jiguang.dy.Protocol holds.
package cn.jpush.android.api;

import android.content.Context;

import cn.jiguang.dy.Protocol;

public class JPushInterface {
    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
        if (context != null) Protocol.mContext = context.getApplicationContext();
    }
}
