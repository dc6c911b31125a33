/*
 * Shows the PDF attachments of a course exercise in a pager and lets the user download the first
 * PDF or share the exercise link. On start it waits for storage permission if needed, then calls
 * openPDF on the ".pdf" URLs. openPDF builds the pager at once when the local copy exists;
 * otherwise it opens DownloadPDFDialog, whose success callback builds the pager. The field flag
 * records why a download was started, so onDownloadPDFSuccess either shows the pages or registers
 * the file as a user download. Sharing goes through ChannelDialog, which calls onChannelSelected,
 * and every channel links to the last URL in urls.
 */
package com.belnevik.sijiedu.main.course;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.RegisterCourseRet;
import com.belnevik.sijiedu.main.WebViewActivity;
import com.belnevik.sijiedu.main.course.adapter.PicsAdapter;
import com.belnevik.sijiedu.main.course.dialog.DownloadPDFDialog;
import com.belnevik.sijiedu.share.ChannelDialog;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.FileUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.PermissionUtils;
import com.belnevik.sijiedu.utils.SnackbarUtils;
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
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.xutils.common.util.LogUtil;

import zhangphil.iosdialog.widget.ActionSheetDialog;

/**
 * DownloadPDFDialog reports back through onDownloadPDFSuccess and onDownloadPDFError, and
 * ChannelDialog reports through onChannelSelected.
 */
public class PicsActivity extends MyActivity implements ChannelDialog.ChannelSelectedCallback , DownloadPDFDialog.DownloadPDFCallback {

    private String shareTitle = "";
    private String shareContent = "";
    private String title;
    private boolean stageExercise = false;
    private RegisterCourseRet.Detail detail;
    private String studentId = "";
    private String LessonID = "";
    private String classId;
    private LinearLayout picLayout;
    private Toolbar toolbar;
    private Button btn_submit;
    private Button btn_download;
    /**
     * Submission page address, built in onCreate and opened by the submit item of the action
     * sheet.
     */
    String url;
    /**
     * Holds one inflated page view per PDF URL, appended by setupViewPager and handed to
     * PicsAdapter.
     */
    private ArrayList<View> mList = new ArrayList<>();
    private ArrayList<String> pdfList = new ArrayList<>();
    ArrayList<String> urls;
    String totalTitle;
    private IWXAPI wxApi;
    private Tencent mTencent;
    private IUiListener qqListener;
    private IWeiboShareAPI mWeiboShareAPI;
    /**
     * Set to "0" by the download button and to "1" by openPDF when the cached file is missing;
     * onDownloadPDFSuccess branches on it.
     */
    String flag = "";


    /**
     * 习题
     *
     * @param title
     * @param urls
     * @param shareTitle
     * @param shareContent
     * @return
     * @param detail
     */
    public static Bundle getExtras(String title, ArrayList<String> urls, String shareTitle, String shareContent, boolean stageExercise, RegisterCourseRet.Detail detail) {
        // Unlike getData, this bundle has no "classId", so onCreate reads classId as null for this
        // variant.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putStringArrayList("urls", urls);
        bundle.putString("shareTitle", shareTitle);
        bundle.putString("shareContent", shareContent);
        bundle.putBoolean("stageExercise", stageExercise);
        bundle.putSerializable(RegisterCourseRet.Detail.class.getSimpleName(), detail);
        return bundle;
    }

    /**
     * 阶段性测试
     *
     * @param title
     * @param urls
     * @param shareTitle
     * @param shareContent
     * @param stageExercise
     * @param classId
     * @return
     */
    public static Bundle getData(String title, ArrayList<String> urls, String shareTitle, String shareContent, boolean stageExercise, String classId,RegisterCourseRet.Detail detail) {
        // Uses the same keys as getExtras plus "classId", which onCreate puts into the submission
        // url.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putStringArrayList("urls", urls);
        bundle.putString("shareTitle", shareTitle);
        bundle.putString("shareContent", shareContent);
        bundle.putString("classId", classId);
        bundle.putBoolean("stageExercise", stageExercise);
        bundle.putSerializable(RegisterCourseRet.Detail.class.getSimpleName(), detail);
        return bundle;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pics);

        // The share action only runs on a tap after onCreate has finished, so wxApi and
        // mWeiboShareAPI, created further down, are already set by then.
        initTitle(getIntent().getExtras().getString("title"), true, "分享", new Function0<Unit>() {
            @Override public Unit invoke() {

                wxApi.registerApp("YOUR_WX_APP_ID");

                mWeiboShareAPI.registerApp();
                new ChannelDialog().show(getSupportFragmentManager(), "");
                return null;
            }
        });
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_download = (Button) findViewById(R.id.btn_download);
        picLayout = (LinearLayout)findViewById(R.id.pic_layout);
        title = getIntent().getExtras().getString("title");
        shareTitle = getIntent().getExtras().getString("shareTitle");
        shareContent = getIntent().getExtras().getString("shareContent");
        stageExercise = getIntent().getExtras().getBoolean("stageExercise");
        urls = getIntent().getExtras().getStringArrayList("urls");
        classId = getIntent().getExtras().getString("classId");
        detail = (RegisterCourseRet.Detail) getIntent().getSerializableExtra(RegisterCourseRet.Detail.class.getSimpleName());
        // detail must be non-null here. The sub-season is appended only when present, e.g. "A",
        // "B", "C" and "D" give "ABCD". totalTitle names the local PDF file and is passed to the
        // download dialog.
        if(detail.getClassX().getSubSeason() != null){
            totalTitle = shareTitle+shareContent+title+detail.getClassX().getSubSeason();
        }else {
            totalTitle = shareTitle+shareContent+title;
        }
        studentId = DataUtils.getInstance().getDefaultStudentId();
        LessonID = DataUtils.getInstance().getLessonID();
        // Built from the default student id, classId and the current lesson id.
        url = "http://portal.example/index.php?m=stage_exercises&type=2&StudentID=" + studentId + "&ClassID=" + classId + "&LessonsID=" + LessonID;

        // The label only changes the text; initClick decides whether a tap shows the action sheet
        // or downloads at once.
        if (stageExercise) {
            btn_download.setText("点击选择");
        } else {
            btn_download.setText("立即下载");
        }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // Weibo share responses are handled only when the activity is recreated from saved state.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(), response -> {
                if (response != null) {
                    // 0: ok, 1: cancel, 2: fail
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
        }

        // When checkStorage returns true, permission is requested and the PDF is opened later from
        // onRequestPermissionsResult; otherwise it is opened now.
        if(PermissionUtils.checkStorage(getActivity())){
            PermissionUtils.requestStorage(getActivity());
        }else {
            openPDF(filterUrls(urls));
        }

        initClick();
    }

    private void initClick() {
        // Both download paths set flag to "0" and delete any cached copy before opening the dialog
        // for the first PDF URL, so a fresh file is fetched and then registered with
        // DownloadManager. When urls is null, nothing happens.
        btn_download.setOnClickListener(v -> {
            if (stageExercise) {
                new ActionSheetDialog(getActivity()).builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("提交答案", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                getActivity().startActivity(new Intent(getContext(), WebViewActivity.class)
                                        .putExtras(WebViewActivity.getExtras(getString(R.string.tv_submit_stage), url)));
                            }
                        })
                        .addSheetItem("立即下载", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                flag = "0";
                                if (urls != null) {
                                    delPdf();
                                    getSupportFragmentManager().beginTransaction()
                                            .add(DownloadPDFDialog.newInstance(filterUrls(urls).get(0),totalTitle), DownloadPDFDialog.class.getSimpleName())
                                            .commitAllowingStateLoss();
                                }
                            }
                        })
                        .show();
            } else {
                flag = "0";
                if (urls != null) {
                    delPdf();
                    getSupportFragmentManager().beginTransaction()
                            .add(DownloadPDFDialog.newInstance(filterUrls(urls).get(0),totalTitle), DownloadPDFDialog.class.getSimpleName())
                            .commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Inflates one page per URL in the given list, which callers pass already filtered, so the
     * page count matches the URLs given to PicsAdapter. The title then shows a page counter, e.g.
     * three PDFs give "1/3".
     */
    private void setupViewPager(List<String> urls) {
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_pics);
        for (int i = 0; i < urls.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_pager_layout, null);
            mList.add(view);
        }

       final PicsAdapter adapter = new PicsAdapter(this, mList, filterUrls(urls),totalTitle);
        initTitle(getIntent().getExtras().getString("title"), true, "1/" + adapter.getCount(), "分享", new Function0<Unit>() {
            @Override public Unit invoke() {
                wxApi.registerApp("YOUR_WX_APP_ID");
                mWeiboShareAPI.registerApp();
                new ChannelDialog().show(getSupportFragmentManager(), "");
                return null;
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Rebuilds the title with the one-based page number: selecting index 2 of 3 shows
            // "3/3".
            @Override public void onPageSelected(int position) {
                initTitle(getIntent().getExtras().getString("title"), true, (position + 1) + "/" + adapter.getCount(), "分享", new Function0<Unit>() {
                    @Override public Unit invoke() {
                        wxApi.registerApp("YOUR_WX_APP_ID");
                        mWeiboShareAPI.registerApp();
                        new ChannelDialog().show(getSupportFragmentManager(), "");
                        return null;
                    }
                });
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Keeps only URLs ending in ".pdf", case-sensitively and in their original order: ["a.jpg",
     * "b.pdf", "c.PDF"] gives ["b.pdf"].
     */
    final List<String> filterUrls(List<String> urls) {
        List<String> pdfUrls = new ArrayList<>();
        for (String str : urls) {
            if (str.endsWith(".pdf")) {
                pdfUrls.add(str);
            }
        }
        return pdfUrls;
    }

    /**
     * Channels 1 and 2 both go to shareWX, which uses the number to pick the scene. Any exception
     * thrown while sharing is logged and not passed on.
     */
    @Override public void onChannelSelected(int channel) {
        try {
            // 1: WeChat chat, 2: WeChat moments, 3: QQ, 4: Weibo, 5: Qzone
            switch (channel) {
                case 1:
                    shareWX(channel);
                    break;
                case 2:
                    shareWX(channel);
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

    private void shareWX(int channel) {
        WXWebpageObject webpage = new WXWebpageObject();
        // The shared link is the last entry of the unfiltered urls list, as it is for QQ, Qzone
        // and Weibo.
        webpage.webpageUrl = urls.get(urls.size()-1);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = Util.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Channel 1 sends the link to a chat session; any other value sends it to the timeline.
        req.scene = channel == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Created once and kept in the field, so shareQQ, shareZone and onActivityResult all hand the
     * same listener to the SDK.
     */
    private IUiListener getQQListener() {
        if (qqListener != null) {
            return qqListener;
        }
        IUiListener qqListener = new IUiListener() {
            @Override public void onComplete(@Nullable Object o) {
                // Results that arrive after the context is gone are ignored.
                if (getContext() == null) {
                    return;
                }
                LogUtil.d(JsonUtil.getInstance().toJson(o));
            }

            @Override public void onError(@Nullable UiError uiError) {
                if (getContext() == null) {
                    return;
                }
                LogUtil.d(JsonUtil.getInstance().toJson(uiError));
            }

            @Override public void onCancel() {

            }
        };
        this.qqListener = qqListener;
        return qqListener;
    }

    private void shareQQ() {
        Bundle shareParams = new Bundle();
        shareParams.putString("title", shareTitle);
        shareParams.putString("targetUrl", urls.get(urls.size() - 1));
        shareParams.putString("summary", shareContent);
        shareParams.putString("imageUrl", "https://cdn.example/logo.png");
        shareParams.putString("appName", getString(R.string.app_name));
        shareParams.putInt("req_type", 1);
        shareParams.putInt("cflag", 0);
        mTencent.shareToQQ(getActivity(), shareParams, getQQListener());
    }

    private void shareZone() {
        Bundle shareParams = new Bundle();
        shareParams.putInt("req_type", 1);
        shareParams.putString("title", shareTitle);
        shareParams.putString("summary", shareContent);
        // Qzone gets an empty image list, so only the title, summary and link are sent.
        shareParams.putStringArrayList("imageUrl", new ArrayList<>());
        shareParams.putString("targetUrl", urls.get(urls.size() - 1));
        mTencent.shareToQzone(getActivity(), shareParams, getQQListener());
    }

    private void shareWeibo() {
        WeiboMessage weiboMessage = new WeiboMessage();
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = shareTitle;
        mediaObject.description = shareContent;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = urls.get(urls.size()-1);
        mediaObject.defaultText = shareContent;
        weiboMessage.mediaObject = mediaObject;
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // The current time in milliseconds serves as the request's transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        mWeiboShareAPI.sendRequest(this, request);
    }

    private String buildTransaction(final String type) {
        // Produces the type followed by the current milliseconds, or just the milliseconds when
        // type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10104 is forwarded to the SDK, together with the cached QQ listener.
        if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, getQQListener());
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d(requestCode + ">" + JsonUtil.getInstance().toJson(permissions) + ">" + JsonUtil.getInstance().toJson(grantResults));
        // Only the first permission of request code 3 is checked: when it is granted the PDFs are
        // opened, and when it is denied a snackbar is shown on picLayout.
        if (requestCode == 3 && permissions.length > 0 && grantResults.length > 0) {
            if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPDF(filterUrls(urls));
            } else if (TextUtils.equals(permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                SnackbarUtils.showPermissionDenied(picLayout);
            }
        }
    }

    /**
     * Does nothing when the list is null or empty. The existence check uses getPDFPath, which
     * depends on totalTitle and not on the URL. When the file is missing, the pager is built later
     * in onDownloadPDFSuccess, once flag is "1".
     */
    private void openPDF(List<String> pdfUrls) {
        if (pdfUrls != null && !pdfUrls.isEmpty()) {
            if (pdfUrls.get(0).endsWith(".pdf")) {
                if (isPDFExists(pdfUrls.get(0))) {
                    setupViewPager(pdfUrls);
                } else {
                    flag = "1";
                    getSupportFragmentManager().beginTransaction()
                            .add(DownloadPDFDialog.newInstance(pdfUrls.get(0),totalTitle), DownloadPDFDialog.class.getSimpleName())
                            .commitAllowingStateLoss();
                }
            } else {
                setupViewPager(pdfUrls);
            }
        }
    }

    /**
     * For a download started by the button, the file is announced to the media scanner and listed
     * with DownloadManager, using a MIME type taken from its extension, and a toast is shown. Any
     * other download fills the pager instead.
     */
    @Override @RequiresApi(api = 21)
    public void onDownloadPDFSuccess(File file) {
        if(flag == "0"){
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            String extension = FileUtils.getSuffix(file);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            DownloadManager dm1 = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
            // The file name serves as both title and description; the entry is marked scannable
            // and shown without a notification.
            dm1.addCompletedDownload(file.getName(), file.getName(),
                    true, mimeType, file.getAbsolutePath(), file.length(), false);
            ToastUtils.showLongToast(this, R.string.pdf_download);
        }else {
            setupViewPager(filterUrls(urls));
        }

    }

    /**
     * Shows the same network-error toast for both kinds of download. When the download came from
     * openPDF, the pager is not built.
     */
    @Override public void onDownloadPDFError(Throwable ex, boolean isOnCallback) {
        ToastUtils.showShortToast(this, R.string.error_net);
    }

    /**
     * Resolves to "<pdf dir>/<totalTitle>.pdf", e.g. "<pdf dir>/ABCD.pdf" for totalTitle "ABCD".
     */
    public String getPDFPath() {
        return FileUtils.getInstance().getPdf() + File.separator + totalTitle + ".pdf";
    }

    public boolean isPDFExists(String url) {
        File file = new File(getPDFPath());
        boolean exists = file.exists();
        return exists;
    }

    /**
     * Removes the cached file only if it exists, so calling it when no copy is cached does
     * nothing.
     */
    public void delPdf() {
        File file = new File(getPDFPath());
        if (file.exists()) {
            FileUtils.getInstance().deleteFile(file);
        }
    }
}
