/*
 * Shows bill detail rows: the signed change amount, the balance with a currency suffix in a color
 * chosen by the VIP flag, the operation type and a reformatted operation time. The constructor
 * passes no list, so the items reach the MyBaseAdapter base later. Rows are reused through a
 * ViewHolder kept in the view tag.
 */
package com.belnevik.sijiedu.main.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyBaseAdapter;
import com.belnevik.sijiedu.entity.BillRet;
import com.belnevik.sijiedu.utils.DataUtils;

import java.text.ParseException;

public class BillAdapter extends MyBaseAdapter<BillRet.Detail> {

    private Context mContext;

    private boolean vipOrNot = false;

    /**
     * The Boolean argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public BillAdapter(Context context, Boolean vipOrNot) {
        super(context);
        mContext = context;
        this.vipOrNot = vipOrNot;
    }

    @Override
    protected View createViewFromResource(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (null == convertView) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_bill, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        bindView(position, holder);

        return convertView;
    }

    private void bindView(int position, ViewHolder holder) {
        BillRet.Detail detail = getItem(position);

        // The change text is parsed only to test its sign. "5" goes through the R.string.change
        // format, while "0" or "-5" is shown as received. A non-numeric text throws
        // NumberFormatException, and null throws NullPointerException, before any view of the row
        // is set.
        if (Float.parseFloat(detail.getChange()) > 0) {
            holder.changeTV.setText(getString(R.string.change, detail.getChange()));
        } else {
            holder.changeTV.setText(detail.getChange());
        }

        // Only the balance color depends on the flag; the balance text is the same in both cases.
        if (vipOrNot) {
            holder.balanceTV.setTextColor(mContext.getResources().getColor(R.color.balance_color));
        } else {
            holder.balanceTV.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        holder.balanceTV.setText(detail.getBalance() + "元");
        holder.typeTV.setText(detail.getOperationType());
        // If parsing the operation time fails, the stack trace is printed and time stays null, so
        // the time view is set to empty text.
        String time = null;
        try {
            time = DataUtils.strToDateFormat(detail.getLastOperationTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.timeTV.setText(time);
    }

    static class ViewHolder {
        TextView changeTV;
        TextView balanceTV;
        TextView typeTV;
        TextView timeTV;

        public ViewHolder(View view) {
            changeTV = view.findViewById(R.id.tv_adapter_bill_change);
            balanceTV = view.findViewById(R.id.tv_adapter_bill_balance);
            typeTV = view.findViewById(R.id.tv_adapter_bill_type);
            timeTV = view.findViewById(R.id.tv_adapter_bill_time);
        }
    }

}
