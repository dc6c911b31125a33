/*
 * Builds each cell as a centred TextView in code, padded and coloured once, and on every bind sets
 * only its text from the yuan string.
 */
package com.belnevik.sijiedu.main.mine.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;

import java.util.List;

/**
 * 充值金额 (the fixed top-up amounts): one cell per amount, shown as "N元".
 */
public class PriceAdapter extends MyBaseAdapter<String> {

    public PriceAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        // A recycled cell is already a configured TextView, so only its text changes.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(getContext());
            // The padding is 12 dp converted to pixels, so a density of 2 gives 24 px on each
            // side.
            int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
            cell.setPadding(pad, pad, pad, pad);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
        cell.setText(getString(R.string.yuan, getItem(position)));
        return cell;
    }
}
