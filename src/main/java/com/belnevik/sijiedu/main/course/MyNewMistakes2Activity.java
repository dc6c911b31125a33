/*
 * Shows a student's mistake collection for one lesson in a WebView and lets the user download or
 * share the question and answer PDFs. On creation, init reads the lesson extras, starts fetching
 * the PDF links with getShareQuesUrl and loads the mistake page. The fetched ShareMisUrlResult is
 * shared state read by both downloading and sharing; while its data is missing, either path shows
 * a toast, fetches again and stops. Downloads pass a storage check, an action sheet and
 * DownloadPDFDialog, whose callbacks register the saved file. Sharing goes from the toolbar menu
 * through ChannelDialog to onChannelSelected, which sends shareUriPdf, shareTitle and shareContent
 * to the chosen platform.
 */
package com.belnevik.sijiedu.main.course;

import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.entity.respon.ShareMisUrlResult;
import com.belnevik.sijiedu.http.BaseHttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.course.dialog.DownloadPDFDialog;
import com.belnevik.sijiedu.share.ChannelDialog;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.FileUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.PermissionUtils;
import com.belnevik.sijiedu.utils.PopupMenuUtils;
import com.belnevik.sijiedu.utils.ShareUtils;
import com.belnevik.sijiedu.utils.SnackbarUtils;
import com.belnevik.sijiedu.utils.StringUtil;
import com.belnevik.sijiedu.utils.ToastUtil;
import com.belnevik.sijiedu.utils.ToastUtils;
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

import java.io.File;
import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

import zhangphil.iosdialog.widget.ActionSheetDialog;

// 错题集
public class MyNewMistakes2Activity extends MyActivity implements PopupMenuUtils.MenuItemClick,
        ChannelDialog.ChannelSelectedCallback, DownloadPDFDialog.DownloadPDFCallback {

    private WebView webView;

    private DataUtils dataUtils;
    private Button btn_download;

    /**
     * Builds the extras this activity expects, keyed exactly as init reads them back: the two
     * serializables under their class simple names, plus "lessonId" and "num". The detail must not
     * be null, because init calls detail.getClassId() without a check.
     */
    public static Bundle getExtras(ScoreInfo.Score score, RegisterCourseRet.Detail detail, String lessonId, String num) {
        Bundle b = new Bundle();
        b.putSerializable(ScoreInfo.Score.class.getSimpleName(), score);
        b.putSerializable(RegisterCourseRet.Detail.class.getSimpleName(), detail);
        b.putString("lessonId", lessonId);
        b.putString("num", num);
        return b;
    }

    /**
     * Filled from the intent in init. The detail supplies the class id for both the page URL and
     * the PDF link request, and its class info supplies the download title.
     */
    private ScoreInfo.Score score;
    private RegisterCourseRet.Detail detail;
    /**
     * Sent as lesson_no both in the WebView URL and in the PDF link request, and reused for every
     * refetch.
     */
    private String lessonId = "";
    private ConstraintLayout mistakes_layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar's right-hand text is set to "分享" here, and the popup menu below is anchored
        // to it, so the menu can only be attached after initTitle has run.
        setContentView(R.layout.activity_my_mistakes_2);
        initTitle("错题集", true, "分享", null);
        init();
        // Menu selections are handled by onMenuItemClick, which starts the share flow for either
        // the questions or the answers.
        PopupMenuUtils.INSTANCE.showMenu("分享错题", getTbRightTv(), this, R.menu.my_mistakes, this::onMenuItemClick);

        // The WeChat, QQ and Weibo API objects are created once here. The share methods and
        // onActivityResult use these fields later, so a share can only start after onCreate has
        // finished.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // When the activity was opened with a Weibo share response, its error code is only logged,
        // for codes 0, 1 and 2. Any other code, or a null response, is silently ignored.
        mWeiboShareAPI.handleWeiboResponse(getIntent(), baseResponse -> {
            if (baseResponse != null) {
                switch (baseResponse.errCode) {
                    case 0:
                        LogUtil.d("WBConstants." + "ErrorCode.ERR_OK");
                        break;
                    case 1:
                        LogUtil.d("WBConstants." + "ErrorCode.ERR_CANCEL");
                        break;
                    case 2:
                        LogUtil.d("WBConstants." + "ErrorCode.ERR_FAIL");
                        break;
                }
            }
        });
        ShareUtils.getInstance().shareData(this, wxApi, mTencent, mWeiboShareAPI, qqListener);
    }

    /**
     * The lesson number shown to users. It is spliced into the download title as "第" + num + "讲",
     * so a num of "3" produces "第3讲".
     */
    private String num;

    private void init() {
        dataUtils = DataUtils.getInstance();

        // If the intent was not built with getExtras, detail is null and the getShareQuesUrl call
        // just below throws.
        score = (ScoreInfo.Score) getIntent().getSerializableExtra(ScoreInfo.Score.class.getSimpleName());
        detail = (RegisterCourseRet.Detail) getIntent().getSerializableExtra(RegisterCourseRet.Detail.class.getSimpleName());
        lessonId = getIntent().getStringExtra("lessonId");
        num = getIntent().getStringExtra("num");
        // Starts the PDF link fetch before the WebView is set up. The fetch runs asynchronously,
        // so the download and share handlers must check whether the data has arrived.
        getShareQuesUrl(detail.getClassId(), lessonId);
        webView = findViewById(R.id.wv_web);
        btn_download = findViewById(R.id.btn_download);
        mistakes_layout = findViewById(R.id.mistakes_layout);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setSaveEnabled(true);
        // Makes the WebView background transparent, so the layout behind it shows while the page
        // loads.
        webView.setBackgroundColor(0);
        // 5.0 起默认不允许 https 页面加载 http 资源, 这里改为允许
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is left to the WebView's default handling.
                if (url == null) return false;

                try {
                    // These schemes are handed to whichever installed app can view them, and the
                    // WebView does not navigate.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮箱
                            || url.startsWith("tel:")//电话
                            ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    // Returning false lets the WebView attempt the URL itself, for example when
                    // startActivity finds no app for the scheme.
                    return false;
                }

                // 其余链接在当前 WebView 中打开
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so pages with certificate problems never
                // display.
                handler.cancel();
            }
        });
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setBlockNetworkImage(false);
        // The page is identified by three query parameters: class_id from the detail, student_id
        // from the default student in DataUtils, and lesson_no from the lessonId extra.
        webView.loadUrl(HttpUtils.HOST + "/new/web/mistake?class_id=" + detail.getClassId()
                + "&student_id=" + dataUtils.getDefaultStudentId() + "&lesson_no=" + lessonId);

        btn_download.setOnClickListener(this::onBtnListener);
    }


    /**
     * When PermissionUtils.checkStorage returns true, a permission request is issued and nothing
     * is downloaded yet. The download then resumes from onRequestPermissionsResult when request
     * code 3 comes back with the write permission granted.
     */
    private void onBtnListener(View view) {
        // 检测是否获取了存储权限
        if (PermissionUtils.checkStorage(getActivity())) {
            PermissionUtils.requestStorage(getActivity());
        } else {
            downLoadPdf();
        }
    }

    private void downLoadPdf() {// 下载错题集
        // The PDF links may not have arrived, or the last fetch may have failed. In that case the
        // user gets a toast, a new fetch starts, and they have to tap again.
        if (shareMisUrlResult.getData() == null) {
            ToastUtil.INSTANCE.toast("下载失败稍后重试");
            getShareQuesUrl(detail.getClassId(), lessonId);
            return;
        }
        // Builds the file name prefix from season, grade, subject, class type and lesson number.
        // When ifSubGrade accepts the grade, getSubGrade's version of it is used instead of the
        // raw grade. The sub-season is appended only when it is non-null, so there are four
        // possible forms.
        if (StringUtil.INSTANCE.ifSubGrade(detail.getClassX().getGradeAll())) {
            if (detail.getClassX().getSubSeason() != null) {
                totalTitle = detail.getClassX().getSeason() + StringUtil.INSTANCE.getSubGrade(detail.getClassX().getGradeAll()) + detail.getClassX().getSubject() + detail.getClassX().getClassType() + "第" + num + "讲" + detail.getClassX().getSubSeason();
            } else {
                totalTitle = detail.getClassX().getSeason() + StringUtil.INSTANCE.getSubGrade(detail.getClassX().getGradeAll()) + detail.getClassX().getSubject() + detail.getClassX().getClassType() + "第" + num + "讲";
            }
        } else {
            if (detail.getClassX().getSubSeason() != null) {
                totalTitle = detail.getClassX().getSeason() + detail.getClassX().getGradeAll() + detail.getClassX().getSubject() + detail.getClassX().getClassType() + "第" + num + "讲" + detail.getClassX().getSubSeason();
            } else {
                totalTitle = detail.getClassX().getSeason() + detail.getClassX().getGradeAll() + detail.getClassX().getSubject() + detail.getClassX().getClassType() + "第" + num + "讲";
            }
        }

        new ActionSheetDialog(getActivity())
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("下载题目", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // shareUriPdf is updated to match the chosen PDF as well, so a
                                // share started later uses the link that was last downloaded.
                                shareUriPdf = shareMisUrlResult.getData().getSubject();
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .add(DownloadPDFDialog.newInstance(
                                                shareMisUrlResult.getData().getSubject(),
                                                totalTitle + "错题集题目"),
                                                DownloadPDFDialog.class.getSimpleName()
                                        )
                                        .commitAllowingStateLoss();
                            }
                        })
                .addSheetItem("下载答案", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                shareUriPdf = shareMisUrlResult.getData().getAnalysis();
                                getSupportFragmentManager()
                                        .beginTransaction()
                                        .add(DownloadPDFDialog.newInstance(
                                                shareMisUrlResult.getData().getAnalysis(),
                                                totalTitle + "错题集答案"),
                                                DownloadPDFDialog.class.getSimpleName()
                                        )
                                        .commitAllowingStateLoss();
                            }
                        })
                .show();
    }

    private String shareTitle = "";
    private String shareContent = "";
    /**
     * Computed afresh by every downLoadPdf call, so it is only valid inside that call's sheet item
     * handlers.
     */
    private String totalTitle;
    /**
     * The link that every share method sends. It is set by a successful fetch, by a menu choice
     * and by a download choice, and the most recent one wins.
     */
    private String shareUriPdf = "";


    /**
     * Starts as an empty result, not null, so callers test getData() for null instead of testing
     * the field itself.
     */
    private ShareMisUrlResult shareMisUrlResult = new ShareMisUrlResult();

    /**
     * The first argument carries the class id in every call in this file. The response replaces
     * the whole result object, and shareUriPdf defaults to the question PDF link.
     */
    private void getShareQuesUrl(String sioncode, String lesson_no) {
        HttpUtils.getInstance().getShareQuesUrl(sioncode, dataUtils.getDefaultStudentId(), lesson_no, new BaseHttpCallback() {
            @Override
            protected void onHttpSuccess(String json) {
                shareMisUrlResult = JsonUtil.getInstance().toObject(json, ShareMisUrlResult.class);
                shareUriPdf = shareMisUrlResult.getData().getSubject();
            }

            @Override
            protected void onHttpFail() {
            }
        });
    }

    // 分享平台
    @Override
    public boolean onMenuItemClick(@org.jetbrains.annotations.Nullable MenuItem mItem) {
        // Both items follow the same steps: check that the needed link exists, set the three share
        // fields, register the apps, then show ChannelDialog. The fields have to be set before the
        // dialog opens, because onChannelSelected reads them later.
        switch (mItem.getItemId()) {
            case R.id.share_mis_topic:
                if (shareMisUrlResult.getData() == null || shareMisUrlResult.getData().getSubject() == null) {
                    ToastUtil.INSTANCE.toast("分享失败稍后重试");
                    getShareQuesUrl(detail.getClassId(), lessonId);
                } else {
                    shareUriPdf = shareMisUrlResult.getData().getSubject();
                    shareTitle = "错题集";
                    shareContent = "分享题目";
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    mWeiboShareAPI.registerApp();
                    new ChannelDialog().show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.share_mis_ans:
                if (shareMisUrlResult.getData() == null || shareMisUrlResult.getData().getAnalysis() == null) {
                    ToastUtil.INSTANCE.toast("分享失败稍后重试");
                    getShareQuesUrl(detail.getClassId(), lessonId);
                } else {
                    shareUriPdf = shareMisUrlResult.getData().getAnalysis();
                    shareTitle = "错题集";
                    shareContent = "分享答案";
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    mWeiboShareAPI.registerApp();
                    new ChannelDialog().show(getSupportFragmentManager(), "");
                }

                break;
        }
        // Returning false tells the menu that the click was not consumed.
        return false;
    }

    // 分享渠道: 1 微信好友, 2 朋友圈, 3 QQ, 4 微博, 5 QQ空间
    @Override
    public void onChannelSelected(int channel) {
        // Each sender is wrapped in its own try/catch, so a failure from a platform SDK is only
        // logged and the activity keeps running. Channel numbers outside 1 to 5 do nothing.
        switch (channel) {
            case 1:
            case 2:
                try {
                    shareWX(channel);
                } catch (Exception e) {
                    LogUtil.e(e.getMessage(), e);
                }
                break;
            case 3:
                try {
                    shareQQ();
                } catch (Exception e) {
                    LogUtil.e(e.getMessage(), e);
                }
                break;
            case 4:
                try {
                    shareWeibo();
                } catch (Exception e) {
                    LogUtil.e(e.getMessage(), e);
                }
                break;
            case 5:
                try {
                    shareZone();
                } catch (Exception e) {
                    LogUtil.e(e.getMessage(), e);
                }
                break;
        }
    }

    // 微信分享
    private void shareWX(int channel) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = shareUriPdf;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = shareTitle;
        msg.description = shareContent;
        // The launcher icon is decoded each time and compressed into the message thumbnail.
        // Passing true to bmpToByteArray asks it to recycle the bitmap afterwards.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = Util.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Channel 1 sends to a chat session, and any other value that reaches here, which is 2
        // from onChannelSelected, posts to the timeline.
        req.scene = channel == 1
                ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    private IWXAPI wxApi;

    private IUiListener qqListener;
    private Tencent mTencent;
    /**
     * Creates the QQ listener on first use and then reuses the same instance for QQ shares, Qzone
     * shares and onActivityResult, so every QQ callback reaches one object.
     */
    private IUiListener getQQListener() {
        if (qqListener != null) return qqListener;
        qqListener = new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // Results that arrive when no context is available are dropped, and otherwise the
                // result is only logged as JSON.
                if (getContext() == null) {
                    return; // 过滤非界面
                }

                LogUtil.d(JsonUtil.getInstance().toJson(o));
            }

            @Override
            public void onError(UiError uiError) {
                if (getContext() == null) {
                    return; // 过滤非界面
                }

                LogUtil.d(JsonUtil.getInstance().toJson(uiError));
            }

            @Override
            public void onCancel() {

            }
        };
        return qqListener;
    }

    // 分享QQ
    private void shareQQ() {
        Bundle params = new Bundle();
        params.putString("title", shareTitle);
        params.putString("targetUrl", shareUriPdf);
        params.putString("summary", shareContent);
        params.putString("imageUrl", "https://img.example/logo.png");
        params.putString("appName", getString(R.string.app_name));
        // Both QQ senders use request type 1 with a target URL, so the recipient opens
        // shareUriPdf. cflag 0 is passed as the default flag.
        params.putInt("req_type", 1);
        params.putInt("cflag", 0);
        mTencent.shareToQQ(getActivity(), params, getQQListener());
    }

    // 分享QQ空间
    private void shareZone() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareTitle);
        params.putString("summary", shareContent);
        // Qzone gets an empty image list, so the post carries only the title, summary and link.
        params.putStringArrayList("imageUrl", new ArrayList<String>());
        params.putString("targetUrl", shareUriPdf);
        mTencent.shareToQzone(getActivity(), params, getQQListener());
    }

    private IWeiboShareAPI mWeiboShareAPI;

    // 分享微博
    private void shareWeibo() {
        WeiboMessage weiboMessage = new WeiboMessage();
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID is generated for each share, so every Weibo web page object is distinct.
        // The transaction id below is the current millisecond count.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareTitle;
        mediaObject.description = shareContent;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = shareUriPdf;
        mediaObject.defaultText = shareContent;
        weiboMessage.mediaObject = mediaObject;
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        mWeiboShareAPI.sendRequest(this, request);
    }

    /**
     * Makes each WeChat request's transaction unique by appending the current millisecond count to
     * the type, so "webpage" becomes "webpage" followed by those digits. A null type gives the
     * digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results carrying this request code are forwarded to the Tencent SDK, using the same
        // listener the share calls used.
        if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode,
                    resultCode,
                    data,
                    getQQListener());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(requestCode + ">" + JsonUtil.getInstance().toJson(permissions) + ">" + JsonUtil.getInstance().toJson(grantResults));
        // Only the first permission in the result is examined, and only for request code 3. A
        // grant code of 0 (PERMISSION_GRANTED) resumes the download, and -1 (PERMISSION_DENIED)
        // shows the denial snackbar on the root layout.
        if (requestCode == 3 && permissions.length > 0 && grantResults.length > 0) {
            if (TextUtils.equals(permissions[0], "android.permission.WRITE_EXTERNAL_STORAGE") && grantResults[0] == 0) {
                // 权限通过
                downLoadPdf();
            } else if (TextUtils.equals(permissions[0], "android.permission.WRITE_EXTERNAL_STORAGE") && grantResults[0] == -1) {
                // 权限禁止
                SnackbarUtils.showPermissionDenied(mistakes_layout);
            }
        }
    }

    @Override
    public void onDownloadPDFSuccess(File file) {
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));// 通知媒体库扫描该文件
        String suffix = FileUtils.getSuffix(file);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        DownloadManager dm = (DownloadManager) getContext().getSystemService("download");
        dm.addCompletedDownload(file.getName(), file.getName(), true, mimeType, file.getAbsolutePath(), file.length(), false);
        ToastUtils.showLongToast(this, R.string.pdf_download);
    }

    @Override
    public void onDownloadPDFError(Throwable throwable, boolean b) {
        ToastUtils.showShortToast(this, R.string.error_net);
    }
}
