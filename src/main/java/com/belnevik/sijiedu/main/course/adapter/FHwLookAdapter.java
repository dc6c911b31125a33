/*
 * Shows a fixed array of image URIs as a grid of thumbnails for viewing homework pictures. Count,
 * item and id come straight from the array, and the position serves as the id. getView inflates a
 * cell once, sizes it to a third of the screen width and keeps its ImageView in a holder stored as
 * the view tag. Recycled cells reuse that holder, and only the image loaded into them changes.
 */
package com.belnevik.sijiedu.main.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.utils.DisplayUtil;
import com.belnevik.sijiedu.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 作业图片查看
 *
 */
public class FHwLookAdapter extends MyBaseAdapter<String> {
    private Context mContext;
    private String[] files;
    public FHwLookAdapter(Context context,String[] files) {
        super(context);
        mContext = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.length;
    }

    @Override
    public String getItem(int position) {
        return files[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            v = View.inflate(mContext, R.layout.item_look_pic_selector, null);
            holder.gv_imageleft = (ImageView) v.findViewById(R.id.item_image);

            // Three cells per row with two 5dp gaps: on a 1080px screen where dp2px(5) is 15,
            // (1080 - 30) / 3 = 350px wide, and the height is 350 minus dp2px(10), 30, giving
            // 320px.
            int w = (DisplayUtil.INSTANCE.getScreenWidth() - DisplayUtil.INSTANCE.dp2px(5) * 2) / 3;
            v.setLayoutParams(new AbsListView.LayoutParams(w, w - DisplayUtil.INSTANCE.dp2px(10)));
            v.setTag(holder);

        } else {
            holder = (ViewHolder) v.getTag();
        }
        // Universal Image Loader binds the request to this ImageView, so a recycled cell is
        // switched to the URI for its new position.
        ImageLoader.getInstance().displayImage(files[position],holder.gv_imageleft, Tools.display());
        return v;
    }

    class ViewHolder {
        ImageView gv_imageleft;
    }
}
