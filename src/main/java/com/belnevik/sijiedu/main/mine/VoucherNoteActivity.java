/*
 * Shows a VIP text page whose title and content depend on the "type" intent extra. The values
 * "rule" and "policy" pick different titles, and the same type is sent to getVIPInfo to fetch the
 * body. The reply text passes through Tools.newline before display; a bad reply hides the text
 * view, and a network error only removes the loading view.
 */
package com.belnevik.sijiedu.main.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.VoucherInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.Tools;

public class VoucherNoteActivity extends MyActivity {

    private TextView textView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_note);
        Toolbar toolbar = (Toolbar) findViewById(R.id.auction_toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        Bundle extras = getIntent().getExtras();
        // The extras and the type are used without null checks, so the caller must pass a "type"
        // string.
        String type = extras.getString("type");
        textView = (TextView) findViewById(R.id.tv_voucher_note);
        TextView tv_voucher_title=(TextView) findViewById(R.id.tv_voucher_title);
        // A type other than "rule" or "policy" leaves the titles unchanged but is still sent to
        // the server.
        if (type.equals("rule")){
            toolbar.setTitle(R.string.tv_vip);
            tv_voucher_title.setText(getString(R.string.tv_vip));
        }else if (type.equals("policy")){
            toolbar.setTitle(R.string.tv_vip_note);
            tv_voucher_title.setText(getString(R.string.tv_vip_note));
        }
        getVIPNote(type);
    }
    private void getVIPNote(String type) {
        HttpUtils.getInstance().getVIPInfo(type, new HttpCallback<String>() {
            @Override public void onSuccess(String result) {
                super.onSuccess(result);
                if (getContext() == null) {
                    return;
                }
                findViewById(R.id.loading).setVisibility(View.GONE);
                VoucherInfo.VIPNote info = JsonUtil.getInstance().toObject(result,
                        VoucherInfo.VIPNote.class);
                // A null parse or a ret other than "success" hides the text view instead of
                // showing empty content.
                if (info != null &&
                        TextUtils.equals(info.getRet(), "success")) {
                    textView.setText(Tools.newline(info.getTxt()));
                } else {
                    textView.setVisibility(View.GONE);
                }
            }

            @Override public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                findViewById(R.id.loading).setVisibility(View.GONE);
            }
        });
    }
}
