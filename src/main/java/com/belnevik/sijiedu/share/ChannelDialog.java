/*
 * Shows a bottom sheet of five channel entries and reports the tapped one as an integer code to
 * whichever host implements ChannelSelectedCallback. onCreateDialog inflates the channel view and
 * wires each entry to onClick. onClick maps the view id to a code, calls the host, then dismisses.
 * A "screenShotClose" string is posted on the default EventBus from onDismiss and again after each
 * click.
 */
package com.belnevik.sijiedu.share;

import android.app.Dialog;
import android.content.DialogInterface;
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

import org.greenrobot.eventbus.EventBus;

public class ChannelDialog extends MyDialog implements View.OnClickListener {

    /**
     * An empty arguments bundle is attached; nothing in this class reads from it.
     */
    public static ChannelDialog newInstance() {
        Bundle bundle = new Bundle();
        ChannelDialog channelDialog = new ChannelDialog();
        channelDialog.setArguments(bundle);
        return channelDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.BottomInDialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_channel, null);
        view.findViewById(R.id.tv_channel_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_channel_wechatmoments).setOnClickListener(this);
        view.findViewById(R.id.tv_channel_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_channel_sinaweibo).setOnClickListener(this);
        view.findViewById(R.id.tv_channel_qzone).setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the download entry's space in the layout, so the other
        // entries stay in their places.
        view.findViewById(R.id.tv_channel_download).setVisibility(View.INVISIBLE);
        builder.setView(view);
        // Stretches the content to the full screen width reported by SizeUtils, so the sheet spans
        // the bottom edge.
        view.setMinimumWidth(SizeUtils.getScreenSize().getWidth());

        AlertDialog alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = -1000;
        // Anchors the dialog window to the bottom of the screen before the attributes are applied
        // to it.
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
        alertDialog.onWindowAttributesChanged(layoutParams);
        return alertDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        EventBus.getDefault().post("screenShotClose");
    }

    @Override
    public void onClick(View v) {
        // The host activity is checked first. If both the activity and the parent fragment
        // implement the callback, only the activity is told; if neither does, the click only
        // dismisses.
        ChannelSelectedCallback callback = null;
        if (getActivity() instanceof ChannelSelectedCallback) {
            callback = (ChannelSelectedCallback) getActivity();
        } else if (getParentFragment() instanceof ChannelSelectedCallback) {
            callback = (ChannelSelectedCallback) getParentFragment();
        }
        // Stays 0 for any view id not matched below; wechat gives 1, wechatmoments 2, qq 3,
        // sinaweibo 4, qzone 5.
        int type = 0;
        int id = v.getId();
        if (id == R.id.tv_channel_wechat) {
            type = 1;

        } else if (id == R.id.tv_channel_wechatmoments) {
            type = 2;

        } else if (id == R.id.tv_channel_qq) {
            type = 3;

        } else if (id == R.id.tv_channel_sinaweibo) {
            type = 4;

        } else if (id == R.id.tv_channel_qzone) {
            type = 5;

        }
        if (callback != null) {
            callback.onChannelSelected(type);
        }
        // Allowing state loss means a click that arrives after the host has saved its state does
        // not throw.
        dismissAllowingStateLoss();

        EventBus.getDefault().post("screenShotClose");
    }

    public interface ChannelSelectedCallback {
        void onChannelSelected(int channelType);
    }
}
