/*
 * Hosts the login screens in a ViewPager and sends the login request through LoginDialog. The
 * taskId from the launch extras decides what a successful login does. TASK_LOGIN opens
 * MainActivity; any other value returns RESULT_OK with the LoginInfo and the same taskId, so the
 * caller can tell which request finished. login keeps the account and plain password in fields,
 * which onLoginCallback later saves or forwards to registration.
 */
package com.belnevik.sijiedu.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;

import com.base.utils.InputMethodManagerUtils;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.LoginInfo;
import com.belnevik.sijiedu.login.adapter.LoginPagerAdapter;
import com.belnevik.sijiedu.login.dialog.LoginDialog;
import com.belnevik.sijiedu.main.MainActivity;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.belnevik.sijiedu.utils.Tools;

import org.xutils.common.util.LogUtil;
import org.xutils.common.util.MD5;

/**
 * 登录
 */

public class LoginActivity extends MyActivity
        implements LoginDialog.LoginCallback {
    /**
     * TaskID of when launch this Activity.
     */
    public static final int TASK_LOGIN = 0;
    private ViewPager mViewPager;
    /**
     * Defaults to TASK_LOGIN when the launch intent has no extras or no taskId key.
     */
    private int taskId;
    private String account;
    private String pwd;

    public static Bundle getExtras(int taskId) {
        Bundle bundle = new Bundle();
        LogUtil.d("taskId>" + taskId);
        bundle.putInt("taskId", taskId);
        return bundle;
    }

    /**
     * A static overload taking an Intent, separate from the framework's no-argument getTaskId; it
     * reads the value written by getExtras or createResultData, and the intent must carry extras
     * because the bundle is dereferenced directly.
     */
    public static int getTaskId(Intent data) {
        return data.getExtras().getInt("taskId");
    }

    public static LoginInfo getLoginInfo(Intent data) {
        return (LoginInfo) data.getSerializableExtra("info");
    }

    /**
     * Pairs the serialized LoginInfo with the taskId so that getLoginInfo and getTaskId can read
     * both back from the result data.
     */
    public static Intent createResultData(LoginInfo info, int taskId) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        bundle.putInt("taskId", taskId);
        data.putExtras(bundle);
        return data;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);
        if (getIntent().getExtras() == null) {
            taskId = TASK_LOGIN;
        } else {
            taskId = getIntent().getExtras().getInt("taskId", TASK_LOGIN);
        }
        LogUtil.d("taskId>" + taskId);
        setupViewPager(taskId);
    }

    @Override
    protected void onDestroy() {
        InputMethodManagerUtils.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }

    private void setupViewPager(int taskId) {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        LoginPagerAdapter adapter = new LoginPagerAdapter(getSupportFragmentManager(), taskId);
        mViewPager.setAdapter(adapter);
    }

    /**
     * Flips between pages 0 and 1; any current page other than 0 goes to 0.
     */
    public void toggle() {
        if (mViewPager.getCurrentItem() == 0) {
            mViewPager.setCurrentItem(1, true);
        } else {
            mViewPager.setCurrentItem(0, true);
        }

    }

    /**
     * Only the hash goes to the dialog, while the plain password is kept for saving and for the
     * registration screen; commitAllowingStateLoss lets the dialog be added even after state is
     * saved, where commit would throw.
     */
    public void login(String account, String pwd) {
        this.account = account;
        this.pwd = pwd;
        getSupportFragmentManager().beginTransaction()
                .add(LoginDialog.newInstance(account, MD5.md5(pwd)), LoginDialog.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onLoginCallback(LoginInfo info) {
        if (info == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
        } else {
            // Flag 1 is success, 0 opens registration with the same account and password, and 2
            // shows the server message; any other flag does nothing.
            if (info.getFlag().equals("1")) {
                DataUtils dataUtils = DataUtils.getInstance();
                dataUtils.saveUserInfo(info.getUserName(), info.getUserImage(), info.getUserId(), info.getUserTel(),
                        info.getCity(), info.getDistrict());
                // Stores the plain password kept by login, not the MD5 sent to the server.
                dataUtils.saveAccount(account, pwd);
                if (taskId == TASK_LOGIN) {
                    startActivity(new Intent(getContext(), MainActivity.class));
                } else {
                    // Hands the info and taskId back to whichever screen started this one for a
                    // result.
                    getActivity().setResult(RESULT_OK, createResultData(info, taskId));
                }
                Tools.closeKeyboard(getWindow(), getContext());
                ActivityCompat.finishAfterTransition(getActivity());
            } else if (info.getFlag().equals("0")) {
                startActivity(new Intent(getContext(), Register52Activity.class).putExtras(Register52Activity
                        .getExtras(account, pwd)));
            } else if (info.getFlag().equals("2")) {
                ToastUtils.showLongUnicodeToast(getContext(), info.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showLongToast(getContext(), R.string.error_net);
    }

    @Override
    public void onBackPressed() {
        // Back first returns the pager to page 0 and only leaves the activity from there.
        if (mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0, true);
        } else {
            super.onBackPressed();
        }
    }
}
