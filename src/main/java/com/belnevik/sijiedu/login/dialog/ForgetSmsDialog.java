/*
 * Shows a progress dialog while it asks HttpUtils.sendForgetSmsCode to send a code to the given
 * phone number, starting the request once the hosting activity exists. The reply is parsed into
 * BaseRet and passed to a ForgetSmsCallback host, checking the activity first and then the parent
 * fragment. Errors go to the same host's error method. The dialog dismisses itself only after a
 * host was notified.
 */
package com.belnevik.sijiedu.login.dialog;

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

public class ForgetSmsDialog extends MyDialog {
  public static ForgetSmsDialog newInstance(String tel) {
    ForgetSmsDialog forgetSmsDialog = new ForgetSmsDialog();
    Bundle args = new Bundle();
    args.putString("tel", tel);
    forgetSmsDialog.setArguments(args);
    return forgetSmsDialog;
  }

  private String tel;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only set when the dialog is created through newInstance.
    tel = getArguments().getString("tel");
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    ProgressDialog dialog = new ProgressDialog(getContext());
    // Outside touches cannot close the dialog mid-request.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setMessage(getString(R.string.sending));
    return dialog;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs again if the fragment is recreated, which would request a second code.
    HttpUtils.getInstance().sendForgetSmsCode(tel, new HttpCallback<String>() {
      @Override public void onSuccess(String result) {
        super.onSuccess(result);
        // A detached dialog has no context, and the reply is dropped instead of reaching a host.
        if (getContext() == null) {
          return;
        }
        ForgetSmsCallback pwdCallback = null;
        if (getActivity() instanceof ForgetSmsCallback) {
          pwdCallback = (ForgetSmsCallback) getActivity();
        } else if (getParentFragment() instanceof ForgetSmsCallback) {
          pwdCallback = (ForgetSmsCallback) getParentFragment();
        }
        // Nothing is dismissed unless a host received the result, so result delivery and closing
        // always happen together.
        if (pwdCallback != null) {
          pwdCallback.onForgetSmsCallback(JsonUtil.getInstance().toObject(result, BaseRet.class));
          // The state-loss variant tolerates a reply that arrives after the host saved its state.
          dismissAllowingStateLoss();
        }
      }

      @Override public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        if (getContext() == null) {
          return;
        }
        ForgetSmsCallback pwdCallback = null;
        if (getActivity() instanceof ForgetSmsCallback) {
          pwdCallback = (ForgetSmsCallback) getActivity();
        } else if (getParentFragment() instanceof ForgetSmsCallback) {
          pwdCallback = (ForgetSmsCallback) getParentFragment();
        }
        if (pwdCallback != null) {
          pwdCallback.onForgetSmsError(ex, isOnCallback);
          dismissAllowingStateLoss();
        }
      }
    });
  }

  /**
   * Both methods are called at most once per request, with the parsed reply or the failure.
   */
  public interface ForgetSmsCallback {
    void onForgetSmsCallback(BaseRet smsPwd);

    void onForgetSmsError(Throwable ex, boolean isOnCallback);
  }
}
