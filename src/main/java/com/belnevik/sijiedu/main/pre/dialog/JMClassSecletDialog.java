/*
 * Shows a loading dialog that an outside touch cannot close while it requests class-selection data
 * from HttpUtils.getAddClass for one student, season, grade, class type and class id. It then
 * hands the parsed JMClassSecletInfo, or the error, to a JMClassSecletCallback and closes itself.
 * newInstance packs the five values into the arguments bundle, and onActivityCreated reads them
 * back under the same keys and starts the request. getSelectCallback chooses the receiver only
 * when the response arrives.
 */
package com.belnevik.sijiedu.main.pre.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.JMClassSecletInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

/**
 * 班级选择弹窗
 */

public class JMClassSecletDialog extends MyDialog {

    /**
     * The values travel in the fragment arguments, keyed by name. Each key put here must match the
     * one read in onActivityCreated, so adding a value needs both a put here and a get there.
     */
    public static JMClassSecletDialog newInstance(String studentId,String season, String grade, String classType, String classId) {
        Bundle args = new Bundle();
        args.putString("stuId", studentId);
        args.putString("season", season);
        args.putString("grade", grade);
        args.putString("classType", classType);
        args.putString("classId", classId);
        JMClassSecletDialog dialog = new JMClassSecletDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only outside touches are blocked here; the response handlers below dismiss the dialog.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading));
        return progressDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String stuId = getArguments().getString("stuId");
        String season = getArguments().getString("season");
        String classId = getArguments().getString("classId");
        String grade = getArguments().getString("grade");
        String classType = getArguments().getString("classType");

        HttpUtils.getInstance().getAddClass(stuId,season, grade, classType, classId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                // The response can arrive after the dialog has been detached. In that case it
                // returns without calling back and without dismissing.
                if (getContext() == null) {
                    return;
                }

                // The parsed object is passed on as is, so the receiver does its own checks on it.
                JMClassSecletInfo info = JsonUtil.getInstance().toObject(result, JMClassSecletInfo.class);

                JMClassSecletCallback selectCallback = getSelectCallback();
                if (selectCallback != null) {
                    selectCallback.onJMClassSecletCallback(info);
                }
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state, where plain dismiss would throw.
                dismissAllowingStateLoss();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                if (getContext() == null) {
                    return;
                }

                JMClassSecletCallback selectCallback = getSelectCallback();
                if (selectCallback != null) {
                    selectCallback.onJMClassSecletError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * A parent fragment that implements the interface is preferred. Otherwise the activity is cast
     * unchecked: a host activity that does not implement it causes a ClassCastException, and a
     * null activity gives null, so the call is skipped.
     */
    private JMClassSecletCallback getSelectCallback() {
        return getParentFragment() instanceof JMClassSecletCallback
                ? (JMClassSecletCallback) getParentFragment()
                : (JMClassSecletCallback) getActivity();
    }

    public interface JMClassSecletCallback {
        void onJMClassSecletCallback(JMClassSecletInfo info);
        void onJMClassSecletError(Throwable error, boolean isOnCallback);
    }
}
