/*
 * Shows a loading progress dialog, calls HttpUtils.reOrder with the stored order id and payment,
 * forwards the raw result or error to a parent fragment implementing ReWechatOrderCallback, then
 * closes. The two values travel through the fragment bundle from newInstance to onCreate, and the
 * request is sent from onActivityCreated. Only the parent fragment is consulted as the listener;
 * the activity is not.
 */
package com.belnevik.sijiedu.main.mine.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;

import org.xutils.common.util.LogUtil;

public class ReWechatOrderDialog extends MyDialog {
    /**
     * Read from the arguments in onCreate; they are null if newInstance received null.
     */
    private String orderId;
    private String payment;

    public static ReWechatOrderDialog newInstance(String orderId, String payment) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("payment", payment);
        ReWechatOrderDialog fragment = new ReWechatOrderDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getArguments().getString("orderId");
        payment = getArguments().getString("payment");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Touching outside does not close the dialog while the request runs.
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request goes out each time this method runs, so a recreated dialog sends it again.
        HttpUtils.getInstance().reOrder(orderId, payment, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A null context means the fragment is detached, so neither the listener nor the
                // dismiss is touched.
                if (getContext() == null) {
                    return;
                }
                ReWechatOrderCallback callback = getCallback();
                if (callback != null) {
                    callback.onReWechatOrderSuccess(result);
                }
                // The response is logged after the listener has been called, whether or not a
                // listener was found.
                LogUtil.d("xg ->" + result);
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                ReWechatOrderCallback callback = getCallback();
                if (callback != null) {
                    callback.onReWechatOrderError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Returns the parent fragment only if it implements ReWechatOrderCallback, otherwise null.
     */
    private ReWechatOrderCallback getCallback() {
        if (getParentFragment() instanceof ReWechatOrderCallback) {
            return (ReWechatOrderCallback) getParentFragment();
        }
        return null;
    }

    /**
     * The success method receives the raw response string, and the error method receives the error
     * and its flag unchanged.
     */
    public interface ReWechatOrderCallback {
        void onReWechatOrderSuccess(String result);

        void onReWechatOrderError(Throwable ex, boolean isOnCallback);
    }
}
