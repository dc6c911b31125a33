/*
 * Checks a new password typed twice and gives its MD5 hash to ModifyPasswordDialog, which reports
 * the server's answer back through ModifyPasswordCallback. On success the stored password is
 * updated through DataUtils and the screen closes. On any other reply the server's message is
 * shown.
 */
package com.belnevik.sijiedu.main.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.main.mine.dialog.ModifyPasswordDialog;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.ToastUtils;

import org.xutils.common.util.MD5;

/**
 * 修改密码
 */

public class ModifyPasswordActivity extends MyActivity implements ModifyPasswordDialog.ModifyPasswordCallback {

    private EditText pwdET1, pwdET2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        initTitle("修改密码", true);
        findViews();
    }

    private void findViews() {
        pwdET1 = (EditText) findViewById(R.id.et_modify_pwd1);
        pwdET2 = (EditText) findViewById(R.id.et_modify_pwd2);
    }

    /**
     * The checks run in order. Field one must be non-empty and at least 6 characters, then field
     * two the same, then the two must match. For example, "abc12" fails on length, and "abc123"
     * with "abc124" passes length but fails the match.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify_confirm:
                String pwd1 = pwdET1.getText().toString();
                String pwd2 = pwdET2.getText().toString();
                if (TextUtils.isEmpty(pwd1) || pwd1.length() < 6) {
                    ToastUtils.showShortToast(getContext(), R.string.error_pwd_length);
                } else if (TextUtils.isEmpty(pwd2) || pwd2.length() < 6) {
                    ToastUtils.showShortToast(getContext(), R.string.error_pwd_length);
                } else if (!TextUtils.equals(pwd1, pwd2)) {
                    ToastUtils.showShortToast(getContext(), R.string.error_pwd_not_equal);
                } else {
                    // Only the MD5 hash of the password goes to the dialog. The plain text never
                    // leaves this method.
                    ModifyPasswordDialog.newInstance(MD5.md5(pwd1)).show(getSupportFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void onModifyPasswordCallback(BaseRet baseRet, String pwd) {
        // A null result gives the data-error toast. "success" shows the msg, stores the pwd handed
        // back by the dialog and closes the screen. Any other ret shows the msg and keeps the
        // fields for another try.
        if (baseRet == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
        } else if (TextUtils.equals(baseRet.getRet(), "success")) {
            ToastUtils.showShortToast(getContext(), baseRet.getMsg());
            DataUtils.getInstance().updatePassword(pwd);
            ActivityCompat.finishAfterTransition(this);
        } else {
            ToastUtils.showShortToast(getContext(), baseRet.getMsg());
        }
    }

    @Override
    public void onModifyPasswordError(Throwable ex, boolean isOnCallback) {
        // On a network failure only a toast is shown, and the typed passwords stay in place.
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }
}
