/*
 * Turns each voucher value string into a tag view for a flow layout and shows it through the yuan
 * string resource.
 */
package com.belnevik.sijiedu.main.training.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import org.xutils.common.util.LogUtil;

public class Voucher1Adapter extends TagAdapter<String> {

    public Voucher1Adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        LogUtil.e(s);
        // Inflated with a null parent, so no layout params come from the FlowLayout.
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout
                .adapter_voucher_1, null, false);
        view.setText(getContext().getString(R.string.yuan, s));
        // The tag joins position and value with no separator, so position 2 with value "50" yields
        // "250".
        view.setTag(position + s);
        return view;
    }

}
