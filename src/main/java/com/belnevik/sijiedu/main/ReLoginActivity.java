/*
 * Base activity that logs in again with the saved user name and password when a session expires,
 * then reports to subclasses through onReLoginSuccess with the task id they passed in. reLogin
 * counts attempts and stops after three in a row. Flag "1" saves the user info. Flag "2" shows a
 * login timeout dialog, and its to-login choice opens LoginActivity for a result that also ends in
 * onReLoginSuccess.
 */
package com.belnevik.sijiedu.main;

import android.content.Intent;

import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.LoginInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.login.LoginActivity;
import com.belnevik.sijiedu.main.dialog.LoginTimeOutDialog;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class ReLoginActivity extends MyActivity implements LoginTimeOutDialog.LoginTimeOutContainer {
    private static final int TO_LOGIN = 999;
    private static final int RELOGIN_MAX_TIME = 3;
    private int reloginTime;
    /**
     * Static, so one dialog is shared by every instance and at most one is shown at a time. It is
     * cleared in onToLoginClick and onCancel so a later timeout can show it again.
     */
    private static LoginTimeOutDialog loginTimeOutDialog;

    public void reLogin(int taskId) {
        // reloginTime is reset after a successful relogin, so only three attempts in a row
        // without success are made.
        if (reloginTime >= RELOGIN_MAX_TIME) return;
        ++reloginTime;
        HttpUtils.getInstance().login(DataUtils.getInstance().getUserName(), DataUtils.getInstance().getPassword(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Drops the result when the activity no longer has a context.
                if (null == ReLoginActivity.this.getContext()) return;
                LoginInfo loginInfo = JsonUtil.getInstance().toObject(result, LoginInfo.class);
                if (loginInfo == null) return;
                LogUtil.d(loginInfo.getFlag() + ">>>" + loginInfo.getMsg());
                // A flag other than "1" or "2" does nothing, and the attempt still counts toward
                // the limit.
                if (loginInfo.getFlag().equals("1")) {
                    reloginTime = 0;
                    // The image is blanked before saving, so the stored user image is an empty
                    // string after a relogin.
                    loginInfo.setUserImage("");
                    DataUtils.getInstance().saveUserInfo(
                            loginInfo.getUserName(),
                            loginInfo.getUserImage(),
                            loginInfo.getUserId(),
                            loginInfo.getUserTel(),
                            loginInfo.getCity(),
                            loginInfo.getDistrict());
                    onReLoginSuccess(loginInfo, taskId);
                } else if (loginInfo.getFlag().equals("2")) {
                    if (loginTimeOutDialog == null) {
                        loginTimeOutDialog = LoginTimeOutDialog.newInstance(taskId);
                        loginTimeOutDialog.show(getSupportFragmentManager(), LoginTimeOutDialog.class.getSimpleName());
                    }
                }
            }
        });
    }

    /**
     * Empty hook; subclasses override it to resume the task identified by taskId.
     */
    protected void onReLoginSuccess(LoginInfo loginInfo, int taskId) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the TO_LOGIN request reaches the hook, with the login info
        // and task id read back from the result intent.
        if (requestCode == TO_LOGIN && resultCode == RESULT_OK)
            onReLoginSuccess(LoginActivity.getLoginInfo(data), LoginActivity.getTaskId(data));
    }

    @Override
    public void onToLoginClick(int taskId) {
        loginTimeOutDialog = null;
        startActivityForResult(new Intent(getContext(), LoginActivity.class)
                .putExtras(LoginActivity.getExtras(taskId)), TO_LOGIN);
    }

    @Override
    public void onCancel() {
        loginTimeOutDialog = null;
    }
}
