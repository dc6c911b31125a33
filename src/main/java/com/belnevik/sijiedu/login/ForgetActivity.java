/*
 * Runs the password-reset form. The send view asks for an SMS code through ForgetSmsDialog. The
 * next button validates the phone, code and two password entries, then hands them MD5-hashed to
 * ForgetDialog. Both dialogs report back through the implemented callbacks. A successful SMS
 * request locks the send view behind a 60-second CountDownTimer held in timer, which onDestroy
 * cancels. A successful reset returns RESULT_OK to the caller with the user's details and the
 * typed password, then finishes.
 */
package com.belnevik.sijiedu.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.entity.ForgetInfo;
import com.belnevik.sijiedu.login.dialog.ForgetDialog;
import com.belnevik.sijiedu.login.dialog.ForgetSmsDialog;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;

import org.xutils.common.util.LogUtil;
import org.xutils.common.util.MD5;

/**
 * 忘记密码
 */

public class ForgetActivity extends MyActivity implements ForgetSmsDialog.ForgetSmsCallback, ForgetDialog.ForgetCallback {
    private EditText telET;
    private EditText yzmET;
    private EditText pwdET;
    private EditText pwd2ET;
    private TextView sendTV;
    /**
     * Holds the running resend countdown, or null when none runs; countDown sets it, and both
     * onFinish and onDestroy cancel and clear it.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        initTitle("忘记密码", true);
        findViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops later ticks from updating sendTV after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    private void findViews() {
        telET = (EditText) findViewById(R.id.et_forget_tel);
        yzmET = (EditText) findViewById(R.id.et_forget_yzm);
        pwdET = (EditText) findViewById(R.id.et_forget_pwd);
        pwd2ET = (EditText) findViewById(R.id.et_forget_pwd2);
        sendTV = (TextView) findViewById(R.id.tv_forget_send);
    }

    /**
     * Handles both the next button and the send view by id; each branch shows a short toast and
     * returns at the first failed check, so only one error shows at a time.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_forget_next:
                final String tel = telET.getText().toString();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_tel);
                    return;
                }
                if (!Tools.isPhone(tel)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_tel);
                    return;
                }
                String yzm = yzmET.getText().toString();
                if (TextUtils.isEmpty(yzm)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_yzm);
                    return;
                }
                String pwd = pwdET.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_password);
                    return;
                }
                // Length counts characters, so a 5-character entry such as abcde is rejected and
                // abcdef passes.
                if (pwd.length() < 6) {
                    ToastUtils.showShortToast(getContext(), R.string.error_password_length);
                    return;
                }
                String pwd2 = pwd2ET.getText().toString();
                // An empty pwd has already returned above, so passing this check means both
                // entries are non-empty and identical.
                if (!TextUtils.equals(pwd, pwd2)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_password_different);
                    return;
                }
                // Both hashes are equal here; the plain password stays in pwdET and is read again
                // by onForgetCallback.
                ForgetDialog.newInstance(tel, MD5.md5(pwd), MD5.md5(pwd2), yzm).show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_forget_send:
                // Only the phone is checked before requesting a code; the code and password fields
                // may still be empty.
                final String tel2 = telET.getText().toString();
                if (TextUtils.isEmpty(tel2)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_empty_tel);
                    return;
                }
                if (!Tools.isPhone(tel2)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_tel);
                    return;
                }
                ForgetSmsDialog.newInstance(tel2).show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs the request code with both arrays rendered as JSON.
        LogUtil.d(requestCode + ">" + JsonUtil.getInstance().toJson(permissions) + ">"
                + JsonUtil.getInstance().toJson(grantResults));
        switch (requestCode) {
            case 5:
                // An interrupted permission request delivers empty arrays
                if (permissions.length >= 2 && grantResults.length >= 2
                        && TextUtils.equals(permissions[0], Manifest.permission.RECEIVE_SMS)
                        && TextUtils.equals(permissions[1], Manifest.permission.READ_SMS)
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager
                        .PERMISSION_GRANTED) {
                }
                // For request code 5 the SMS dialog opens with the phone field's text as it
                // currently stands.
                ForgetSmsDialog.newInstance(telET.getText().toString()).show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    public void onForgetSmsCallback(BaseRet info) {
        if (info == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
            return;
        }
        // The server's message is shown for success and failure alike, before ret is checked.
        ToastUtils.showLongUnicodeToast(getContext(), info.getMsg());
        if (TextUtils.equals(info.getRet(), "success")) {
            // Making the send view unclickable blocks a second code request until onFinish makes
            // it clickable again.
            sendTV.setClickable(false);
            countDown();
        }
    }

    private void countDown() {
        // Counts down 60 seconds in 1-second steps; integer division shows whole seconds left, so
        // 42,700 ms remaining displays 42.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Skips the update when getContext() returns null, so such a tick leaves the views
                // alone.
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
                // Clearing timer after finishing lets onDestroy see there is nothing left to
                // cancel.
                timer.cancel();
                timer = null;
            }
        }.start();
    }

    @Override
    public void onForgetSmsError(Throwable ex, boolean isOnCallback) {
        // A failed SMS request gets one generic network toast; countDown never started, so the
        // send view stays clickable.
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }

    @Override
    public void onForgetCallback(ForgetInfo info) {
        if (info == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
        } else {
            // Only a ret of success returns a result; any other value shows the server message and
            // leaves the form open for another try.
            if (TextUtils.equals(info.getRet(), "success")) {
                // The extras come from ForgetResultActivity.getExtras, so the caller reads them
                // under its keys; the password is the typed plain text from pwdET, not the hash
                // sent to the server, and the numeric id becomes a string.
                setResult(RESULT_OK, new Intent().putExtras(ForgetResultActivity.getExtras(info.getInfo()
                        .getUserName(), info.getInfo().getUserImage(), pwdET.getText().toString(), String.valueOf
                        (info.getInfo().getId()), info.getInfo().getUserTel(), info.getInfo().getCity(), info
                        .getInfo().getDistrict())));
                ActivityCompat.finishAfterTransition(ForgetActivity.this);
            } else {
                ToastUtils.showLongUnicodeToast(getContext(), info.getMsg());
            }
        }
    }

    @Override
    public void onForgetError(Throwable ex, boolean isOnCallback) {
        // A failed reset request only toasts, so the entered data stays in the form.
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }
}
