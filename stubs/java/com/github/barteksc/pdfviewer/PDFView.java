// Stand-in for the unserved library AndroidPdfViewer (package com.github.barteksc.pdfviewer): only the members this app calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.util.Collections;
import java.util.List;

/**
 * The pages of a PDF one under the other, scrolled vertically, rendered at the view's width with
 * android.graphics.pdf.PdfRenderer (Android 5+); only pages near the visible one keep a bitmap.
 * PdfRenderer reads no outline or metadata, so the table of contents is empty and the metadata blank.
 */
public class PDFView extends FrameLayout {
    private final ScrollView scroll;
    private final LinearLayout pages;
    private PdfRenderer renderer;
    private OnPageChangeListener onPageChange;
    private DefaultScrollHandle scrollHandle;
    private int currentPage = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only vertical scrolling: unlike the library, there is no pinch or double-tap zoom.
        scroll = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                showPagesAround(t);
            }
        };
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(pages);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public PdfDocument.Meta getDocumentMeta() {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return Collections.emptyList();
    }

    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;
        private DefaultScrollHandle handle;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        /** PdfRenderer always renders annotations, so this changes nothing. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            this.handle = handle;
            return this;
        }

        /** Opens the document once the view has its width; onLoad then gets the page count. */
        public void load() {
            post(() -> open(this));
        }
    }

    private void open(Configurator c) {
        if (renderer != null) renderer.close();
        renderer = null;
        pages.removeAllViews();
        currentPage = -1;
        if (scrollHandle != null) removeView(scrollHandle);
        onPageChange = c.onPageChangeListener;
        scrollHandle = c.handle;
        // Below Android 5 nothing is shown and onLoad is never called; the library renders through
        // its own pdfium build on older versions too.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        try {
            renderer = new PdfRenderer(getContext().getContentResolver().openFileDescriptor(c.uri, "r"));
        } catch (Exception e) {
            Log.e("PDFView", "cannot open " + c.uri, e);
            return;
        }
        int width = getWidth();
        for (int i = 0; i < renderer.getPageCount(); i++) {
            PdfRenderer.Page page = renderer.openPage(i);
            int height = width * page.getHeight() / page.getWidth();
            page.close();
            ImageView view = new ImageView(getContext());
            view.setBackgroundColor(Color.WHITE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            // Leaves 8 pixels between pages, where the library's default spacing is none.
            lp.bottomMargin = 8;
            pages.addView(view, lp);
        }
        if (scrollHandle != null) addView(scrollHandle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (c.onLoadCompleteListener != null) c.onLoadCompleteListener.loadComplete(renderer.getPageCount());
        int page = Math.max(0, Math.min(c.defaultPage, renderer.getPageCount() - 1));
        pages.post(() -> {
            scroll.scrollTo(0, page < pages.getChildCount() ? pages.getChildAt(page).getTop() : 0);
            showPagesAround(scroll.getScrollY());
        });
    }

    /** Renders the page at scroll position y and its neighbours, frees the others, and reports a page change. */
    private void showPagesAround(int y) {
        if (renderer == null || pages.getChildCount() == 0) return;
        int page = 0;
        while (page < pages.getChildCount() - 1 && pages.getChildAt(page + 1).getTop() <= y + scroll.getHeight() / 2) page++;
        for (int i = 0; i < pages.getChildCount(); i++) {
            ImageView view = (ImageView) pages.getChildAt(i);
            boolean near = Math.abs(i - page) <= 1;
            if (near && view.getDrawable() == null) {
                PdfRenderer.Page p = renderer.openPage(i);
                // Renders each nearby page whole as one bitmap at the view's width; the library
                // renders tiles of the visible part and redraws them sharper when zoomed.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getLayoutParams().width), Math.max(1, view.getLayoutParams().height), Bitmap.Config.ARGB_8888);
                p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                p.close();
                view.setImageBitmap(bitmap);
            } else if (!near) {
                view.setImageDrawable(null);
            }
        }
        if (page != currentPage) {
            currentPage = page;
            if (scrollHandle != null) scrollHandle.setPage(page, pages.getChildCount());
            if (onPageChange != null) onPageChange.onPageChanged(page, pages.getChildCount());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (renderer != null) renderer.close();
        renderer = null;
        super.onDetachedFromWindow();
    }
}
