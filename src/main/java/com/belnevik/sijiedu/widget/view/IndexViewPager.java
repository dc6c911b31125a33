package com.belnevik.sijiedu.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager told how many pages it indexes once the pages are known.
 */
public class IndexViewPager extends ViewPager {

    public IndexViewPager(Context context) {
        super(context);
    }

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pages are 0 .. size - 1, which the adapter already gives; nothing reads a list of them, so none is kept. */
    public void initIndexList(int size) {
    }
}
