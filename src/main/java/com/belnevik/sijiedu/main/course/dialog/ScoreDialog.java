/*
 * Fetches a student's score for a class behind a loading spinner and passes the parsed ScoreInfo
 * or the error to the host. The ids are read from the arguments inside onActivityCreated, because
 * nothing else in the class needs them. Both response paths stop if the fragment is detached;
 * otherwise they notify the host and dismiss.
 */
package com.belnevik.sijiedu.main.course.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

public class ScoreDialog extends MyDialog {

    public static ScoreDialog newInstance(String studentId, String classId){
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("classId", classId);
        ScoreDialog dialog = new ScoreDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(this.getContext());
        dialog.setCanceledOnTouchOutside(false);
        // An outside touch does not close the spinner; the back key still can, because cancelable
        // is left at its default.
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String studentId = getArguments().getString("studentId");
        String classId = getArguments().getString("classId");

        HttpUtils.getInstance().getScore(studentId, classId, new HttpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                if (getContext() == null){
                    return;
                }

                // The raw string is parsed here, on the response path, before the host sees it.
                ScoreInfo info = JsonUtil.getInstance().toObject(s, ScoreInfo.class);
                ScoreCallback callback = getScoreCallback();
                if (callback != null){
                    callback.onScoreCallback(info);
                }
                // Dismissed after the host is told, and also when no host was found.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                super.onError(e, isOnCallback);
                if (getContext() == null){
                    return;
                }
                ScoreCallback callback = getScoreCallback();
                if (callback != null){
                    callback.onScoreError(e, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * The parent fragment is preferred; otherwise the activity is cast unchecked, so it must
     * implement ScoreCallback or the cast throws. Null comes back only when there is no activity.
     */
    private ScoreCallback getScoreCallback(){
        return (getParentFragment() instanceof ScoreCallback)
                ? (ScoreCallback) getParentFragment()
                : ((ScoreCallback) getActivity());
    }

    public interface ScoreCallback{
        /**
         * Called with the parsed ScoreInfo; errors go to onScoreError with the flag from the HTTP
         * layer passed on unchanged.
         */
        void onScoreCallback(ScoreInfo info);

        void onScoreError(Throwable e, boolean isOnCallback);
    }
}
