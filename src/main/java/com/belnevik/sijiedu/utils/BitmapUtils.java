/*
 * Wraps the xUtils image loader with preset ImageOptions for avatars, covers, portraits and
 * admission cards. It also adds bitmap helpers for stacking, white filling, downloading, saving to
 * a file and encoding as Base64 PNG. The display methods bind a URL to an ImageView and return at
 * once, leaving the loading to x.image(). The other helpers run synchronously on the caller's
 * thread.
 */
package com.belnevik.sijiedu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.widget.ImageView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.http.HttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class BitmapUtils {
    public static void display(String url, ImageView view) {
        // Uses the loader's default options, so no placeholder, failure image or scale type is set
        // here.
        x.image().bind(view, url);
    }

    public static void displayAdmissionCard(String url, ImageView view) {
        // Decodes at a fixed 559 by 265 size and uses FIT_XY, which stretches both the placeholder
        // and the image to fill the view regardless of aspect ratio.
        ImageOptions options = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setSize(559, 265)
                .build();
        x.image().bind(view, url, options);
    }

    public static void display(String url, ImageView view, HttpCallback callback) {
        x.image().bind(view, url, callback);
    }

    public static void displayLocal(String url, ImageView view) {
        // Same call as display(String, ImageView); whether the url is local or remote is left to
        // the loader.
        x.image().bind(view, url);
    }

    public static void displayUserFace(String url, ImageView view) {
        ImageOptions options = new ImageOptions.Builder()
                .setFailureDrawableId(R.mipmap.default_head)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        x.image().bind(view, url, options);
    }

    public static void displayUserFace(String url, ImageView view, Callback.CommonCallback<Drawable> callback) {
        // Unlike the overload without a callback, this one crops the image to a circle and fades
        // it in.
        ImageOptions options = new ImageOptions.Builder()
                .setFailureDrawableId(R.mipmap.default_head)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                 .setCrop(true)
                .setCircular(true)
                .setFadeIn(true)
                .build();
        x.image().bind(view, url, options, callback);
    }

    public static void displayUserFaceBg(String url, HttpCallback<Drawable> callback) {
        ImageOptions options = new ImageOptions.Builder()
                .setFailureDrawableId(R.mipmap.default_head_bg)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFadeIn(true)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .build();
        // No ImageView is given, so the loaded drawable reaches the caller only through the
        // callback.
        x.image().loadDrawable(url, options, callback);
    }

    public static void displayUserFaceBg(String url, ImageView view) {
        ImageOptions options = new ImageOptions.Builder()
                .setFailureDrawableId(R.mipmap.default_head_bg)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .build();
        x.image().bind(view, url, options);
    }


    public static void displayPortrait(String url, ImageView view) {
        displayPortrait(url, view, null);
    }

    public static void displayPortrait(String url, ImageView view, HttpCallback<Drawable> callback) {
        // Portraits are decoded as a 720 by 720 square crop, auto-rotated, and kept out of the
        // memory cache.
        ImageOptions options = new ImageOptions.Builder()
                .setFailureDrawableId(R.mipmap.default_head)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setUseMemCache(false)
                .setCrop(true)
                .setSize(720, 720)
                .setSquare(true)
                .setAutoRotate(true)
                .build();
        // A null callback, as passed by the two-argument overload, selects the bind call without a
        // callback.
        if (callback == null) {
            x.image().bind(view, url, options);

        } else {
            x.image().bind(view, url, options, callback);
        }
    }

    public static void displayActivityCover(String url, ImageView view, HttpCallback<Drawable> callback) {
        // Rounds the image corners with a radius of 20 and shows ic_mistakes_error if loading
        // fails.
        ImageOptions options = new ImageOptions.Builder()
                .setFailureDrawableId(R.mipmap.ic_mistakes_error)
                .setRadius(20)
                .build();
        x.image().bind(view, url, options, callback);
    }

    public static void displayActivityCover(String url, ImageView view) {
        ImageOptions options = new ImageOptions.Builder()
                .setFailureDrawableId(R.mipmap.ic_mistakes_error)
                .setRadius(20)
                .build();
        x.image().bind(view, url, options);
    }

    /**
     * 合并bitmap
     */
    public static Bitmap newBitmap(Bitmap toptitle, Bitmap problembitmap) {
        // Stacks the two bitmaps vertically. A 300x100 top and a 200x400 bottom give a 300x500
        // result, with the narrower one left-aligned and the uncovered strip filled white by
        // drawBg4Bitmap.
        int w = Math.max(toptitle.getWidth(), problembitmap.getWidth());
        int h = toptitle.getHeight() + problembitmap.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas cv = new Canvas(newb);
        cv.drawBitmap(toptitle, 0, 0, null);
        cv.drawBitmap(problembitmap, 0, toptitle.getHeight(), null);
        return drawBg4Bitmap(newb);
    }

    /**
     * 给透明背景的bitmap添加白色背景
     */
    public static Bitmap drawBg4Bitmap(Bitmap bmp) {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);// 背景颜色
        Bitmap newB = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
        Canvas cv = new Canvas(newB);
        // The white rectangle is drawn first, so transparent pixels of bmp show white once bmp is
        // drawn on top of it.
        cv.drawRect(0, 0, bmp.getWidth(), bmp.getHeight(), paint);
        cv.drawBitmap(bmp, 0, 0, paint);
        return newB;
    }


    /**
     * 加载网络图片
     */

    public static Bitmap returnBitmap(String url) {
        // Performs a blocking HTTP request, so it must run off the main thread. It returns null
        // for a malformed URL, an I/O failure or a stream that BitmapFactory cannot decode.
        Bitmap bitmap = null;
        URL fileUrl = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (fileUrl == null) {
            return bitmap;
        }

        try {
            // 打开连接
            HttpURLConnection conn = (HttpURLConnection) fileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }





    /**
     * 保存bitmap
     */
    public static void saveBitmap(Bitmap bit, String path) {


        // Files always go into this fixed directory; path is used only as the file name inside it.
        String newpath = "/sdcard/mistake/";
        makeRootDirectory(newpath);
        File f = makeFilePath(newpath, path);
        FileOutputStream out;
        try {
            out = new FileOutputStream(f);
            // The quality argument has no effect for PNG, which is lossless.
            bit.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            // Any existing file is deleted and an empty one created in its place. The File is
            // returned even if creation fails, and saveBitmap's stream then writes to that path.
            file = new File(filePath + fileName);
            if (file.exists()) {

                file.delete();
            }
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last directory level, so the parent path must already
                // exist.
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * bitmap转String
     */
    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Encodes as PNG, then as Base64 in DEFAULT mode, which inserts line breaks into the
        // string.
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
        byte[] b = baos.toByteArray();
        String res = Base64.encodeToString(b, Base64.DEFAULT);

        return res;

    }

    public static String changeToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Same encoding as bitmapToString; the quality of 80 is ignored for PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
        byte[] imageByte = out.toByteArray();
        String str = new String(Base64.encodeToString(imageByte, Base64.DEFAULT));
        return str;
    }

}
