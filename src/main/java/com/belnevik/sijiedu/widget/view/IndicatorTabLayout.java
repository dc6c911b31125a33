package com.belnevik.sijiedu.widget.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.belnevik.sijiedu.R;

/**
 * A TabLayout whose selection indicator has a fixed width, centred under the selected tab.
 */
public class IndicatorTabLayout extends TabLayout {

    public IndicatorTabLayout(Context context) {
        super(context);
    }

    public IndicatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The indicator is width pixels wide, whatever the width of the tab. */
    public void setSelectedTabIndicatorWidth(final int width) {
        GradientDrawable indicator = new GradientDrawable() {
            @Override
            public void setBounds(int left, int top, int right, int bottom) {
                int centre = (left + right) / 2;
                super.setBounds(centre - width / 2, top, centre + width / 2, bottom);
            }
        };
        indicator.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        setSelectedTabIndicator(indicator);
    }
}
