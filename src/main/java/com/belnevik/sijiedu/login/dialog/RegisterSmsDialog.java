/*
 * Shows a sending progress dialog while it asks the server to send a registration SMS code to one
 * phone number. It then hands the parsed BaseRet or the error to the host implementing
 * RegisterSmsCallback, and closes. The number goes in through newInstance's argument Bundle, is
 * read in onCreate and is used in onActivityCreated; replies that arrive after the fragment
 * detaches are dropped.
 */
package com.belnevik.sijiedu.login.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class RegisterSmsDialog extends MyDialog {
    public interface RegisterSmsCallback {
        void onRegisterSmsCallback(BaseRet baseRet);
        void onRegisterSmsError(Throwable ex, boolean isOnCallback);
    }
    private String tel;
    /**
     * Keeps the number in the arguments so a recreated dialog still has it.
     */
    public static RegisterSmsDialog newInstance(String tel) {
        RegisterSmsDialog fragment = new RegisterSmsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("tel", tel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tel = getArguments().getString("tel");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.sending));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request starts once the activity exists. Success and error both find the host
        // through getCallback and dismiss the dialog only when one is found.
        HttpUtils.getInstance().sendRegisterSmsCode(tel, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (getContext() == null) {
                    return;
                }
                LogUtil.d(result);
                RegisterSmsCallback callback = getCallback();
                if (callback != null) {
                    // The JSON reply becomes a BaseRet; RegisterFragment starts its resend
                    // countdown only when its ret is "success".
                    callback.onRegisterSmsCallback(JsonUtil.getInstance().toObject(result, BaseRet.class));
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                // Logs the exception message with its stack trace before reporting the error to
                // the host.
                LogUtil.e(ex.getMessage(), ex);
                RegisterSmsCallback callback = getCallback();
                if (callback != null) {
                    callback.onRegisterSmsError(ex, isOnCallback);
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    private RegisterSmsCallback getCallback() {
        // Uses the same lookup order as RegisterDialog: the activity first, then the parent
        // fragment, otherwise null.
        if (getActivity() instanceof RegisterSmsCallback) {
            return (RegisterSmsCallback) getActivity();
        } else if (getParentFragment() instanceof RegisterSmsCallback) {
            return (RegisterSmsCallback) getParentFragment();
        } else {
            return null;
        }
    }

}
