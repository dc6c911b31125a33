/*
 * Shows a web page given by the "url" extra under a title taken from the "title" extra, with a
 * loading view until the first page finishes. initWeb configures the WebView and installs two
 * clients. The WebViewClient hands app-scheme, mail, phone and .apk links to other apps and
 * refuses pages with certificate errors. The WebChromeClient swaps a full-screen custom view, such
 * as HTML5 video, into cloud_layout and turns the screen to landscape. onConfigurationChanged then
 * adds or clears the fullscreen window flags to match the orientation. The lifecycle overrides
 * resume, pause and finally destroy the WebView.
 */
package com.belnevik.sijiedu.main.course

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity

import kotlinx.android.synthetic.main.activity_web_view.*

/**
 * 包含WebView的页面
 */

class CloudViewActivity : MyActivity() {

    // Read once in onCreate and used only by the final loadUrl in initWeb.
    private var url:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        url = intent.getStringExtra("url")
        // The string concatenation turns a missing title into the text "null" rather than passing
        // null.
        initTitle(""+intent.getStringExtra("title"),true)
        // Shown here and hidden again by onPageFinished.
        cloud_loading.visibility = View.VISIBLE

        initWeb()
    }

    //初始化web
    private fun initWeb() {
        // Every setting uses a safe call, so if the layout has no cloud_webView the whole setup is
        // skipped.
        val settings = cloud_webView?.settings
        settings?.javaScriptEnabled = true                             // 设置支持JavaScript
        settings?.javaScriptCanOpenWindowsAutomatically = true         // 支持通过JS打开浏览器窗口
        settings?.pluginState = WebSettings.PluginState.ON             // 设置插件是否支持。PluginState.ON（支持所有插件）， PluginState.ON_DEMAND（按需加载），PluginState.OFF（不加载任何插件）
        settings?.allowFileAccess = true                                // 设置允许访问文件数据
        settings?.loadWithOverviewMode = true                           // 内容缩放至适合屏幕宽度
        settings?.useWideViewPort = true                                // 设置在没有window.viewport条件下使用宽的视图窗口
        settings?.cacheMode = WebSettings.LOAD_NO_CACHE                // 加载方式 一共4种，详细可看源码
        settings?.cacheMode = WebSettings.LOAD_DEFAULT
        settings?.allowContentAccess = true
        // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        settings?.allowFileAccessFromFileURLs = false
        // LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        settings?.allowUniversalAccessFromFileURLs = false
        // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        settings?.setAppCacheEnabled(true)                             // 设置是否支持缓存
        settings?.defaultTextEncodingName = "UTF-8"                    // 设置编码格式
        settings?.loadsImagesAutomatically = true                      // 支持自动加载图片
        settings?.setSupportZoom(true)                                 // 支持缩放方法
        settings?.defaultZoom = WebSettings.ZoomDensity.FAR            // 设置默认缩放方式尺寸是far
        settings?.builtInZoomControls = true                           // 设置显示缩放按钮
        cloud_webView?.isSaveEnabled = true                                  // 允许保存视图状态
        cloud_webView?.setBackgroundColor(0)        // 设置背景色
        settings?.domStorageEnabled = true
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings?.blockNetworkImage = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, http resources inside an https page are blocked. Older versions
            // get no setting here.
            settings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        cloud_webView?.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                //加载完隐藏
                cloud_loading?.visibility = View.GONE
            }

            // Returning true means the link was handled here. A weixin, alipays, mailto or tel
            // link, or a url ending in ".apk", is opened by another app through ACTION_VIEW. If no
            // app accepts it, startActivity throws, and the catch returns false so the WebView
            // tries to load the link itself. For other links, versions before O load them in this
            // WebView and return true. From O on, the method returns false and the WebView loads
            // them normally.
            override fun shouldOverrideUrlLoading(view: WebView, urls: String): Boolean {
                return try {
                    if (urls.startsWith("weixin://") // 微信
                            || urls.startsWith("alipays://") // 支付宝
                            || urls.startsWith("mailto:") // 邮箱
                            || urls.startsWith("tel:") // 电话
                            || urls.endsWith(".apk"))// apk下载
                    {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urls));
                        startActivity(intent);
                        true
                    } else {
                        // Build.VERSION_CODES.O 版本之前使用
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            view.loadUrl(urls)
                            true
                        } else
                            false
                    }
                } catch (e: Exception){
                    false
                }
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // 证书无效时拒绝加载
                handler.cancel()
            }
        }

        cloud_webView?.webChromeClient = object : WebChromeClient() {

            // Non-null while a full-screen view is on screen. onHideCustomView relies on it to
            // know there is something to remove.
            private var mCustomView: View? = null
            private var mCustomViewCallback: CustomViewCallback? = null

            override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
                return super.onJsConfirm(view, url, message, result)
            }

            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                return super.onJsAlert(null, url, message, result)
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)

                //如果一个视图已经存在，那么立刻终止并新建一个
                if (mCustomView != null) {
                    callback.onCustomViewHidden()
                    return
                }
                mCustomView = view
                cloud_layout?.addView(mCustomView)
                mCustomViewCallback = callback
                cloud_webView?.visibility = View.GONE
                cloud_title.visibility = View.GONE

                // On a configuration change, onConfigurationChanged applies FLAG_FULLSCREEN for
                // landscape.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }

            override fun onHideCustomView() {
                // The WebView is made visible again even when no custom view was showing.
                cloud_webView?.visibility = View.VISIBLE
                if (mCustomView == null) {
                    return
                }
                mCustomView?.visibility = View.GONE
                cloud_layout?.removeView(mCustomView)
                // This tells the page that full-screen mode has ended.
                mCustomViewCallback?.onCustomViewHidden()
                mCustomView = null
                cloud_title.visibility = View.VISIBLE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                super.onHideCustomView()

            }

        }

        cloud_webView?.loadUrl(url)
    }

    // Runs only when the activity handles orientation changes itself. Landscape sets
    // FLAG_FULLSCREEN, which hides the status bar. Portrait swaps it for
    // FLAG_FORCE_NOT_FULLSCREEN. Any other orientation leaves the flags as they are.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val window = window
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            else -> {
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Pairs with pauseTimers in onPause. Both act on the timers of every WebView in the
        // process, not only this one.
        cloud_webView?.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        cloud_webView?.pauseTimers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After destroy the WebView must not be used again.
        cloud_webView?.destroy()
    }
}
