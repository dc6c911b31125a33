// Stand-in for the unserved old WeChat SDK (com.tencent.mm.sdk): plain, answers as when WeChat is not installed.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

/** Nothing reads the image while WeChat is absent, so it is not kept. */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public WXImageObject() {
    }

    public WXImageObject(Bitmap bitmap) {
    }

    public void setImagePath(String path) {
    }
}
