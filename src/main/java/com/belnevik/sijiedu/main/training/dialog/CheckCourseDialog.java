/*
 * Shows a blocking loading dialog while the server checks one contest course, then hands the
 * parsed BaseRet or the error to the base dialog's callback and closes itself. The course id
 * travels in the fragment arguments from newInstance to onCreate. The request starts in
 * onActivityCreated, once that id is set.
 */
package com.belnevik.sijiedu.main.training.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class CheckCourseDialog extends MyDialog {

    private String courseId;

    /**
     * Keeping the id in the arguments lets it survive the fragment being recreated, which a
     * constructor parameter would not.
     */
    public static CheckCourseDialog newInstance(String courseId) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        CheckCourseDialog dialog = new CheckCourseDialog();
        dialog.setArguments(bundle);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseId = getArguments().getString("courseId");
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        // Neither touches outside nor the back key can cancel it, so only the request callbacks
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        HttpUtils.getInstance().checkContestCourse(courseId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);

                // A null context means the fragment is already detached, so the result is dropped
                // without calling back or dismissing.
                if (getContext() == null) {
                    return;
                }

                LogUtil.d(json);

                BaseRet ret = JsonUtil.getInstance().toObject(json, BaseRet.class);

                BaseCallback callback = getBaseCallback();
                if (callback != null) {
                    callback.onSuccess(ret);
                }

                // Allows the dismissal even when the response arrives after the host has saved its
                // state.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                if (getContext() == null) {
                    return;
                }

                BaseCallback callback = getBaseCallback();
                if (callback != null) {
                    callback.onError(ex, isOnCallback);
                }

                dismissAllowingStateLoss();
            }

        });
    }

}
