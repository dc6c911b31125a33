/*
 * Shows a progress spinner while a seat-locking request runs for one student, class and seat
 * number, then reports the outcome to the hosting activity and dismisses itself. newInstance packs
 * the three values into the fragment arguments, onCreate reads them back into fields, and
 * onActivityCreated starts the request, so the fields are filled before the request uses them.
 * Success and failure each reach LockSeatCallback only when the activity implements it.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class LockSeatDialog extends MyDialog {
    private String mStudentId;
    private String mClassId;
    private int mSeq;

    public static LockSeatDialog newInstance(String studentId, String classId, int seq) {
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("classId", classId);
        bundle.putInt("seq", seq);

        LockSeatDialog lockSeatDialog = new LockSeatDialog();
        lockSeatDialog.setArguments(bundle);
        return lockSeatDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading from the arguments rather than setting fields in newInstance lets the values
        // survive when the system recreates the fragment.
        mStudentId = getArguments().getString("studentId");
        mClassId = getArguments().getString("classId");
        mSeq = getArguments().getInt("seq");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back key close the spinner, so it only goes away through
        // dismissAllowingStateLoss in a request callback.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.in_the_lock_seat));
        return progressDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The seat number is sent as text; for example seq 12 becomes "12".
        HttpUtils.getInstance().lockSeat(mStudentId, mClassId, String.valueOf(mSeq), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // A null context means the fragment was detached before the reply came, so the
                // callback and the dismiss are both skipped.
                if (getContext() == null) {
                    return;
                }
                if (!TextUtils.isEmpty(result)) {
                    LogUtil.e(result);
                }

                BaseRet baseRet = JsonUtil.getInstance().toObject(result, BaseRet.class);

                LockSeatCallback callback = getCallback();
                if (callback != null) {
                    callback.onLockSeatCallback(baseRet);
                }

                // Allowing state loss lets the dismiss run even when the reply arrives after the
                // activity has saved its state.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }

                LockSeatCallback callback = getCallback();
                if (callback != null) {
                    callback.onLockSeatError(ex, isOnCallback);
                }

                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Only the activity is checked, never a parent fragment.
     */
    private LockSeatCallback getCallback() {
        if (getActivity() instanceof LockSeatCallback) {
            return (LockSeatCallback) getActivity();
        }

        return null;
    }

    public interface LockSeatCallback {
        void onLockSeatCallback(BaseRet baseRet);
        void onLockSeatError(Throwable ex, boolean isOnCallback);
    }
}
