/*
 * Shows a progress dialog while it submits a new password for the current user. The password
 * passed to newInstance is stored in the fragment arguments, copied into a field by onCreate and
 * sent in onActivityCreated with the user id from DataUtils. The activity, or else the parent
 * fragment, receives the parsed BaseRet with the submitted password, or the error. The dialog
 * closes afterwards unless it has already lost its context.
 */
package com.belnevik.sijiedu.main.mine.dialog;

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
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

public class ModifyPasswordDialog extends MyDialog {
    private String pwd;

    /**
     * The new password travels in the fragment arguments like the inputs of the other dialogs
     * here. onCreate reads them unchecked, so this factory is required.
     */
    public static ModifyPasswordDialog newInstance(String pwd) {
        ModifyPasswordDialog dialog = new ModifyPasswordDialog();
        Bundle args = new Bundle();
        args.putString("pwd", pwd);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pwd = getArguments().getString("pwd");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.committing));
        return dialog;
    }

    /**
     * The request is sent once the host activity exists. A recreated fragment enters this method
     * again and resends it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        HttpUtils.getInstance().modifyPwd(DataUtils.getInstance().getUserId(), pwd, new HttpCallback<String>(){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                // A late reply after detaching is dropped, and the dismiss call is skipped as
                // well.
                if (getContext() == null) {
                    return;
                }

                ModifyPasswordCallback callback = getActivity() instanceof ModifyPasswordCallback? (ModifyPasswordCallback) getActivity() : getParentFragment() instanceof ModifyPasswordCallback? (ModifyPasswordCallback) getParentFragment() : null;
                if (callback != null) {
                    // The submitted password is passed back alongside the parsed BaseRet. This
                    // call is made for every onSuccess reply without inspecting the parsed result,
                    // so the host must check it.
                    callback.onModifyPasswordCallback(JsonUtil.getInstance().toObject(s, BaseRet.class), pwd);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                if (getContext() == null) {
                    return;
                }

                // The activity is preferred over the parent fragment. With no implementing host
                // the error goes nowhere, but the dialog still closes.
                ModifyPasswordCallback callback = getActivity() instanceof ModifyPasswordCallback? (ModifyPasswordCallback) getActivity() : getParentFragment() instanceof ModifyPasswordCallback? (ModifyPasswordCallback) getParentFragment() : null;
                if (callback != null) {
                    callback.onModifyPasswordError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public interface ModifyPasswordCallback {
        void onModifyPasswordCallback(BaseRet result, String pwd);
        void onModifyPasswordError(Throwable ex, boolean isOnCallback);
    }
}
