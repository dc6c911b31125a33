/*
 * Uploads a recorded audio file for a student, course and lesson while a horizontal percentage bar
 * is shown that the user cannot cancel. onCreateDialog keeps the ProgressDialog in a field so that
 * the upload's onLoading can move its bar. onActivityCreated starts the upload with an xUtils
 * ProgressCallback. On a "success" result the hosting activity's result is set to the saved file
 * name. The activity is then notified if it implements OnUploadAudioCallback, and the dialog is
 * dismissed.
 */
package com.belnevik.sijiedu.main.course.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.AudioRet;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.course.AudioActivity;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class UploadAudioDialog extends MyDialog {

    private String studentId, courseId, lessonId;
    private String filePath;
    /**
     * Set in onCreateDialog and read by onLoading, so the progress updates reach the dialog that
     * is actually on screen.
     */
    private ProgressDialog dialog;

    public static UploadAudioDialog newInstance(String studentId, String courseId, String lessonId, String filePath){
        Bundle bundle = new Bundle();
        bundle.putString("studentId", studentId);
        bundle.putString("courseId", courseId);
        bundle.putString("lessonId", lessonId);
        bundle.putString("filePath", filePath);
        UploadAudioDialog dialog = new UploadAudioDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        studentId = getArguments().getString("studentId");
        courseId = getArguments().getString("courseId");
        lessonId = getArguments().getString("lessonId");
        filePath = getArguments().getString("filePath");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new ProgressDialog(getContext());
        dialog.setTitle(R.string.uploading);
        // A horizontal ProgressDialog has a default maximum of 100, which matches the percentage
        // computed in onLoading.
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Logs the ids before the request to help trace which lesson an upload belongs to.
        LogUtil.d("studentId=" + studentId + ";courseId=" + courseId + ";lessonId=" + lessonId);

        HttpUtils.getInstance().uploadAudio(studentId, courseId, lessonId, filePath,
                new Callback.ProgressCallback<String>() {
            // Waiting, start, cancel and finish events need no handling; progress and outcome come
            // only from onLoading, onSuccess and onError.
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (getContext() == null){
                    return;
                }

                // Multiplying before dividing keeps integer precision, and long arithmetic avoids
                // overflow on large files: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                dialog.setProgress((int)(current * 100L / total));
            }

            @Override
            public void onSuccess(String s) {
                if (getContext() == null){
                    return;
                }

                AudioRet ret = JsonUtil.getInstance().toObject(s, AudioRet.class);
                // Only a "success" result sets RESULT_OK with the saved file name; the caller
                // receives it when the activity finishes.
                if (TextUtils.equals(ret.getResult(), "success")){
                    getActivity().setResult(Activity.RESULT_OK, AudioActivity.createResult(ret.getSaveFileName()));
                }

                LogUtil.d(s);

                // The host is notified for every parsed response, successful or not, so it has to
                // check the result itself.
                OnUploadAudioCallback callback = getCallback();
                if (callback != null){
                    callback.onUploadAudioSuccess(ret);
                }

                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                if (getContext() == null){
                    return;
                }

                OnUploadAudioCallback callback = getCallback();
                if (callback != null){
                    callback.onUploadAudioError(e, isOnCallback);
                }
                // Closes the dialog after an error is reported, so the user is not left behind a
                // bar that cannot be cancelled.
                dismissAllowingStateLoss();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Only the activity is considered; a parent fragment never receives upload results.
     */
    private OnUploadAudioCallback getCallback(){
        return (getActivity() instanceof OnUploadAudioCallback)
                ? (OnUploadAudioCallback) getActivity()
                : null;
    }

    public interface OnUploadAudioCallback{
        void onUploadAudioSuccess(AudioRet ret);

        void onUploadAudioError(Throwable e, boolean isOnCallback);
    }
}
