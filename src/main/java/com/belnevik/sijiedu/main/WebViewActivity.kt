/*
 * Shows a web page inside the activity, taking its title and URL from the intent extras that
 * getExtras builds. onCreate sets up the toolbar, then configures and loads the WebView, then
 * wires the toolbar back button. The WebView field must be assigned before setupWebView and the
 * click handler use it. Both the toolbar back icon and the hardware back key step back through the
 * WebView history first, and close the activity only when there is no earlier page.
 */
package com.belnevik.sijiedu.main

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity

class WebViewActivity : MyActivity() {

    companion object {

        @JvmStatic
        fun getExtras(title: String, url: String): Bundle {

            val bundle = Bundle().apply {
                putString("title", title)
                putString("url", url)
            }

            return bundle
        }
    }

    private var mWebview: WebView? = null
    /**
     * Read only by the toolbar back button: when false, that button closes the activity even if
     * the page has history. The hardware back key ignores this flag.
     */
    var supportGoBack: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        mWebview = findViewById(R.id.webview) as WebView?

        val url = intent.extras!!.getString("url")
        val title = intent.extras!!.getString("title")

        // For this one exact title the toolbar is filled by hand: the return icon and title are
        // shown, and the name and grade views are hidden. Any other title goes through initTitle
        // instead.
        if (title == "必胜客") {
            findViewById<ImageView>(R.id.toolbar_return_iv)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.toolbar_title)?.text = title
            findViewById<TextView>(R.id.toolbar_name)?.visibility = View.GONE
            findViewById<TextView>(R.id.toolbar_grade)?.visibility = View.GONE
        } else {
            val title = intent.extras!!.getString("title")
            initTitle(title, true)
        }
        setupWebView(url)
        initClick()
    }

    private fun initClick() {

        findViewById<ImageView>(R.id.toolbar_return_iv)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both checks must hold to go back a page. Otherwise the activity finishes, which
                // also happens once the history is used up.
                if (mWebview!!.canGoBack() && supportGoBack) {
                    mWebview!!.goBack()
                } else {
                    finish()
                }
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String) {
        mWebview?.settings?.loadWithOverviewMode = true
        mWebview?.settings?.javaScriptEnabled = true
        mWebview?.settings?.allowFileAccess = true
        mWebview?.settings?.allowContentAccess = true
        // File URLs may not read other files or other origins, even though file and content access
        // are turned on above.
        mWebview?.settings?.allowFileAccessFromFileURLs = false
        mWebview?.settings?.allowUniversalAccessFromFileURLs = false
        mWebview?.settings?.pluginState = WebSettings.PluginState.ON
        mWebview?.settings?.javaScriptCanOpenWindowsAutomatically = true
        mWebview?.settings?.setAppCacheEnabled(true)
        mWebview?.settings?.defaultTextEncodingName = "UTF-8"
        mWebview?.settings?.setLoadsImagesAutomatically(true)
        mWebview?.settings?.useWideViewPort = true
        mWebview?.settings?.setSupportZoom(true)
        mWebview?.settings?.setDefaultZoom(WebSettings.ZoomDensity.FAR)
        mWebview?.settings?.builtInZoomControls = true
        mWebview?.isSaveEnabled = true
        mWebview?.setBackgroundColor(0)
        mWebview?.settings?.domStorageEnabled = true
        mWebview?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        mWebview?.settings?.blockNetworkImage = false

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Only API 21 and up has a mixed content mode; there, HTTP resources on HTTPS pages
            // are blocked.
            mWebview?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        mWebview?.webChromeClient = object : WebChromeClient() {
            // From API 23 on, every requested resource is granted. Below that, the request is
            // neither granted nor denied.
            override fun onPermissionRequest(request: PermissionRequest) {
                if (Build.VERSION.SDK_INT >= 23) {
                    request.grant(request.resources)
                }
            }
        }

        mWebview?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    // Links with these schemes, and links ending in .apk, are handed to another
                    // app through ACTION_VIEW instead of loading in the WebView.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮箱
                            || url.startsWith("tel:")//电话
                            || url.endsWith(".apk")
                            ) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {//防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    // Returning true here means the link is dropped: it is neither opened
                    // externally nor loaded in the page.
                    return true
                }
                // Below API 26 the WebView loads the URL itself and reports it as handled. From 26
                // on, returning false lets the WebView load it normally.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url)
                    return true
                }
                return false//这是WebView默认的处理方法
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Every SSL error cancels the load, so a page with a certificate problem is never
                // displayed.
                handler.cancel()
            }
        }
        mWebview?.loadUrl(url)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val action = event.action
        if (action == KeyEvent.ACTION_DOWN) {
            mWebview!!.canGoBack()
            // Back with history goes back a page and returns false, leaving the event unconsumed.
            // Back without history finishes the activity and consumes the event. Other keys and
            // non-down events fall through to the superclass.
            if (keyCode == KeyEvent.KEYCODE_BACK && mWebview!!.canGoBack()) {
                mWebview?.goBack()
                return false
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
