// Stand-in for the unserved Weibo SDK v3 (com.sina.weibo.sdk): plain, answers as when Weibo is not installed.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;

    /** Nothing reads the thumbnail while Weibo is absent, so it is not kept. */
    public void setThumbImage(Bitmap bitmap) {
    }
}
