/*
 * Shows a progress dialog while it logs in through HttpUtils.login with the stored name and
 * password, sending the request once the hosting activity exists. The response is parsed into
 * LoginInfo and delivered through getCallback to the activity or parent fragment that implements
 * LoginCallback. Failures reach the same host. The dialog closes only after a host was notified.
 */
package com.belnevik.sijiedu.login.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.LoginInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class LoginDialog extends MyDialog {
  /**
   * The credentials are kept in the arguments Bundle so a recreated dialog still has them in
   * onCreate.
   */
  public static LoginDialog newInstance(String name, String pwd) {
    LoginDialog loginDialog = new LoginDialog();
    Bundle args = new Bundle();
    args.putString("name", name);
    args.putString("pwd", pwd);
    loginDialog.setArguments(args);
    return loginDialog;
  }

  private String name;
  private String pwd;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Requires construction through newInstance, since otherwise getArguments is null.
    name = getArguments().getString("name");
    pwd = getArguments().getString("pwd");
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    ProgressDialog dialog = new ProgressDialog(getContext());
    dialog.setCanceledOnTouchOutside(false);
    dialog.setMessage(getString(R.string.landing));
    return dialog;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Issued from onActivityCreated, so recreating the fragment sends the login again.
    HttpUtils.getInstance().login(name, pwd, new HttpCallback<String>() {
      @Override public void onSuccess(String result) {
        super.onSuccess(result);
        // Once detached the context is null, and the response is discarded without notifying
        // anyone.
        if (getContext() == null) {
          return;
        }
        LogUtil.e(result);
        LoginCallback loginCallback = getCallback();
        if (loginCallback != null) {
          loginCallback.onLoginCallback(JsonUtil.getInstance().toObject(result, LoginInfo.class));
          // The state-loss variant allows closing after the host has saved its state.
          dismissAllowingStateLoss();
        }
      }

      @Override public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        if (getContext() == null) {
          return;
        }
        LoginCallback loginCallback = getCallback();
        if (loginCallback != null) {
          loginCallback.onError(ex, isOnCallback);
          dismissAllowingStateLoss();
        }
      }
    });
  }

  /**
   * Resolves the host each time it is called instead of caching it, so a recreated activity is
   * found. The activity wins over the parent fragment, and null means no host implements
   * LoginCallback.
   */
  private LoginCallback getCallback() {
    if (getActivity() instanceof LoginCallback) {
      return (LoginCallback) getActivity();
    }
    if (getParentFragment() instanceof LoginCallback) {
      return (LoginCallback) getParentFragment();
    }
    return null;
  }

  public interface LoginCallback {
    void onLoginCallback(LoginInfo loginInfo);

    void onError(Throwable ex, boolean isOnCallback);
  }
}
