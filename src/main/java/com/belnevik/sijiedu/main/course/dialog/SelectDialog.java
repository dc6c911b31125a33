/*
 * Requests the lesson selection data for a student and class through getSelectLesson while a
 * loading spinner is shown, then passes the parsed SelectInfo or the error to the host. The
 * arguments are read only when the request starts, in onActivityCreated. Callback resolution
 * prefers the parent fragment and falls back to the activity.
 */
package com.belnevik.sijiedu.main.course.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.SelectInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

public class SelectDialog extends MyDialog {

    public static SelectDialog newInstance(String studentId, String classId){
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("classId", classId);
        SelectDialog dialog = new SelectDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(this.getContext());
        dialog.setCanceledOnTouchOutside(false);
        // Outside touches are ignored, but the back key can still close the spinner while the
        // request keeps running.
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String studentId = getArguments().getString("studentId");
        String classId = getArguments().getString("classId");

        HttpUtils.getInstance().getSelectLesson(studentId, classId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // A null context means the dialog was removed before the reply came, so the reply
                // is ignored.
                if (getContext() == null){
                    return;
                }

                SelectInfo info = JsonUtil.getInstance().toObject(s, SelectInfo.class);
                SelectCallback callback = getSelectCallback();
                if (callback != null){
                    callback.onSelectCallback(info);
                }
                // The state-loss dismiss is needed because the reply may land after the host has
                // saved its state.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                if (getContext() == null){
                    return;
                }

                SelectCallback callback = getSelectCallback();
                if (callback != null){
                    callback.onSelectError(e, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * The activity is cast without a check when no parent fragment implements SelectCallback, so
     * such an activity must implement it; the result is null only when there is no activity.
     */
    private SelectCallback getSelectCallback(){
        return (getParentFragment() instanceof SelectCallback)
                ? (SelectCallback) getParentFragment()
                : ((SelectCallback) getActivity());
    }

    public interface SelectCallback{
        void onSelectCallback(SelectInfo info);

        void onSelectError(Throwable e, boolean isOnCallback);
    }

}
