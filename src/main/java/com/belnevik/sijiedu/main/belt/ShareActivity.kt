/*
 * Loads the web page named by the "url" extra, then lets the user share a snapshot of it to
 * WeChat. Once the page finishes loading, the content area is shown and the progress bar is
 * hidden. A click opens ChannelDialog. This activity implements the dialog's callback, so the
 * chosen channel arrives in onChannelSelected. That method draws the WebView into a bitmap and
 * sends it as an image message to a WeChat chat or to Moments. Callers build the starting Bundle
 * with getExtras, which appends the student and user ids to the url.
 */
package com.belnevik.sijiedu.main.belt

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity
import com.belnevik.sijiedu.entity.OldStudentRet
import com.belnevik.sijiedu.utils.DataUtils
import com.tencent.mm.sdk.openapi.SendMessageToWX
import com.tencent.mm.sdk.openapi.WXAPIFactory
import com.tencent.mm.sdk.openapi.WXImageObject
import com.tencent.mm.sdk.openapi.WXMediaMessage
import com.tencent.mm.sdk.platformtools.Util

import kotlinx.android.synthetic.main.act_belt_share.*

import org.xutils.common.util.LogUtil

class ShareActivity : MyActivity(), ChannelDialog.ChannelSelectedCallback {

    private var height: Int = 0

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // This must run before any WebView is created, which is why it comes before
            // setContentView. On API 21 and above, draw() would otherwise render only the visible
            // part of the page, leaving the captured bitmap partly empty.
            WebView.enableSlowWholeDocumentDraw()
        }
        setContentView(R.layout.act_belt_share)
        setupToolbar(toolbar, true)

        val url = intent.extras.getString("url")

        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true

        //监听内容加载
        webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                //weiView加载网页完成,返回
                context?.let {
                    //注意结束后界面可能已经退出，返回为空
                    main.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                }
            }
        }
        webView.loadUrl(url)
    }


    /**
     * This only opens the picker; the chosen channel comes back through onChannelSelected.
     */
    fun onClick(view: View) {
        ChannelDialog.newInstance().show(supportFragmentManager, ChannelDialog::class.java.simpleName)
    }

    /**
     * The bitmap is as wide as the view and width * 1208 / 750 tall, using integer division: a
     * width of 1080 gives 1739. Page content below that height is cut off. RGB_565 stores 2 bytes
     * per pixel and has no alpha. A view that has not been laid out has width 0, and createBitmap
     * rejects that size.
     */
    private fun captureWebView(webView: WebView): Bitmap {
        val bitmap = Bitmap.createBitmap(webView.width, webView.width * 1208 / 750, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        webView.draw(canvas)
        return bitmap
    }


    /**
     * Channel 1 shares to a single chat and 2 to Moments. Any other value is only logged, and
     * nothing is sent.
     */
    override fun onChannelSelected(channel: Int) {
        LogUtil.e("channel -> $channel")
        when (channel) {
            1 -> shareWechat()
            2 -> shareWechatMoments()
        }
    }

    private fun shareWechat() {
        val wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)

        val bitmap = captureWebView(webView)


        val wxWebpageObj = WXImageObject(bitmap)


        val wxMediaMessage = WXMediaMessage()
        wxMediaMessage.mediaObject = wxWebpageObj

        // The thumbnail is forced to THUMB_SIZE square, so the page's aspect ratio is not kept.
        val thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
        LogUtil.d("thumbBmp.height -> ${thumbBmp.height}")
        LogUtil.d("thumbBmp.width -> ${thumbBmp.width}")
        wxMediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, true)


        val req = SendMessageToWX.Req()
        // The current time makes each transaction string distinct, so replies can be matched to
        // their request.
        req.transaction = "img" + System.currentTimeMillis()
        req.message = wxMediaMessage
        req.scene = SendMessageToWX.Req.WXSceneSession

        wxApi.sendReq(req)
    }

    private fun shareWechatMoments() {
        val wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)

        val bitmap = captureWebView(webView)

        val wxWebpageObj = WXImageObject(bitmap)

        val wxMediaMessage = WXMediaMessage()
        wxMediaMessage.mediaObject = wxWebpageObj

        val thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
        wxMediaMessage.thumbData = Util.bmpToByteArray(thumbBmp, true)

        val req = SendMessageToWX.Req()
        req.transaction = "img" + System.currentTimeMillis()
        req.message = wxMediaMessage
        // This scene is the only difference from shareWechat apart from the size logging.
        req.scene = SendMessageToWX.Req.WXSceneTimeline

        wxApi.sendReq(req)
    }

    companion object {
        private const val THUMB_SIZE = 150
        fun getExtras(url: String, student: OldStudentRet.Info.Student) : Bundle{
            val bundle = Bundle()
            bundle.putString("url",url + "?stu_id=" + student.getId() + "&user_id=" + DataUtils.getInstance().userId)
            return bundle
        }
    }
}
