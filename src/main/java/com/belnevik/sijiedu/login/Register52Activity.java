/*
 * Completes a registration for an account. The name and password arrive prefilled from the launch
 * extras and are locked, so the user supplies only a phone number and an SMS code. The send view
 * requests the code through RegisterSmsDialog and, on success, locks itself for a 60-second
 * countdown kept in timer. The submit button validates all four fields and passes them to
 * Register52Dialog with the password unhashed. Results come back through the SMS and register
 * callbacks, and a flag of 1 finishes the screen.
 */
package com.belnevik.sijiedu.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.entity.RegisterInfo;
import com.belnevik.sijiedu.login.dialog.Register52Dialog;
import com.belnevik.sijiedu.login.dialog.RegisterDialog;
import com.belnevik.sijiedu.login.dialog.RegisterSmsDialog;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;

/**
 * 注册
 */

public class Register52Activity extends MyActivity implements RegisterSmsDialog.RegisterSmsCallback, RegisterDialog
        .RegisterCallback {
    private EditText nameET;
    private EditText telET;
    private EditText pwdET;
    private EditText yzmET;
    private TextView sendTV;
    private CountDownTimer timer;
    private Button bindBtn;

    /**
     * Writes the keys that initData reads back; LoginActivity fills them with the login account
     * and plain password.
     */
    public static Bundle getExtras(String name, String pwd) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("pwd", pwd);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        findViews();
        initData();
    }

    public void findViews() {
        nameET = (EditText) findViewById(R.id.et_register_name);
        telET = (EditText) findViewById(R.id.et_register_tel);
        pwdET = (EditText) findViewById(R.id.et_register_pwd);
        yzmET = (EditText) findViewById(R.id.et_register_yzm);
        sendTV = (TextView) findViewById(R.id.tv_register_send);
        bindBtn = (Button) findViewById(R.id.btn_register_next);
    }

    /**
     * Any exception while reading the extras, such as a missing bundle, is caught and the fields
     * keep empty strings; a submit then stops at the empty-name check.
     */
    private void initData() {
        String name = "";
        String pwd = "";
        try {
            name = getIntent().getExtras().getString("name");
            pwd = getIntent().getExtras().getString("pwd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        nameET.setText(name);
        pwdET.setText(pwd);
        // Disabling both fields keeps the prefilled values fixed, and the button text switches to
        // the bind label.
        nameET.setEnabled(false);
        pwdET.setEnabled(false);
        bindBtn.setText(R.string.bind);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_send:
                final String tel2 = telET.getText().toString();
                if (TextUtils.isEmpty(tel2)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_tel);
                    return;
                }
                if (!Tools.isPhone(tel2)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_tel);
                    return;
                }
                RegisterSmsDialog.newInstance(tel2).show(getSupportFragmentManager(), "");
                break;
            // The checks run name, phone presence, phone format, password presence, password
            // length of at least 6, then SMS code, stopping at the first failure with a short
            // toast.
            case R.id.btn_register_next:
                String name = nameET.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_name);
                    return;
                }
                final String tel = telET.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_tel);
                    return;
                }
                if (!Tools.isPhone(tel)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_tel);
                    return;
                }
                String pwd = pwdET.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_password);
                    return;
                }
                if (pwd.length() < 6) {
                    ToastUtils.showShortToast(getContext(), R.string.error_password_length);
                    return;
                }
                String yzm = yzmET.getText().toString();
                if (TextUtils.isEmpty(yzm)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_yzm);
                    return;
                }
                register(name, pwd, tel, yzm);
                break;
        }
    }

    /**
     * Protected so a subclass can send the same four values elsewhere; here the password is passed
     * as typed, not hashed.
     */
    protected void register(String name, String pwd, String tel, String yzm) {
        Register52Dialog.newInstance(name, pwd, tel, yzm).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onRegisterSmsCallback(BaseRet info) {
        if (info == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
            return;
        }
        // Only a ret of success starts the countdown; the server message is toasted afterwards in
        // either case.
        if (TextUtils.equals(info.getRet(), "success")) {
            sendTV.setClickable(false);
            countDown();
        }
        ToastUtils.showLongUnicodeToast(getContext(), info.getMsg());
    }

    @Override
    public void onRegisterSmsError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }

    @Override
    public void onRegisterCallback(RegisterInfo info) {
        // A null result toasts a data error and returns; otherwise the message is shown whatever
        // the flag.
        if (info == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
            return;
        } else {
            // finishAfterTransition does not return early, so the message toast below still
            // appears as the screen closes.
            if (info.getFlag().equals("1")) {
                // 注册成功
                ActivityCompat.finishAfterTransition(Register52Activity.this);
            }
        }
        ToastUtils.showLongUnicodeToast(getContext(), info.getMsg());
    }

    @Override
    public void onRegisterError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }

    private void countDown() {
        // Same 60-second, 1-second-step timer as the reset screen: 5,200 ms left shows 5, and
        // onFinish makes the send view clickable again and clears timer.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (getContext() == null) {
                    return;
                }
                sendTV.setText(getString(R.string.resend_time, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                if (getContext() == null) {
                    return;
                }
                sendTV.setClickable(true);
                sendTV.setText(R.string.get_message_code);
                timer.cancel();
                timer = null;
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancels a countdown that is still running so no tick reaches sendTV after destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
