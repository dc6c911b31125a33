/*
 * Requests a payment signature for a contest course while a loading dialog blocks the screen, then
 * passes the parsed PaySignRet or the error to the AliPayDialog pay callback and closes.
 * newInstance packs the nine order values as strings into the arguments, and onCreate reads them
 * back into fields. onActivityCreated then sends them unchanged to HttpUtils.payContestCourse. No
 * value is checked or converted here, so the caller must supply each one already in the form the
 * server call expects.
 */
package com.belnevik.sijiedu.main.training.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.AliPayDialog;
import com.belnevik.sijiedu.entity.PaySignRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class PayDialog extends AliPayDialog {

    /**
     * All fields are filled only in onCreate, so they stay null until then and afterwards hold
     * exactly what newInstance received.
     */
    private String studentId;
    private String contestId;
    private String courseId;
    private String seq;
    private String totalPay;
    private String realPay;
    private String fund1, fund2;
    private String voucherIds;

    /**
     * Every argument is stored as given, including nulls, which getString later returns as null.
     */
    public static PayDialog newInstance(String studentId, String contestId, String courseId,
                                        String seq, String totalPay, String realPay, String
                                                fund1, String fund2, String voucherIds) {
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("contestId", contestId);
        bundle.putString("courseId", courseId);
        bundle.putString("seq", seq);
        bundle.putString("totalPay", totalPay);
        bundle.putString("realPay", realPay);
        bundle.putString("fund1", fund1);
        bundle.putString("fund2", fund2);
        bundle.putString("voucherIds", voucherIds);
        PayDialog dialog = new PayDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        studentId = getArguments().getString("studentId");
        contestId = getArguments().getString("contestId");
        courseId = getArguments().getString("courseId");
        seq = getArguments().getString("seq");
        totalPay = getArguments().getString("totalPay");
        realPay = getArguments().getString("realPay");
        fund1 = getArguments().getString("fund1");
        fund2 = getArguments().getString("fund2");
        voucherIds = getArguments().getString("voucherIds");
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.loading));
        // The key listener consumes the back key as well as setCancelable(false), so back presses
        // never reach the dialog's own handling.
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

        // The request starts here rather than in onCreate, after the fields have been read from
        // the arguments.
        HttpUtils.getInstance().payContestCourse(studentId, contestId, courseId, seq,
                totalPay, realPay, fund1, fund2, voucherIds, new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String json) {
                        super.onSuccess(json);

                        // Skips the callback and the dismissal when the fragment has detached
                        // before the response.
                        if (getContext() == null) {
                            return;
                        }

                        LogUtil.e(json);
                        PaySignRet paySignRet = JsonUtil.getInstance().toObject(json,
                                PaySignRet.class);

                        // The callback comes from AliPayDialog; when it is null the result is not
                        // delivered, but the dialog still closes.
                        PaySignCallback callback = getAliPayCallback();
                        if (callback != null) {
                            callback.onPaySignSuccess(paySignRet);
                        }

                        // dismissAllowingStateLoss avoids a state-loss exception when the reply
                        // comes after onSaveInstanceState.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);

                        if (getContext() == null) {
                            return;
                        }

                        PaySignCallback callback = getAliPayCallback();
                        if (callback != null) {
                            callback.onPaySignError(ex, isOnCallback);
                        }

                        dismissAllowingStateLoss();
                    }

                });
    }

}
