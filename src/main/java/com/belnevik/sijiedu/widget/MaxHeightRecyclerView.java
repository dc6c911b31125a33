/*
 * RecyclerView that can cap its height through a layout attribute. When a positive maximum is set,
 * it measures with an AT_MOST height spec, so the list grows with its content up to that limit and
 * scrolls past it.
 */
package com.belnevik.sijiedu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.belnevik.sijiedu.R;

public class MaxHeightRecyclerView extends RecyclerView {

	private int mMaxHeight;

	/**
	 * When created from code, no attributes are read, so mMaxHeight stays 0 and the height is not
	 * capped.
	 */
	public MaxHeightRecyclerView(Context context) {
		super(context);
	}

	public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context, attrs);
	}

	public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context, attrs);
	}

	private void initialize(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
		mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		heightSpec = (mMaxHeight > 0) ? View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST) : heightSpec;
		super.onMeasure(widthSpec, heightSpec);
	}
}
