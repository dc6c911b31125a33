/*
 * Reuses OrderDetailAdapter for the payment screen. pos is fixed at 0, so every new row inflates
 * the "no" layout without the time comparison, and getLayout returns the pay-order layout.
 */
package com.belnevik.sijiedu.main.mine.adapter;

import android.content.Context;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.Order;

import java.util.List;

public class OrderPayAdapter extends OrderDetailAdapter {
    public OrderPayAdapter(Context context, List<Order.Detail> data) {
        super(context, data);
        // Set in the constructor so pos is never unboxed before it has a value.
        setPosition(0);
    }

    @Override
    protected int getLayout() {
        return R.layout.adapter_pay_order;
    }
}
