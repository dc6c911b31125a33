/*
 * Loads the data a payment screen needs, a fund balance and optionally two voucher lists, while a
 * loading dialog blocks input. onActivityCreated runs an AsyncTask whose background step makes the
 * HTTP calls one after another and collects the parsed results in a PayInfo. onPostExecute then
 * hands that PayInfo and the requested balance type to the hosting activity if it implements
 * PayInfoCallback, and dismisses. The student id, balance type and voucher flag arrive through
 * newInstance arguments and are read in onCreate before the task starts.
 */
package com.belnevik.sijiedu.main.training.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.BalanceRet;
import com.belnevik.sijiedu.entity.VoucherInfo;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import java.io.Serializable;

import org.xutils.common.util.LogUtil;

public class PayInfoLoadingDialog extends MyDialog {

    /**
     * Holds the results of one load and is Serializable, so it can be put in a Bundle or Intent;
     * voucher1 and voucher2 remain null when vouchers were not requested.
     */
    public static class PayInfo implements Serializable {

        private BalanceRet balance;
        private VoucherInfo voucher1;
        private VoucherInfo voucher2;

        public BalanceRet getBalance() {
            return balance;
        }

        public void setBalance(BalanceRet balance) {
            this.balance = balance;
        }

        public VoucherInfo getVoucher1() {
            return voucher1;
        }

        public void setVoucher1(VoucherInfo voucher1) {
            this.voucher1 = voucher1;
        }

        public VoucherInfo getVoucher2() {
            return voucher2;
        }

        public void setVoucher2(VoucherInfo voucher2) {
            this.voucher2 = voucher2;
        }

    }

    /**
     * Implemented by the hosting activity, not set on the dialog; balanceType echoes the value the
     * dialog was created with.
     */
    public interface PayInfoCallback {
        void onPayInfoCallback(PayInfo payInfo, int balanceType);
    }

    private String studentId;
    private int balanceType;
    private boolean needVoucher;

    public static PayInfoLoadingDialog newInstance(String studentId, int balanceType,
                                                   boolean needVoucher) {
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putInt("balanceType", balanceType);
        bundle.putBoolean("needVoucher", needVoucher);
        PayInfoLoadingDialog dialog = new PayInfoLoadingDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        studentId = getArguments().getString("studentId");
        balanceType = getArguments().getInt("balanceType");
        needVoucher = getArguments().getBoolean("needVoucher");
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.loading));
        // Consumes the back key so the user cannot leave while the task runs.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // doInBackground runs off the main thread, which is why the HttpUtils calls inside can
        // return the response JSON directly as a String.
        AsyncTask<String, Void, PayInfo> task = new AsyncTask<String, Void, PayInfo>() {
            @Override
            protected PayInfo doInBackground(String... params) {
                PayInfo info = new PayInfo();

                // params[0] is the studentId passed to execute below.
                String balanceJson = HttpUtils.getInstance().getFund(params[0], balanceType);
                BalanceRet ret = JsonUtil.getInstance().toObject(balanceJson, BalanceRet.class);
                info.setBalance(ret);
                LogUtil.e(balanceJson);

                // With needVoucher false only the balance request is made; otherwise vouchers of
                // type 0 and then type 1 follow, so one load makes either one or three requests.
                if (needVoucher) {
                    String voucher1Json = HttpUtils.getInstance().getVouchers(params[0], 0);
                    VoucherInfo voucher1 = JsonUtil.getInstance().toObject(voucher1Json,
                            VoucherInfo.class);
                    info.setVoucher1(voucher1);
                    LogUtil.e(voucher1Json);

                    String voucher2Json = HttpUtils.getInstance().getVouchers(params[0], 1);
                    VoucherInfo voucher2 = JsonUtil.getInstance().toObject(voucher2Json,
                            VoucherInfo.class);
                    LogUtil.e(voucher2Json);
                    info.setVoucher2(voucher2);
                }

                return info;
            }

            @Override
            protected void onPostExecute(PayInfo payInfo) {
                super.onPostExecute(payInfo);

                // With no implementing activity the method returns before
                // dismissAllowingStateLoss, so the dialog remains shown.
                if (getCallback() == null) {
                    return;
                }

                getCallback().onPayInfoCallback(payInfo, balanceType);
                dismissAllowingStateLoss();
            }
        };
        task.execute(studentId);
    }

    /**
     * Looks the callback up on each use; once getActivity() is null after detach, instanceof is
     * false and this returns null.
     */
    private PayInfoCallback getCallback() {
        if (getActivity() instanceof PayInfoCallback) {
            return (PayInfoCallback) getActivity();
        } else {
            return null;
        }
    }

}
