/*
 * Shows a local PDF file and lets the user share its link to WeChat, QQ, Qzone or Weibo, or
 * download the file. onCreate reads the path, URL and titles from the extras built by getExtras,
 * creates the three share-SDK clients and loads the file into PDFView. The share button opens
 * ChannelDialog, whose choice comes back through onChannelSelected and is routed to one share
 * method. The download button adds DownloadPDFDialog, which reports back through
 * onDownloadPDFSuccess or onDownloadPDFError. One QQ listener is created lazily and reused by both
 * QQ shares and onActivityResult.
 */
package com.belnevik.sijiedu.main.course;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.main.course.dialog.DownloadPDFDialog;
import com.belnevik.sijiedu.share.ChannelDialog;
import com.belnevik.sijiedu.utils.FileUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;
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

import org.xutils.common.util.LogUtil;

public class PdfActivity extends MyActivity implements ChannelDialog.ChannelSelectedCallback, DownloadPDFDialog.DownloadPDFCallback {

  /**
   * Used both to create the WeChat client and to register it on every share click, so the two
   * calls always use the same id.
   */
  private static final String WXAPPID = "YOUR_WECHAT_APP_ID";

  /**
   * Starts at 0 so the viewer opens on the first page, and is then kept in step with the page the
   * user is on.
   */
  private Integer pageNumber = 0;
  private String title;
  /**
   * Passed to DownloadPDFDialog as the name for a new download.
   */
  private String totalTitle;
  /**
   * Share heading from a fixed string resource; shareContent below holds the "title" extra and is
   * used as the description on every channel.
   */
  private String shareTitle;
  private String shareContent;
  /**
   * Link sent by every share channel and the source handed to DownloadPDFDialog.
   */
  private String url;
  private Button btn_download;
  private TextView tv_share;


  /**
   * The keys written here are the ones onCreate reads, so both places must change together; name
   * goes under "title" and becomes the share description.
   */
  public static Bundle getExtras(String name, String url, String pdfPath, String totalTitle) {
    Bundle extras = new Bundle();
    extras.putString("title", name);
    extras.putString("url", url);
    extras.putString("path", pdfPath);
    extras.putString("totalTitle", totalTitle);
    return extras;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pdf);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationIcon(R.mipmap.back);
    getSupportActionBar().setTitle(getString(R.string.tv_file_preview));
    // The extras are assumed present, and path must name a local file, because it is turned into a
    // file Uri for PDFView.
    String path = getIntent().getExtras().getString("path");
    url = getIntent().getExtras().getString("url");
    totalTitle = getIntent().getExtras().getString("totalTitle");
    shareContent = getIntent().getExtras().getString("title");
    shareTitle = getString(R.string.vip_pdf);
    tv_share = (TextView) findViewById(R.id.tv_share);
    btn_download = (Button) findViewById(R.id.btn_download);

    PDFView pdfView = (PDFView) findViewById(R.id.pdfView);
    // All three share clients are built here, before any click or callback can use them.
    wxApi = WXAPIFactory.createWXAPI(this, WXAPPID, false);
    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
    mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
    // A Weibo response is only checked when the activity is being recreated, and it is read from
    // the intent that launched it.
    if (savedInstanceState != null) {
      mWeiboShareAPI.handleWeiboResponse(getIntent(), response -> {
        if (response != null) {
          switch (response.errCode) {
            case 0://分享成功
              LogUtil.d("WBConstants.ErrorCode.ERR_OK");
              break;
            case 1://分享取消
              LogUtil.d("WBConstants.ErrorCode.ERR_CANCEL");
              break;
            case 2://分享失败
              LogUtil.d("WBConstants.ErrorCode.ERR_FAIL");
              break;
          }
        }
      });
    }

    // Opens at pageNumber, tracks page changes, renders annotations and adds a draggable scroll
    // handle; load() starts rendering with these options.
    pdfView.fromUri(Uri.fromFile(new File(path)))
            .defaultPage(pageNumber)
            .onPageChange((page, pageCount) -> {
              pageNumber = page;
            })
            .enableAnnotationRendering(true)
            .onLoad(nbPages -> {
              // Once loaded, the table of contents is walked with "-" as the top-level prefix.
              pdfView.getDocumentMeta();
              printBookmarksTree(pdfView.getTableOfContents(), "-");
            })
            .scrollHandle(new DefaultScrollHandle(this))
            .load();

    // Both apps are registered on each click, before the dialog appears, so the SDKs are ready
    // when a channel comes back.
    tv_share.setOnClickListener((view) -> {
      wxApi.registerApp(WXAPPID);
      mWeiboShareAPI.registerApp();
      new ChannelDialog().show(getSupportFragmentManager(), "");
    });
    // commitAllowingStateLoss lets the dialog be added even after the activity state has been
    // saved, instead of throwing.
    btn_download.setOnClickListener((view) -> {
      getSupportFragmentManager().beginTransaction()
              .add(DownloadPDFDialog.newInstance(url, totalTitle), DownloadPDFDialog.class.getSimpleName())
              .commitAllowingStateLoss();
    });

  }

  /**
   * Visits every bookmark depth-first; the prefix grows by one dash per level, so top-level
   * children get "--", their children "---".
   */
  public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
    for (PdfDocument.Bookmark b : tree) {

      if (b.hasChildren()) {
        printBookmarksTree(b.getChildren(), sep + "-");
      }
    }
  }

  /**
   * Channels 1 and 2 go to WeChat, 3 to QQ, 4 to Weibo and 5 to Qzone; any other value does
   * nothing. SDK exceptions are caught and logged so a failed share cannot crash the screen.
   */
  @Override
  public void onChannelSelected(int channel) {
    try {
      switch (channel) {
        case 1:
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
    } catch (Exception ex) {
      LogUtil.e(ex.getMessage(), ex);
    }
  }

  /**
   * Builds a WeChat webpage message whose thumbnail is the launcher icon converted to bytes.
   */
  private void shareWX(int channel) {
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = url;
    WXMediaMessage msg = new WXMediaMessage(webpage);
    msg.title = shareTitle;
    msg.description = shareContent;
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
    msg.thumbData = Util.bmpToByteArray(bitmap, true);
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = buildTransaction("webpage");
    req.message = msg;
    // Channel 1 sends to a chat session; every other value that reaches here, in practice 2, posts
    // to the timeline.
    req.scene = (channel == 1) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
    wxApi.sendReq(req);
  }

  private IWXAPI wxApi;

  private IUiListener qqListener;

  private Tencent mTencent;

  /**
   * Creates the listener on first use and returns the same instance afterwards. Its callbacks
   * return early when getContext() is null, log the result or error as JSON otherwise, and ignore
   * cancel.
   */
  private IUiListener getQQListener() {
    if (qqListener != null) {
      return qqListener;
    }
    qqListener = new IUiListener() {
      @Override
      public void onComplete(Object o) {
        if (getContext() == null) {
          return;
        }
        String s = JsonUtil.getInstance().toJson(o);
        LogUtil.d(s);
      }

      @Override
      public void onError(UiError uiError) {
        if (getContext() == null) {
          return;
        }
        String s = JsonUtil.getInstance().toJson(uiError);
        LogUtil.d(s);
      }

      @Override
      public void onCancel() {
      }
    };
    return qqListener;
  }

  /**
   * Fills the bundle keys that Tencent's shareToQQ reads; the title, link and summary are the same
   * values used by the other channels.
   */
  private void shareQQ() {
    Bundle params = new Bundle();
    params.putString("title", shareTitle);
    params.putString("targetUrl", url);
    params.putString("summary", shareContent);
    params.putString("imageUrl", "https://cdn.example/logo.png");
    params.putString("appName", getString(R.string.app_name));
    params.putInt("req_type", 1);
    params.putInt("cflag", 0);

    mTencent.shareToQQ(getActivity(), params, getQQListener());
  }

  /**
   * Qzone gets the same title, summary and link as QQ, with an empty image list.
   */
  private void shareZone() {
    Bundle params = new Bundle();
    params.putInt("req_type", 1);
    params.putString("title", shareTitle);
    params.putString("summary", shareContent);
    params.putStringArrayList("imageUrl", new ArrayList<String>());
    params.putString("targetUrl", url);

    mTencent.shareToQzone(getActivity(), params, getQQListener());
  }

  private IWeiboShareAPI mWeiboShareAPI;

  /**
   * Each Weibo share uses a fresh GUID as the object id and the current millisecond time as the
   * transaction.
   */
  private void shareWeibo() {
    WeiboMessage weibo = new WeiboMessage();
    WebpageObject mediaObject = new WebpageObject();
    mediaObject.identify = Utility.generateGUID();
    mediaObject.title = shareTitle;
    mediaObject.description = shareContent;
    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
    mediaObject.setThumbImage(bmp);
    mediaObject.actionUrl = url;
    mediaObject.defaultText = shareContent;
    weibo.mediaObject = mediaObject;

    SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
    request.transaction = String.valueOf(System.currentTimeMillis());
    request.message = weibo;

    mWeiboShareAPI.sendRequest(this, request);
  }

  /**
   * Appends the current time in milliseconds to the type, so "webpage" with a clock of 12345 gives
   * "webpage12345"; a null type gives just "12345".
   */
  private String buildTransaction(final String type) {
    return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
  }

  /**
   * Only request code 10104 is forwarded to Tencent, with the shared QQ listener, so the QQ result
   * reaches the same callbacks as the share call.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 10104) {
      Tencent.onActivityResultData(requestCode, resultCode, data, getQQListener());
    }
  }



  /**
   * After the media scan broadcast, the file is registered with DownloadManager using its name as
   * both title and description. The MIME type comes from the file extension and is null when the
   * extension is unknown. It is marked scannable, no notification is shown, and a toast confirms.
   */
  @Override
  public void onDownloadPDFSuccess(File destFile) {
    //通知系统扫描这个文件，让你可以在相册中浏览到
    getContext().sendBroadcast(new Intent(
            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
            Uri.fromFile(destFile)));
    String fileExt = FileUtils.getSuffix(destFile);
    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);
    DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
    downloadManager.addCompletedDownload(destFile.getName(), destFile.getName(), true, mimeType, destFile.getAbsolutePath(), destFile.length(), false);
    ToastUtils.showLongToast(this, R.string.pdf_download);
  }

  /**
   * The same network-error toast is shown whatever the throwable or flag.
   */
  @Override
  public void onDownloadPDFError(Throwable throwable, boolean b) {
    ToastUtils.showShortToast(this, R.string.error_net);
  }

}
