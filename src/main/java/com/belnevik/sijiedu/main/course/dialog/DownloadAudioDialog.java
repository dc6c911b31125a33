/*
 * Shows a non-cancelable horizontal progress dialog while a file downloads from a URL to a given
 * path, then reports the result to the host. The URL and path travel in the fragment arguments, so
 * they survive re-creation. onCreate reads them, onCreateDialog builds the progress dialog, and
 * onActivityCreated starts the download. Progress updates move the bar. On success or error, the
 * result goes to whichever of the activity or parent fragment implements DownloadAudioCallback,
 * and then the dialog dismisses itself.
 */
package com.belnevik.sijiedu.main.course.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.http.HttpUtils;

import java.io.File;

import org.xutils.common.Callback;

/**
 * 下载音频对话框
 */
public class DownloadAudioDialog extends MyDialog {
    /**
     * Kept as a field so the download's progress callback can update the bar created in
     * onCreateDialog.
     */
    private ProgressDialog dialog;
    private String url;
    private String path;

    /**
     * Create the dialog through this factory rather than the constructor, because onCreate reads
     * the url and path back from this arguments bundle.
     */
    public static DownloadAudioDialog newInstance(String url, String path) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("path", path);
        DownloadAudioDialog fragment = new DownloadAudioDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        path = getArguments().getString("path");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new ProgressDialog(getContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(getString(R.string.downloading));
        // Neither an outside touch nor the back key closes the dialog, so it ends only through the
        // success or error callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The DialogFragment lifecycle runs onCreateDialog before onActivityCreated, so the dialog
        // field is already set when progress arrives.
        HttpUtils.getInstance().download(url, path, new Callback.ProgressCallback<File>(){
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // total must be positive to avoid division by zero. Multiplying in long before
                // dividing keeps the fraction: 512 of 2048 bytes gives 512*100/2048 = 25. The
                // getContext check skips updates after the fragment has detached.
                if (getContext() != null && total > 0)
                dialog.setProgress((int) (current * 100 / total));
            }

            @Override
            public void onSuccess(File result) {
                // A detached fragment has no host to report to, so the result is dropped.
                if (getContext() == null)
                    return;
                DownloadAudioCallback callback = getCallback();
                if (callback != null) {
                    callback.onDownloadAudioSuccess(result);
                }
                // dismissAllowingStateLoss still dismisses even if the host has already saved its
                // state.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getContext() == null)
                    return;
                DownloadAudioCallback callback = getCallback();
                if (callback != null) {
                    callback.onDownloadAudioError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The activity is checked first, so when both it and the parent fragment implement the
     * interface, the activity gets the result. Null means neither does, and the download only ends
     * in dismissal.
     */
    private DownloadAudioCallback getCallback() {
        if (getActivity() instanceof DownloadAudioCallback) {
            return (DownloadAudioCallback) getActivity();
        } else if (getParentFragment() instanceof DownloadAudioCallback) {
            return (DownloadAudioCallback) getParentFragment();
        } else {
            return null;
        }
    }

    public interface DownloadAudioCallback {
        void onDownloadAudioSuccess(File file);
        void onDownloadAudioError(Throwable ex, boolean isOnCallback);
    }
}
