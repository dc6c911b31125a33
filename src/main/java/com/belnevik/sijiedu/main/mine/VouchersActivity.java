/*
 * Loads the vouchers of the student passed in the "studentId" extra and shows them in a ListView.
 * getVouchers appends each returned voucher to info and then calls setupListView, which shows an
 * empty image when info has no entries and otherwise sets a VoucherAdapter over it. A network
 * error shows a toast and hides the loading view without building the list.
 */
package com.belnevik.sijiedu.main.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.VoucherInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.mine.adapter.VoucherAdapter;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class VouchersActivity extends MyActivity {
    private VoucherInfo couponInfo;
    private VoucherInfo foursInfo;
    private VoucherInfo voucherInfo;
    private String studentId;
    /**
     * Collects vouchers from responses; entries are appended and never cleared, and getVouchers
     * runs once, from onCreate.
     */
    List<VoucherInfo.Voucher> info=new ArrayList<>();
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchers);

        initTitle("代金券", true);
        Intent intent = getIntent();
        // May be null if the caller passes no extra; it is forwarded to the request unchanged.
        studentId = intent.getStringExtra("studentId");
        getVouchers();
    }
    private void setupListView() {
        ListView listView = (ListView) findViewById(R.id.lv_vouchers);
        // info is created non-null, so the empty image appears exactly when no voucher was added.
        if (info == null || info.isEmpty()) {
            findViewById(R.id.iv_voucher_empty).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_voucher_empty).setVisibility(View.GONE);
            listView.setAdapter(new VoucherAdapter(getContext(), info));
        }
    }
    private void getVouchers() {
        HttpUtils.getInstance().getVouchers(studentId,  0,new HttpCallback<String>() {
            @Override public void onSuccess(String result) {
                super.onSuccess(result);
                if (getContext() == null) {
                    return;
                }
                LogUtil.e(result);
                voucherInfo = JsonUtil.getInstance().toObject(result, VoucherInfo.class);
                    // A null parse or a missing list adds nothing, which sends setupListView to
                    // the empty image.
                    if (voucherInfo != null && voucherInfo.getList() != null)
                    for (VoucherInfo.Voucher voucher :
                            voucherInfo.getList()) {
                        info.add(voucher);
                    }
                findViewById(R.id.loading).setVisibility(View.GONE);
                setupListView();
            }
            @Override public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                ToastUtils.showShortToast(getContext(), R.string.error_net);
                findViewById(R.id.loading).setVisibility(View.GONE);
            }
        });
    }
}
