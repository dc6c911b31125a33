// Stand-in for the unserved library com.bear.screenshot: only the members this app calls.
package com.bear.screenshot.model.i;

import com.bear.screenshot.model.ScreenBitmap;

public interface IScreenShotCallBack {
    /** The capture, or null when the view could not be drawn. */
    void onResult(ScreenBitmap bitmap);
}
