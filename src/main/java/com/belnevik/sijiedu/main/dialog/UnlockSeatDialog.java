/*
 * Shows a progress message while asking the server to release a seat, identified by student id,
 * class id and seat sequence number, then reports the outcome to the hosting activity. newInstance
 * packs these values into the arguments bundle, onCreate unpacks them, and onActivityCreated sends
 * the request through HttpUtils. The optional ClassX is not sent in the request; it is returned to
 * the host with the parsed BaseRet so the host can tell which class the result belongs to. Both
 * the success and error paths end by dismissing the dialog.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.entity.GrabCourseClassRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class UnlockSeatDialog extends MyDialog {

    private String mStudentId;

    private String mClassId;

    /**
     * Seat sequence number, sent to the server as its decimal string, so seq 3 goes out as "3".
     */
    private int mSeq;

    private GrabCourseClassRet.ClassX mClassX;

    public static UnlockSeatDialog newInstance(String studentId, String classId, GrabCourseClassRet.ClassX classX, int seq) {
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("classId", classId);
        // The ClassX is stored only when one is given, keyed by its simple class name. Without it,
        // onCreate reads back null, and the host receives null.
        if (classX != null) {
            args.putSerializable(GrabCourseClassRet.ClassX.class.getSimpleName(), classX);
        }
        args.putInt("seq", seq);
        UnlockSeatDialog fragment = new UnlockSeatDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStudentId = getArguments().getString("studentId");
        mClassId = getArguments().getString("classId");
        mClassX = (GrabCourseClassRet.ClassX) getArguments().getSerializable(GrabCourseClassRet.ClassX.class.getSimpleName());
        mSeq = getArguments().getInt("seq");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.in_the_release_seat));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HttpUtils.getInstance().unlockSeat(mStudentId, mClassId, String.valueOf(mSeq), new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // When the fragment is detached there is no host to notify, so the response is
                // dropped and the dialog is left as is.
                if (getContext() == null) {
                    return;
                }
                // The raw response is logged at error level before it is parsed.
                LogUtil.e(result);
                BaseRet ret = JsonUtil.getInstance().toObject(result, BaseRet.class);
                UnLockSeatCallback callback = getCallback();
                if (callback != null) {
                    callback.onUnlockSeatCallback(ret, mClassX);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                UnLockSeatCallback callback = getCallback();
                if (callback != null) {
                    callback.onUnlockSeatError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Only the hosting activity is consulted, so a parent fragment implementing the interface
     * receives nothing. A null result means the outcome is not delivered to anyone.
     */
    private UnLockSeatCallback getCallback() {
        return getActivity() instanceof UnLockSeatCallback ? (UnLockSeatCallback) getActivity() : null;
    }

    public interface UnLockSeatCallback {

        void onUnlockSeatCallback(BaseRet ret, GrabCourseClassRet.ClassX classX);

        void onUnlockSeatError(Throwable ex, boolean isOnCallback);
    }
}
