package com.belnevik.sijiedu.main.course;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.entity.respon.ShareMisUrlResult;
import com.belnevik.sijiedu.http.BaseHttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.adapter.MyMisTakeAdapter;
import com.belnevik.sijiedu.share.ChannelDialog;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.PopupMenuUtils;
import com.belnevik.sijiedu.utils.RecyclerViewUtils;
import com.belnevik.sijiedu.utils.ShareUtils;
import com.belnevik.sijiedu.utils.ToastUtil;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

public class MyNewMistakesActivity extends MyActivity implements PopupMenuUtils.MenuItemClick, ChannelDialog.ChannelSelectedCallback {
    private RegisterCourseRet.Detail detail;
    private RecyclerView mListView;
    private MyMisTakeAdapter myMistakeAdapter;
    private DataUtils dataUtils;
    //我的错题详情页
    //微信分享
    private String shareTitle="";
    private String shareContent="";
    private String lessonId="";
    private IWXAPI wxApi;
    private Tencent mTencent;
    private String shareUriPdf="";
    //微博
    private IWeiboShareAPI mWeiboShareAPI ;
    private IUiListener qqListener;
    private ScoreInfo.Score score;
    private ShareMisUrlResult shareMisUrlResult=new ShareMisUrlResult();

    /**
     * Both extras keys come from the classes' simple names, so renaming Score or Detail changes
     * the key on both sides. init() must read them with the same expressions and with "lessonId".
     */
    public static Bundle getExtras(ScoreInfo.Score score, RegisterCourseRet.Detail detail, String lessonId) {
        Bundle b = new Bundle();
        b.putSerializable(ScoreInfo.Score.class.getSimpleName(), score);
        b.putSerializable(RegisterCourseRet.Detail.class.getSimpleName(), detail);
        b.putString("lessonId", lessonId);
        return b;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mistakes);
        initTitle("错题集", true, "分享", null);
        init();
        PopupMenuUtils.INSTANCE.showMenu("分享错题", getTbRightTv(), this,R.menu.my_mistakes, this::onMenuItemClick );
        //微信分享
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // Only a non-null response is logged, for codes 0 to 2; any other code is ignored.
        mWeiboShareAPI.handleWeiboResponse(getIntent(), response -> {
            if (response != null) {
                switch (response.errCode) {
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
        ShareUtils.getInstance().shareData(this, wxApi, mTencent, mWeiboShareAPI, qqListener);
    }

    private void init(){
        dataUtils = DataUtils.getInstance();
        mListView=(RecyclerView) findViewById(R.id.lv_mistake);
        Serializable extra = getIntent().getSerializableExtra(ScoreInfo.Score.class.getSimpleName());
        score = (ScoreInfo.Score) extra;
        extra=getIntent().getSerializableExtra(RegisterCourseRet.Detail.class.getSimpleName());
        detail=(RegisterCourseRet.Detail) extra;
        lessonId=getIntent().getStringExtra("lessonId");
        // The adapter is created and filled with the mistake items only when the score has a
        // mistake-collection type.
        if (score.getCtjType()!=null){
            myMistakeAdapter = new MyMisTakeAdapter(R.layout.adapter_mistakes_item_new);
            mListView.setAdapter(myMistakeAdapter);
            myMistakeAdapter.setNewData(score.getCtjItem());
        }
        RecyclerViewUtils.INSTANCE.initRecView(mListView, myMistakeAdapter);
        // The share links are fetched once at startup. If they are still missing when a menu item
        // is tapped, the menu handlers fetch them again.
        getShareQuesUrl(detail.getClassId(),lessonId);

    }

    /**
     * 获取错题集分享链接
     * @param classId
     * @param lessonId
     */
    private void getShareQuesUrl(String classId,String lessonId){
        HttpUtils.getInstance().getShareQuesUrl(classId, dataUtils.getDefaultStudentId(), lessonId,
                new BaseHttpCallback<String>() {
                    @Override
                    protected void onHttpSuccess(String result) {
                        // The parsed response replaces the default object. The subject link
                        // becomes the default share URL only when data is present; otherwise the
                        // previous URL is kept.
                        shareMisUrlResult=JsonUtil.getInstance().toObject(result, ShareMisUrlResult.class);
                        if (shareMisUrlResult.getData()!=null) {
                            shareUriPdf=shareMisUrlResult.getData().getSubject();
                        }
                    }

                    // A failure leaves shareMisUrlResult as it was, so the menu handlers see no
                    // data and try again.
                    @Override
                    protected void onHttpFail() {

                    }
                });
    }

    //分享内容
    @Override
    public boolean onMenuItemClick(@org.jetbrains.annotations.Nullable MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.share_mis_ans:
                // The answers link needs both the response data and its analysis URL. Otherwise
                // the user gets a toast and a new fetch, so a later tap can succeed. This also
                // covers the default empty result left by a failed request.
                if (shareMisUrlResult.getData()!=null&&shareMisUrlResult.getData().getAnalysis()!=null){
                    // The URL, title and summary are stored in fields because onChannelSelected
                    // reads them later, once the user picks a channel in the dialog.
                    shareUriPdf=shareMisUrlResult.getData().getAnalysis();
                    shareTitle="错题集";
                    shareContent="分享答案";
                    // Both SDKs are registered again right before each channel dialog is shown.
                    wxApi.registerApp("YOUR_WX_APP_ID");
                    mWeiboShareAPI.registerApp();
                    new ChannelDialog().show(getSupportFragmentManager(), "");
                }else {
                    ToastUtil.INSTANCE.toast("分享失败稍后重试");
                    getShareQuesUrl(detail.getClassId(),lessonId);
                }
                break;
            case R.id.share_mis_topic:
                if (shareMisUrlResult.getData()!=null&&shareMisUrlResult.getData().getSubject()!=null){
                    shareUriPdf=shareMisUrlResult.getData().getSubject();
                    shareTitle="错题集";
                    shareContent="分享题目";
                    wxApi.registerApp("YOUR_WX_APP_ID");
                    mWeiboShareAPI.registerApp();
                    new ChannelDialog().show(getSupportFragmentManager(), "");
                }else {
                    ToastUtil.INSTANCE.toast("分享失败稍后重试");
                    getShareQuesUrl(detail.getClassId(),lessonId);
                }
                break;
            default:
        }
        return false;
    }


    @Override
    public void onChannelSelected(int index) {
        try {
            switch (index) {
                case 1:
                case 2:
                    shareWX(index);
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
        } catch (Exception e) {
            LogUtil.e(e.getMessage(), e);
        }
    }


    private void shareWX(int index) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl =shareUriPdf;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description =shareContent;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = Util.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the type followed by the current milliseconds, e.g. "webpage1234" at
        // 1234 ms.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Index 1 sends to a chat, and any other index sent here goes to the timeline.
        req.scene = (index == 1) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);

    }

    /**
     * The listener is created once and reused, so shares and onActivityResult report to the same
     * instance. Its callbacks return early when there is no context.
     */
    private IUiListener getQQListener() {
        if (qqListener != null)
            return qqListener;

        qqListener = new IUiListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onComplete(Object bundle) {
                if (getContext() == null)
                    return;
                LogUtil.d(JsonUtil.getInstance().toJson(bundle));

            }

            @Override
            public void onError(UiError error) {
                if (getContext() == null)
                    return;
                LogUtil.d(JsonUtil.getInstance().toJson(error));
            }
        };
        return qqListener;
    }

    private void shareQQ() {
        Bundle bundle = new Bundle();
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareTitle);
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUriPdf);
        //分享的内容摘要。
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareContent);
        String imgurl = "https://cdn.example/logo.png";
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgurl);
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        bundle.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0x00);
        mTencent.shareToQQ(getActivity(), bundle, getQQListener());
    }

    private void shareZone() {
        Bundle bundle = new Bundle();
        bundle.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        bundle.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareTitle);
        //分享的内容摘要。
        bundle.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareContent);
        // The Qzone image-text share is sent with an empty image list; only the title, summary and
        // target URL carry content.
        ArrayList<String> imageUrls = new ArrayList<>();
        bundle.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
        bundle.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareUriPdf);
        mTencent.shareToQzone(getActivity(), bundle, getQQListener());
    }

    private void shareWeibo() {
        WeiboMessage weiboMessage = new WeiboMessage();
        WebpageObject webpageObject = new WebpageObject();
        // Each Weibo share gets a fresh GUID as its identifier.
        webpageObject.identify = Utility.generateGUID();
        webpageObject.title = shareTitle;
        webpageObject.description = shareContent;
        webpageObject.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        webpageObject.actionUrl = shareUriPdf;
        webpageObject.defaultText = shareContent;
        weiboMessage.mediaObject = webpageObject;

        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // The Weibo transaction is the bare current time in milliseconds.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        mWeiboShareAPI.sendRequest(this, request);
    }

    /**
     * A null type yields just the milliseconds, e.g. "1234".
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10104 is handed to Tencent, using the same listener as the shares.
        if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, getQQListener());
        }
    }
}
