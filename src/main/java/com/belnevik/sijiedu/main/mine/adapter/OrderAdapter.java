/*
 * Displays orders in a list with one of three row layouts. Orders whose status is not the paid
 * marker get a layout with pay and cancel actions. Paid orders get either a compact layout holding
 * only the detail list or a fuller read-only layout, chosen by DateUtil.compareDate between a
 * fixed cutoff timestamp and the order time. Each getView call builds a new OrderDetailAdapter
 * from the order's details, the position set through setPosition and several order fields, and
 * puts it into the row's nested ListView. Rows arrive through refresh, and pay or cancel taps go
 * to OnOrderProcessListener.
 */
package com.belnevik.sijiedu.main.mine.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.Order;
import com.belnevik.sijiedu.utils.DateUtil;
import com.belnevik.sijiedu.utils.SpannableUtils;
import com.belnevik.sijiedu.utils.Tools;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class OrderAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Null until refresh is first called: getCount then reports zero, while getItem and
     * getItemViewType would throw.
     */
    private List<Order> listItems;
    private OnOrderProcessListener onOrderProcessListener;
    /**
     * Overwritten on each getView call, so it holds the result for the row built last.
     */
    private boolean compareTime;
    /**
     * Also replaced on each getView call; each row keeps its own instance through its ListView,
     * not through this field.
     */
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Set through setPosition and copied into every OrderDetailAdapter created afterwards, so all
     * rows built after the call get the same value.
     */
    private int pos;
    private String time;
    private List<Order> orders;
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    final int TYPE_3 = 2;

    public void setPosition(int position){
        pos = position;
    }

    public OrderAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnOrderProcessListener(OnOrderProcessListener onOrderProcessListener) {
        this.onOrderProcessListener = onOrderProcessListener;
    }

    /**
     * Keeps the given list reference and redraws; passing null empties the list view.
     */
    public void refresh(List<Order> data) {
        this.listItems = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return listItems == null ? 0 : listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns 1 only when the status equals "已支付"; any other status, null included, returns 0,
     * because equals is called on the literal.
     */
    @Override
    public int getItemViewType(int position) {
        String status = listItems.get(position).getOrderStatus();
        if ("已支付".equals(status)) {
            return 1;
        } else {
            return 0;
        }

    }


    /**
     * ListView needs every value returned by getItemViewType to be below this count; the values
     * returned are 0 and 1.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }


    /**
     * Both branches replace convertView with a newly inflated layout and store no holder in a tag,
     * so a recycled view is never reused.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        final Order order = listItems.get(position);

        // A true result selects the compact paid layout further down; for unpaid rows the value is
        // computed but not read.
        compareTime = DateUtil.Companion.compareDate("2021-04-09 00:00:00", order.getTime());
        // The nested adapter gets the order's details plus its id, student name, time, status and
        // remark3.
        orderDetailAdapter = new OrderDetailAdapter(mContext, order.getDetails());
        orderDetailAdapter.setPosition(pos);
        orderDetailAdapter.setData(order.getOrderId(),order.getStudentName(),order.getTime(),order.getOrderStatus(),order.getRemark3());


        // Unpaid layout: fills the header texts and the total, binds the detail list, then decides
        // whether the struck-through original price shows.
        if (type == 0) {
            ViewHolder1 holder1 = new ViewHolder1();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_order_no, parent, false);
            holder1.orderIdTV = convertView.findViewById(R.id.tv_adapter_my_order_id);
            holder1.timeTV = convertView.findViewById(R.id.tv_adapter_my_order_time);
            holder1.listView = convertView.findViewById(R.id.lv_my_order);
            holder1.totalTV = convertView.findViewById(R.id.tv_adapter_my_order_total);
            holder1.originalTV = convertView.findViewById(R.id.tv_adapter_my_order_original);
            holder1.payTV = convertView.findViewById(R.id.tv_adapter_my_order_pay);
            holder1.cancelTV = convertView.findViewById(R.id.tv_adapter_my_order_cancel);
            holder1.studentTV = convertView.findViewById(R.id.tv_adapter_my_order_student);
            holder1.remarkTV = convertView.findViewById(R.id.tv_adapter_remark);
            holder1.havePayLayout = convertView.findViewById(R.id.tv_have_pay_layoutr);
            holder1.orderItemLayout = convertView.findViewById(R.id.order_item_layout);

            holder1.studentTV.setText("ID:" + order.getStudentName());
            holder1.orderIdTV.setText("订单编号:" + order.getOrderId());
            holder1.timeTV.setText("创建时间" + order.getTime());
            // The total fee text goes through Double.valueOf and Tools.PriceString into
            // total_price, then through SpannableUtils.build with the red color; null or
            // non-numeric fee text throws before the row is returned.
            holder1.totalTV.setText(SpannableUtils.build(mContext, mContext.getString(R.string.total_price, Tools.PriceString(Double.valueOf(order.getTotalFee()))),
                    4, 1.2f, R.color.red));
            holder1.listView.setAdapter(orderDetailAdapter);

            //竞赛班原价显示，2017年之前购买的不显示
            if (Tools.getYear(order.getCreateTime()) >= 2017 && TextUtils.equals(order.getType(),"contestclass")) {
                LogUtil.d("order.getPrice()>>"+order.getPrice());
                LogUtil.d("order.getTotalFee()>>"+order.getTotalFee());
                if (TextUtils.equals(order.getTotalFee(),order.getPrice())){
                    holder1.originalTV.setVisibility(View.INVISIBLE);
                }else {
                    holder1.originalTV.setVisibility(View.VISIBLE);
                    holder1.originalTV.setText(mContext.getString(R.string.price, Tools.PriceString(Double.valueOf(order.getPrice()))));
                    holder1.originalTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {
                holder1.originalTV.setVisibility(View.INVISIBLE);
            }

            // The contest and plain class branches only log. A class whose first detail has rel
            // type "VIP班" always shows the original price, overriding the visibility chosen above.
            // Reading get(0) throws on an empty detail list whenever the type is "class".
            if (TextUtils.equals(order.getType(), "contest") || TextUtils.equals(order.getType(), "contestclass")) {
                //竞赛课和竞赛班
                LogUtil.d("竞赛、竞赛班" );
            } else if (TextUtils.equals(order.getType(), "class") && !TextUtils.equals(order.getDetails().get(0).getRel().getType(), "VIP班")) {
                //普通的班级
                LogUtil.d("普通报班，非常青藤班");
            } else if (TextUtils.equals(order.getType(), "class") && TextUtils.equals(order.getDetails().get(0).getRel().getType(), "VIP班")) {
                //vip 班
                LogUtil.d("普通报班，常青藤班");
                holder1.originalTV.setVisibility(View.VISIBLE);
                // In this branch the price is passed to R.string.price as received, without
                // Tools.PriceString formatting.
                holder1.originalTV.setText(mContext.getString(R.string.price, order.getPrice()));
                holder1.originalTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }


            // Pay always passes true as the second listener argument; a tap with no listener set
            // does nothing.
            holder1.payTV.setOnClickListener(view -> {
                if (onOrderProcessListener != null) {
                    onOrderProcessListener.onPay(order, true);
                }
            });
            holder1.cancelTV.setOnClickListener(view -> {
                if (onOrderProcessListener != null) {
                    onOrderProcessListener.onCancel(order);
                }
            });

        }

        if (type == 1) {
            // True selects the compact layout with only the detail list; false selects the fuller
            // read-only layout.
            if (compareTime) {
                ViewHolder2 holder2 = new ViewHolder2();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_order, parent, false);
                holder2.listViewY = convertView.findViewById(R.id.lv_my_order_y);
                holder2.listViewY.setAdapter(orderDetailAdapter);
            } else {
                ViewHolder3 holder3 = new ViewHolder3();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_order_before, parent, false);
                holder3.orderIdTV = convertView.findViewById(R.id.tv_adapter_my_order_id);
                holder3.timeTV = convertView.findViewById(R.id.tv_adapter_my_order_time);
                holder3.listView = convertView.findViewById(R.id.lv_my_order);
                holder3.totalTV = convertView.findViewById(R.id.tv_adapter_my_order_total);
                holder3.originalTV = convertView.findViewById(R.id.tv_adapter_my_order_original);
                holder3.payTV = convertView.findViewById(R.id.tv_adapter_my_order_pay);
                holder3.cancelTV = convertView.findViewById(R.id.tv_adapter_my_order_cancel);
                holder3.studentTV = convertView.findViewById(R.id.tv_adapter_my_order_student);
                holder3.remarkTV = convertView.findViewById(R.id.tv_adapter_remark);
                holder3.havePayLayout = convertView.findViewById(R.id.tv_have_pay_layoutr);
                holder3.orderItemLayout = convertView.findViewById(R.id.order_item_layout);

                // INVISIBLE hides the actions but keeps their space, so the layout matches the
                // unpaid row's arrangement.
                holder3.payTV.setVisibility(View.INVISIBLE);
                holder3.cancelTV.setVisibility(View.INVISIBLE);

                holder3.orderIdTV.setText("订单编号:" + order.getOrderId());
                holder3.timeTV.setText("创建时间" + order.getTime());
                holder3.studentTV.setText("ID:" + order.getStudentName());
                holder3.listView.setAdapter(orderDetailAdapter);
                holder3.totalTV.setText(SpannableUtils.build(mContext, mContext.getString(R.string.total_price, Tools.PriceString(Double.valueOf(order.getTotalFee()))),
                        4, 1.2f, R.color.red));
                // Same original-price rule as in the unpaid layout, but without the VIP class
                // override.
                if (Tools.getYear(order.getCreateTime()) >= 2017 && TextUtils.equals(order.getType(),"contestclass")) {
                    LogUtil.d("order.getPrice()>>"+order.getPrice());
                    LogUtil.d("order.getTotalFee()>>"+order.getTotalFee());
                    if (TextUtils.equals(order.getTotalFee(),order.getPrice())){
                        holder3.originalTV.setVisibility(View.INVISIBLE);
                    }else {
                        holder3.originalTV.setVisibility(View.VISIBLE);
                        holder3.originalTV.setText(mContext.getString(R.string.price, Tools.PriceString(Double.valueOf(order.getPrice()))));
                        holder3.originalTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    holder3.originalTV.setVisibility(View.INVISIBLE);
                }


            }
        }


        return convertView;
    }

    /**
     * Fills these fields only during one getView call to group view lookups; instances are not
     * stored in the view tag.
     */
    public class ViewHolder1 {
        TextView orderIdTV;
        TextView timeTV;
        ListView listView;
        TextView studentTV;
        TextView totalTV;
        TextView originalTV;
        TextView remarkTV;
        TextView payTV;
        TextView cancelTV;
        LinearLayout havePayLayout;
        LinearLayout orderItemLayout;
    }
    /**
     * Holds only the nested list of the compact paid layout.
     */
    public class ViewHolder2 {
        ListView listViewY;
    }
    /**
     * Mirrors ViewHolder1 for the fuller paid layout, in which pay and cancel are hidden.
     */
    public class ViewHolder3 {
        TextView orderIdTV;
        TextView timeTV;
        ListView listView;
        TextView studentTV;
        TextView totalTV;
        TextView originalTV;
        TextView remarkTV;
        TextView payTV;
        TextView cancelTV;
        LinearLayout havePayLayout;
        LinearLayout orderItemLayout;
    }

    /**
     * In this adapter onPay is called only from the unpaid layout's pay button, always with
     * friendOrNot set to true.
     */
    public interface OnOrderProcessListener {
        void onPay(Order order, boolean friendOrNot);

        void onCancel(Order order);
    }
}
