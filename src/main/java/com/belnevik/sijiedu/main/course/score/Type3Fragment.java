/*
 * Displays one course's per-lesson scores as lesson tabs, a radar chart and a line chart in two
 * WebViews, a grid of item scores and a share QR code, and it captures the whole scroll view when
 * a screenshot event arrives. onCreate reads the arguments, onCreateView binds the views, and
 * onActivityCreated appends a total item to each lesson's item list and then wires tabs, charts
 * and grid. The shared position field selects the lesson whose subtitle, radar chart and grid are
 * shown. Tab taps change position, and showScore redraws the views for it.
 */
package com.belnevik.sijiedu.main.course.score;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.dialog.LoadingDialog;
import com.bumptech.glide.Glide;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyApplication;
import com.belnevik.sijiedu.base.MyFragment;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.event.MyScoreScreenShotEvent;
import com.belnevik.sijiedu.event.MyScoreScreenShotImageEvent;
import com.belnevik.sijiedu.main.course.adapter.Type3Adapter;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.RxViewUtils;
import com.belnevik.sijiedu.utils.ScreenShotUtils;
import com.belnevik.sijiedu.utils.TabLayoutUtils;
import com.belnevik.sijiedu.utils.Tools;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class Type3Fragment extends MyFragment implements TabLayout.OnTabSelectedListener {

    private TabLayout tabLayout;

    private GridView gridView;

    private TextView subTitleTV;

    private WebView webView1;
    private WebView webView2;

    private Type3Adapter adapter;

    private List<ScoreInfo.Score> list;

    private ScoreInfo info;
    private ScrollView mScrollView;
    private ImageView mShowQRCode;
    private String title;
    private String year;
    private TextView mTVTime;
    private TextView mTVTitle;
    private TextView mTVId;
    private LoadingDialog loadingDialog;

    /**
     * Every value travels in the arguments Bundle under the same keys that onCreate reads back,
     * with the ScoreInfo keyed by its class's simple name, so it must be Serializable.
     */
    public static Type3Fragment newInstance(String title, String year, ScoreInfo info, String shareQrCode) {
        Bundle args = new Bundle();
        args.putSerializable(ScoreInfo.class.getSimpleName(), info);
        args.putString("shareQrCode", shareQrCode);
        args.putString("title", title);
        args.putString("year", year);
        Type3Fragment fragment = new Type3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // info must be present: the next lines dereference it, so a fragment built without
        // newInstance fails here.
        info = (ScoreInfo) getArguments().getSerializable(ScoreInfo.class.getSimpleName());
        mShareQrCode = getArguments().getString("shareQrCode");
        title = getArguments().getString("title");
        year = getArguments().getString("year");

        // list is the same object held by info, so the total items added later and the full-mark
        // changes in getLineParams also change info.
        list = info.getScore();
        loadingDialog = new LoadingDialog(getActivity());
    }

    private String mShareQrCode = "";

    /**
     * Keeps the total item from being appended a second time if onActivityCreated runs again on
     * the same instance, because the items are changed in place.
     */
    private boolean totalsAdded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_score_type_3, container, false);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tl_my_score);
        subTitleTV = (TextView) rootView.findViewById(R.id.tv_my_score_subtitle);
        gridView = (GridView) rootView.findViewById(R.id.gv_my_score);
        webView1 = (WebView) rootView.findViewById(R.id.web1);
        webView2 = (WebView) rootView.findViewById(R.id.web2);
        mScrollView = (ScrollView) rootView.findViewById(R.id.mScrollView);

        mShowQRCode = (ImageView) rootView.findViewById(R.id.mShowQRCode);

        mTVTime = (TextView) rootView.findViewById(R.id.mTVTime);
        mTVTitle = (TextView) rootView.findViewById(R.id.mTVTitle);
        mTVId = (TextView) rootView.findViewById(R.id.mTVId);
        mTVTime.setText(year + "年");
        mTVId.setText("ID:" + DataUtils.getInstance().getDefaultStudentTel());

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Lessons with null items get an empty list and no total. Otherwise only digit-only scores
        // are summed: "80", "90" and "" give a total item ("总分", "170"), and "85.5" or "-5" are
        // skipped. The total always goes last, which getRadarParams relies on.
        for (ScoreInfo.Score score : list) {//数据处理
            if (totalsAdded) break;
            if (score.getScoreItems() == null)
                score.setScoreItems(new ArrayList<ScoreInfo.Score.Item>());
            else {
                int sum = 0;
                for (ScoreInfo.Score.Item itemTitle : score.getScoreItems()) {
                    if (!TextUtils.isEmpty(itemTitle.getScore()) && TextUtils.isDigitsOnly(itemTitle.getScore())) {
                        sum += Integer.parseInt(itemTitle.getScore());
                    }
                }
                score.getScoreItems().add(new ScoreInfo.Score.Item("总分", String.valueOf(sum)));
            }
        }
        totalsAdded = true;

        // The grid adapter must exist before the scan below calls showScore, so setupGridView has
        // to run before it.
        setupTabLayout();
        setupWebView();
        setupGridView();
        Glide.with(MyApplication.Companion.getInstance().getApplicationContext())
                .load(mShareQrCode)
                .into(mShowQRCode);
        // Picks the latest lesson with a positive fs, scanning backwards. If none is positive,
        // position keeps its value (0 on first run) and showScore is not called here.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (Float.parseFloat(list.get(i).getFs()) > 0) {
                LogUtil.e(list.size() + ">>" + i);
                position = i;
                mTVTitle.setText(title + "第" + (position + 1) + "讲");
                showScore(position);
                break;
            }
        }
        // Repeats showScore's subtitle step so the subtitle is also set when the scan found no
        // positive lesson.
        if (TextUtils.isEmpty(list.get(position).getSubTitle())) {
            subTitleTV.setVisibility(View.GONE);
        } else {
            subTitleTV.setVisibility(View.VISIBLE);
            subTitleTV.setText(list.get(position).getSubTitle());
        }

    }

    private void setupTabLayout() {
        TabLayoutUtils.setTabWidth(tabLayout, "第一讲");

        // Only lessons with fs >= 0 get a tab, so a tab's index can differ from its lesson's
        // index. The tag carries the list index so onTabSelected maps back correctly.
        for (int i = 0; list != null && i < list.size(); i++) {
            LogUtil.e(list.get(i).getFs() + ">>" + TextUtils.isDigitsOnly(list.get(i).getFs()));
            if (Float.parseFloat(list.get(i).getFs()) >= 0) {
                tabLayout.addTab(tabLayout.newTab()
                        .setText(getString(R.string.class_number_2, Tools.getClassNum(i)))
                        .setTag(i), true);
            }
        }
        // After 200 ms, scrolls the strip right by its measured width plus that width divided by
        // its child count. The context check skips the scroll if the fragment has detached in the
        // meantime.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null)
                    return;
                tabLayout.smoothScrollBy(tabLayout.getMeasuredWidth() + (tabLayout.getMeasuredWidth() / tabLayout.getChildCount()), 0);
            }
        }, 200);
        // The listener is added after the tabs, so the selections made by addTab above do not call
        // onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
    }

    private void setupWebView() {
        webView1.getSettings().setJavaScriptEnabled(true);
        webView1.loadUrl("file:///android_asset/radar.html");
        // The radar page is scripted only once it has finished loading. The call reads position at
        // that moment, so it draws whichever lesson is current by then.
        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    webView1.loadUrl("javascript:createRadarChart(" + getRadarParams(position) + ")");
                } catch (Exception e) {
                    LogUtil.e(e.getMessage(), e);
                }
            }
        });

        webView2.getSettings().setJavaScriptEnabled(true);
        webView2.loadUrl("file:///android_asset/line.html");
        // The line chart covers all lessons at once, so it is drawn only when its page finishes
        // loading and not on tab changes.
        webView2.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d(getLineParams());
                try {
                    webView2.loadUrl("javascript:refresh(" + getLineParams() + ")");
                } catch (Exception e) {
                    LogUtil.e(e.getMessage(), e);
                }
            }
        });
    }

    private void setupGridView() {
        adapter = new Type3Adapter(getContext());
        gridView.setAdapter(adapter);
        // Starts with lesson 0's items, which showScore replaces when the initial scan finds a
        // lesson.
        adapter.refresh(list.get(0).getScoreItems());
    }

    /**
     * Index into list of the lesson on display. It is read by the radar page callback and written
     * by the initial scan and by tab selection.
     */
    private int position;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab without a tag leaves the previous position in place.
        if (tab.getTag() != null) position = Integer.parseInt(tab.getTag().toString());
        mTVTitle.setText(title + "第" + (position + 1) + "讲");
        showScore(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Updates the subtitle, radar chart and grid for the given list index. The index must be valid
     * for list.
     */
    private void showScore(int position) {
        if (TextUtils.isEmpty(list.get(position).getSubTitle())) {
            subTitleTV.setVisibility(View.GONE);
        } else {
            subTitleTV.setVisibility(View.VISIBLE);
            subTitleTV.setText(list.get(position).getSubTitle());
        }
        webView1.loadUrl("javascript:createRadarChart(" + getRadarParams(position) + ")");
        LogUtil.d(getRadarParams(position));
        adapter.refresh(list.get(position).getScoreItems());
    }

    /**
     * Builds a JavaScript array literal [labels, scores, averages]. Items A (80, avg 70), B (90,
     * avg 75) and the total give [['A','B','总分'],[80,90],[70,75]]. Labels include the total, while
     * scores and averages stop one item short. An empty item list gives [[],[],[]].
     */
    private String getRadarParams(int position) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        StringBuilder items = new StringBuilder("[");//标签
        StringBuilder score = new StringBuilder("[");//分数值
        StringBuilder avg = new StringBuilder("[");//平均分
        for (int i = 0; i < list.get(position).getScoreItems().size(); i++) {
            items.append("'").append(list.get(position).getScoreItems().get(i).getName()).append("'");
            // the last item is the total, which gets a label but no score
            if (i < list.get(position).getScoreItems().size() - 1) {
                items.append(",");
                score.append(list.get(position).getScoreItems().get(i).getScore());
                avg.append(list.get(position).getScoreItems().get(i).getScoreAvg());
                if (i < list.get(position).getScoreItems().size() - 2) {
                    score.append(",");
                    avg.append(",");
                }
            }
        }
        sb.append(items.append("]").toString());
        sb.append(",");
        sb.append(score.append("]").toString());
        sb.append(",");
        sb.append(avg.append("]").toString());
        sb.append("]");
        return sb.toString();
    }

    // [['个人分','',''],[1,2,3,...],50,[scores],[filled-in scores]]
    private String getLineParams() {
        DecimalFormat df = new DecimalFormat("##0.00");
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        StringBuilder userAvg = new StringBuilder("['个人分','','']");
        StringBuilder lesson = new StringBuilder("[");
        // Lesson axis 1..n, where n is info.getLessons(). For 3 lessons it is [1,2,3].
        for (int i = 0; i < info.getLessons(); i++) {
            lesson.append(i + 1);
            if (i < info.getLessons() - 1)
                lesson.append(",");
        }
        lesson.append("]");
        // Both arrays are sized by the lesson count but indexed by list position, so list must not
        // be longer than getLessons(). Lessons without an entry stay at 0.
        float[] scores = new float[info.getLessons()];
        float[] avgScores = new float[info.getLessons()];
        for (int i = 0; i < list.size(); i++) {
            // A missing full mark is replaced in place by the city high score, truncated to an
            // int.
            if (list.get(i).getFullMark() <= 0) {
                list.get(i).setFullMark((int) Float.parseFloat(list.get(i).getCityHighScore()));
            }

            scores[i] = Float.parseFloat(list.get(i).getFs());
            // Values above 100 are plotted as 50, the same number passed as the third element of
            // the result.
            if (scores[i] > 100) {
                scores[i] = 50;
            }
            avgScores[i] = Float.parseFloat(String.valueOf(list.get(i).getCityAvgScore()));
            if (avgScores[i] > 100) {
                avgScores[i] = 50;
            }
        }
        // The returned array becomes the last series, while scores stays as parsed for the fourth.
        float[] newScores = Tools.fillInScores(scores);
        Tools.fillInScores(avgScores);
        StringBuilder score = new StringBuilder("[");
        StringBuilder avgScore = new StringBuilder("[");
        for (int i = 0; i < info.getLessons(); i++) {
            // Negative values become empty slots, and the others are formatted with two decimals.
            // With 3 lessons and fs values "80" and "120", the fourth element is
            // [80.00,50.00,0.00].
            score.append(scores[i] >= 0 ? df.format(scores[i]) : "");
            avgScore.append(newScores[i] >= 0 ? df.format(newScores[i]) : "");
            if (i < info.getLessons() - 1) {
                score.append(",");
                avgScore.append(",");
            }
        }
        score.append("]");
        avgScore.append("]");
        sb.append(userAvg.toString());
        sb.append(",");
        sb.append(lesson.toString());
        sb.append(",");
        sb.append("50");
        sb.append(",");
        sb.append(score.toString());
        sb.append(",");
        sb.append(avgScore.toString());
        sb.append("]");
        return sb.toString();
    }

    /**
     * Shows the loading dialog, waits through RxViewUtils.delayDo, then captures the full scroll
     * view content and posts it as a MyScoreScreenShotImageEvent. The dialog is dismissed even
     * when no bitmap was produced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenShot(MyScoreScreenShotEvent event) {
        loadingDialog.setText("分享中");
        loadingDialog.show();
        RxViewUtils.INSTANCE.delayDo(2L, this).subscribe(aLong -> {
            Bitmap bitmap = ScreenShotUtils.shotScrollView(mScrollView);
            if (bitmap != null) {
                EventBus.getDefault().post(new MyScoreScreenShotImageEvent(bitmap));
            }
            loadingDialog.dismissDialog();
        });
    }

    /**
     * Receives every String posted on the bus, on the main thread. The "screenShotClose" case
     * takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenShot(String string) {
        switch (string) {
            case "screenShotClose":
                break;
        }
    }

}
