/*
 * Lists the details of an order on a confirmation screen, reusing row views through a holder
 * cached in each row's tag. Each row shows a title, a schedule line and a price. Contest fields or
 * course fields are chosen depending on which ones are filled in.
 */
package com.belnevik.sijiedu.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.Order;
import com.belnevik.sijiedu.utils.JsonUtil;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class ConfirmContestOrderAdapter extends MyBaseAdapter<Order.Detail> {

    public ConfirmContestOrderAdapter(Context context, List<Order.Detail> details) {
        super(context, details);
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_confirm_contest_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        bindView(position, holder);
        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        Order.Detail detail = getItem(position);
        // Writes each bound detail as JSON to the log at error level, once per bind, recycled rows
        // included.
        LogUtil.e(JsonUtil.getInstance().toJson(detail));
        // A non-empty contest name is used as the title as it is. Otherwise the title is formatted
        // from season, starting grade, campus, subject and class type.
        holder.titleTV.setText(TextUtils.isEmpty(detail.getRel().getContestName()) ?
                getString(R.string.shopping_cart_title, detail.getRel().getSeason(),
                        detail.getRel().getGradeStart(), detail.getRel().getCampus(),
                        detail.getRel().getSubject(), detail.getRel().getClassType()) : detail.getRel().getContestName());
        // A non-empty contest time selects the second content format, filled with that time alone.
        // An empty one falls back to the first format, built from starting grade, start date and
        // start time.
        holder.contentTV.setText(TextUtils.isEmpty(detail.getRel().getContestTime()) ?
                getString(R.string.shopping_cart_content_1, detail.getRel().getGradeStart(),
                        detail.getRel().getStartDate(), detail.getRel().getStartTime()) :
                getString(R.string.shopping_cart_content_2, detail.getRel().getContestTime()));
        holder.priceTV.setText(getString(R.string.price, detail.getPrice()));
    }

    static class ViewHolder {
        TextView titleTV;
        TextView contentTV;
        TextView priceTV;

        public ViewHolder(View view) {
            titleTV = (TextView) view.findViewById(R.id.tv_adapter_confirm_order_title);
            contentTV = (TextView) view.findViewById(R.id.tv_adapter_confirm_order_content);
            priceTV = (TextView) view.findViewById(R.id.tv_adapter_confirm_order_price);
        }
    }
}
