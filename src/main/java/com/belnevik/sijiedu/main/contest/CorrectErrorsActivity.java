/*
 * Shows the web page whose address comes in the "url" extra set by getExtras. The page loads in a
 * WebView with JavaScript, built-in zoom controls and a wide, overview-mode viewport.
 */
package com.belnevik.sijiedu.main.contest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;

public class CorrectErrorsActivity extends MyActivity {

    public static Bundle getExtras(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        return bundle;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.webview);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);

        // getExtras() must be non-null here, so this screen has to be started with the bundle from
        // getExtras.
        String url = getIntent().getExtras().getString("url");

        WebView wv = (WebView) findViewById(R.id.wv);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.getSettings().setSupportZoom(true);
        wv.getSettings().setBuiltInZoomControls(true);
        wv.getSettings().setUseWideViewPort(true);
        // SINGLE_COLUMN asks the WebView to fit content into the screen width, alongside the wide
        // viewport and overview settings.
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv.getSettings().setLoadWithOverviewMode(true);
        wv.loadUrl(url);
    }
}
