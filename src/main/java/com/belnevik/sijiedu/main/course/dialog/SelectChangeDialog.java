/*
 * Submits a request that moves a student's lesson from one class to another (newClassId) through
 * getSelectResult, with a loading spinner shown. The parsed SelectInfo or the error goes to the
 * host. The four ids travel only through the arguments and are read when the request starts. The
 * response handlers run the same sequence: check that the fragment is attached, notify the host if
 * one is found, then dismiss.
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

public class SelectChangeDialog extends MyDialog {

    public static SelectChangeDialog newInstance(String studentId, String classId, String lesson, String newClassId){
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("classId", classId);
        bundle.putString("lesson", lesson);
        bundle.putString("newClassId", newClassId);
        SelectChangeDialog dialog = new SelectChangeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(this.getContext());
        dialog.setCanceledOnTouchOutside(false);
        // The back key can still cancel the spinner, since only outside touches are disabled; the
        // request itself is not cancelled then.
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Read at request time instead of in onCreate; keys must match those written by
        // newInstance.
        String studentId = getArguments().getString("studentId");
        String classId = getArguments().getString("classId");
        String lesson = getArguments().getString("lesson");
        String newClassId = getArguments().getString("newClassId");

        HttpUtils.getInstance().getSelectResult(studentId, classId, lesson, newClassId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // After detach there is no host to inform, so the response is dropped and
                // dismissal is skipped.
                if (getContext() == null){
                    return;
                }

                // SelectDialog also produces SelectInfo, but it reports through a different
                // interface, so a host implementing both can tell which request answered.
                SelectInfo info = JsonUtil.getInstance().toObject(s, SelectInfo.class);
                SelectChangeCallback callback = getSelectCallback();
                if (callback != null){
                    callback.onSelectChangeCallback(info);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                if (getContext() == null){
                    return;
                }

                SelectChangeCallback callback = getSelectCallback();
                if (callback != null){
                    callback.onSelectChangeError(e, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * A parent fragment implementing the interface wins; otherwise the activity is cast directly
     * and must implement SelectChangeCallback, or the cast throws.
     */
    private SelectChangeCallback getSelectCallback(){
        return (getParentFragment() instanceof SelectChangeCallback)
                ? (SelectChangeCallback) getParentFragment()
                : ((SelectChangeCallback) getActivity());
    }

    public interface SelectChangeCallback{
        void onSelectChangeCallback(SelectInfo info);

        /**
         * Gets the throwable and the HTTP layer's flag unchanged, so the host decides how to
         * present the failure.
         */
        void onSelectChangeError(Throwable e, boolean isOnCallback);
    }
}
