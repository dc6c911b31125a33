/*
 * Shows a progress dialog while it submits an audition appointment, then reports the parsed reply
 * or the error to the host and closes itself. The five form values travel through the fragment
 * arguments set by newInstance and are read back in onCreate. onActivityCreated sends them
 * together with the stored user name. Each reply path first checks that the fragment still has a
 * context, then looks for a host that implements AuditionCallback, trying the activity before the
 * parent fragment.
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

import org.xutils.common.util.LogUtil;

/**
 * 提交信息对话框
 */

public class AuditionDialog extends MyDialog {
    private String name;
    private String grade;
    private String campus;
    private String phone;
    private String mail;

    /**
     * Use this instead of the constructor, because onCreate reads every field from these arguments
     * without a null check and would fail on a dialog that has none.
     */
    public static AuditionDialog newInstance(String name, String grade, String campus, String phone, String mail) {
        AuditionDialog dialog = new AuditionDialog();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("grade", grade);
        args.putString("campus", campus);
        args.putString("phone", phone);
        args.putString("mail", mail);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getArguments().getString("name");
        grade = getArguments().getString("grade");
        campus = getArguments().getString("campus");
        phone = getArguments().getString("phone");
        mail = getArguments().getString("mail");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        // A tap outside the progress dialog does not close it, so the request keeps its visible
        // indicator until a reply arrives.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.appointment));
        return dialog;
    }

    /**
     * The request starts once the host activity exists. This callback runs again whenever the
     * framework recreates the fragment, so a restored dialog sends the appointment again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HttpUtils.getInstance().audition(DataUtils.getInstance().getUserName(), name, grade, campus, phone, mail, new HttpCallback<String>(){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // A reply that arrives after the dialog has been detached is dropped here, with no
                // callback and no dismissal.
                if (getContext() == null) {
                    return;
                }
                LogUtil.d(s);
                // If both the activity and the parent fragment implement the interface, only the
                // activity is told. If neither does, the reply is discarded but the dialog still
                // closes.
                AuditionCallback callback = getActivity() instanceof AuditionCallback? (AuditionCallback) getActivity() : getParentFragment() instanceof AuditionCallback? (AuditionCallback) getParentFragment() : null;
                if (callback != null) {
                    callback.onAuditionCallback(JsonUtil.getInstance().toObject(s, ResultInfo.class));
                }
                // Closing with dismissAllowingStateLoss works even if the host has already saved
                // its instance state.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                AuditionCallback callback = getActivity() instanceof AuditionCallback? (AuditionCallback) getActivity() : getParentFragment() instanceof AuditionCallback? (AuditionCallback) getParentFragment() : null;
                if (callback != null) {
                    callback.onAuditionError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public interface AuditionCallback {
        void onAuditionCallback(ResultInfo result);
        void onAuditionError(Throwable ex, boolean isOnCallback);
    }
}
