/*
 * Base for tab fragments that retry login with the stored credentials. reLogin sends the login
 * call: on flag "1" it saves the returned user info and calls onReLoginSuccess, and on flag "2" it
 * shows a timeout dialog. That dialog's login button clears user data and opens LoginActivity. A
 * successful manual login returns through onActivityResult to the same onReLoginSuccess hook,
 * carrying the task id first given to reLogin.
 */
package com.belnevik.sijiedu.main.fragment;

import android.app.Activity;
import android.content.Intent;

import com.belnevik.sijiedu.base.MyFragment;
import com.belnevik.sijiedu.entity.LoginInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.login.LoginActivity;
import com.belnevik.sijiedu.main.dialog.LoginTimeOutDialog;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

public class ReLoginFragment extends MyFragment implements LoginTimeOutDialog.LoginTimeOutContainer {

    /**
     * Caps automatic attempts per fragment instance; reloginTime is never reset here, so after
     * three calls a fourth reLogin returns at once.
     */
    private static final int RELOGIN_MAX_TIME = 3;
    private static final int TO_LOGIN = 999;

    /**
     * Static, so one timeout dialog is shared by all instances; only onToLoginClick or onCancel
     * set it back to null, which lets the next flag "2" show a new dialog.
     */
    private static LoginTimeOutDialog loginTimeOutDialog;
    private int reloginTime;

    public void reLogin(int taskId) {
        if (reloginTime >= RELOGIN_MAX_TIME) return;
        reloginTime++;
        /*重约成功后回调onReLoginSuccess方法*/
        HttpUtils.getInstance().login(DataUtils.getInstance().getUserName(), DataUtils.getInstance().getPassword(),
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        // Skips the response once the fragment is detached, because the child
                        // fragment manager and subclass hooks need a host.
                        if (getContext() == null) {
                            return;
                        }
                        LoginInfo loginInfo = JsonUtil.getInstance().toObject(response, LoginInfo.class);
                        if (loginInfo == null) return;
                        if (loginInfo.getFlag().equals("1")) {
                            DataUtils.getInstance().saveUserInfo(loginInfo.getUserName(), loginInfo.getUserImage(), loginInfo.getUserId(),
                                    loginInfo.getUserTel(), loginInfo.getCity(), loginInfo.getDistrict());
                            onReLoginSuccess(loginInfo, taskId);
                        } else if (loginInfo.getFlag().equals("2")) {
                            if (loginTimeOutDialog == null) {
                                loginTimeOutDialog = LoginTimeOutDialog.newInstance(taskId);
                                loginTimeOutDialog.show(getChildFragmentManager(), "");
                            }
                        }
                    }
                });
    }

    protected void onReLoginSuccess(LoginInfo loginInfo, int taskId) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for the TO_LOGIN request reach the hook, with the login info and task id
        // read back from LoginActivity's result.
        if (requestCode == TO_LOGIN && resultCode == Activity.RESULT_OK) {
            onReLoginSuccess(LoginActivity.getLoginInfo(data), LoginActivity.getTaskId(data));
        }
    }

    @Override
    public void onToLoginClick(int taskId) {
        loginTimeOutDialog = null;
        DataUtils.getInstance().clearUserInfo();
        startActivityForResult(new Intent(getContext(), LoginActivity.class)
                .putExtras(LoginActivity.getExtras(taskId)), TO_LOGIN);
    }

    @Override
    public void onCancel() {
        loginTimeOutDialog = null;
    }
}
