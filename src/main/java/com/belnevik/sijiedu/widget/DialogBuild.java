/*
 * Builds and shows an app-update dialog from a VersionRet.Info. Callers chain setData and
 * setRight, then call buildBottom. buildBottom inflates the update layout, fills in the version
 * and description, and shows a non-cancelable centered dialog. setData must come first because
 * buildBottom reads versionInfo directly. The dialog is kept in dia_home so the button listeners
 * can close it.
 */
package com.belnevik.sijiedu.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.VersionRet;

public class DialogBuild {

    VersionRet.Info versionInfo;
    Context context;
    private Dialog dia_home;
    /**
     * Run after the dialog closes when the confirm button is tapped, so it must be set before that
     * tap.
     */
    private View.OnClickListener onRightClick;

    public DialogBuild(Context context) {
        this.context = context;
    }

    public DialogBuild setData(VersionRet.Info version_info) {
        versionInfo=version_info;
        return this;
    }

    public DialogBuild setRight(View.OnClickListener onClickListener) {
        onRightClick=onClickListener;
        return this;
    }

    public Dialog buildBottom() {
        View view = LayoutInflater.from(context).inflate(R.layout.update_dialog, null);
        AppCompatTextView version_text = (AppCompatTextView) view.findViewById(R.id.update_dialog_v_info_text_name);
        AppCompatTextView info_text_tv = (AppCompatTextView) view.findViewById(R.id.update_dialog_tv_info);
        AppCompatTextView tv_Refuse = (AppCompatTextView) view.findViewById(R.id.update_dialog_tv_refuse);
        AppCompatTextView version_text_two = (AppCompatTextView) view.findViewById(R.id.update_dialog_v_info_text_two);
        AppCompatTextView tv_Ensure = (AppCompatTextView) view.findViewById(R.id.update_dialog_tv_ensure);
        View linearLayout = view.findViewById(R.id.update_dialog_iv);

        version_text.setText("V" + versionInfo.getAndroidVersion());
        info_text_tv.setText(versionInfo.getDescription());

        // Only the exact string "false" makes the update optional, showing the refuse button and
        // the update_dialog_iv view. Any other value, such as "true", hides both, leaving only the
        // confirm button.
        if (versionInfo.getForceUpgrade().equals("false")) {
            tv_Refuse.setVisibility(View.VISIBLE);
            tv_Ensure.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            tv_Refuse.setVisibility(View.GONE);
            tv_Ensure.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        }

        tv_Refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_home.cancel();
            }
        });
        // Closes the dialog first, then passes the clicked view to the caller's listener.
        tv_Ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dia_home.cancel();
                onRightClick.onClick(v);
            }
        });
        // The listeners above read dia_home only when clicked, which happens after this
        // assignment.
        dia_home = new AlertDialog.Builder(context, R.style.NoBgDialog).setView(view).create();
        dia_home.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside touches cannot dismiss the dialog, so in a forced update only
        // the confirm button closes it.
        dia_home.setCancelable(false);
        dia_home.setCanceledOnTouchOutside(false);//点击屏幕其他位置不关闭弹窗
        Window window = dia_home.getWindow();
        window.setGravity(Gravity.CENTER);
        // Fills the screen width and wraps the height to the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dia_home.show();
        return dia_home;
    }
}
