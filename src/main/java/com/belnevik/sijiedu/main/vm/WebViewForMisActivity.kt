/*
 * Shows a web page passed in through the "url" extra in a WebView, under a fixed title with a
 * share action. Callers build the extras with getExtras, and onCreate reads them back and hands
 * the URL to setupWebView. Links in the page stay in the same WebView except a few app schemes
 * handed to the system, and back presses walk the page history before closing the screen.
 */
package com.belnevik.sijiedu.main.vm

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.belnevik.sijiedu.R
import com.belnevik.sijiedu.base.MyActivity

import kotlinx.android.synthetic.main.activity_webview.*

class WebViewForMisActivity : MyActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        val intent = intent
        // The key must match the one written by getExtras.
        val url = intent.extras.getString("url")
        initTitle("错题集", true, "分享", null)

        setupWebView(url)
    }
    /**
     * 设置和初始化webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(url: String) {
        //设置webview
        val webSettings = main_web_view.getSettings()
        webSettings.setJavaScriptEnabled(true)//支持Javascript
        main_web_view.setWebViewClient(WebViewClient()) //使网页不调用系统的webview
        main_web_view.getSettings().setUseWideViewPort(true) //设定为宽视界版本
        main_web_view.getSettings().setLoadWithOverviewMode(true)
        main_web_view.getSettings().setJavaScriptEnabled(true)
        main_web_view.getSettings().setSupportZoom(true)
        main_web_view.setWebChromeClient(WebChromeClient())
        // This client replaces the one set above, so it alone decides how links are handled.
        main_web_view.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                if (url == null) return false
                try {
                    // These schemes go to other apps as ACTION_VIEW intents; if no app can take
                    // one, startActivity throws and the catch returns false so the WebView handles
                    // it itself.
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮件
                            || url.startsWith("tel:") //电话
                    ) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    return false
                }

                // Any other URL, e.g. an https link tapped in the page, loads in this WebView, and
                // returning true stops the default handling.
                view.loadUrl(url)
                return true
            }
        })

        main_web_view.loadUrl(url) // 根据传入的参数再加载新的网页
    }

    companion object {

        /**
         * JvmStatic lets Java callers call WebViewForMisActivity.getExtras directly.
         */
        @JvmStatic
        fun getExtras(url: String): Bundle {
            val bundle = Bundle()
            bundle.putString("url", url)
            return bundle
        }
    }

    override fun onBackPressed() {
        // Back steps through the WebView history first, finishing the activity only when no
        // earlier page is left.
        if (main_web_view.canGoBack()) {
            main_web_view.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
