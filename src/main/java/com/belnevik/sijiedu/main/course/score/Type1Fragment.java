/*
 * Shows one learner's score report across the lectures of a course. onCreate unpacks the score
 * info, lecture offset, QR code, title and year, and onCreateView binds the views.
 * onActivityCreated builds the grid adapter, adds a tab per positively scored lecture, starts the
 * line chart in a WebView and shows the last scored lecture. Selecting a tab maps its tag back to
 * a list index for showScore. getLineParams turns every score into a percentage of the full mark
 * and hands the series to the page's JavaScript refresh. Two EventBus subscribers reveal a header,
 * capture the scroll view as a bitmap and post it, then hide the header again on a close message.
 */
package com.belnevik.sijiedu.main.course.score;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.base.dialog.LoadingDialog;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyFragment;
import com.belnevik.sijiedu.entity.ScoreInfo;
import com.belnevik.sijiedu.event.MyScoreScreenShotEvent;
import com.belnevik.sijiedu.event.MyScoreScreenShotImageEvent;
import com.belnevik.sijiedu.main.course.adapter.Type1Adapter;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.GlideUtils;
import com.belnevik.sijiedu.utils.RxViewUtils;
import com.belnevik.sijiedu.utils.ScreenShotUtils;
import com.belnevik.sijiedu.utils.TabLayoutUtils;
import com.belnevik.sijiedu.utils.Tools;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class Type1Fragment extends MyFragment implements TabLayout.OnTabSelectedListener {


    private TabLayout tabLayout;
    private GridView gridView;
    private Type1Adapter adapter;

    private TextView markTV;
    private TextView averageTV;
    private TextView highestMarkTV;
    private TextView rankingTV;
    private TextView ranking2TV;
    private TextView ranking3TV;

    private TextView textView;
    private TextView tipView;
    private WebView webView;

    /**
     * Ends up as the index of the last entry with a positive score, set in setupTabLayout;
     * getLineParams emits chart points only for indexes 0 through paintNum.
     */
    int paintNum = 0;
    private String tip;

    /**
     * Index of the lecture in view: 0 while setupGridView runs, then the list index chosen in
     * onActivityCreated, and after a tab click the tab's tag.
     */
    private int position;

    private List<ScoreInfo.Score> list;
    private LoadingDialog loadingDialog;
    private LinearLayout mLinearLayoutHead;
    private ScrollView mScrollView;
    private ImageView mShowQRCode;
    private TextView mTVTitle;
    private TextView mTVTime;
    private TextView mTVId;
    private String title, year;
    /**
     * Lecture offset; when above 0 it shifts tab labels, tab tags and the title's lecture number.
     */
    private int classNum = 0;
    private String mShareQrCode = "";

    /**
     * All five values go into arguments under fixed keys read back in onCreate; info must be
     * non-null, since onCreate calls getScore() on it.
     */
    public static Type1Fragment newInstance(String title, String year, ScoreInfo info, int classNum, String shareQrCode) {
        Bundle args = new Bundle();
        args.putSerializable(ScoreInfo.class.getSimpleName(), info);
        args.putInt("classNum", classNum);
        args.putString("shareQrCode", shareQrCode);
        args.putString("title", title);
        args.putString("year", year);
        Type1Fragment fragment = new Type1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScoreInfo info = (ScoreInfo) getArguments().getSerializable(ScoreInfo.class.getSimpleName());
        classNum = getArguments().getInt("classNum", 0);
        mShareQrCode = getArguments().getString("shareQrCode");
        title = getArguments().getString("title");
        year = getArguments().getString("year");


        // Read once; the list is shared by the tabs, the grid, the score panel and the chart, and
        // getLineParams writes full marks and high scores back into its items.
        list = info.getScore();
        tip = info.getTip();

        // Created up front so the screenshot handler can show and dismiss it later.
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_score_type_1, container, false);
        initViews(view);


        return view;
    }

    private void initViews(View view) {

        tabLayout = (TabLayout) view.findViewById(R.id.tl_my_score);
        markTV = (TextView) view.findViewById(R.id.tv_my_score_mark);
        averageTV = (TextView) view.findViewById(R.id.tv_my_score_average);
        highestMarkTV = (TextView) view.findViewById(R.id.tv_my_score_highest_mark);
        rankingTV = (TextView) view.findViewById(R.id.tv_my_ranking);
        ranking2TV = (TextView) view.findViewById(R.id.tv_my_ranking2);
        ranking3TV = (TextView) view.findViewById(R.id.tv_my_ranking3);
        webView = (WebView) view.findViewById(R.id.web);
        textView = (TextView) view.findViewById(R.id.textView);
        gridView = (GridView) view.findViewById(R.id.gv_my_score);
        tipView = (TextView) view.findViewById(R.id.tv_tip);
        mScrollView = (ScrollView) view.findViewById(R.id.mScrollView);
        mShowQRCode = (ImageView) view.findViewById(R.id.mShowQRCode);
        mLinearLayoutHead = (LinearLayout) view.findViewById(R.id.mLinearLayoutHead);
        mTVTime = (TextView) view.findViewById(R.id.mTVTime);
        mTVTitle = (TextView) view.findViewById(R.id.mTVTitle);
        mTVId = (TextView) view.findViewById(R.id.mTVId);

        // Header texts are set once here; the header itself stays hidden until a screenshot event
        // reveals it.
        mTVTime.setText(year + "年");
        mTVId.setText("ID:" + DataUtils.getInstance().getDefaultStudentTel());


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: setupGridView creates the adapter that showScore refreshes, and
        // setupTabLayout sets paintNum before the chart page finishes loading and calls
        // getLineParams.
        setupGridView();
        setupTabLayout();

        showLineChartView();

        GlideUtils.loadUrlImageView(mShareQrCode, "http://api3.school.example/api/new/public/static/qrcode/2ffce011dfc60485eba5197680616a79.png", mShowQRCode);

        // Scans backwards for the last lecture whose score parses above 0. For example, scores
        // "80","0","75","0" give i = 2 and title lecture 3 when classNum is 0, or 2 + classNum
        // otherwise. If no score is positive, the panel keeps its layout defaults.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (Float.parseFloat(list.get(i).getFs()) > 0) {

                LogUtil.e(list.size() + ">>" + i);
                position = i;
                if (classNum > 0)
                    mTVTitle.setText(title + "第" + (position + classNum) + "讲");
                else
                    mTVTitle.setText(title + "第" + (position + 1) + "讲");
                showScore(i);
                break;
            }
        }
    }

    private void setupTabLayout() {

        // Fixes the tab width from a sample label before any tabs exist.
        TabLayoutUtils.setTabWidth(tabLayout, "第一讲");
        // A null list adds no tabs. Only entries with a positive score get a tab, tagged classNum
        // + i - 1 when classNum > 0, else i; with classNum 3 the first entry gets tag 2. Each tab
        // is added as selected, so the last one added remains selected.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (Double.parseDouble(list.get(i).getFs()) > 0) {
                LogUtil.d("xg" + list.get(i).getFs());
                if (classNum > 0)
                    tabLayout.addTab(tabLayout
                                    .newTab()
                                    .setText(getString(R.string.class_number_2, Tools.getClassNum(classNum + i - 1)))
                                    .setTag(classNum + i - 1)
                                    .setTag(classNum + i - 1)
                            , true);
                else
                    tabLayout.addTab(tabLayout
                                    .newTab()
                                    .setText(getString(R.string.class_number_2, Tools.getClassNum(classNum + i)))
                                    .setTag(classNum + i)
                                    .setTag(classNum + i)
                            , true);
                paintNum = i;
            }
        }

        // Delayed 200 ms so the strip has been measured before scrolling to its end; the context
        // check skips the scroll if the fragment is detached by then.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) return;
                // 向右滚动,显示最后的标签
                tabLayout.smoothScrollBy(tabLayout.getMeasuredWidth() + (tabLayout.getMeasuredWidth() / tabLayout.getChildCount()), 0);
            }
        }, 200);

        // Registered only after all tabs are added, so the selections made by addTab do not reach
        // onTabSelected; the first panel comes from the loop in onActivityCreated.
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * i indexes list directly. A null ranking clears its view.
     */
    private void showScore(int i) {
        if (tip != null)
            tipView.setText(tip);
        // The grid and its label are shown only when the lecture has detail items; otherwise both
        // are hidden.
        if (list.size() > 0) {
            if (list.get(i).getScoreDts().size() > 0) {
                textView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.VISIBLE);
                adapter.refresh(list.get(i).getScoreDts());
            } else {
                gridView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            }
        } else {
            adapter.clear();
        }
        // The score and city high score are shown as stored strings, the average as its string
        // form.
        markTV.setText(String.valueOf(list.get(i).getFs()));
        averageTV.setText(String.valueOf(list.get(i).getCityAvgScore()));//均分
        highestMarkTV.setText(list.get(i).getCityHighScore());//最高分
        //排名
        if (list.get(i).getClassRanking() != null)
            rankingTV.setText(list.get(i).getClassRanking());
        else
            rankingTV.setText("");
        if (list.get(i).getSchoolRanking() != null)
            ranking2TV.setText(list.get(i).getSchoolRanking());
        else
            ranking2TV.setText("");
        if (list.get(i).getCityRanking() != null)
            ranking3TV.setText(list.get(i).getCityRanking());
        else
            ranking3TV.setText("");
    }

    private void showLineChartView() {
        //启用支持javascript
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the javascript: URL in onPageFinished to call the page's
        // refresh function.
        webSettings.setJavaScriptEnabled(true);


        webView.loadUrl("file:///android_asset/line.html");
        //页面加载完成后刷新图表
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Any exception while building or sending the data, such as a score string that
                // does not parse, is logged instead of ending the callback.
                try {
                    //执行JS脚本,传入折线图数据
                    LogUtil.d(getLineParams());
                    webView.loadUrl("javascript:refresh(" + getLineParams() + ")");
                } catch (Exception e) {
                    LogUtil.e(e.getMessage(), e);
                }
            }
        });

    }

    private void setupGridView() {
        adapter = new Type1Adapter(getContext());
        gridView.setAdapter(adapter);
        // position is still 0 here, so the grid first holds the first lecture's details until
        // showScore replaces them.
        if (list.size() > 0) {
            if (list.get(position).getScoreDts().size() > 0) {
                textView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.VISIBLE);
                adapter.refresh(list.get(position).getScoreDts());
            } else {
                textView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
            }
        } else {
            adapter.clear();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // The tag is the lecture number stored in setupTabLayout; tabs without a tag are ignored.
        if (tab.getTag() != null) {
            position = Integer.parseInt(tab.getTag().toString());
            // Because tags are classNum + i - 1 when classNum > 0, position + 1 matches the
            // lecture number set in onActivityCreated: classNum 3, tag 2 gives lecture 3 in both
            // places.
            mTVTitle.setText(title + "第" + (position + 1) + "讲");
            // For classNum 2 or more the tag is shifted back by classNum - 1 to reach the list
            // index; classNum 3, tag 2 gives index 0. For 0 or 1, the tag already equals the
            // index.
            if (classNum >= 2)
                showScore(position - (classNum - 1));
            else
                showScore(position);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Builds a JavaScript array literal of the form [legend, xValues, 100, my, myFilled, avg,
     * avgFilled, best, bestFilled], where each series holds percentages with two decimals.
     */
    private String getLineParams() {
        /**
         * 对小数进行格式化
         */
        DecimalFormat format = new DecimalFormat("##0.00");
        StringBuilder params = new StringBuilder();
        /**
         * 图例
         */
        StringBuilder labels = new StringBuilder();
        labels.append("['分数比例','平均分比例','最高分比例']");

        /**
         * x轴对应值
         */
        StringBuilder values = new StringBuilder();
        values.append("[");
        // The x axis always lists 1 through list.size(), even for lectures that are not plotted.
        for (int i = 0; i < list.size(); i++) {
            values.append(i + 1);
            if (i < list.size() - 1) {
                values.append(",");
            }
        }
        values.append("]");


        //我的分
        float[] myScorePercent = new float[list.size()];
        //平均分
        float[] myAvgScorePercent = new float[list.size()];
        //最高分
        float[] myBestScorePercent = new float[list.size()];


        /**
         * 计算各点的百分比
         */
        for (int i = 0; i < list.size(); i++) {
            // A full mark of 0 or less is replaced by the city high score, truncated to int, with
            // a negative high score first reset to "0". For example, a full mark of 0 and high
            // score "88.5" give 88, written back into the item.
            if (list.get(i).getFullMark() <= 0) {
                if ((int) Float.parseFloat(list.get(i).getCityHighScore()) < 0) {
                    list.get(i).setCityHighScore("0");
                }
                list.get(i).setFullMark((int) Float.parseFloat(list.get(i).getCityHighScore()));
            }
            //按满分计算我的分数百分比
            myScorePercent[i] = Float.parseFloat(list.get(i).getFs()) * 100 / list.get(i).getFullMark();
            if (myScorePercent[i] > 100)
                myScorePercent[i] = 100;

            //平均分
            myAvgScorePercent[i] = Float.parseFloat(list.get(i).getCityAvgScore() + "") * 100 / list.get(i).getFullMark();
            if (myAvgScorePercent[i] > 100)
                myAvgScorePercent[i] = 100;


            // A negative score percentage is copied into the average and best series, so all three
            // points at that index become empty in the output.
            if (myScorePercent[i] < 0) {
                myAvgScorePercent[i] = myScorePercent[i];
            }

            //最高分
            myBestScorePercent[i] = Float.parseFloat(list.get(i).getCityHighScore()) * 100 / list.get(i).getFullMark();
            if (myBestScorePercent[i] > 100)
                myBestScorePercent[i] = 100;


            if (myScorePercent[i] < 0) {
                myBestScorePercent[i] = myScorePercent[i];
            }


        }

        // The filled series come from Tools.fillInScores applied to each raw series; they become
        // the second array of each pair.
        float[] recoupMyScorePercent = Tools.fillInScores(myScorePercent);
        float[] recoupMyAvgScorePercent = Tools.fillInScores(myAvgScorePercent);
        float[] recoupMyBestScorePercent = Tools.fillInScores(myBestScorePercent);

        LogUtil.e(Arrays.toString(myScorePercent));
        LogUtil.e(Arrays.toString(myAvgScorePercent));
        LogUtil.e(Arrays.toString(myBestScorePercent));

        LogUtil.e(Arrays.toString(recoupMyScorePercent));
        LogUtil.e(Arrays.toString(recoupMyAvgScorePercent));
        LogUtil.e(Arrays.toString(recoupMyBestScorePercent));

        //我的
        StringBuilder myScores = new StringBuilder("[");

        //填补我的分数
        StringBuilder paintScores = new StringBuilder("[");

        //平均分
        StringBuilder myAvgScores = new StringBuilder("[");

        //填补平均分
        StringBuilder paintAvgScores = new StringBuilder("[");

        //最高分
        StringBuilder myBestScores = new StringBuilder("[");

        //填补最高分
        StringBuilder paintBestScores = new StringBuilder("[");

        // Only points 0 to paintNum are written, and a negative value is written as nothing,
        // leaving a gap such as [50.00,,70.00]. Commas depend on list.size(), so when paintNum is
        // below the last index the series ends with a comma before its bracket.
        for (int i = 0; i < paintNum + 1; i++) {
            //我的分数
            myScores.append(myScorePercent[i] >= 0 ? format.format(myScorePercent[i]) : "");

            //填补我的分数
            paintScores.append(recoupMyScorePercent[i] >= 0 ? format.format(recoupMyScorePercent[i]) : "");
            LogUtil.d(recoupMyScorePercent[i] >= 0 ? format.format(recoupMyScorePercent[i]) : "");

            //平均分
            myAvgScores.append(myAvgScorePercent[i] >= 0 ? format.format(myAvgScorePercent[i]) : "");

            //填补平均分
            paintAvgScores.append(recoupMyAvgScorePercent[i] >= 0 ? format.format(recoupMyAvgScorePercent[i]) : "");
            LogUtil.e(recoupMyAvgScorePercent[i] >= 0 ? format.format(recoupMyAvgScorePercent[i]) : "");


            //最高分
            myBestScores.append(myBestScorePercent[i] >= 0 ? format.format(myBestScorePercent[i]) : "");

            //填补最高分
            paintBestScores.append(recoupMyBestScorePercent[i] > 0 ? format.format(recoupMyBestScorePercent[i]) : "");
            LogUtil.v(recoupMyBestScorePercent[i] > 0 ? format.format(recoupMyBestScorePercent[i]) : "");

            if (i < list.size() - 1) {
                myScores.append(",");


                paintScores.append(",");


                myAvgScores.append(",");


                paintAvgScores.append(",");


                myBestScores.append(",");


                paintBestScores.append(",");
            }
        }

        myScores.append("]");

        paintScores.append("]");

        myAvgScores.append("]");

        paintAvgScores.append("]");

        myBestScores.append("]");

        paintBestScores.append("]");
        params.append("[")
                .append(labels.toString()).append(",")
                .append(values.toString())
                .append(",").append("100")
                .append(",").append(myScores.toString())
                .append(",").append(paintScores.toString())
                .append(",").append(myAvgScores.toString())
                .append(",").append(paintAvgScores.toString())
                .append(",").append(myBestScores.toString())
                .append(",").append(paintBestScores.toString())
                .append("]");


        return params.toString();
    }


    /**
     * Shows the dialog and reveals the header so it is part of the capture, then waits through
     * RxViewUtils.delayDo(2L, this) before capturing mScrollView. The bitmap is posted only if
     * non-null, and the dialog is dismissed either way. The header stays visible until the close
     * message arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenShot(MyScoreScreenShotEvent event) {
        loadingDialog.setText("分享中");
        loadingDialog.show();
        mLinearLayoutHead.setVisibility(View.VISIBLE);
        RxViewUtils.INSTANCE.delayDo(2L, this).subscribe(v -> {
            Bitmap bitmap = ScreenShotUtils.shotScrollView(mScrollView);
            if (bitmap != null) EventBus.getDefault().post(new MyScoreScreenShotImageEvent(bitmap));
            loadingDialog.dismissDialog();
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void screenShot(String msg) {
        // Only the "screenShotClose" message hides the header again; any other string posted on
        // the bus is ignored here.
        if (msg.equals("screenShotClose")) {
            mLinearLayoutHead.setVisibility(View.GONE);
        }
    }
}
