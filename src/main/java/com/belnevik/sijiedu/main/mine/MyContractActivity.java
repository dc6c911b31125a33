/*
 * Shows the page at the url extra in the layout's WebView, titled by the title extra.
 */
package com.belnevik.sijiedu.main.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;

/**
 * 协议页面: shows an agreement (privacy policy, user agreement, e-contract) by title and url.
 */
public class MyContractActivity extends MyActivity {

    /**
     * The keys must match what onCreate reads. A null title or url is passed through to initTitle
     * and loadUrl as it is.
     */
    public static Bundle getExtras(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initTitle(getIntent().getStringExtra("title"), true);
        WebView webView = (WebView) findViewById(R.id.webview);
        // Keeps link navigation inside this WebView. JavaScript is left at the WebView's default
        // setting.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
