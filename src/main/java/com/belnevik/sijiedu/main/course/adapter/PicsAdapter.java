package com.belnevik.sijiedu.main.course.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The pages of an exercise PDF, one per pager page. The PDF is the copy PicsActivity downloaded
 * to &lt;pdf folder&gt;/title.pdf; each page is drawn into the view's picture when it is first shown.
 * When that file cannot be read there is one (empty) page per url.
 */
public class PicsAdapter extends PagerAdapter {
    private final ArrayList<View> views;
    private final List<String> urls;
    private PdfRenderer renderer;

    public PicsAdapter(Context context, ArrayList<View> views, List<String> urls, String title) {
        this.views = views;
        this.urls = urls;
        try {
            File file = new File(FileUtils.getInstance().getPdf() + File.separator + title + ".pdf");
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (Exception e) {
            renderer = null;
        }
        // The caller inflated one view per url; a PDF with more pages gets a view for each of them.
        while (views.size() < getCount()) {
            views.add(LayoutInflater.from(context).inflate(R.layout.view_pager_layout, null));
        }
    }

    @Override
    public int getCount() {
        return renderer != null ? renderer.getPageCount() : urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        ImageView image = view.findViewById(R.id.iv_pics_page);
        if (renderer != null && image.getDrawable() == null) {
            PdfRenderer.Page page = renderer.openPage(position);
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            image.setImageBitmap(bitmap);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
