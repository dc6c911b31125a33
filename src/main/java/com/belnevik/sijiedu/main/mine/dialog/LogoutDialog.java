/*
 * Shows a progress dialog while it sends a logout request that takes no parameters. The reply is
 * parsed as BaseRet and passed to the hosting activity; any error is passed on with its flag. The
 * dialog then dismisses itself. Only the activity is ever notified, through getCallback.
 */
package com.belnevik.sijiedu.main.mine.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

public class LogoutDialog extends MyDialog {
    /**
     * An empty Bundle is enough because the dialog reads no arguments and does not override
     * onCreate.
     */
    public static LogoutDialog newInstance() {
        Bundle args = new Bundle();
        LogoutDialog dialog = new LogoutDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The logout request starts once the host activity has been created.
        HttpUtils.getInstance().logout(new HttpCallback<String>(){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                // A reply after detaching is dropped without a callback or dismissal.
                if (getContext() == null) {
                    return;
                }

                // The reply is parsed before the host lookup, so it is parsed even when the
                // activity does not implement LogoutCallback.
                BaseRet baseRet = JsonUtil.getInstance().toObject(s, BaseRet.class);
                LogoutCallback callback = getCallback();
                if (callback != null) {
                    callback.onLogoutSuccess(baseRet);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                LogoutCallback callback = getCallback();
                if (callback != null) {
                    callback.onLogoutError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Unlike the other dialogs in this package, this checks only the activity, so a parent
     * fragment implementing LogoutCallback is never called. It returns null when there is no
     * activity or it lacks the interface.
     */
    private LogoutCallback getCallback() {
        return getActivity() instanceof LogoutCallback? (LogoutCallback) getActivity() : null;
    }

    public interface LogoutCallback {
        void onLogoutSuccess(BaseRet ret);
        void onLogoutError(Throwable ex, boolean isOnCallback);
    }
}
