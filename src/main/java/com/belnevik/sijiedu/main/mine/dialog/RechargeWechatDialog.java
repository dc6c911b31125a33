/*
 * Requests a WeChat Pay signing result for a recharge and passes the parsed reply to the host
 * activity. newInstance stores the student id and amount in the arguments, and onActivityCreated
 * reads them and calls HttpUtils.recharge with the payment type "wxpay". On success the JSON
 * becomes a WeChatSignRet for an activity implementing RechargeWechatCallback. On error the dialog
 * closes and a short network-error toast appears.
 */
package com.belnevik.sijiedu.main.mine.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.WeChatSignRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import org.xutils.common.util.LogUtil;

public class RechargeWechatDialog extends MyDialog {

    /**
     * The arguments bundle keeps both values across fragment recreation.
     */
    public static RechargeWechatDialog newInstance(String studentId, String amount) {
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("amount", amount);
        RechargeWechatDialog fragment = new RechargeWechatDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Touching outside does not close the dialog while the request is in flight.
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog must come from newInstance, because getArguments() is used without a null
        // check.
        String studentId = getArguments().getString("studentId");
        String amount = getArguments().getString("amount");
        HttpUtils.getInstance().recharge(studentId, amount, "wxpay", new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The callback may run after detach, and then nothing is done.
                if (getContext() == null) {
                    return;
                }
                LogUtil.e(result);
                // Parsed before the listener check, so parsing happens even when no activity
                // listens. A parent fragment is never asked.
                WeChatSignRet weChatSignRet = JsonUtil.getInstance().toObject(result, WeChatSignRet.class);
                if (getActivity() instanceof RechargeWechatCallback) {
                    ((RechargeWechatCallback) getActivity()).onRechargeWechatCallback(weChatSignRet);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                dismissAllowingStateLoss();
                // Errors reach the user only through this toast.
                ToastUtils.showShortToast(getContext(), R.string.error_net);
            }
        });
    }

    /**
     * Implemented by the host activity to receive the parsed WeChatSignRet on success.
     */
    public interface RechargeWechatCallback {
        void onRechargeWechatCallback(WeChatSignRet weChatSignRet);

        void onRechargeWechatError(Throwable ex);
    }
}
