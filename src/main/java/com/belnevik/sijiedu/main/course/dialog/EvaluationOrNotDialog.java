/*
 * Shows a loading spinner while it calls HttpUtils.evaluationOrNot for a student, class and
 * lesson, then passes the parsed EvaluationInfo or the error to the host. The three identifiers
 * travel in the fragment arguments and are read in onCreate. They are sent in onActivityCreated,
 * once the dialog exists. The host is the parent fragment when it implements
 * EvaluationOrNotCallback, otherwise the activity.
 */
package com.belnevik.sijiedu.main.course.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.EvaluationInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class EvaluationOrNotDialog extends MyDialog {

    private String studentId;
    private String classID;
    private String lessonNo;

    /**
     * The argument keys differ in case ("StudentId", "classID", "LessonNo") and must match exactly
     * the keys onCreate reads.
     */
    public static EvaluationOrNotDialog newInstance(String studentId, String classID, String lessonNo) {
        EvaluationOrNotDialog dialog = new EvaluationOrNotDialog();
        Bundle bundle = new Bundle();
        bundle.putString("StudentId", studentId);
        bundle.putString("classID", classID);
        bundle.putString("LessonNo", lessonNo);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        studentId = getArguments().getString("StudentId");
        classID = getArguments().getString("classID");
        lessonNo = getArguments().getString("LessonNo");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        // Outside touches do nothing, but unlike the download dialogs this one leaves cancelable
        // on, so the back key can still close it while the request runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HttpUtils.getInstance().evaluationOrNot(studentId, classID, lessonNo, new HttpCallback<String>(){
            @Override
            public void onSuccess(String result) {
                // The base callback's handling runs before the detach check, so it happens even
                // when no host remains.
                super.onSuccess(result);
                if (getContext() == null)
                    return;
                LogUtil.e(result);
                EvaluationOrNotCallback callback = getEvaluationCallback();
                if (callback != null) {
                    // The raw JSON string is converted to EvaluationInfo by JsonUtil before the
                    // host sees it. Dismissal happens inside this branch, after the host has the
                    // result.
                    callback.onEvaluationOrNotCallback(JsonUtil.getInstance().toObject(result, EvaluationInfo.class));
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The base error handling runs first, as in onSuccess.
                super.onError(ex, isOnCallback);
                if (getContext() == null)
                    return;
                EvaluationOrNotCallback callback = getEvaluationCallback();
                if (callback != null) {
                    callback.onEvaluationOrNotError(ex, isOnCallback);
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * The parent fragment wins when it implements the interface. Otherwise the activity is cast
     * directly, so in that case the host activity must implement EvaluationOrNotCallback.
     */
    private EvaluationOrNotCallback getEvaluationCallback() {
        if (getParentFragment() instanceof EvaluationOrNotCallback) {
            return (EvaluationOrNotCallback) getParentFragment();
        } else {
            return (EvaluationOrNotCallback) getActivity();
        }
    }

    public interface EvaluationOrNotCallback {
        void onEvaluationOrNotCallback(EvaluationInfo evaluationInfo);
        void onEvaluationOrNotError(Throwable ex, boolean isOnCallback);
    }
}
