/*
 * Opened with getExtras(url). onCreate loads that url into picIV, and the share button opens
 * ChannelDialog, whose choice reaches onChannelSelected through the callback interface this
 * activity implements. Sharing reads the bitmap already shown, so no second download happens, and
 * sends it with a small thumbnail through the WeChat SDK.
 */
package com.belnevik.sijiedu.main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.share.ChannelDialog;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.platformtools.Util;

import org.xutils.x;

/**
 * Shows a picture given by its URL (an admission card) and shares it as an image to a WeChat chat
 * or the moments; the other channels of the sheet are not offered for a picture.
 */
public class SharePicActivity extends MyActivity implements ChannelDialog.ChannelSelectedCallback {
    private ImageView picIV;

    public static Bundle getExtras(String url) {
        Bundle bundle = new Bundle();
        // The "url" key must match the one onCreate reads.
        bundle.putString("url", url);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_pic);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true);
        picIV = findViewById(R.id.iv_share_pic);
        // Loads asynchronously, so picIV may still hold no bitmap when the user shares.
        x.image().bind(picIV, getIntent().getStringExtra("url"));
        findViewById(R.id.tv_share_pic_share).setOnClickListener(v ->
                ChannelDialog.newInstance().show(getSupportFragmentManager(), ChannelDialog.class.getSimpleName()));
    }

    @Override
    public void onChannelSelected(int channel) {
        if (channel != 1 && channel != 2) return;
        Drawable drawable = picIV.getDrawable();
        // Before loading finishes, or if it failed, the drawable is not a BitmapDrawable, and a
        // toast takes the place of the share.
        if (!(drawable instanceof BitmapDrawable)) {
            ToastUtils.showShortToast(getContext(), R.string.share_pic_not_ready);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = new WXImageObject(bitmap);
        // A 150 by 150 filtered copy, stretched if the picture is not square, serves as the
        // thumbnail, while the full bitmap travels as the image.
        message.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 150, 150, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time-based transaction tells one share request from another.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        // Channel 1 goes to a chat, 2 to the moments timeline.
        req.scene = channel == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // sendReq returns false when WeChat cannot take the request, and the user then sees a
        // toast.
        if (!api.sendReq(req)) ToastUtils.showShortToast(getContext(), R.string.share_wechat_not_installed);
    }
}
