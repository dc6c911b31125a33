/*
 * A lazily created, shared helper that posts app-promotion webpages, screenshots and images to
 * WeChat, QQ, QQ zone and Weibo. shareData must run first, because the SDK-based send methods use
 * the IWXAPI, Tencent and IWeiboShareAPI handles it stores. Some methods build SDK request objects
 * and hand them to those handles. Others build ACTION_SEND intents aimed at a named activity of
 * the target app. Bitmaps headed for the SDKs are scaled into small thumbnails and PNG-encoded
 * through Bitmap2Bytes.
 */
package com.belnevik.sijiedu.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jiguang.dy.Protocol;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyApplication;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class ShareUtils {
    /**
     * The one shared instance, created on the first getInstance call and then kept for the life of
     * the process.
     */
    private static ShareUtils shareUtils;
    private IWXAPI wxApi;
    private Tencent mTencent;
    private IUiListener qqListener;
    private IWeiboShareAPI mWeiboShareAPI;
    public static final String AUTHORITY = "com.belnevik.sijiedu.fileProvider";
    public static ShareUtils getInstance() {
        // The outer null test skips locking once the instance exists. The inner test stops two
        // threads that both passed the outer test from each creating an instance.
        if (shareUtils == null) {
            synchronized (CalendarUtils.class) {
                if (shareUtils == null) {
                    shareUtils = new ShareUtils();
                }
            }
        }
        return shareUtils;
    }

   /**
    * Because the instance is shared, each call replaces the handles for every later share call.
    * Passing a null qqListener lets getQQListener build its default listener on first use.
    */
   public void shareData(AppCompatActivity activity, IWXAPI iwxapi, Tencent tencent,IWeiboShareAPI iWeiboAPI,IUiListener qqListener){
       wxApi=iwxapi;
       mTencent=tencent;
       this.qqListener=qqListener;
       mWeiboShareAPI=iWeiboAPI;
   }

    public void shareWX(int type, AppCompatActivity activity) {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.belnevik.sijiedu";
            WXMediaMessage msg = new WXMediaMessage(webPage);
            msg.title="晨光学苑";
            msg.description="晨光学苑APP上线，实现在线报名，选班，选座，支付等功能，更多新功能将陆续推出。晨光学苑愿为您提供更好的服务。\n登陆账号及密码与学习管理中心一致，学习管理中心已注册用户，无需重新注册。";
            Bitmap thumb = BitmapFactory.decodeResource(MyApplication.Companion.getInstance().getResources(), R.mipmap.ic_launcher);
            msg.thumbData = Util.bmpToByteArray(thumb, true);
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            // A type of 1 sends to a single chat session, and any other value sends to the
            // timeline. The same rule holds in every WeChat method here.
            req.scene = type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);

    }

    public void shareWxBitorUrl(final int type, final String imageUrl, final Bitmap bitmap) {
        // This work runs on a new thread because opening the URL stream is network I/O, which
        // Android does not allow on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WXWebpageObject webPage = new WXWebpageObject();
                    webPage.webpageUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.belnevik.sijiedu";
                    WXMediaMessage msg = new WXMediaMessage(webPage);
                    msg.title="晨光学苑";
                    msg.description="晨光学苑APP上线，实现在线报名，选班，选座，支付等功能，更多新功能将陆续推出。晨光学苑愿为您提供更好的服务。\n登陆账号及密码与学习管理中心一致，学习管理中心已注册用户，无需重新注册。";
                    Bitmap thumb=null;
                    // A null imageUrl means the caller's bitmap is the thumbnail source. Otherwise
                    // the image is downloaded and decoded, and the bitmap argument is ignored.
                    if(imageUrl==null){
                        thumb=bitmap;
                    }else{
                        URL url = new URL(imageUrl);
                        InputStream is = url.openStream();
                        try {
                            thumb = BitmapFactory.decodeStream(is);
                        } finally {
                            // Closing in finally releases the stream even when decoding throws.
                            is.close();
                        }
                    }
                    // The thumbnail is forced to 150x150. The source is recycled unless it was
                    // already that size, in which case createScaledBitmap returns the same object.
                    // When imageUrl is null, this recycles the caller's bitmap. If decoding gave
                    // null, createScaledBitmap throws, the catch below prints the error and
                    // nothing is sent.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
                    if (thumbBmp != thumb) {
                        thumb.recycle();
                    }
                    msg.thumbData = Bitmap2Bytes(thumbBmp);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    req.scene = type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    wxApi.sendReq(req);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * PNG is lossless, so the quality value of 100 has no effect. The whole encoded image is held
     * in memory.
     */
    public byte[] Bitmap2Bytes(Bitmap bm){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 分享截图到微信
     */
   public void shareWeChat(int type, AppCompatActivity activity, Bitmap bitmap){
       // The bitmap is written to a file by ScreenShotUtils and passed as a file Uri. Type 1
       // targets WeChat's image-share activity, and any other value targets its timeline activity.
       String path=ScreenShotUtils.saveBitmap(activity,bitmap);
       Uri uri=Uri.fromFile(new File(path));
       Intent it = new Intent();
       if(type==1){
           it.setComponent(new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareImgUI"));
       }else{
           it.setComponent(new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI"));
       }
       it.setAction(Intent.ACTION_SEND);
       it.putExtra(android.content.Intent.EXTRA_STREAM, uri);
       it.setType("image/jpeg");
       // The chooser wraps an intent that already names its component.
       activity.startActivity(Intent.createChooser(it, "分享图片"));
   }

    /**
     * 分享图片到微信
     */
    public void WXsharePic(int type, Bitmap bitmap,String path){
        WXImageObject imgObj =null;
        // A non-empty path makes WeChat read the image from that file. Otherwise the bitmap's
        // pixels are sent. Either way the bitmap is still used for the thumbnail below, so it must
        // not be null.
        if (!TextUtils.isEmpty(path)) {
            imgObj = new WXImageObject();
            imgObj.setImagePath(path);

        } else {
            imgObj = new WXImageObject(bitmap);
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is forced to 200x200 whatever the aspect ratio. The caller's bitmap is
        // recycled afterwards, unless it is already that size and so is the thumbnail itself.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        if (thumbBmp != bitmap) {
            bitmap.recycle();
        }
        msg.thumbData = Bitmap2Bytes(thumbBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * 微信分享的回调标识
     */
    private String buildTransaction(String type) {
        // The label is prefixed to the current time in milliseconds, for example "webpage" at
        // 1500000000000 gives "webpage1500000000000". A null label gives the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    public IUiListener getQQListener(){
        // A listener passed to shareData takes precedence, and the default is built only once.
        if(qqListener!=null)return  qqListener;
        qqListener=new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // Completion and error results are logged as JSON. A cancel is ignored.
                if(MyApplication.Companion.getInstance().getApplicationContext()==null ) return;
                LogUtil.d(JsonUtil.getInstance().toJson(o));
            }
            @Override
            public void onError(UiError uiError) {
                if(MyApplication.Companion.getInstance().getApplicationContext()==null ) return;
                LogUtil.d(JsonUtil.getInstance().toJson(uiError));
            }
            @Override
            public void onCancel() {
            }
        };
        return qqListener;
    }

    /**
     * 分享手机中的图片到QQ 可以直接转发给朋友
     */
    public void shareImageToQQ(Bitmap bitmap,AppCompatActivity activity)
    {
        // The method returns without any message when QQ is not installed.
        boolean isQQ = PlatformUtil.isInstallApp(activity, "com.tencent.mobileqq");//判断是否安装QQ
        if(!isQQ) return;
        try{
            // insertImage stores the bitmap in the shared media store and returns its content URI
            // as a string, which QQ can read. Any exception here, including one from a failed
            // insert, is silently dropped.
            Uri uri =Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null,null));
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_STREAM,uri);
            // NEW_TASK lets the target activity start in its own task.
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.setType("image/*");
            share.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));//调用QQ
            activity.startActivity(Intent.createChooser(share, "Share"));
        }catch (Exception e)
        {
        }
    }

    /**
     * QQ空间 只能分享到自己的空间
     */
    public void shareImageToQQZone(AppCompatActivity activity,String path) {
        try {

            boolean isQQ = PlatformUtil.isInstallApp(activity, "com.qzone");//判断是否安装QQ空间
            // A missing QQ zone app or a missing file each show a toast, and nothing is shared.
            if(isQQ)
            {
                File file = new File(path);
                if (!file.exists())
                {
                    Toast.makeText(activity, "文件不存在 path = " + path, Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent();
                intent.setComponent(new
                        ComponentName("com.qzone",
                        "com.qzonex.module.operation.ui.QZonePublishMoodActivity"));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_TEXT, "I'm so tired!!");
                // isFile excludes directories, so a directory path opens the publish screen with
                // no image attached.
                if (file.isFile() && file.exists()) { // 附件存在，则添加附件
                    Uri uri;
                    // On Android N and later, the file is exposed through FileProvider under
                    // AUTHORITY, which must match a provider declared by the app. Older versions
                    // get a plain file Uri.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        uri = FileProvider.getUriForFile
                                (Protocol.mContext, AUTHORITY,file);
                    }else{
                        uri = Uri.fromFile(file);
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
                activity.startActivity(intent);
            }else
            {
                Toast.makeText(activity, "您需要安装QQ空间客户端", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享图片或者文字到新浪微博
     */
    public void shareImageToSina(Context context,boolean isText,String path)
    {
        // The install check and the file check each end with a toast. The toast for a missing app
        // uses the context held in Protocol.mContext, not the caller's context.
        boolean isSina = PlatformUtil.isInstallApp(context, "com.sina.weibo");//判断是否安装新浪微博
        if(!isSina){
            Toast.makeText(Protocol.mContext, "您需要安装sina客户端", Toast.LENGTH_LONG).show();
            return;
        }
        File f = new File(path);
        if(!f.exists())
        {
            Toast.makeText(context, "文件不存在 path = " + path, Toast.LENGTH_LONG).show();
            return;
        }
        Intent share_intent = new Intent(Intent.ACTION_SEND);
        if (isText) {
            share_intent.setType("text/plain");
        } else {
            share_intent.setType("image/*");
        }
        // The code looks for activities that accept this ACTION_SEND and MIME type. It keeps the
        // first one from the Weibo package, then addresses it explicitly by class name.
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share_intent, PackageManager.MATCH_DEFAULT_ONLY);
        ResolveInfo sinaInfo = null;
        for (ResolveInfo info : resInfo) {
            if("com.sina.weibo".equals(info.activityInfo.applicationInfo.packageName)){
                sinaInfo = info;
                break;
            }
        }
        share_intent.setClassName("com.sina.weibo",sinaInfo.activityInfo.name);
        share_intent.putExtra(android.content.Intent.EXTRA_TEXT, "学员端");
        // Even a text share attaches the file when it exists. On Android N and later the file Uri
        // goes through FileProvider, as for QQ zone.
        if (f.isFile() && f.exists()) { // 附件存在，则添加附件
            Uri uri;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                uri = FileProvider.getUriForFile
                        (Protocol.mContext, AUTHORITY,f);
            }else{
                uri = Uri.fromFile(f);
            }
            share_intent.putExtra(Intent.EXTRA_STREAM,uri);
        }
        context.startActivity(share_intent);

    }

    /**
     * The Tencent SDK reads the bundle keys below. The result is delivered to the listener from
     * getQQListener.
     */
    public void shareWebQQ(AppCompatActivity activity){
        final Bundle params = new Bundle();
        params.putString("title","晨光学苑");
        params.putString("targetUrl", "http://a.app.qq.com/o/simple.jsp?pkgname=com.belnevik.sijiedu");
        params.putString("summary","晨光学苑APP上线，实现在线报名，选班，选座，支付等功能，更多新功能将陆续推出。晨光学苑愿为您提供更好的服务。\n登陆账号及密码与学习管理中心一致，学习管理中心已注册用户，无需重新注册。");
        params.putString("imageUrl","https://static.example/logo.png");
        params.putString("appName","学员端");
        params.putInt("req_type", 1);
        params.putInt("cflag", 0);
        mTencent.shareToQQ(activity, params,  getQQListener());
    }

    public void shareWebZone(AppCompatActivity activity){
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title",  "晨光学苑");
        params.putString("summary",  "晨光学苑APP上线，实现在线报名，选班，选座，支付等功能，更多新功能将陆续推出。晨光学苑愿为您提供更好的服务。\n登陆账号及密码与学习管理中心一致，学习管理中心已注册用户，无需重新注册。");
        // The image list is passed empty, so only the title, summary and target link are given.
        params.putStringArrayList("imageUrl", new ArrayList<String>());
        params.putString("targetUrl",  "http://a.app.qq.com/o/simple.jsp?pkgname=com.belnevik.sijiedu");
        mTencent.shareToQzone(activity, params,  getQQListener());
    }

    /**
     * 分享到微博
     */
    public void shareWebWeibo(AppCompatActivity activity){
        WeiboMessage weiboMessage = new WeiboMessage();
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID identifies each media object. The launcher icon is decoded again on every
        // call to serve as the thumbnail.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "晨光学苑";
        mediaObject.description = "晨光学苑APP上线，实现在线报名，选班，选座，支付等功能，更多新功能将陆续推出。晨光学苑愿为您提供更好的服务。\n登陆账号及密码与学习管理中心一致，学习管理中心已注册用户，无需重新注册。";
        mediaObject.setThumbImage(BitmapFactory.decodeResource(MyApplication.Companion.getInstance().getResources(), R.mipmap.ic_launcher));
        mediaObject.actionUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.belnevik.sijiedu";
        mediaObject.defaultText = "晨光学苑APP上线，实现在线报名，选班，选座，支付等功能，更多新功能将陆续推出。晨光学苑愿为您提供更好的服务。\n登陆账号及密码与学习管理中心一致，学习管理中心已注册用户，无需重新注册。";
        weiboMessage.mediaObject = mediaObject;
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // The current time in milliseconds tags the request, with no prefix.
        request.transaction=String.valueOf(System.currentTimeMillis());
        request.message=weiboMessage;
        mWeiboShareAPI.sendRequest(activity,request);
    }



}
