/*
 * Sends four values through HttpUtils.recommendation while a loading progress dialog is shown,
 * then closes itself. The values are the old student's name and id and the new student's name and
 * phone number. newInstance fills the arguments, onCreate copies them into fields, and
 * onActivityCreated sends them. The raw result or error goes only to a host activity that
 * implements RecommendationCallback; a parent fragment is not consulted.
 */
package com.belnevik.sijiedu.main.mine.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;

public class RecommendationDialog extends MyDialog {
    /**
     * Copied from the arguments in onCreate and sent in this order to HttpUtils.recommendation.
     */
    private String oldStudentName;
    private String oldStudentId;
    private String newStudentName;
    private String newStudentTel;

    /**
     * The values are kept in the arguments bundle so a recreated dialog still has them.
     */
    public static RecommendationDialog newInstance(String oldStudentName, String oldStudentId, String newStudentName,
                                                   String newStudentTel) {
        Bundle args = new Bundle();
        args.putString("oldStudentName", oldStudentName);
        args.putString("oldStudentId", oldStudentId);
        args.putString("newStudentName", newStudentName);
        args.putString("newStudentTel", newStudentTel);
        RecommendationDialog fragment = new RecommendationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oldStudentName = getArguments().getString("oldStudentName");
        oldStudentId = getArguments().getString("oldStudentId");
        newStudentName = getArguments().getString("newStudentName");
        newStudentTel = getArguments().getString("newStudentTel");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A progress dialog that stays open when the user touches outside it.
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.loading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each run of this method sends the request, including after the fragment is recreated.
        HttpUtils.getInstance().recommendation(oldStudentName, oldStudentId, newStudentName, newStudentTel,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // getContext() is null after detach. The method then stops before the
                        // listener lookup and the dismiss.
                        if (getContext() == null) {
                            return;
                        }
                        // getCallback is called twice, and both calls look at the same activity,
                        // so the null check also covers the second call.
                        if (getCallback() != null) {
                            getCallback().onRecommendationSuccess(result);
                        }
                        // Closes the dialog even if the host's state is already saved.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        if (getContext() == null) {
                            return;
                        }
                        if (getCallback() != null) {
                            // The error and its isOnCallback flag are forwarded unchanged.
                            getCallback().onRecommendationError(ex, isOnCallback);
                        }
                        dismissAllowingStateLoss();
                    }
                });
    }

    /**
     * Returns the activity when it implements RecommendationCallback, otherwise null.
     */
    private RecommendationCallback getCallback() {
        if (getActivity() instanceof RecommendationCallback) {
            return (RecommendationCallback) getActivity();
        }
        return null;
    }

    /**
     * The success method receives the unparsed response, and the error method receives the error
     * as it arrived.
     */
    public interface RecommendationCallback {
        void onRecommendationSuccess(String result);

        void onRecommendationError(Throwable ex, boolean isOnCallback);
    }
}
