/*
 * Downloads an update APK while showing a horizontal progress dialog the user cannot dismiss, then
 * launches the package installer on the saved file. The VersionRet.Info goes into the arguments in
 * newInstance and is read in onCreate. onCreateDialog keeps the ProgressDialog in a field so the
 * download callbacks can update its bar. onActivityCreated starts the download into FileUtils' APK
 * path, and each callback skips its work once the dialog has lost its Context.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.VersionRet;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.FileUtils;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

public class DownloadDialog extends MyDialog {
    /**
     * Read from the arguments in onCreate; its download address is used as the source URL.
     */
    private VersionRet.Info info;
    /**
     * Set in onCreateDialog and read by onLoading, so progress updates rely on onCreateDialog
     * having run first.
     */
    private ProgressDialog dialog;

    public static DownloadDialog newInstance(VersionRet.Info info) {
        Bundle bundle = new Bundle();
        // putSerializable requires VersionRet.Info to be Serializable.
        bundle.putSerializable("info", info);
        DownloadDialog downLoadDialog = new DownloadDialog();
        downLoadDialog.setArguments(bundle);
        return downLoadDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = (VersionRet.Info) this.getArguments().getSerializable("info");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new ProgressDialog(this.getContext());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Returning true for the back key consumes it, which together with setCancelable(false)
        // leaves no user action that closes the dialog.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.setMessage(this.getString(R.string.downloading));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 发送下载APK请求
        HttpUtils.getInstance().download(info.getDownloadAddress(), FileUtils.getInstance().getApkPath(), new Callback
                .ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long l, long l1, boolean b) {
                if (DownloadDialog.this.getContext() == null) {
                    return;
                }
                dialog.setProgress((int) (l1 * 100 / l));
            }

            @Override
            public void onSuccess(File file) {
                // 对话框已脱离界面时不再处理
                if (DownloadDialog.this.getContext() == null) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // On Android 7 and later, a file URI passed to another app throws, so the file is
                // shared through FileProvider with a read grant instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 对目标应用临时授权该Uri所代表的文件
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                    Uri apkUri = FileProvider.getUriForFile(DownloadDialog.this.getContext(), "com.belnevik.sijiedu.fileProvider", file);
                    LogUtil.d(apkUri.toString());
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    // Older versions accept a plain file URI. FLAG_ACTIVITY_NEW_TASK is set with
                    // setFlags, which replaces any flags added earlier.
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                DownloadDialog.this.startActivity(intent);
                DownloadDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (DownloadDialog.this.getContext() == null) {
                    return;
                }

                // The throwable's message is shown as a short toast, then logged, then the dialog
                // closes.
                ToastUtils.showShortToast(DownloadDialog.this.getContext(), throwable.getMessage());
                LogUtil.e(throwable.getMessage(), throwable);

                DownloadDialog.this.dismissAllowingStateLoss();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                // Cancellation is only logged, and the dialog is left as it is.
                LogUtil.e(e.getMessage(), e);
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
