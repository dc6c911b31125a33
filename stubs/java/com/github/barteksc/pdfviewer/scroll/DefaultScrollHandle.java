// Stand-in for the unserved library AndroidPdfViewer (package com.github.barteksc.pdfviewer): only the members this app calls.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** The page number label a PDFView shows over its pages ("3/10"). */
public class DefaultScrollHandle extends TextView {
    public DefaultScrollHandle(Context context) {
        super(context);
        setBackgroundColor(0x88000000);
        setTextColor(Color.WHITE);
        int pad = Math.round(6 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    public void setPage(int page, int pageCount) {
        setText((page + 1) + "/" + pageCount);
    }
}
