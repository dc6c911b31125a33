/*
 * Shows a non-dismissable progress dialog while it sends the phone number, two password fields and
 * the yzm code to HttpUtils.forgetPwd. The request starts once the hosting activity exists. The
 * result goes to whichever host implements ForgetCallback, checking the activity before the parent
 * fragment. A success body is parsed into ForgetInfo, and failures pass the exception through
 * unchanged. The dialog dismisses itself only after it has notified a host.
 */
package com.belnevik.sijiedu.login.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.ForgetInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class ForgetDialog extends MyDialog {
  /**
   * The values travel in the arguments Bundle so they survive fragment recreation, and onCreate
   * reads them back under the same keys.
   */
  public static ForgetDialog newInstance(String tel, String pwd, String pwd2, String yzm) {
    ForgetDialog forgetDialog = new ForgetDialog();
    Bundle args = new Bundle();
    args.putString("tel", tel);
    args.putString("pwd", pwd);
    args.putString("pwd2", pwd2);
    args.putString("yzm", yzm);
    forgetDialog.setArguments(args);
    return forgetDialog;
  }

  private String tel;
  private String pwd;
  private String pwd2;
  private String yzm;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments is only set when the dialog is built through newInstance, which is therefore
    // required.
    tel = getArguments().getString("tel");
    pwd = getArguments().getString("pwd");
    pwd2 = getArguments().getString("pwd2");
    yzm = getArguments().getString("yzm");
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    ProgressDialog dialog = new ProgressDialog(getContext());
    // Touches outside the dialog do not close it while the request runs.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setMessage(getString(R.string.in_request));
    return dialog;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Sent from onActivityCreated, which runs again when the fragment is recreated, so a recreated
    // dialog repeats the request.
    HttpUtils.getInstance().forgetPwd(tel, pwd, pwd2, yzm, new HttpCallback<String>() {
      @Override public void onSuccess(String result) {
        super.onSuccess(result);
        // After the dialog is detached getContext returns null and the response is ignored, so no
        // host is called on a gone screen.
        if (getContext() == null) {
          return;
        }
        LogUtil.d(result);
        ForgetCallback forgetCallback = null;
        // The activity takes precedence, and the parent fragment is only consulted when the
        // activity does not implement the interface.
        if (getActivity() instanceof ForgetCallback) {
          forgetCallback = (ForgetCallback) getActivity();
        } else if (getParentFragment() instanceof ForgetCallback) {
          forgetCallback = (ForgetCallback) getParentFragment();
        }
        if (forgetCallback != null) {
          forgetCallback.onForgetCallback(JsonUtil.getInstance().toObject(result, ForgetInfo.class));
          // The response can arrive after the host saved its state, and the state-loss variant
          // avoids an exception in that case.
          dismissAllowingStateLoss();
        }
      }

      @Override public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        if (getContext() == null) {
          return;
        }
        ForgetCallback forgetCallback = null;
        if (getActivity() instanceof ForgetCallback) {
          forgetCallback = (ForgetCallback) getActivity();
        } else if (getParentFragment() instanceof ForgetCallback) {
          forgetCallback = (ForgetCallback) getParentFragment();
        }
        if (forgetCallback != null) {
          forgetCallback.onForgetError(ex, isOnCallback);
          dismissAllowingStateLoss();
        }
      }
    });
  }

  /**
   * Hosts implement this to receive the parsed reply or the request failure.
   */
  public interface ForgetCallback {
    void onForgetCallback(ForgetInfo forgetInfo);

    void onForgetError(Throwable ex, boolean isOnCallback);
  }
}
