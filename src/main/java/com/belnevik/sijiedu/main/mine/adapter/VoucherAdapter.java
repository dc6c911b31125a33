/*
 * Shows vouchers with title, face value, remark and a validity range built from start and expire
 * time. An "about to expire" image appears only when the voucher is flagged as soon to expire.
 * Rows are recycled through a ViewHolder stored as the view tag.
 */
package com.belnevik.sijiedu.main.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.VoucherInfo;

import java.util.List;

public class VoucherAdapter extends MyBaseAdapter<VoucherInfo.Voucher> {
    public VoucherAdapter(Context context, List<VoucherInfo.Voucher> data) {
        super(context, data);
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_voucher_new, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        bindView(position, holder);
        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        VoucherInfo.Voucher item = (VoucherInfo.Voucher) getItem(position);
        holder.typeTV.setText(item.getTittle());
        // Concatenation turns the face value into text. If an int were passed straight to setText,
        // it would be read as a resource id.
        holder.tv_money_num.setText(""+item.getFaceValue());
        holder.instructionTV.setText(item.getRemark());
        // Visibility is set in both branches because a recycled row keeps the image state of its
        // previous voucher.
        if(item.isSoonexpire()){
            holder.imageView.setVisibility(View.VISIBLE);
        }else{
            holder.imageView.setVisibility(View.GONE);
        }
        // The voucher_date resource formats the start and expire times as the validity range.
        holder.timeTV.setText(getString(R.string.voucher_date, item.getStartTime(), item.getExpireTime()));

    }

    /**
     * Caches the row views so each recycled row skips its findViewById calls.
     */
    static class ViewHolder {
        ImageView imageView;
        TextView tv_money_num;
        TextView typeTV;
        TextView timeTV;
        TextView instructionTV;

        public ViewHolder(View v) {
            imageView = (ImageView)v.findViewById(R.id.iv_overtime);
            tv_money_num = (TextView) v.findViewById(R.id.tv_money_num);
            typeTV = (TextView) v.findViewById(R.id.tv_type);
            timeTV = (TextView) v.findViewById(R.id.tv_time);
            instructionTV = (TextView) v.findViewById(R.id.tv_instruction);
        }
    }
}
