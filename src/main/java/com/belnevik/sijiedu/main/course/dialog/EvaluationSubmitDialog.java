/*
 * Shows a loading spinner while it posts one evaluation (student, class, lesson number, id, value
 * and remark) to the server, then hands the parsed response or the error to the host. newInstance
 * packs the values into the fragment arguments, onCreate copies them into fields, and
 * onActivityCreated sends the request. Sending it there means a host activity already exists when
 * getCallback looks for one. The dialog dismisses itself only after a host callback has been
 * called.
 */
package com.belnevik.sijiedu.main.course.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.EvaluationSubmitInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class EvaluationSubmitDialog extends MyDialog {

    private String studentId;
    private String classID;
    private String lessonNo;
    private String id;
    private String value;
    private String remark;

    /**
     * The values travel in a Bundle so the framework can rebuild the fragment with them; each key
     * must match the one read back in onCreate, e.g. the no parameter is stored under "LessonNo".
     */
    public static EvaluationSubmitDialog newInstance(String studentId, String classID, String no, String id, String value,
                                                     String remark) {
        EvaluationSubmitDialog dialog = new EvaluationSubmitDialog();
        Bundle bundle = new Bundle();
        bundle.putString("StudentId", studentId);
        bundle.putString("classID", classID);
        bundle.putString("LessonNo", no);
        bundle.putString("ID", id);
        bundle.putString("value", value);
        bundle.putString("remark", remark);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments returns null for an instance that did not come from newInstance, so these
        // reads would then throw.
        studentId = getArguments().getString("StudentId");
        classID = getArguments().getString("classID");
        lessonNo = getArguments().getString("LessonNo");
        id = getArguments().getString("ID");
        value = getArguments().getString("value");
        remark = getArguments().getString("remark");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Touching outside does not close the spinner, but setCancelable is left at its default,
        // so the back key still can.
        ProgressDialog dialog = new ProgressDialog(this.getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        HttpUtils.getInstance().evaluationSubmit(studentId, classID, lessonNo, id, value, remark, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // The response can arrive after the dialog has been detached; a null context means
                // there is no host left, so the result is dropped.
                if (EvaluationSubmitDialog.this.getContext() == null) {
                    return;
                }

                LogUtil.e(s);

                EvaluationSubmitCallback callback = getCallback();

                if (callback != null) {
                    // The raw response is parsed into EvaluationSubmitInfo before it is handed
                    // over; the state-loss dismiss is used because the response may arrive after
                    // the host has saved its state.
                    callback.onEvaluationSubmitCallback(JsonUtil.getInstance().toObject(s, EvaluationSubmitInfo.class));
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                if (EvaluationSubmitDialog.this.getContext() == null) {
                    return;
                }

                EvaluationSubmitCallback callback = getCallback();
                if (callback != null) {
                    callback.onError(e, isOnCallback);
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * The activity is checked before the parent fragment, so an activity that implements the
     * interface wins even when the dialog is nested; the result is null when neither implements
     * it.
     */
    private EvaluationSubmitCallback getCallback(){
        return (getActivity() instanceof EvaluationSubmitCallback)
                ? (EvaluationSubmitCallback) getActivity()
                : (getParentFragment() instanceof  EvaluationSubmitCallback)
                ? (EvaluationSubmitCallback) getParentFragment() : null;
    }

    public interface EvaluationSubmitCallback{
        void onEvaluationSubmitCallback(EvaluationSubmitInfo info);

        void onError(Throwable e, boolean b);
    }
}
