/*
 * Shows the reset result screen, whose login button passes the extras it was started with straight
 * back to its caller as an OK result. Its static getExtras also fixes the bundle keys that
 * ForgetActivity uses for its own result.
 */
package com.belnevik.sijiedu.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;

/**
 * 忘记密码结果
 */

public class ForgetResultActivity extends MyActivity {

    /**
     * Packs the user details under fixed keys; the phone number goes under phone rather than tel,
     * so readers must use that key.
     */
    public static Bundle getExtras(String name, String portrait, String pwd, String id, String tel, String city, String
            district) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("portrait", portrait);
        bundle.putString("pwd", pwd);
        bundle.putString("id", id);
        bundle.putString("phone", tel);
        bundle.putString("city", city);
        bundle.putString("district", district);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_result);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forget_login:
                // Copies the whole launch bundle into the result, so the caller receives the same
                // keys that getExtras wrote.
                setResult(RESULT_OK, new Intent().putExtras(getIntent().getExtras()));
                ActivityCompat.finishAfterTransition(ForgetResultActivity.this);
                break;
        }
    }
}
