// Stand-in for the unserved library com.bear.screenshot: only the members this app calls.
package com.bear.screenshot.model;

import android.graphics.Bitmap;

public class ScreenBitmap {
    private final Bitmap bitmap;

    public ScreenBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
