/*
 * Backs the grid of pictures picked for a homework upload, reading its data from the shared Bimp
 * state: drr holds chosen file paths, bmp the decoded bitmaps, and max how many paths have been
 * processed. loading starts a background thread that decodes each unprocessed path, records its
 * EXIF rotation, appends the bitmap and saves it. It posts message what=1 to the caller's Handler
 * after each picture and once more when done, so the caller can refresh the grid. The grid shows
 * one cell per bitmap, plus a trailing add cell while there are fewer than nine pictures.
 */
package com.belnevik.sijiedu.main.course.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.utils.DisplayUtil;
import com.belnevik.sijiedu.widget.bitmap.Bimp;
import com.belnevik.sijiedu.widget.bitmap.FileUtils;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 作业图片上传预览界面
 *
 */
public class FHwUploadAdapter extends MyBaseAdapter<String> {

    /**
     * Cap on the cell count, used by getCount and checked by bindView for the add cell.
     */
    private int most_num = 9;
    /**
     * Rotation in degrees for each decoded bitmap. The loading thread writes it and the UI thread
     * reads it, hence the synchronized wrapper; weak keys let an entry go once nothing else
     * references its bitmap.
     */
    private final Map<Bitmap, Integer> degrees = Collections.synchronizedMap(new WeakHashMap<Bitmap, Integer>());
    /**
     * Receives the what=1 refresh messages sent by loading.
     */
    Handler mHandler;

    public FHwUploadAdapter(Context context, Handler handler) {
        super(context);
        mHandler = handler;
    }

    public void update() {
        loading();
    }

    @Override
    public int getCount() {
        // Example: with 4 bitmaps the grid has 5 cells, the last being the add cell; from 9
        // bitmaps on it has exactly 9 cells and no add cell.
        if (Bimp.bmp.size() < 9) {
            return Bimp.bmp.size() + 1;
        }
        return most_num;
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        String item = (String) getItem(position);

        final ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_get_pic_selector, parent, false);
            holder = new ViewHolder(convertView);
            int w = (DisplayUtil.INSTANCE.getScreenWidth() - DisplayUtil.INSTANCE.dp2px(5) * 2) / 3;
            convertView.setLayoutParams(new AbsListView.LayoutParams(w, w - DisplayUtil.INSTANCE.dp2px(10)));
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(position, holder, item);
        return convertView;
    }

    static class ViewHolder {
        ImageView image;

        public ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.item_grida_image);
        }
    }

    private void bindView(final int position, final ViewHolder holder, final String item) {
        // The cell just past the last bitmap is the add button; while there are fewer than nine
        // pictures, getCount makes this position the final cell.
        if (position == Bimp.bmp.size()) {
            holder.image.setImageResource(R.mipmap.icon_add);
            if (position == most_num) {
                holder.image.setVisibility(View.GONE);
            }

        } else {
            // Each picture's rotation is stored by the loading thread with its bitmap. A non-zero
            // value rotates a copy of the bitmap before showing it, and the stored bitmap stays
            // unchanged.
            Bitmap source = Bimp.bmp.get(position);
            Integer stored = degrees.get(source);
            // A bitmap in Bimp.bmp with no entry in degrees counts as 0 and is shown as is.
            int rotation = stored == null ? 0 : stored;
            if (rotation <= 0) {
                holder.image.setImageBitmap(source);
            } else {
                Log.e("tag", "rotate:" + rotation);
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // The filter flag smooths the rotated pixels; a 90 or 270 rotation swaps the width
                // and height of the new bitmap.
                Bitmap bitmap = Bitmap.createBitmap(source,
                        0, 0, source.getWidth(), source.getHeight(), matrix, true);
                holder.image.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public String getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 后台加载待上传的图片，每加载一张通知刷新
     */
    public void loading() {
        new Thread(new Runnable() {
            public void run() {
                // Each pass handles the path at index max until max equals drr.size(), so bitmaps
                // are appended to bmp in the same order as their paths in drr. The final message
                // is sent even when there was nothing to load.
                while (true) {
                    if (Bimp.max == Bimp.drr.size()) {
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                        break;
                    } else {
                        try {
                            String path = Bimp.drr.get(Bimp.max);
                            Log.i("path", path);
                            Bitmap bm = Bimp.revitionImageSize(path);
                            degrees.put(bm, readPictureDegree(path));

                            Bimp.bmp.add(bm);
                            // Saved under the file name without folder or extension, so
                            // /sdcard/DCIM/IMG_01.jpg becomes IMG_01. If the last dot comes before
                            // the last slash, substring throws and the catch takes over.
                            String newStr = path.substring(
                                    path.lastIndexOf("/") + 1,
                                    path.lastIndexOf("."));
                            FileUtils.saveBitmap(bm, "" + newStr);
                            // The counter goes up after the bitmap is added and saved. On a
                            // failure above, the catch below moves past this path.
                            Bimp.max += 1;
                            Message message = new Message();
                            message.what = 1;
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Bimp.max += 1;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 读取图片 EXIF 中的旋转角度
     */
    public static int readPictureDegree(String path) {
        // Any failure to open or parse the file yields 0, as do normal, mirrored or missing
        // orientation values.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // ORIENTATION_ROTATE_90 gives 90, which bindView applies with Matrix.postRotate as a
            // clockwise turn.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }
}
