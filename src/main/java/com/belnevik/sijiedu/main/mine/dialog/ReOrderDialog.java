/*
 * Shows a loading progress dialog while HttpUtils.reOrder resubmits the order given by id and
 * payment, then closes itself. newInstance stores both values in the arguments, onCreate reads
 * them back into fields, and onActivityCreated sends the request. Success and error are forwarded
 * only to a parent fragment that implements ReOrderCallback; the host activity is never asked.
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

public class ReOrderDialog extends MyDialog {
    /**
     * Filled from the arguments in onCreate, which runs before onActivityCreated sends them.
     */
    private String orderId;
    private String payment;

    public static ReOrderDialog newInstance(String orderId, String payment) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("payment", payment);
        ReOrderDialog fragment = new ReOrderDialog();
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
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The raw response string is passed on unparsed. The request is sent again whenever this
        // method runs anew.
        HttpUtils.getInstance().reOrder(orderId, payment, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Once the fragment is detached, getContext() returns null, and everything is
                // skipped, including the dismiss.
                if (getContext() == null) {
                    return;
                }
                ReOrderCallback callback = getCallback();
                if (callback != null) {
                    callback.onReOrderSuccess(result);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                ReOrderCallback callback = getCallback();
                if (callback != null) {
                    callback.onReOrderError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Returns the parent fragment when it implements ReOrderCallback, otherwise null. A dialog
     * shown directly by an activity therefore reports nothing.
     */
    private ReOrderCallback getCallback() {
        if (getParentFragment() instanceof ReOrderCallback) {
            return (ReOrderCallback) getParentFragment();
        }
        return null;
    }

    /**
     * onReOrderSuccess receives the unparsed response, and onReOrderError receives the error and
     * flag as they arrived.
     */
    public interface ReOrderCallback {
        void onReOrderSuccess(String result);

        void onReOrderError(Throwable ex, boolean isOnCallback);
    }
}
