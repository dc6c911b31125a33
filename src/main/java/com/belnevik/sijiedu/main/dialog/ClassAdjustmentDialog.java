/*
 * Shows a progress dialog while asking the server to revoke one class adjustment, identified by a
 * single id. The result is parsed into ResultInfo and passed to the host activity or parent
 * fragment that implements ClassAdjustmentCallback, or the error is passed instead. newInstance
 * puts the id into the arguments, onCreate reads it back, and onActivityCreated sends the request.
 * Whatever the outcome, the dialog dismisses itself unless it has already lost its Context.
 */
package com.belnevik.sijiedu.main.dialog;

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
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class ClassAdjustmentDialog extends MyDialog {
    private String id;

    /**
     * If both the activity and the parent fragment implement this, only the activity receives the
     * result.
     */
    public interface ClassAdjustmentCallback {
        /**
         * 获取成功
         *
         * @param result
         */
        void onClassAdjustmentCallback(ResultInfo result);

        /**
         * 获取失败
         *
         * @param throwable
         * @param isOnCallback
         */
        void onClassAdjustmentError(Throwable throwable, boolean isOnCallback);
    }

    /**
     * The id is stored with putSerializable, but since it is a String, getString in onCreate reads
     * it back. Arguments let the id survive fragment recreation.
     */
    public static ClassAdjustmentDialog newInstance(String id) {
        ClassAdjustmentDialog dialog = new ClassAdjustmentDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("id", id);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No null check on getArguments(), so instances must come from newInstance; an id passed
        // as null stays null.
        this.id = this.getArguments().getString("id");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the in_request string resource; outside taps do not close it.
        ProgressDialog progressDialog = new ProgressDialog(this.getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(this.getString(R.string.in_request));
        return progressDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 请求撤销班级异动
        HttpUtils.getInstance().setRevokeAdjustment(this.id, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                // 对话框已脱离界面时不再处理
                if (ClassAdjustmentDialog.this.getContext() == null) return;

                LogUtil.d(s);

                // Checks the activity first, then the parent fragment. Without a listener the
                // reply is dropped, but the dialog still closes.
                ClassAdjustmentCallback adjustmentCallback = null;
                if (ClassAdjustmentDialog.this.getActivity() instanceof ClassAdjustmentCallback)
                    adjustmentCallback = (ClassAdjustmentCallback) ClassAdjustmentDialog.this.getActivity();
                else if (ClassAdjustmentDialog.this.getParentFragment() instanceof ClassAdjustmentCallback)
                    adjustmentCallback = (ClassAdjustmentCallback) ClassAdjustmentDialog.this.getParentFragment();
                if (adjustmentCallback != null)
                    adjustmentCallback.onClassAdjustmentCallback(JsonUtil.getInstance().toObject(s, ResultInfo.class));

                // dismissAllowingStateLoss avoids the exception a plain dismiss throws when the
                // reply arrives after the host saved its state.
                ClassAdjustmentDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);

                // 对话框已脱离界面时不再处理
                if (ClassAdjustmentDialog.this.getContext() == null) return;

                // Same lookup as on success. The throwable and flag are forwarded untouched,
                // leaving any user message to the listener.
                ClassAdjustmentCallback adjustmentCallback = null;
                if (ClassAdjustmentDialog.this.getActivity() instanceof ClassAdjustmentCallback)
                    adjustmentCallback = (ClassAdjustmentCallback) ClassAdjustmentDialog.this.getActivity();
                else if (ClassAdjustmentDialog.this.getParentFragment() instanceof ClassAdjustmentCallback)
                    adjustmentCallback = (ClassAdjustmentCallback) ClassAdjustmentDialog.this.getParentFragment();
                if (adjustmentCallback != null)
                    adjustmentCallback.onClassAdjustmentError(throwable, b);

                ClassAdjustmentDialog.this.dismissAllowingStateLoss();
            }
        });
    }
}
