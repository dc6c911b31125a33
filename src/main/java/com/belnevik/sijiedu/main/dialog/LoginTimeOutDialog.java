/*
 * Shows a modal alert with three choices after a login failure, carrying a task id that is handed
 * back to the host when the user picks "to login". "To login" and "cancel" are forwarded to the
 * nearest LoginTimeOutContainer, while "exit" clears the stored user info itself and restarts at
 * the login screen. The back key and outside touches are both blocked, so one of the buttons is
 * the only way to close the dialog.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.login.LoginActivity;
import com.belnevik.sijiedu.utils.DataUtils;

import org.xutils.common.util.LogUtil;

/**
 * 登录时的超时弹窗
 * 请在实现此Dialog的Activity或Fragment中回调
 * 参考 {@link LoginTimeOutContainer}
 */

public class LoginTimeOutDialog extends MyDialog {
    /**
     * Not interpreted here; it is only stored and passed to onToLoginClick unchanged.
     */
    private int taskId;

    public static LoginTimeOutDialog newInstance(int taskId) {
        LoginTimeOutDialog loginTimeOutDialog = new LoginTimeOutDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        loginTimeOutDialog.setArguments(bundle);
        return loginTimeOutDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e("onCreate");

        taskId = getArguments().getInt("taskId");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.alert);
        builder.setMessage(R.string.login_failed);
        builder.setPositiveButton(R.string.to_login, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LoginTimeOutContainer container = null;
                // The parent fragment is checked before the activity, so a fragment that shows
                // this dialog as a child receives the click even if its activity also implements
                // the interface.
                if (getParentFragment() instanceof LoginTimeOutContainer) {
                    container = (LoginTimeOutContainer) getParentFragment();
                } else if (getActivity() instanceof LoginTimeOutContainer) {
                    container = (LoginTimeOutContainer) getActivity();
                }

                // With no container found, the click only closes the dialog, because AlertDialog
                // buttons dismiss it after onClick returns.
                if (container != null) {
                    container.onToLoginClick(taskId);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Same parent-fragment-then-activity lookup as the positive button.
                LoginTimeOutContainer container = null;
                if (getParentFragment() instanceof LoginTimeOutContainer) {
                    container = (LoginTimeOutContainer) getParentFragment();
                } else if (getActivity() instanceof LoginTimeOutContainer) {
                    container = (LoginTimeOutContainer) getActivity();
                }

                if (container != null) {
                    container.onCancel();
                }
            }
        });
        builder.setNeutralButton(R.string.exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // User info is cleared before LoginActivity starts; finishAffinity then finishes
                // this activity and the ones below it in the task that share its affinity, so
                // pressing back on the login screen does not return to them.
                DataUtils.getInstance().clearUserInfo();
                startActivity(new Intent(getContext(), LoginActivity.class));
                ActivityCompat.finishAffinity(getActivity());
            }
        });

        // Returning true for KEYCODE_BACK consumes the key. Together with setCancelable(false),
        // this stops the back key from closing the dialog, while other keys pass through.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 禁止使用后退键
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    public interface LoginTimeOutContainer {
        /**
         * 选择去登录
         * @param taskId taskId
         */
        void onToLoginClick(int taskId);
        /**
         * 选择取消操作
         */
        void onCancel();
    }
}
