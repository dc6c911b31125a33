package com.belnevik.sijiedu.widget.bitmap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.belnevik.sijiedu.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures chosen for an upload, shared by the picking and uploading screens: drr holds their
 * paths, bmp the decoded bitmaps, and max how many of drr are decoded into bmp so far.
 */
public class Bimp {
    /** Longest side of a decoded picture, in pixels. */
    private static final int MAX_SIDE = 1000;

    public static int max = 0;
    public static List<Bitmap> bmp = new ArrayList<>();
    public static List<String> drr = new ArrayList<>();

    /**
     * Puts a handed-in submission into the lists, so that editing starts from it. The pictures at
     * urls are fetched off the main thread, and one that can't be loaded is left out; each kept
     * one gets the path sijiedu/i.jpg, i being its index in urls, as the background save of the
     * opening screen names its copy. Then shown runs on the main thread, unless the activity was
     * destroyed meanwhile, having emptied the lists already.
     */
    public static void loadSubmitted(final Activity activity, final String[] urls, final Runnable shown) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Bitmap> bitmaps = new ArrayList<>();
                final List<String> paths = new ArrayList<>();
                for (int i = 0; i < urls.length; i++) {
                    Bitmap bitmap = loadSync(urls[i]);
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                        paths.add(Environment.getExternalStorageDirectory() + "/sijiedu/" + i + ".jpg");
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isDestroyed()) {
                            return;
                        }
                        max = paths.size();
                        bmp.addAll(bitmaps);
                        drr.addAll(paths);
                        shown.run();
                    }
                });
            }
        }).start();
    }

    /**
     * Loads the picture at url on the calling background thread, or gives null. The image loader
     * cancels one of two synchronous loads of the same url that run at once, so the loads of a
     * submission (the opening screen's save and an edit) take turns here.
     */
    public static synchronized Bitmap loadSync(String url) {
        return ImageLoader.getInstance().loadImageSync(url, Tools.display());
    }

    /**
     * Decodes the picture at path, scaled down by a power of two until its longest side is at
     * most MAX_SIDE.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("not a picture: " + path);
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap as JPEG to path, replacing a file there, and returns path, or null if
     * the picture could not be written.
     */
    public static String saveMyBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("could not encode " + path);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return path;
    }
}
