/*
 * Shows a contest's score page in a WebView and a button that fetches the admission card for the
 * contest's order. The button is hidden for finished contests; otherwise its label depends on the
 * contest name, and it is enabled only when the ticket flag allows a download. A click opens
 * AdmissionCardDialog as a child fragment, which reports back through the AdmissionCardCallback
 * methods here; a card with flag "1" opens SharePicActivity with the returned URL.
 */
package com.belnevik.sijiedu.main.contest.fragment;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyFragment;
import com.belnevik.sijiedu.db.DbUtils;
import com.belnevik.sijiedu.entity.AdmissionCardInfo;
import com.belnevik.sijiedu.entity.Campus;
import com.belnevik.sijiedu.entity.MyContestRet;
import com.belnevik.sijiedu.main.SharePicActivity;
import com.belnevik.sijiedu.main.contest.dialog.AdmissionCardDialog;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import org.xutils.common.util.LogUtil;

/**
 * Description: 赛事
 */
public class ContestFragment extends MyFragment implements AdmissionCardDialog.AdmissionCardCallback {
    private MyContestRet.TimeLine.Contest mContest;
    private WebView webView;
    private TextView otherBtn;
    private String address = "";

    /**
     * Uses the same argument key as the other contest detail fragments: the Contest class's simple
     * name.
     */
    public static ContestFragment newInstance(MyContestRet.TimeLine.Contest contest) {
        Bundle args = new Bundle();
        args.putSerializable(MyContestRet.TimeLine.Contest.class.getSimpleName(), contest);
        ContestFragment fragment = new ContestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContest = (MyContestRet.TimeLine.Contest) getArguments().getSerializable(MyContestRet.TimeLine.Contest.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contest_details_contest, container, false);
        webView = rootView.findViewById(R.id.web_view);
        otherBtn = rootView.findViewById(R.id.btn_contest_other);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d(JsonUtil.getInstance().toJson(mContest));
        // JavaScript, wide viewport and overview mode are turned on so the page loads scaled to
        // the screen width, with zoom available.
        WebSettings webSetting = webView.getSettings();
        webSetting.setSupportZoom(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadsImagesAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        // The override only calls the default handling, which cancels the load on an SSL error.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        webView.loadUrl(mContest.getScoreUrl());

        // Finished contests hide the button; the click listener below is still attached, but a
        // hidden view receives no clicks.
        if (mContest.isFinished()) {
            otherBtn.setVisibility(View.GONE);
        } else {
            // Contest names containing "52" get the second label; all other names get the standard
            // one.
            if (!mContest.getContestName().contains("52")) {
                otherBtn.setText(R.string.download_admission_card);
            } else {
                otherBtn.setText(R.string.download_admission_card_2);
                if (mContest.getTestPoint().contains("统一")) {
                    address = mContest.getTestPoint();
                } else {
                    address = DbUtils.getInstance().getCampusesByName(mContest.getTestPoint()).size() > 0
                            ? ((Campus) DbUtils.getInstance().getCampusesByName(mContest.getTestPoint()).get(0)).getAddress()
                            : mContest.getTestPoint();
                }
            }
            // Enabled only when the ticket flag equals "是" exactly; null or any other value leaves
            // the button disabled.
            otherBtn.setEnabled(TextUtils.equals(mContest.getHaveDownloadTicket(), "是"));
        }
        otherBtn.setOnClickListener(v -> {
            // Adding through the child fragment manager makes this fragment the dialog's parent,
            // so results arrive below unless the activity also implements the interface, which the
            // dialog checks first. The order id, not the contest id, identifies the card.
            getChildFragmentManager().beginTransaction()
                    .add(AdmissionCardDialog.newInstance(mContest.getOrderId()), AdmissionCardDialog.class.getSimpleName())
                    .commitAllowingStateLoss();
        });
    }

    @Override
    public void onAdmissionCardCallback(AdmissionCardInfo info) {
        // A null card means the response did not yield an AdmissionCardInfo, and it is reported as
        // a data error.
        if (info == null) {
            ToastUtils.showLongToast(getContext(), R.string.error_data);
            return;
        }
        // Flag "0" shows the server's message, flag "1" opens the share screen with the returned
        // URL, and any other flag does nothing.
        if (TextUtils.equals(info.getFlag(), "0")) {
            ToastUtils.showShortToast(getContext(), info.getMsg());
        } else if (TextUtils.equals(info.getFlag(), "1")) {
            startActivity(new Intent(getContext(), SharePicActivity.class).putExtras(SharePicActivity.getExtras(info.getUrl())));
        }
    }

    @Override
    public void onAdmissionCardError(Throwable ex, boolean isOnCallback) {
        // Every failure, whatever its cause, is shown as the same network error.
        ToastUtils.showShortToast(getContext(), R.string.error_net);
    }
}
