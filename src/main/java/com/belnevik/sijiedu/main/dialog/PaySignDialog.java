/*
 * Submits a sign-up for one or more enrollment ids and hands the parsed reply to the host, with a
 * loading spinner that the back key cannot close. Four shorter newInstance overloads funnel into
 * the six-argument one, filling in an empty order id, class type 0 and useFund false where the
 * caller leaves them out. onCreate copies the arguments into fields. onActivityCreated passes them
 * to HttpUtils.signup, parses a success into PaySignRet, forwards success or error to the
 * PaySignCallback from getAliPayCallback, and then dismisses.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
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

/**
 * 报名Dialog
 */

public class PaySignDialog extends AliPayDialog {
    // 课程
    public static final String TYPE_COURSE = "class";
    // 考试
    public static final String TYPE_CONTEST = "contest";

    /**
     * All ids go out together in a single signup call.
     */
    private String[] enrollIds;
    /**
     * Passed through unchecked; the constants above define the two values named here.
     */
    private String type;
    private int mClassType;
    private String studentId;
    private String orderId;
    private boolean useFund;

    public static PaySignDialog newInstance(String[] enrollIds, String type, String studentId) {
        // For example, newInstance(ids, TYPE_COURSE, sid) goes to the five-argument overload with
        // orderId "" and classType 0, which then adds useFund false.
        return newInstance(enrollIds, type, studentId, "", 0);
    }

    public static PaySignDialog newInstance(String[] enrollIds, String type, String studentId, boolean useFund) {
        return newInstance(enrollIds, type, studentId, "", 0, useFund);
    }

    public static PaySignDialog newInstance(String[] enrollIds, String type, String studentId, int classType, boolean useFund) {
        return newInstance(enrollIds, type, studentId, "", classType, useFund);
    }

    public static PaySignDialog newInstance(String[] enrollIds, String type, String studentId, String orderId, int classType) {
        return newInstance(enrollIds, type, studentId, orderId, classType, false);
    }

    public static PaySignDialog newInstance(String[] enrollIds, String type, String studentId, String orderId, int classType, boolean useFund) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("enrollIds", enrollIds);
        bundle.putString("type", type);
        bundle.putString("studentId", studentId);
        bundle.putString("orderId", orderId);
        bundle.putInt("classType", classType);
        bundle.putBoolean("useFund", useFund);

        PaySignDialog paySignDialog = new PaySignDialog();
        paySignDialog.setArguments(bundle);
        return paySignDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enrollIds = getArguments().getStringArray("enrollIds");
        type = getArguments().getString("type");
        studentId = getArguments().getString("studentId");
        orderId = getArguments().getString("orderId");
        // A default of 0 matches what the short overloads store, so a missing key and an omitted
        // class type read the same.
        mClassType = getArguments().getInt("classType", 0);
        useFund = getArguments().getBoolean("useFund");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        // Together with setCancelable(false), consuming the back key keeps the spinner up until a
        // request callback dismisses it.
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            // 禁止使用后退键
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        return progressDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The argument order must follow signup's parameter list.
        HttpUtils.getInstance().signup(enrollIds, type, studentId, orderId, mClassType, useFund, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A detached fragment skips the callback and the dismiss.
                if (getContext() == null) {
                    return;
                }

                LogUtil.e(result);

                PaySignRet ret = JsonUtil.getInstance().toObject(result, PaySignRet.class);

                // When this returns null, the parsed reply goes nowhere and the dialog still
                // closes.
                AliPayDialog.PaySignCallback aliPayCallback = getAliPayCallback();

                if (aliPayCallback != null) {
                    aliPayCallback.onPaySignSuccess(ret);
                }

                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }

                AliPayDialog.PaySignCallback aliPayCallback = getAliPayCallback();

                if (aliPayCallback != null) {
                    aliPayCallback.onPaySignError(ex, isOnCallback);
                }

                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
