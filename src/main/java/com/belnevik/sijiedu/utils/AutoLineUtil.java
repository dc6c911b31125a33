/*
 * Places children left to right and starts a new row when the running width reaches the container
 * width. onMeasure computes each child's rectangle and stores it in map, keyed by the child.
 * onLayout only places children from that map, so it depends on a measure pass having run first.
 */
package com.belnevik.sijiedu.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

public class AutoLineUtil extends LinearLayout {
    public AutoLineUtil(Context context) {
        super(context);
    }

    Hashtable map = new Hashtable();

    public AutoLineUtil(Context context, int defStyle, int div_color) {// 构造方法
        super(context);
    }

    public AutoLineUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    int mLeft;
    int mRight;
    int mTop;
    int mBottom;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        mLeft = 0;
        mRight = 0;
        mTop = 5;
        mBottom = 0;
        int j = 0;
        int viewFlag = 0;
        // top of the previous child's row
        int temple = 0;
        for (int i = 0; i < count; i++) {
            View child = this.getChildAt(i);
            // Zero specs are UNSPECIFIED, so each child reports its natural size whatever this
            // container's size.
            child.measure(0, 0);
            int width1 = child.getMeasuredWidth();
            int height1 = child.getMeasuredHeight();
            j += width1;
            Position p = new Position();
            // i - viewFlag is the number of earlier children in the current row, because viewFlag
            // holds the index of the row's first child.
            mLeft = getPosition(i - viewFlag, i);
            mRight = mLeft + child.getMeasuredWidth();
            // Example with width 100 and children 40 wide: j goes 40, 80, 120. The third child
            // therefore starts a new row at left 0, with top set to the previous row's top plus
            // its height plus 5.
            if (j >= width) {
                j = width1;
                viewFlag = i;
                mLeft = 0;
                mRight = mLeft + child.getMeasuredWidth();
                mTop = temple + height1 + 5;
            }
            mBottom = mTop + child.getMeasuredHeight();
            temple = mTop;
            p.left = mLeft;
            p.top = mTop + 5;
            p.right = mRight;
            p.bottom = mBottom;
            map.put(child, p);
        }
        // The height is the bottom of the last child measured, so an empty container measures 0
        // tall.
        setMeasuredDimension(width, mBottom);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            Position p = (Position) map.get(child);
            if (p != null) {
                child.layout(p.left, p.top, p.right, p.bottom);
            }
        }
    }

    /**
     * Recursively sums the left padding with the width plus a 5-pixel gap of each of the j
     * children before index i. For j = 2 and i = 5 that is padding + w3 + 5 + w4 + 5.
     */
    public int getPosition(int j, int i) {
        int mleft;
        if (j > 0) {
            int temple = i - 1;
            mleft = getPosition(j - 1, temple)
                    + getChildAt(temple).getMeasuredWidth() + 5;
        } else {
            mleft = getPaddingLeft();
        }
        return mleft;
    }

    private class Position {
        int left;
        int top;
        int right;
        int bottom;
    }
}
