/*
 * Shows a non-cancelable horizontal progress dialog while a PDF downloads, then reports the file
 * or error to the host. The url and title travel in the fragment arguments and are read in
 * onCreate. onActivityCreated starts the download into a file named after the title inside
 * FileUtils' pdf folder. Progress callbacks move the bar. On success or error, the result goes to
 * the activity or parent fragment implementing DownloadPDFCallback before the dialog dismisses
 * itself.
 */
package com.belnevik.sijiedu.main.course.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.FileUtils;

import java.io.File;
import java.io.IOException;

import org.xutils.common.Callback;

/**
 * 下载pdf对话框
 */
public class DownloadPDFDialog extends MyDialog {
    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/SiJi";
    private static final String PDF = ROOT + File.separator + "pdf";
    private ProgressDialog dialog;
    private String url;
    private String title;

    /**
     * onCreate reads the url and title back from this arguments bundle, so create the dialog
     * through this factory.
     */
    public static DownloadPDFDialog newInstance(String url, String title) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        DownloadPDFDialog fragment = new DownloadPDFDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        title = getArguments().getString("title");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new ProgressDialog(getContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(getString(R.string.downloading));
        dialog.setCanceledOnTouchOutside(false);
        // With both cancel paths off, only the success or error callback closes the dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FileUtils.getInstance().getPDFPath(url);
        // The destination is the title-based path from getPDFPath, not a name taken from the URL.
        HttpUtils.getInstance().download(url, getPDFPath(url), new Callback.ProgressCallback<File>(){
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // The total > 0 check prevents division by zero. 300 of 1200 bytes gives
                // 300*100/1200 = 25 percent.
                if (getContext() != null && total > 0)
                dialog.setProgress((int) (current * 100 / total));
            }

            @Override
            public void onSuccess(File result) {
                // After detach there is no host to notify, so the result is ignored.
                if (getContext() == null)
                    return;
                DownloadPDFCallback callback = getCallback();
                if (callback != null) {
                    callback.onDownloadPDFSuccess(result);
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (getContext() == null)
                    return;
                DownloadPDFCallback callback = getCallback();
                if (callback != null) {
                    callback.onDownloadPDFError(ex, isOnCallback);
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
     * The activity takes priority over the parent fragment. Null means no host implements the
     * callback.
     */
    private DownloadPDFCallback getCallback() {
        if (getActivity() instanceof DownloadPDFCallback) {
            return (DownloadPDFCallback) getActivity();
        } else if (getParentFragment() instanceof DownloadPDFCallback) {
            return (DownloadPDFCallback) getParentFragment();
        } else {
            return null;
        }
    }

    /**
     * Builds <pdf folder>/<title>.pdf. If the title's path parts lead outside the pdf folder, only
     * the last name component of title + ".pdf" is kept. For example, the title "../x" first gives
     * base + "../x.pdf", which resolves outside the folder, so the path becomes base + "x.pdf".
     */
    public String getPDFPath(String url) {
        String base = FileUtils.getInstance().getPdf() + File.separator;
        String path = base + title + ".pdf";
        if (!isInsideFolder(base, path)) {
            path = base + new File(title + ".pdf").getName();
        }
        return path;
    }

    /**
     * Canonical paths resolve "..", "." and symbolic links, so a merely textual prefix does not
     * count. A separator is appended to the base so that a sibling such as /a/pdf2 does not match
     * /a/pdf. An IOException during resolution counts as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public interface DownloadPDFCallback {
        void onDownloadPDFSuccess(File file);
        void onDownloadPDFError(Throwable ex, boolean isOnCallback);
    }
}
