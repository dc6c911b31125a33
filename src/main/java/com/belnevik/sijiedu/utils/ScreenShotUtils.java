/*
 * Captures screen content into bitmaps and writes bitmaps to files. takeScreenShot grabs the
 * window's decor view minus the status bar, and shootLoacleView passes that to savePic for a
 * caller-chosen path. saveBitmap instead picks its own folder and a random name and returns the
 * path. The ScrollView, ListView and RecyclerView methods draw the whole content, including any
 * part scrolled off screen, into one tall bitmap, and return null when there is nothing to draw.
 */
package com.belnevik.sijiedu.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ScreenShotUtils {
    /**
     * 截取当前屏幕
     */
    public static Bitmap takeScreenShot(Activity activity) {
        //开启Cache功能
        View view = activity.getWindow().getDecorView();

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();

        // 获取整个屏幕
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is where the visible window area starts, which is just below the status bar.
        int statusBarHeight = frame.top;//状态栏高度
        System.out.println(statusBarHeight);
        // 获得宽度和高度
        int screenWidth = activity
                .getWindowManager().getDefaultDisplay().getWidth();
        // With a 1080 by 1920 display and frame.top 63, the crop below takes rows 63 through 1919,
        // giving a 1080 by 1857 bitmap.
        int screenHeight = activity.getWindowManager().getDefaultDisplay()
                .getHeight();
// 传入宽度和它对应移动高度，宽度传入的是整个屏幕，而高度却要去掉最上面那部分，也就是状态栏。
        Bitmap bitmap = Bitmap.createBitmap(b1, 0, statusBarHeight, screenWidth,
                screenHeight - statusBarHeight);
        // Frees the decor view's cache once the cropped bitmap has been made; caching stays
        // enabled on the view.
        view.destroyDrawingCache();
        return bitmap;
    }
    /**
     * 保存到sdcard
     */
    public static void savePic(Bitmap b, String strFileName) {
        Log.d("TAG", "savePic() returned: ");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(strFileName);
            b.compress(Bitmap.CompressFormat.PNG, 90, fos);
            Log.d("TAG", "savePic() returned:    " + b.getHeight());
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 本地截屏
     */
    public static void shootLoacleView(Activity activity, String path) {
        savePic(takeScreenShot(activity), path);
    }






    /**
     * SD_PATH is an absolute external folder used when storage is mounted; IN_PATH is appended to
     * the app's private files directory otherwise.
     */
    private static final String SD_PATH = "/sdcard/dskqxt/pic/";
    private static final String IN_PATH = "/dskqxt/pic/";

    /**
     * 随机生产文件名
     *
     * @return
     */
    private static String generateFileName() {
        // A random UUID makes each saved file name unique, so earlier shots are not overwritten.
        return UUID.randomUUID().toString();
    }

    /**
     * 保存bitmap到本地
     *
     * @param mBitmap
     * @return
     */
    public static String saveBitmap(Context context, Bitmap mBitmap) {
        String savePath;
        File filePic;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = context.getApplicationContext().getFilesDir().getAbsolutePath() + IN_PATH;
        }
        try {
            filePic = new File(savePath + generateFileName() + ".jpg");
            if (!filePic.exists()) {
                // The parent folders are created first, because on the first save the directory
                // does not yet exist.
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            try {
                // JPEG at the highest quality setting; the format stores no alpha channel.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ToastUtil.INSTANCE.toast("截图成功可在本地图库查看");
        return filePic.getAbsolutePath();
    }

    /**
     * 截 scrollview
     *
     * @param scrollView
     * @return
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        // The height is the sum of the children's heights, which is the full scrolled length
        // rather than just the visible part.
        int h = 0;
        Bitmap bitmap = null;
        try {
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                h += scrollView.getChildAt(i).getHeight();
                // Each child gets a white background that stays on the live view after the shot,
                // since the RGB_565 bitmap below has no alpha.
                scrollView.getChildAt(i).setBackgroundColor(
                        Color.parseColor("#ffffff"));
            }
            // 创建对应大小的bitmap
            bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                    Bitmap.Config.RGB_565);
            // A zero width or height makes createBitmap throw, and the catch turns that into a
            // null result.
            final Canvas canvas = new Canvas(bitmap);
            // draw renders the whole content, including the part scrolled away.
            scrollView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 截取 listview
     *
     * @param baseAdapter
     * @param listView
     * @return
     */
    public static Bitmap shotListView(BaseAdapter baseAdapter, ListView listView) {

        // Every adapter row is inflated fresh, measured at the list's width with unbounded height,
        // and laid out, so rows that are off screen are included too. The width comes from the
        // last row. An empty adapter gives null, as shotRecyclerView does.
        int size = baseAdapter.getCount();
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        int width = 0;
        int height = 0;
        for (int i = 0; i < size; i++) {
            View view = baseAdapter.getView(i, null, listView);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            width = view.getMeasuredWidth();
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            bitmaps.add(view.getDrawingCache());
            height += view.getMeasuredHeight();
        }
        // Height 0 means the adapter had no rows or only zero-height rows.
        if (height == 0) {
            return null;
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        int iHeight = 0;
        // Rows are stacked in adapter order: with heights 100 and 150, the second row is drawn at
        // y 100 in a 250-pixel-tall bitmap.
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bmp = bitmaps.get(i);
            canvas.drawBitmap(bmp, 0, iHeight, paint);
            iHeight += bmp.getHeight();
            // Each row's drawing cache is recycled once drawn, since those row views are used only
            // for this shot.
            bmp.recycle();
        }
        return bitmap;
    }
    /**
     * 截取 RecyclerView
     *
     * @param recyclerView
     * @return
     */
    public static Bitmap shotRecyclerView(RecyclerView recyclerView) {
        // Binds a fresh view holder per item rather than reading the on-screen children, so
        // off-screen rows are captured too; a null adapter gives null.
        Bitmap bitmap = null;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // maxMemory is in kilobytes, so on a 256 MB heap cacheSize is 32768. LruCache's
            // default sizeOf counts each entry as 1, so this limits the number of cached rows
            // rather than bytes.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);
            for (int i = 0; i < size; i++) {
                // Calling createViewHolder and onBindViewHolder directly applies the adapter's
                // view type and binding for position i, just as when the list scrolls.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                int widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                holder.itemView.measure(widthSpec, heightSpec);
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                holder.itemView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                // Rows without a drawing cache are not stored; their height is still added below,
                // and the drawing loop skips them.
                if (drawingCache != null) {
                    bitmapCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }

            if (height == 0) {
                return bitmap;
            }
            // The width comes from the RecyclerView's own measured width, not from the rows.
            bitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Drawable bgDrawable = recyclerView.getBackground();
            // Only a plain color background is painted under the rows; any other drawable leaves
            // the bitmap transparent.
            if (bgDrawable instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) bgDrawable;
                int color = colorDrawable.getColor();
                canvas.drawColor(color);
            }

            for (int i = 0; i < size; i++) {
                // Keys are the row indices as strings, so rows are drawn top to bottom in adapter
                // order.
                Bitmap bmp = bitmapCache.get(String.valueOf(i));
                if (bmp == null) {
                    continue;
                }
                canvas.drawBitmap(bmp, 0f, iHeight, paint);
                iHeight += bmp.getHeight();
                bmp.recycle();

            }
        }
        return bitmap;

    }

}
