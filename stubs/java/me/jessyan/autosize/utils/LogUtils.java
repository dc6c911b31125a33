// Stand-in for the unserved library AndroidAutoSize (me.jessyan.autosize): only LogUtils.d, logging through android.util.Log.
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "AndroidAutoSize";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
