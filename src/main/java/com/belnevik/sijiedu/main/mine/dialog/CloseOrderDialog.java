/*
 * Shows a progress dialog that ignores outside taps while it asks the server to cancel one order,
 * identified by the id given to newInstance. On success the reply is parsed as BaseRet and handed
 * to the activity, or else to the parent fragment, if it implements CloseOrderCallback. On failure
 * the dialog handles the error itself with a long network-error toast and a log entry. Hosts
 * therefore hear only about successful replies.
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
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import org.xutils.common.util.LogUtil;

/**
 * 关闭订单对话框
 */
public class CloseOrderDialog extends MyDialog {
    private String orderId;

    public static CloseOrderDialog newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        CloseOrderDialog dialog = new CloseOrderDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used unchecked, so the dialog must be built through newInstance.
        // orderId is null if the key is absent.
        orderId = getArguments().getString("orderId");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cancel request is sent from onActivityCreated, so it starts only once the host
        // activity exists.
        HttpUtils.getInstance().cancelOrder(orderId, new HttpCallback<String>(){
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // A late reply after detaching skips both the callback and the dismiss call.
                if (getContext() == null) {
                    return;
                }
                // The activity takes priority over the parent fragment. With no implementing host
                // the parsed result is dropped, but the dialog still closes.
                CloseOrderCallback callback = getActivity() instanceof CloseOrderCallback? (CloseOrderCallback) getActivity() : getParentFragment() instanceof CloseOrderCallback? (CloseOrderCallback) getParentFragment() : null;
                if (callback != null) {
                    callback.onCloseOrderCallback(JsonUtil.getInstance().toObject(s, BaseRet.class));
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                // Unlike the other dialogs in this package, there is no error callback here. The
                // user sees the toast and the host is not notified.
                ToastUtils.showLongToast(getContext(), R.string.error_net);
                dismissAllowingStateLoss();
                LogUtil.e(ex.getMessage(), ex);
            }
        });
    }

    public interface CloseOrderCallback {
        void onCloseOrderCallback(BaseRet result);
    }
}
