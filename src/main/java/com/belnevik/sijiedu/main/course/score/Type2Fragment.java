/*
 * Shows one student's scores lesson by lesson and lets them be shared as an image. Tabs pick a
 * lesson, a grid lists that lesson's score items, and a line chart in a WebView compares personal
 * and city-average percentages. Arguments written by newInstance are read in onCreate, views are
 * bound in onCreateView, and onActivityCreated prepares the data, builds the grid and tabs, loads
 * the chart and selects a starting lesson. The shared position field holds the chosen list index,
 * which the titles, subtitle and grid all follow. A screenshot event triggers a capture of the
 * scroll view, and the bitmap is posted back on EventBus.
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
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyFragment;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.event.MyScoreScreenShotEvent;
import com.belnevik.sijiedu.event.MyScoreScreenShotImageEvent;
import com.belnevik.sijiedu.main.course.adapter.Type2Adapter;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.GlideUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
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

public class Type2Fragment extends MyFragment implements TabLayout.OnTabSelectedListener {

    private ScoreInfo info;//当前学生分数等数据

    private TabLayout tabLayout;//滑动标签
    private TextView subTitleTV;//副标题

    private WebView webView;//曲线图
    private GridView gridView;//明细列表
    private Type2Adapter adapter;//列表适配器
    private ScrollView mScrollView;//截屏控件

    /**
     * Taken from info in onCreate; onActivityCreated and getLineParams change its elements in
     * place by appending total items and filling missing full marks.
     */
    private List<ScoreInfo.Score> list;
    /**
     * An index into list, not a tab index, because tabs skip some lessons; it stays 0 until
     * onActivityCreated or a tab selection changes it.
     */
    private int position;        //记录当前选中的讲次下标
    private String title;       //标题
    private String year;         //显示年份
    private TextView mTVId;     //截屏里展示的id
    private TextView mTVTime;    //截屏里展示的年
    private TextView mTVTitle;  //截屏里展示的标题
    private ImageView mShowQRCode; //截屏里展示的二维码
    private String mShareQrCode = "";//分享二维码链接

    /**
     * The bundle keys must match the ones onCreate reads back; the ScoreInfo is stored under its
     * simple class name.
     */
    public static Type2Fragment newInstance(String title, String year, ScoreInfo info, String shareQrCode) {
        Bundle args = new Bundle();
        args.putSerializable(ScoreInfo.class.getSimpleName(), info);
        args.putString("shareQrCode", shareQrCode);
        args.putString("title", title);
        args.putString("year", year);
        Type2Fragment fragment = new Type2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment has to be created through
        // newInstance.
        info = (ScoreInfo) getArguments().getSerializable(ScoreInfo.class.getSimpleName());
        mShareQrCode = getArguments().getString("shareQrCode");
        title = getArguments().getString("title");
        year = getArguments().getString("year");


        LogUtil.e(JsonUtil.getInstance().toJson(info));
        LogUtil.e("Type>>>" + info.getType());

        list = info.getScore();

        // Created here so it already exists when a screenshot event arrives.
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score_type_2, container, false);
        tabLayout = view.findViewById(R.id.tl_my_score);
        subTitleTV = view.findViewById(R.id.tv_my_score_subtitle);
        webView = view.findViewById(R.id.web);
        gridView = view.findViewById(R.id.gv_my_score);
        mScrollView = view.findViewById(R.id.mScrollView);
        mShowQRCode = view.findViewById(R.id.mShowQRCode);
        mTVTime = view.findViewById(R.id.mTVTime);
        mTVTitle = view.findViewById(R.id.mTVTitle);
        mTVId = view.findViewById(R.id.mTVId);
        mTVTime.setText(year + "年");
        // position is still 0 here, so the screenshot title reads lesson 1 until onActivityCreated
        // picks the real lesson.
        mTVTitle.setText(title + "第" + (position + 1) + "讲");
        mTVId.setText("ID:" + DataUtils.getInstance().getDefaultStudentTel());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //累加课堂练习的得分，作为总分项追加到每讲的明细末尾
        for (ScoreInfo.Score score : list) {
            int l = 0;
            if (score.getScoreItems() == null) {
                // A lesson with no item list gets an empty one so the total row can still be
                // appended.
                score.setScoreItems(new ArrayList<>());
            }
            for (ScoreInfo.Score.Item item : score.getScoreItems()) {
                if (!TextUtils.isEmpty(item.getName()) && item.getName().contains("课堂练习"))
                    l += Tools.getScore(item.getScore());
            }
            // Only items whose name contains 课堂练习 count toward the total. For example, 课堂练习1 = 8,
            // 课堂练习2 = 7 and 作业 = 5 give a total of 15.
            score.getScoreItems().add(new ScoreInfo.Score.Item("总分", String.valueOf(l)));
        }
        // The grid must be set up before the tabs and the selection loop, because showScore and
        // onTabSelected both use the adapter created there.
        setupGridView();
        setupTabLayout();

        showLineChartView();

        // GlideUtils fills the QR view shown in the screenshot area, using the share link and a
        // fixed image address.
        GlideUtils.loadUrlImageView(mShareQrCode,
                "http://api3.learn-app.example/api/new/public/static/qrcode/2ffce011dfc60485eba5197680616a79.png",
                mShowQRCode);

        //进入页面默认选中有分数的最后一讲
        for (int i = list.size() - 1; i >= 0; i--) {
            // Scans from the last lesson backwards and stops at the first lesson whose fs is above
            // zero. With fs values 80, 0 and -1, index 0 is chosen. Float.parseFloat throws if fs
            // is null or not numeric.
            if (Float.parseFloat(list.get(i).getFs()) > 0) {
                LogUtil.e(list.size() + ">>" + i);
                position = i;
                mTVTitle.setText(title + "第" + (position + 1) + "讲");
                showScore(i);
                // Finds the tab by its tag because tab order does not match list order once
                // lessons are skipped. Selecting the tab fires onTabSelected, which repeats the
                // title and showScore update.
                for (int j = 0; j < tabLayout.getTabCount(); j++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(j);
                    if (tab != null && Integer.valueOf(i).equals(tab.getTag())) tab.select();
                }
                break;
            }
        }

        // When no lesson scored above zero, position stays 0; the isEmpty check keeps get(0) from
        // running on an empty list.
        if (list.isEmpty() || TextUtils.isEmpty(list.get(position).getSubTitle()))
            subTitleTV.setVisibility(View.GONE);
        else {
            subTitleTV.setVisibility(View.VISIBLE);
            subTitleTV.setText(list.get(position).getSubTitle());
        }
    }

    /**
     * 设置标签
     */
    private void setupTabLayout() {
        // Tab width is sized from the text 第一讲. Only lessons with fs >= 0 get a tab, each tagged
        // with its list index. Every addTab passes true, so the last added tab ends up selected,
        // but this fires nothing here because the listener is attached afterwards.
        TabLayoutUtils.setTabWidth(tabLayout, "第一讲");
        //为分数不小于0的讲次添加标签
        for (int i = 0; list != null && i < list.size(); i++)
            if (Float.parseFloat(list.get(i).getFs()) >= 0)
                tabLayout.addTab(tabLayout.newTab()
                        .setText(getString(R.string.class_number_2, Tools.getClassNum(i)))
                        .setTag(i), true);


        // After 200 ms, once layout has measured the tabs, this scrolls right by the measured
        // width plus that width divided by the child count to bring the last tabs into view. The
        // null-context check skips the scroll if the fragment has been detached.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) return;
                tabLayout.smoothScrollBy(tabLayout.getMeasuredWidth() + (tabLayout.getMeasuredWidth() / tabLayout.getChildCount()), 0);
            }
        }, 200);

        // The listener is added only after all tabs exist, so building the tabs does not call
        // showScore.
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * 显示此时的分数情况
     */
    private void showScore(int position) {

        // Refreshes the subtitle and grid for the given list index but does not change position;
        // callers set position first.
        if (TextUtils.isEmpty(list.get(position).getSubTitle()))
            subTitleTV.setVisibility(View.GONE);
        else {
            subTitleTV.setVisibility(View.VISIBLE);
            subTitleTV.setText(list.get(position).getSubTitle());
        }

        if (list.get(position) != null) {
            adapter.refresh(list.get(position).getScoreItems());
        } else {
            adapter.clear();
        }
    }

    /**
     * 显示WEB控件 - 折线图
     */
    private void showLineChartView() {
        // JavaScript is enabled because the chart page draws with script. The refresh call is sent
        // only after the page has finished loading, because the page's refresh function does not
        // exist before then.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/line.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    String param = getLineParams();
                    LogUtil.d(param);
                    webView.loadUrl("javascript:refresh(" + param + ")");
                } catch (Exception e) {
                    LogUtil.e(e.getMessage(), e);
                }
            }
        });
    }

    /**
     * 设置表格
     */
    private void setupGridView() {
        adapter = new Type2Adapter(getContext());
        gridView.setAdapter(adapter);

        // The bounds check covers an empty list, since position is 0 at this point.
        if (position < list.size() && list.get(position) != null) {
            adapter.refresh(list.get(position).getScoreItems());
        } else {
            adapter.clear();
        }
    }

    /**
     * 切换标签
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab without a tag leaves position at its previous value.
        if (tab.getTag() != null) {
            position = Integer.parseInt(tab.getTag().toString());
        }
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
     * 配置曲线图所需数据
     */
    private String getLineParams() {

        // Formats to two decimals, for example 87.5 becomes 87.50.
        DecimalFormat df = new DecimalFormat("##0.00");


        StringBuilder params = new StringBuilder();
        params.append("[");

        StringBuilder titles = new StringBuilder();
        titles.append("['个人分','全市平均分']");

        StringBuilder labelsBuilder = new StringBuilder();
        labelsBuilder.append("[");
        // Labels run from 1 to the lesson count; for 3 lessons they are [1,2,3].
        for (int i = 0; i < info.getLessons(); i++) {
            labelsBuilder.append(i + 1);
            if (i < info.getLessons() - 1) labelsBuilder.append(",");
        }
        labelsBuilder.append("]");


        // Both arrays are sized by the lesson count but filled only for list entries; any slots
        // beyond list.size() keep 0.
        float[] personalFs = new float[info.getLessons()];
        float[] averageFs = new float[info.getLessons()];
        String temp = "";
        for (int i = 0; i < list.size(); i++) {
            // When the full mark is not positive, the city high score, truncated to an int,
            // becomes the denominator.
            if (list.get(i).getFullMark() <= 0)
                list.get(i).setFullMark((int) Float.parseFloat(list.get(i).getCityHighScore()));
            // The score becomes a percentage of the full mark; fs 45 with full mark 50 gives 90.
            // The next line caps it at 100.
            personalFs[i] = Float.parseFloat(list.get(i).getFs()) * 100 / list.get(i).getFullMark();
            if (personalFs[i] > 100) personalFs[i] = 100;
            // Without a positive city average, the personal score is used instead, so both lines
            // share that point.
            if (Float.parseFloat(String.valueOf(list.get(i).getCityAvgScore())) > 0) {
                averageFs[i] = Float.parseFloat(String.valueOf(list.get(i).getCityAvgScore())) * 100 / list.get(i).getFullMark();
            } else {
                averageFs[i] = Float.parseFloat(String.valueOf(list.get(i).getFs())) * 100 / list.get(i).getFullMark();
            }
            if (averageFs[i] > 100) averageFs[i] = 100;
        }

        // The two extra series come from Tools.fillInScores applied to each percentage array.
        float[] personalHitsFs = Tools.fillInScores(personalFs);
        float[] averageHitsFs = Tools.fillInScores(averageFs);

        StringBuilder personalBuilder = new StringBuilder();
        personalBuilder.append("[");

        StringBuilder personalHitsBuilder = new StringBuilder();
        personalHitsBuilder.append("[");

        StringBuilder averageBuilder = new StringBuilder();
        averageBuilder.append("[");

        StringBuilder averageHitsBuilder = new StringBuilder();
        averageHitsBuilder.append("[");

        for (int i = 0; i < info.getLessons(); i++) {

            // Negative values become empty entries, producing JavaScript arrays such as
            // [90.00,,75.00].
            temp = personalFs[i] >= 0 ? df.format(personalFs[i]) : "";
            personalBuilder.append(temp);
            temp = personalHitsFs[i] >= 0 ? df.format(personalHitsFs[i]) : "";
            personalHitsBuilder.append(temp);
            temp = averageFs[i] >= 0 ? df.format(averageFs[i]) : "";
            averageBuilder.append(temp);
            temp = averageHitsFs[i] >= 0 ? df.format(averageHitsFs[i]) : "";
            averageHitsBuilder.append(temp);

            if (i < info.getLessons() - 1) {
                personalBuilder.append(",");
                personalHitsBuilder.append(",");
                averageBuilder.append(",");
                averageHitsBuilder.append(",");
            }
        }

        personalBuilder.append("]");
        personalHitsBuilder.append("]");
        averageBuilder.append("]");
        averageHitsBuilder.append("]");

        // Builds the chart argument as
        // [titles,labels,100,personal,personalHits,average,averageHits], for example
        // [['个人分','全市平均分'],[1,2],100,[90.00,80.00],...].
        return params.append(titles.toString()).append(",").append(labelsBuilder.toString()).append(",")
                .append("100,").append(personalBuilder.toString()).append(",").append(personalHitsBuilder.toString())
                .append(",").append(averageBuilder.toString()).append(",").append(averageHitsBuilder.toString())
                .append("]").toString();
    }

    /**
     * Shown while a screenshot is taken and dismissed when the delayed capture finishes.
     */
    private LoadingDialog loadingDialog;

    /**
     * Shows the loading dialog, then waits through RxViewUtils.delayDo before capturing the whole
     * scroll view, including the ID, year, title and QR views. A non-null bitmap is posted as a
     * MyScoreScreenShotImageEvent, and the dialog is dismissed whether or not the capture
     * succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenShot(MyScoreScreenShotEvent event) {
        loadingDialog.setText("分享中");
        loadingDialog.show();
        RxViewUtils.INSTANCE.delayDo(2L, this).subscribe(p -> {
            Bitmap bitmap = ScreenShotUtils.shotScrollView(mScrollView);
            if (bitmap != null) {
                EventBus.getDefault().post(new MyScoreScreenShotImageEvent(bitmap));
            }
            loadingDialog.dismissDialog();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenShot(String event) {
        event.equals("screenShotClose");
    }


}
