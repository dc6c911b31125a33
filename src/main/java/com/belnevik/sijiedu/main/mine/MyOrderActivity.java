/*
 * Hosts the order list as tabs over a ViewPager backed by OrderPagerAdapter, opening on the tab
 * chosen by a "type" extra.
 */
package com.belnevik.sijiedu.main.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.main.mine.adapter.OrderPagerAdapter;
import com.belnevik.sijiedu.utils.TabLayoutUtils;

/**
 * 我的订单
 */
public class MyOrderActivity extends MyActivity {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    private ProgressBar progressBar;

    private int type;

    /**
     * Callers pass TYPE_1 or TYPE_2, and onCreate reads the "type" key back.
     */
    public static Bundle getExtras(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initTitle("我的订单", true);

        progressBar = (ProgressBar) findViewById(R.id.pb_my_order);
        // With no extras, or no "type" key, type falls back to TYPE_1.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type", TYPE_1);
        } else {
            type = TYPE_1;
        }
        setupViewPager();
    }

    private void setupViewPager() {
        // Nothing is loaded here, so the progress bar is hidden at once.
        progressBar.setVisibility(View.GONE);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_my_order);
        TabLayoutUtils.setTabWidth(tabLayout, "未完成");
        ViewPager vp = (ViewPager) findViewById(R.id.vp_my_order);
        OrderPagerAdapter adapter = new OrderPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        tabLayout.setupWithViewPager(vp);

        // TYPE_1 opens tab 0, and TYPE_2 or any other value opens tab 1. Passing false jumps to
        // the tab without the swipe animation.
        if (type == TYPE_1) {
            vp.setCurrentItem(0, false);
        } else {
            vp.setCurrentItem(1, false);
        }
    }

}
