/*
 * Shows a progress dialog while it submits a new city and district for the current user.
 * newInstance stores the two values as fragment arguments, and onCreate copies them into fields.
 * onActivityCreated sends them with the user id from DataUtils. The parsed ResultInfo, or any
 * error, goes to the activity, or else to the parent fragment, if it implements
 * ModifyAreaCallback. The dialog then closes.
 */
package com.belnevik.sijiedu.main.mine.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.ResultInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

public class ModifyAreaDialog extends MyDialog {
    /**
     * Both fields are both sent to the server and echoed back to the host on success.
     */
    private String city;
    private String district;

    public static ModifyAreaDialog newInstance(String city, String district) {
        ModifyAreaDialog dialog = new ModifyAreaDialog();
        Bundle args = new Bundle();
        args.putString("city", city);
        args.putString("district", district);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used unchecked, so the dialog must come from newInstance.
        city = getArguments().getString("city");
        district = getArguments().getString("district");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.committing));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The user id is read at request time, not stored in the arguments.
        HttpUtils.getInstance().modifyArea(DataUtils.getInstance().getUserId(), city, district, new HttpCallback<String>(){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                // If the fragment is already detached, the reply is ignored and the dismiss call
                // is skipped.
                if (getContext() == null) {
                    return;
                }

                ModifyAreaCallback callback = getActivity() instanceof ModifyAreaCallback? (ModifyAreaCallback) getActivity() : getParentFragment() instanceof ModifyAreaCallback? (ModifyAreaCallback) getParentFragment() : null;
                if (callback != null) {
                    // The submitted city and district are returned with the result, so the host
                    // receives the values that were sent even though the reply is only parsed as
                    // ResultInfo.
                    callback.onModifyAreaCallback(JsonUtil.getInstance().toObject(s, ResultInfo.class), city, district);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                if (getContext() == null) {
                    return;
                }

                // The lookup order matches the success path: activity first, then parent fragment.
                // With neither implementing the interface, the error is silently dropped.
                ModifyAreaCallback callback = getActivity() instanceof ModifyAreaCallback? (ModifyAreaCallback) getActivity() : getParentFragment() instanceof ModifyAreaCallback? (ModifyAreaCallback) getParentFragment() : null;
                if (callback != null) {
                    callback.onModifyAreaError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public interface ModifyAreaCallback {
        void onModifyAreaCallback(ResultInfo result, String city, String district);
        void onModifyAreaError(Throwable ex, boolean isOnCallback);
    }
}
