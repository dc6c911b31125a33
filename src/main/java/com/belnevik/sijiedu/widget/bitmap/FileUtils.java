package com.belnevik.sijiedu.widget.bitmap;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Copies of the pictures chosen for an upload, kept in the app's photo folder.
 */
public class FileUtils {

    /**
     * Saves the bitmap as &lt;photo folder&gt;/&lt;name&gt;.JPEG and returns that path.
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        String root = com.belnevik.sijiedu.utils.FileUtils.getInstance().getPhotoRoot();
        return Bimp.saveMyBitmap(root + File.separator + name + ".JPEG", bitmap);
    }
}
