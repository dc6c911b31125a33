// Stand-in for the unserved JPush core class cn.jiguang.dy.Protocol: only its static application context, set by
// JPushInterface.init.
package cn.jiguang.dy;

import android.content.Context;

public class Protocol {
    public static Context mContext;
}
