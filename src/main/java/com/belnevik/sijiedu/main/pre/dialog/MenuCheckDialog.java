/*
 * Shows a loading dialog while HttpUtils.getPayCheck checks an array of class ids. It then passes
 * the parsed MenuCheckInfo, or the error, to a MenuCheckCallback and closes itself. The ids go
 * from newInstance to onActivityCreated through the arguments bundle, and the receiver is looked
 * up only once the response arrives.
 */
package com.belnevik.sijiedu.main.pre.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.MenuCheckInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

/**
 * 支付检查弹窗
 */

public class MenuCheckDialog extends MyDialog {

    /**
     * The whole array is stored under the single key "classId", and onActivityCreated reads it
     * back with getStringArray under that same key.
     */
    public static MenuCheckDialog newInstance(String[] classIds) {
        Bundle args = new Bundle();
        args.putStringArray("classId", classIds);
        MenuCheckDialog dialog = new MenuCheckDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading));
        return progressDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String[] classIds = getArguments().getStringArray("classId");

        HttpUtils.getInstance().getPayCheck(classIds, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // When the dialog is no longer attached to a context, both the callback and the
                // dismiss are skipped.
                if (getContext() == null) {
                    return;
                }

                MenuCheckInfo info = JsonUtil.getInstance().toObject(result, MenuCheckInfo.class);

                MenuCheckCallback selectCallback = getSelectCallback();
                if (selectCallback != null) {
                    selectCallback.onMenuCheckCallback(info);
                }
                // The callback runs first, while the dialog is still attached; only then is the
                // dialog removed, and this works even if the host state is already saved.
                dismissAllowingStateLoss();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                if (getContext() == null) {
                    return;
                }

                MenuCheckCallback selectCallback = getSelectCallback();
                if (selectCallback != null) {
                    selectCallback.onMenuCheckError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * The lookup checks the parent fragment first and casts the activity otherwise. Unless a
     * parent fragment implements MenuCheckCallback, the host activity must implement it, or the
     * cast throws.
     */
    private MenuCheckCallback getSelectCallback() {
        return getParentFragment() instanceof MenuCheckCallback
                ? (MenuCheckCallback) getParentFragment()
                : (MenuCheckCallback) getActivity();
    }

    public interface MenuCheckCallback {
        void onMenuCheckCallback(MenuCheckInfo info);
        void onMenuCheckError(Throwable error, boolean isOnCallback);
    }
}
