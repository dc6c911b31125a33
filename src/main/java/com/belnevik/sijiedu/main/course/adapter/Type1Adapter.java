/*
 * Shows one lecture score line per list cell. The item layout's separate score view is hidden, so
 * each full string appears only in the name view.
 */
package com.belnevik.sijiedu.main.course.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;

/**
 * 第一种类型的积分适配器: one score line of the lecture ("选择题: 18") per cell, shown as the server
 * wrote it.
 */
public class Type1Adapter extends MyBaseAdapter<String> {
    public Type1Adapter(Context context) {
        super(context);
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        // The score view is hidden only when a cell is inflated, because recycled cells keep that
        // state.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_result2, parent, false);
            convertView.findViewById(R.id.tv_result_score).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_result_name)).setText(getItem(position));
        return convertView;
    }
}
