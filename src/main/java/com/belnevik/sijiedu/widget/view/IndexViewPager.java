package com.belnevik.sijiedu.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager that keeps the indices of its pages, set once the pages are known.
 */
public class IndexViewPager extends ViewPager {
    private final List<Integer> indexList = new ArrayList<>();

    public IndexViewPager(Context context) {
        super(context);
    }

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pages are 0 .. size - 1. */
    public void initIndexList(int size) {
        indexList.clear();
        for (int i = 0; i < size; i++) indexList.add(i);
    }
}
