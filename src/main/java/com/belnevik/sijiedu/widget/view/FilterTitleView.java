package com.belnevik.sijiedu.widget.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;

/**
 * Toolbar title of a filtered list: the current filter as the title with a drop-down arrow, and a
 * smaller subtitle under it (the student). The arrow shows that a tap opens the filter menu.
 */
public class FilterTitleView extends LinearLayout {
    private final TextView mTitle;
    private final TextView arrow;
    private final TextView mSubTitle;

    public FilterTitleView(Context context) {
        this(context, null);
    }

    public FilterTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mTitle = text(context, 17, R.color.text_main);
        arrow = text(context, 10, R.color.text_main);
        arrow.setText("\u25BC");
        arrow.setPadding(8, 0, 0, 0);
        row.addView(mTitle);
        row.addView(arrow);
        addView(row);
        mSubTitle = text(context, 12, R.color.grid_text);
        addView(mSubTitle);
    }

    private static TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(ContextCompat.getColor(context, color));
        tv.setSingleLine();
        return tv;
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void setTitle(String text) {
        mTitle.setText(text);
    }

    public String getSubTitle() {
        return mSubTitle.getText().toString();
    }

    public void setSubTitle(String text) {
        mSubTitle.setText(text);
    }

    /** Shows the drop-down arrow. */
    public void setVisible() {
        arrow.setVisibility(VISIBLE);
    }

    /** Hides the drop-down arrow: the title is fixed and opens no menu. */
    public void setGone() {
        arrow.setVisibility(GONE);
    }
}
