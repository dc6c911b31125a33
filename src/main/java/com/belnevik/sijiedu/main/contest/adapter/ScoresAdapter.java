/*
 * Shows one grid cell per score string, numbered from 1 in list order and formatted through the
 * score_item string.
 */
package com.belnevik.sijiedu.main.contest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;

import java.util.List;

/**
 * Grid of per-question scores of a contest result, one cell per question in order.
 */
public class ScoresAdapter extends MyBaseAdapter<String> {

    public ScoresAdapter(Context context, List<String> scores) {
        super(context, scores);
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        // Cells are reused. The label is position + 1, so the score at index 0 shows as question 1
        // with its text as the server gave it.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_scores, parent, false);
        }
        ((TextView) convertView).setText(getString(R.string.score_item, String.valueOf(position + 1), getItem(position)));
        return convertView;
    }
}
