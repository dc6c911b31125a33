/*
 * Shows a progress dialog that cannot be dismissed by touching outside it while a task reads the
 * image at the given path as Base64, uploads it for the stored user id and parses the reply into a
 * UserAvatarRet. When the task ends, the dialog passes the result to the host activity or parent
 * fragment, whichever implements UploadPortraitCallback, with the activity checked first, and then
 * dismisses itself. On error it shows the message as a toast instead. The path must come from
 * newInstance, because onCreate reads it from the arguments.
 */
package com.belnevik.sijiedu.main.mine.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.UserAvatarRet;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.Base64Utils;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.RxTasks;
import com.belnevik.sijiedu.utils.ToastUtils;

import org.xutils.common.util.LogUtil;

public class UploadPortraitDialog extends MyDialog {
    private String path;
    /**
     * The work step writes this and the completion step reads it; it stays null when the server
     * response is empty.
     */
    private UserAvatarRet ret;

    public static UploadPortraitDialog newInstance(String path) {
        UploadPortraitDialog dialog = new UploadPortraitDialog();
        Bundle args = new Bundle();
        args.putString("path", path);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the dialog was built through newInstance; otherwise getArguments() has no
        // path.
        this.path = this.getArguments().getString("path");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(this.getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.uploading));

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // RxTasks receives three lambdas: the upload work, a completion handler and an error
        // handler that takes the throwable.
        RxTasks.Companion.addTask(() -> {
            String base64 = Base64Utils.encodeBase64File(this.path);
            String response = HttpUtils.getInstance().uploadPortrait(DataUtils.getInstance().getUserId(), base64);

            if (!TextUtils.isEmpty(response)) {
                LogUtil.d(response);
                ret = JsonUtil.getInstance().toObject(response, UserAvatarRet.class);
            } else {
                Log.e("xg", response + "=====");
            }
        }, () -> {
            // The dialog may be detached by the time the task ends; with no context there is no
            // host to notify.
            if (this.getContext() == null) {
                return;
            }
            UploadPortraitCallback callback = null;
            if (this.getActivity() instanceof UploadPortraitCallback) {
                callback = (UploadPortraitCallback) this.getActivity();
            } else if (this.getParentFragment() instanceof UploadPortraitCallback) {
                callback = (UploadPortraitCallback) this.getParentFragment();
            }

            if (callback != null) {
                callback.onUploadPortraitCallback(ret);
            }

            // This allows state loss because completion can arrive after the host has saved its
            // state.
            this.dismissAllowingStateLoss();
        }, (e) -> {
            if (this.getContext() == null) {
                return;
            }
            ToastUtils.showShortToast(this.getContext(), e.getMessage());
            this.dismissAllowingStateLoss();
        });
    }

    public interface UploadPortraitCallback {
        void onUploadPortraitCallback(UserAvatarRet ret);
    }
}
