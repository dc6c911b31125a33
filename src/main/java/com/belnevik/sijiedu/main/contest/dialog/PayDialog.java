/*
 * Requests a payment signature for a contest entry, optionally with a book purchase, behind a
 * loading dialog the user cannot dismiss. Nine order values are packed into the arguments by
 * newInstance, restored in onCreate and sent together to payContest from onActivityCreated. The
 * parsed PaySignRet, or the error, goes to the PaySignCallback supplied by the AliPayDialog base,
 * and the dialog then dismisses itself.
 */
package com.belnevik.sijiedu.main.contest.dialog;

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

/**
 * Description: 支付
 */
public class PayDialog extends AliPayDialog {
    private String studentId, contestId, payType, campus;
    /**
     * amount, price and price2 are passed to the server unchanged; nothing here checks their range
     * or how they relate.
     */
    private int amount, price, price2, bookId;
    private boolean buyBook;

    /**
     * Shorthand for a plain entry without a book: price is set to the same value as amount, price2
     * and bookId to 0, buyBook to false. For example, an amount of 100 gives price 100, price2 0,
     * no book and bookId 0.
     */
    public static PayDialog newInstance(String studentId, String contestId, int amount, String payType, String campus) {
        return newInstance(studentId, contestId, amount, payType, campus, amount, 0, false, 0);
    }

    public static PayDialog newInstance(String studentId, String contestId, int amount, String payType, String campus, int price, int price2, boolean buyBook, int bookId) {
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("contestId", contestId);
        args.putInt("amount", amount);
        args.putString("payType", payType);
        args.putString("campus", campus);
        args.putInt("price", price);
        args.putInt("price2", price2);
        args.putBoolean("buyBook", buyBook);
        args.putInt("bookId", bookId);
        PayDialog fragment = new PayDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        studentId = getArguments().getString("studentId");
        contestId = getArguments().getString("contestId");
        amount = getArguments().getInt("amount");
        payType = getArguments().getString("payType");
        campus = getArguments().getString("campus");
        price = getArguments().getInt("price");
        price2 = getArguments().getInt("price2");
        buyBook = getArguments().getBoolean("buyBook");
        bookId = getArguments().getInt("bookId");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.loading));
        // Returning true for the back key consumes both its down and up events, so the key does
        // nothing while payment is pending; other keys return false and are handled normally.
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The argument order must match payContest's parameter list exactly; neighbouring
        // parameters share types (several strings, several ints), so a swapped pair would still
        // compile.
        HttpUtils.getInstance().payContest(studentId, contestId, amount, payType, campus, price, price2, buyBook, bookId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // If the fragment has been detached, the signature result is dropped and the
                // dialog is not dismissed from here.
                if (getContext() == null) return;
                PaySignRet paySignRet = JsonUtil.getInstance().toObject(result, PaySignRet.class);
                PaySignCallback paySignCallback = getAliPayCallback();
                if (paySignCallback != null) {
                    paySignCallback.onPaySignSuccess(paySignRet);
                }
                // Dismissal comes after the callback, so the host starts its payment step while
                // this dialog is still showing.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) return;
                PaySignCallback paySignCallback = getAliPayCallback();
                if (paySignCallback != null) {
                    paySignCallback.onPaySignError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }
}
