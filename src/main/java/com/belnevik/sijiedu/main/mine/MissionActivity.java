/*
 * Shows the user's task page in a WebView after the server issues a user id and key for it.
 * onCreate sets up the toolbar and the WebView: wide viewport, overview mode, JavaScript and zoom.
 * It adds a client that hides the progress bar when a page finishes, then calls createMission.
 * createMission sends the user id, today's date and an MD5 of the current time. On a "success"
 * reply it builds the url_mission address from the returned id and key and loads it. Back goes
 * through the web history before it leaves the screen.
 */
package com.belnevik.sijiedu.main.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.MissionRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.common.util.LogUtil;
import org.xutils.common.util.MD5;

/**
 * 任务
 */

public class MissionActivity extends MyActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.back);
        LogUtil.d(getString(R.string.url_mission, DataUtils.getInstance().getUserId(), "1234"));
        webView = (WebView) findViewById(R.id.web);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        // Wide viewport together with overview mode makes pages that set their own width fit the
        // screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true); //支持js
        webView.getSettings().setSupportZoom(true);// 设置是否支持缩放
        // The progress bar is hidden when the first page finishes loading. Nothing here shows it
        // again, so later page changes load without it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (getContext() == null)
                    return;
                progressBar.setVisibility(View.GONE);
            }
        });

        createMission();
    }

    private void createMission() {
        // The arguments are the stored user id, today's date from getDate, and the time-based key
        // from getSecretKey. They are sent in that order.
        HttpUtils.getInstance().createMission(
                DataUtils.getInstance().getUserId(),
                getDate(),
                getSecretKey(),
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        if (getContext() == null)
                            return;
                        LogUtil.d(result);
                        MissionRet missionRet = JsonUtil.getInstance().toObject(result, MissionRet.class);
                        // If the reply cannot be parsed or ret is not "success", nothing is
                        // loaded. The progress bar stays visible and no message is shown.
                        if (missionRet != null && TextUtils.equals(missionRet.getRet(), "success")) {
                            // The address uses the user id and key from the server's reply, not
                            // the values that were sent.
                            String url = getString(R.string.url_mission, missionRet.getDetail().getUserId(), missionRet.getDetail().getSecretKey());
                            webView.loadUrl(url);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        if (getContext() == null)
                            return;
                        // On a network failure the progress bar is hidden and the network-error
                        // toast is shown. The WebView stays empty.
                        progressBar.setVisibility(View.GONE);
                        ToastUtils.showShortToast(getContext(), R.string.error_net);
                    }
                }
        );
    }

    /**
     * 获取当前日期
     */
    private String getDate() {
        // The pattern gives a four-digit year, then a two-digit month and a two-digit day,
        // separated by hyphens.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }


    /**
     * 获取当前时间戳的MD5字符串
     */
    private String getSecretKey() {
        // The input is the current epoch time in milliseconds as a decimal string, so the key
        // changes from one millisecond to the next.
        return MD5.md5(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous web page while the WebView has history. It closes the activity
        // only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
