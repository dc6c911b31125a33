package com.belnevik.sijiedu.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measures of an activity.
 */
public class MyUtils {

    /**
     * Height in pixels of the navigation bar at the bottom (the soft keys): the real display height
     * less the height the window can use. 0 when there is none or no activity.
     */
    public static int getBottomKeyboardHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usable = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return Math.max(metrics.heightPixels - usable, 0);
    }
}
