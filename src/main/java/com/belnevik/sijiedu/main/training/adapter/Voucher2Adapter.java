/*
 * Turns each voucher string into a flow-layout tag view and shows it through the yuan string
 * resource.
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

public class Voucher2Adapter extends TagAdapter<String> {

    public Voucher2Adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, String voucher) {
        // Logs every voucher as it is bound.
        LogUtil.e(voucher);
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout
                .adapter_voucher_2, null, false);
        view.setText(getContext().getString(R.string.yuan, voucher));
        // Unlike the position-prefixed tag in Voucher1Adapter, the tag here is the voucher string
        // alone, so two equal vouchers share a tag.
        view.setTag(voucher);
        return view;
    }

}
