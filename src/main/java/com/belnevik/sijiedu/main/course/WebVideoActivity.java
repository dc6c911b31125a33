/*
 * Plays a hosted video by loading its embed player page into a WebView. onCreate goes full screen,
 * then setupWebView binds the views and loads the page built from the video id. setListeners then
 * wires the back button, which only works after setupWebView has set ib_back. The lifecycle
 * overrides pause, resume and finally destroy the same WebView.
 */
package com.belnevik.sijiedu.main.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;

import org.xutils.common.util.LogUtil;

/**
 * 播放视频
 */
public class WebVideoActivity extends MyActivity {

    private ImageButton ib_back;

    private WebView    webView;

    public static Bundle getExtras(String video, String pwd) {
        Bundle b = new Bundle();
        b.putString("video", video);
        b.putString("pwd", pwd);
        return b;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRemove();
        // The full-screen flag is set before setContentView so the window starts without the
        // status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video);

        setupWebView(getIntent().getExtras().getString("video"), getIntent().getExtras().getString("pwd"));
        setListeners();
    }

    private void setListeners() {
        ib_back.setOnClickListener(v -> finish());
    }

    private void setupWebView(String vid, String pwd) {
        LogUtil.d("http://player.youku.com/embed/" + vid);
        webView = (WebView) findViewById(R.id.wv_video);
        ib_back = (ImageButton) findViewById(R.id.ib_back);

        WebSettings webSettings = webView.getSettings();
        // A wide viewport together with overview mode scales the player page to the screen width.
        webSettings.setUseWideViewPort(true);//关键点
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript is enabled so the embedded player page can run its scripts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); // 支持缩放

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://player.youku.com/embed/" + vid);
    }


    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and only closes the activity when no history is
        // left.
        if(webView.canGoBack()) {
            webView.goBack();
            //如果存在浏览历史返回上页
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers acts on every WebView in the process, so JavaScript timers stay stopped
        // while this screen is paused, until onResume resumes them.
        webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        webView.destroy();
    }

}
