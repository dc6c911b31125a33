/*
 * Shows a progress message while asking the server, through HttpUtils, to send a bind SMS to the
 * number given to newInstance. The number is stored under "tel" in the arguments and read in
 * onCreate, and the request starts in onActivityCreated. On both success and error, the outcome
 * goes to a host implementing SendBindSmsCallback, and the dialog then dismisses itself. The host
 * is looked up on the activity first and then on the parent fragment.
 */
package com.belnevik.sijiedu.main.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.BaseRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

public class SendBindSmsDialog extends MyDialog {

    private String tel;

    public static SendBindSmsDialog newInstance(String tel) {
        SendBindSmsDialog dialog = new SendBindSmsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("tel", tel);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tel = getArguments().getString("tel");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog has no buttons, and touches outside it are ignored. It is closed from the
        // request callbacks below.
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(getString(R.string.sending));
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HttpUtils.getInstance().sendBindStudentSms(tel, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A null context means the fragment is no longer attached, so no host can be
                // looked up. The response is then ignored, and the dialog is not dismissed from
                // here.
                if (getContext() == null) {
                    return;
                }
                SendBindSmsCallback callback = null;
                if (getActivity() instanceof SendBindSmsCallback) {
                    callback = (SendBindSmsCallback) getActivity();
                } else if (getParentFragment() instanceof SendBindSmsCallback) {
                    callback = (SendBindSmsCallback) getParentFragment();
                }
                if (callback != null) {
                    // The raw response string is parsed into a BaseRet before it reaches the host.
                    callback.onSendBindSmsCallback(JsonUtil.getInstance().toObject(result,
                            BaseRet.class));
                }
                // The allowing-state-loss variant lets the dismiss go through even if the host's
                // state was already saved when the response arrives.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (getContext() == null) {
                    return;
                }
                if (getContext() == null) {
                    return;
                }
                SendBindSmsCallback callback = null;
                if (getActivity() instanceof SendBindSmsCallback) {
                    callback = (SendBindSmsCallback) getActivity();
                } else if (getParentFragment() instanceof SendBindSmsCallback) {
                    callback = (SendBindSmsCallback) getParentFragment();
                }
                if (callback != null) {
                    callback.onSendBindSmsError(ex, isOnCallback);
                }
                dismissAllowingStateLoss();
            }
        });
    }

    public interface SendBindSmsCallback {

        void onSendBindSmsCallback(BaseRet ret);

        void onSendBindSmsError(Throwable ex, boolean isOnCallback);
    }
}
