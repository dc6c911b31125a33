/*
 * Shows a progress dialog while it sends a name, password, phone number and yzm code to
 * HttpUtils.register52, starting the request once the hosting activity exists. It has no callback
 * interface of its own and reports through RegisterDialog.RegisterCallback. A host of
 * RegisterDialog therefore receives these results through the same two methods, with a success
 * parsed into RegisterInfo. The host lookup checks the activity before the parent fragment, and
 * the dialog dismisses itself only after a host was notified.
 */
package com.belnevik.sijiedu.login.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.entity.RegisterInfo;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.JsonUtil;

import org.xutils.common.util.LogUtil;

public class Register52Dialog extends MyDialog {
  /**
   * The four values go into the arguments Bundle under the keys that onCreate reads back.
   */
  public static Register52Dialog newInstance(String name, String pwd, String tel, String yzm) {
    Register52Dialog registerDialog = new Register52Dialog();
    Bundle args = new Bundle();
    args.putString("name", name);
    args.putString("pwd", pwd);
    args.putString("tel", tel);
    args.putString("yzm", yzm);
    registerDialog.setArguments(args);
    return registerDialog;
  }

  private String name;
  private String pwd;
  private String tel;
  private String yzm;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only valid when the dialog was built with newInstance.
    name = getArguments().getString("name");
    pwd = getArguments().getString("pwd");
    tel = getArguments().getString("tel");
    yzm = getArguments().getString("yzm");
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    ProgressDialog dialog = new ProgressDialog(getContext());
    dialog.setCanceledOnTouchOutside(false);
    dialog.setMessage(getString(R.string.binding));
    return dialog;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Sent from onActivityCreated, so a recreated fragment sends the request a second time.
    HttpUtils.getInstance().register52(name, pwd, tel, yzm, new HttpCallback<String>() {
      @Override public void onSuccess(String result) {
        super.onSuccess(result);
        // Responses arriving after the dialog detached are dropped, since there is no host to
        // report to.
        if (getContext() == null) {
          return;
        }
        LogUtil.d(result);
        RegisterDialog.RegisterCallback registerCallback = null;
        // Cast against RegisterDialog's interface, so a host must implement that type for this
        // dialog to report anything.
        if (getActivity() instanceof RegisterDialog.RegisterCallback) {
          registerCallback = (RegisterDialog.RegisterCallback) getActivity();
        } else if (getParentFragment() instanceof RegisterDialog.RegisterCallback) {
          registerCallback = (RegisterDialog.RegisterCallback) getParentFragment();
        }
        // Without a host the dialog is not dismissed, so closing only happens together with a
        // delivered result.
        if (registerCallback != null) {
          registerCallback
            .onRegisterCallback(JsonUtil.getInstance().toObject(result, RegisterInfo.class));
          // A response may arrive after the host saved its state, and this variant avoids an
          // exception then.
          dismissAllowingStateLoss();
        }
      }

      // Passes the exception and the isOnCallback flag through unchanged to the host's error
      // method.
      @Override public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        if (getContext() == null) {
          return;
        }
        RegisterDialog.RegisterCallback registerCallback = null;
        if (getActivity() instanceof RegisterDialog.RegisterCallback) {
          registerCallback = (RegisterDialog.RegisterCallback) getActivity();
        } else if (getParentFragment() instanceof RegisterDialog.RegisterCallback) {
          registerCallback = (RegisterDialog.RegisterCallback) getParentFragment();
        }
        if (registerCallback != null) {
          registerCallback.onRegisterError(ex, isOnCallback);
          dismissAllowingStateLoss();
        }
      }
    });
  }
}
