/*
 * Bottom-anchored dialog fragment that offers two channel choices and reports the picked one to
 * its host as an integer. onCreateDialog builds the view and sets the window placement. onClick
 * resolves a ChannelSelectedCallback from the hosting activity or, failing that, the parent
 * fragment, passes it the chosen type and dismisses the dialog.
 */
package com.belnevik.sijiedu.main.belt;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyDialog;
import com.belnevik.sijiedu.utils.SizeUtils;

/**
 * 渠道选择对话框
 */
public class ChannelDialog extends MyDialog implements View.OnClickListener {

    public static ChannelDialog newInstance() {
        Bundle args = new Bundle();
        ChannelDialog fragment = new ChannelDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public ChannelDialog() {
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.BottomInDialog);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.view_channel_wx, null);
        content.findViewById(R.id.tv_channel_wechat).setOnClickListener(this);
        content.findViewById(R.id.tv_channel_wechatmoments).setOnClickListener(this);
        builder.setView(content);
        // The content's minimum width is set to the screen width, so the content is at least as
        // wide as the screen.
        content.setMinimumWidth(SizeUtils.getScreenSize().getWidth());
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = -1000;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        // The changed attributes are applied to the window and also passed to the dialog's own
        // attribute callback.
        dialog.onWindowAttributesChanged(layoutParams);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The activity takes precedence over the parent fragment when both implement the callback;
        // if neither does, no one is notified, but the dialog still closes.
        ChannelSelectedCallback callback = null;
        if (getActivity() instanceof ChannelSelectedCallback) {
            callback = (ChannelSelectedCallback) getActivity();
        } else if (getParentFragment() instanceof ChannelSelectedCallback) {
            callback = (ChannelSelectedCallback) getParentFragment();
        }
        // The type is 1 for tv_channel_wechat, 2 for tv_channel_wechatmoments, and stays 0 for any
        // other id.
        int type = 0;
        switch (v.getId()) {
            case R.id.tv_channel_wechat:
                type = 1;
                break;
            case R.id.tv_channel_wechatmoments:
                type = 2;
                break;
        }
        if (callback != null) callback.onChannelSelected(type);
        // Dismisses even when the host's state has already been saved, instead of throwing.
        dismissAllowingStateLoss();
    }

    public interface ChannelSelectedCallback {

        void onChannelSelected(int type);
    }
}
