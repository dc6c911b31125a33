/*
 * Shows the About screen with the app version and links to two agreement pages, and shares an app
 * download page to WeChat chat or timeline, QQ, Qzone or Weibo. onCreate builds the three SDK
 * handles that every share method later uses, so it must run before any share. Tapping share
 * registers the WeChat and Weibo apps and opens ChannelDialog, which calls back onChannelSelected
 * with a channel number that picks the share method. The QQ and Qzone shares report through one
 * cached listener, and onActivityResult hands that same listener to Tencent so results from the
 * returning QQ screen reach it.
 */
package com.belnevik.sijiedu.main.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.share.ChannelDialog;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.StringUtil;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/**
 * Implements ChannelDialog's callback so the dialog opened from onClick can route the chosen
 * channel back into this activity.
 */
public class AboutUsActivity extends MyActivity implements ChannelDialog.ChannelSelectedCallback{

    /**
     * Built lazily by getQQListener and reused by both QQ share paths and by onActivityResult.
     */
    private IUiListener qqListener;
    private TextView tv_privacy_protocol;
    private TextView tv_user_agreement;
    /**
     * Created in onCreate, but the app is registered only when the share button is tapped.
     */
    private IWXAPI wxApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTitle("关于我们",true);
        TextView tv_about_us_version = (TextView) findViewById(R.id.tv_about_us_version);
        tv_privacy_protocol = (TextView) findViewById(R.id.tv_privacy_protocol);
        tv_user_agreement = (TextView) findViewById(R.id.tv_user_agreement);
        // The hard-coded version text goes through StringUtil.updateVersionName before it is
        // formatted into the version_name string resource.
        tv_about_us_version.setText(getString(R.string.version_name, StringUtil.INSTANCE.updateVersionName("2.2.71.2")));
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");

        // Weibo responses are read from the launching intent only when the activity is being
        // recreated from saved state.
        if(savedInstanceState != null){
            mWeiboShareAPI.handleWeiboResponse(getIntent(), response -> {
                if(response != null){
                    // Codes 0, 1 and 2 are only logged under their matching labels; other codes
                    // and a null response do nothing.
                    switch (response.errCode){
                        case 0:
                            LogUtil.d("WBConstants.ErrorCode.ERR_OK");
                            break;
                        case 1:
                            LogUtil.d("WBConstants.ErrorCode.ERR_CANCEL");
                            break;
                        case 2:
                            LogUtil.d("WBConstants.ErrorCode.ERR_FAIL");
                            break;
                    }
                }
            });
        }
    }

    /**
     * Dispatches on the tapped view's id; ids not listed here are ignored.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_about_us_share:
                // Registration runs on every tap, just before the dialog whose choice triggers the
                // actual send.
                wxApi.registerApp("YOUR_WX_APP_ID");
                mWeiboShareAPI.registerApp();
                new ChannelDialog().show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_privacy_protocol:
                // Both agreement links open MyContractActivity, passing a title string and a page
                // URL through its getExtras helper.
                startActivity(new Intent(getContext(), MyContractActivity.class)
                        .putExtras(MyContractActivity.getExtras(getString(R.string.privacy_protocol), "http://api.app.example/protocol.html")));
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(getContext(), MyContractActivity.class)
                        .putExtras(MyContractActivity.getExtras(getString(R.string.yonghu_xieyi), "http://task.app.example/agreement")));
                break;

        }
    }

    /**
     * Appends the current time in milliseconds to the type, so "webpage" at 12345 ms gives
     * "webpage12345"; a null type gives just "12345".
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    public void onChannelSelected(int type) {
        // Any exception thrown by a share call is logged instead of crashing the activity; type
        // values other than 1 to 5 fall through and do nothing.
        try {
            switch (type) {
                case 1:
                // Both WeChat channels share one method, which uses the type to choose the scene.
                case 2:
                    shareWX(type);
                    break;
                case 3:
                    shareQQ();
                    break;
                case 4:
                    shareWeibo();
                    break;
                case 5:
                    shareZone();
                    break;
            }
        }catch (Exception e){
            LogUtil.e(e.getMessage(), e);
        }
    }


    //分享到微信
    private void shareWX(final int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.belnevik.sijiedu";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "示例学堂";
        msg.description = "示例学堂APP上线，实现在线报名，选班，选座，支付等功能，更多新功能将陆续推出。示例学堂愿为您提供更好的服务。\n登陆账号及密码与学习管理中心一致，学习管理中心已注册用户，无需重新注册。";
        // The thumbnail is the launcher icon, decoded and converted to a byte array for the
        // message.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = Util.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Type 1 posts to a chat session; any other value, which here means 2, posts to the
        // timeline.
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }


    private Tencent mTencent;
    private IWeiboShareAPI  mWeiboShareAPI;

    /**
     * Creates the listener once and returns the same instance afterwards, so share calls and
     * onActivityResult report to the same callbacks.
     */
    private IUiListener getQQListener(){
        if(qqListener != null){
            return qqListener;
        }
        qqListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // Skips logging when getContext() returns null; otherwise the result object is
                // logged as JSON.
                if(getContext() == null){
                    return;
                }
                LogUtil.d(JsonUtil.getInstance().toJson(o));
            }

            @Override
            public void onError(UiError uiError) {
                // Same null-context guard as onComplete, then the error is logged as JSON.
                if(getContext() == null){
                    return;
                }
                LogUtil.d(JsonUtil.getInstance().toJson(uiError));
            }

            // A cancelled share is silently ignored.
            @Override
            public void onCancel() {

            }
        };
        return qqListener;
    }

    /**
     * Shares the download page to QQ with a title, a summary, a remote image URL and the app name;
     * req_type and cflag are set as plain integers.
     */
    private void shareQQ(){
        Bundle params = new Bundle();
        params.putString("title", "示例学堂");
        params.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.belnevik.sijiedu");
        params.putString("summary", "示例学堂APP上线，实现在线报名，选班，选座，支付等功能，更多新功能将陆续推出。示例学堂愿为您提供更好的服务。\n登陆账号及密码与学习管理中心一致，学习管理中心已注册用户，无需重新注册。");
        params.putString("imageUrl", "https://cdn.app.example/logo.png");
        params.putString("appName", getString(R.string.app_name));
        params.putInt("req_type", 1);
        params.putInt("cflag", 0);
        mTencent.shareToQQ(getActivity(), params, getQQListener());
    }

    /**
     * Qzone takes imageUrl as a string list rather than a single string; the list passed here is
     * empty.
     */
    private void shareZone(){
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "示例学堂");
        params.putString("summary", "示例学堂APP上线，实现在线报名，选班，选座，支付等功能，更多新功能将陆续推出。示例学堂愿为您提供更好的服务。\n登陆账号及密码与学习管理中心一致，学习管理中心已注册用户，无需重新注册。");
        ArrayList<String> list = new ArrayList<>();
        params.putStringArrayList("imageUrl", list);
        params.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.belnevik.sijiedu");
        mTencent.shareToQzone(getActivity(), params, getQQListener());
    }

    private void shareWeibo(){
        WeiboMessage weiboMessage = new WeiboMessage();
        WebpageObject mediaObject = new WebpageObject();
        // Each share gets a freshly generated GUID as its identify value.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "示例学堂";
        mediaObject.description = "示例学堂APP上线，实现在线报名，选班，选座，支付等功能，更多新功能将陆续推出。示例学堂愿为您提供更好的服务。\n登陆账号及密码与学习管理中心一致，学习管理中心已注册用户，无需重新注册。";
        // 设置网页对象的缩略图
        mediaObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        mediaObject.actionUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.belnevik.sijiedu";
        mediaObject.defaultText = "示例学堂APP上线，实现在线报名，选班，选座，支付等功能，更多新功能将陆续推出。示例学堂愿为您提供更好的服务。\n登陆账号及密码与学习管理中心一致，学习管理中心已注册用户，无需重新注册。";
        weiboMessage.mediaObject = mediaObject;
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // Uses only the current milliseconds as the transaction id, without the type prefix that
        // buildTransaction adds.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        mWeiboShareAPI.sendRequest(this, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ share result request code
        if(requestCode != 10104){
            return;
        }
        // Forwards the QQ result to the SDK, which dispatches it to the cached listener's
        // onComplete, onError or onCancel.
        Tencent.onActivityResultData(requestCode, resultCode, data, getQQListener());
    }
}
