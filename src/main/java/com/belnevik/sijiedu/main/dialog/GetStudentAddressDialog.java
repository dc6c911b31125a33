/*
 * Shows a loading dialog while fetching one student's address by id, then passes the parsed
 * StuAddressRet to the host activity or parent fragment that implements StuAddressCallback. The id
 * travels from newInstance through the arguments into a field in onCreate, and onActivityCreated
 * starts the request. On error the dialog simply closes, and no callback method exists to report
 * the failure.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.StuAddressRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

/**
 * 描述：获取学生的家庭住址
 */

public class GetStudentAddressDialog extends MyDialog {
    /**
     * Stays null until onCreate reads it from the arguments.
     */
    private String studentId;

    /**
     * The activity is checked before the parent fragment, so if both implement this, only the
     * activity is called.
     */
    public interface StuAddressCallback {
        /**
         * 获取成功
         *
         * @param info
         */
        void onStuAddressCallback(StuAddressRet info);
    }

    /**
     * The id is kept in arguments so it survives fragment recreation; onCreate must read the same
     * "studentId" key.
     */
    public static GetStudentAddressDialog newInstance(String studentId) {
        Bundle bundle = new Bundle();
        GetStudentAddressDialog getStudentAddressDialog = new GetStudentAddressDialog();
        bundle.putString("studentId", studentId);
        getStudentAddressDialog.setArguments(bundle);
        return getStudentAddressDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is not null-checked, so the dialog must be built through newInstance.
        this.studentId = this.getArguments().getString("studentId");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(this.getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(this.getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The unqualified getContext, getActivity and getParentFragment calls inside the callback
        // resolve to the enclosing dialog's methods.
        HttpUtils.getInstance().getStudentAddress(this.studentId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                // 对话框已脱离界面时不再处理
                if (getContext() == null) return;

                LogUtil.d(s);

                // With no listener, the response is neither parsed nor delivered, but the dialog
                // still closes.
                StuAddressCallback addressCallback = null;
                if (getActivity() instanceof StuAddressCallback)
                    addressCallback = (StuAddressCallback) getActivity();
                else if (getParentFragment() instanceof StuAddressCallback)
                    addressCallback = (StuAddressCallback) getParentFragment();
                if (addressCallback != null)
                    addressCallback.onStuAddressCallback(JsonUtil.getInstance().toObject(s, StuAddressRet.class));

                // dismissAllowingStateLoss avoids the exception dismiss would throw if the reply
                // arrives after the host saved its state.
                GetStudentAddressDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);

                // 对话框已脱离界面时不再处理
                if (getContext() == null) return;

                // The error is not forwarded or shown anywhere; closing the dialog is the only
                // visible effect.
                GetStudentAddressDialog.this.dismissAllowingStateLoss();
            }
        });
    }
}
