/*
 * Shows the appointments for DataUtils' user name in a paged list with pull-to-refresh and
 * load-more. The page field is shared state: refresh always requests the current page, a full page
 * of 20 advances it, and onRefresh resets it to 1. Both gestures use the same request path. The
 * check page == 1 decides whether the response replaces or extends the adapter's data, and which
 * spinner to stop.
 */
package com.belnevik.sijiedu.main.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.MyActivity;
import com.belnevik.sijiedu.entity.AuditionRet;
import com.belnevik.sijiedu.http.HttpCallback;
import com.belnevik.sijiedu.http.HttpUtils;
import com.belnevik.sijiedu.main.adapter.AuditionAdapter;
import com.belnevik.sijiedu.utils.DataUtils;
import com.belnevik.sijiedu.utils.JsonUtil;
import com.belnevik.sijiedu.utils.ToastUtils;

import org.xutils.common.util.LogUtil;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 我的预约页面
 */
public class MyAuditionsActivity extends MyActivity implements
        OnRefreshListener, OnLoadMoreListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private AuditionAdapter mAdapter;
    private ProgressBar loadingPB;
    /**
     * The next page to request. It starts at 1 and advances only after a successful page of 20 or
     * more rows.
     */
    private int page = 1; // 默认第一页

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_auditions);
        initTitle("我的预约", true);

        setupListView();
        // The first load requests page 1. The callbacks hide loadingPB after any response, success
        // or error.
        refresh();
    }

    private void setupListView() {
        loadingPB = (ProgressBar) findViewById(R.id.pb_my_auditions);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AuditionAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 加载当前页的数据
     */
    private void refresh() {
        HttpUtils.getInstance().getAppointments(DataUtils.getInstance().getUserName(), page,
                new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        if (MyAuditionsActivity.this.getContext() == null) {
                            return;
                        }
                        LogUtil.e(result);
                        // page advances only after a full page, so page == 1 here means this
                        // response answers a refresh or the first load, and the refresh spinner is
                        // stopped. Any other value means a load-more was running.
                        if (page == 1) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            mSwipeRefreshLayout.setLoadingMore(false);
                        }
                        loadingPB.setVisibility(View.GONE);
                        AuditionRet auditionRet =
                                JsonUtil.getInstance().toObject(result, AuditionRet.class);
                        if (auditionRet == null) {// 解析为空
                            ToastUtils.showShortToast(MyAuditionsActivity.this.getContext(), R.string.error_data);
                        } else {
                            if (TextUtils.equals(auditionRet.getResult(), "success")) {
                                if (page == 1) {
                                    // An empty or missing first page swaps the list for the
                                    // iv_my_auditions placeholder image, but the adapter still
                                    // receives the list.
                                    if (auditionRet.getList() == null || auditionRet.getList().isEmpty()) {
                                        findViewById(R.id.iv_my_auditions).setVisibility(View.VISIBLE);
                                        mSwipeRefreshLayout.setVisibility(View.GONE);
                                    } else {
                                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                        findViewById(R.id.iv_my_auditions).setVisibility(View.GONE);
                                    }
                                    mAdapter.refresh(auditionRet.getList());
                                } else {
                                    mAdapter.loadMore(auditionRet.getList());
                                }

                                // A page shorter than 20 ends paging. Example: page 1 returns 20
                                // rows, so page becomes 2 and load-more is enabled. Page 2 then
                                // returns 7 rows, which are appended, load-more is disabled, and
                                // page stays 2.
                                if (auditionRet.getList() == null || auditionRet.getList().size() < 20) {
                                    // 不足20条说明没有更多数据了。
                                    mSwipeRefreshLayout.setLoadMoreEnabled(false);
                                } else {
                                    page++;
                                    mSwipeRefreshLayout.setLoadMoreEnabled(true);
                                }
                            } else {
                                ToastUtils.showShortToast(MyAuditionsActivity.this.getContext(), R.string.error_data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        if (MyAuditionsActivity.this.getContext() == null) {
                            return;
                        }
                        // On failure page is unchanged, so the next load-more retries the same
                        // page.
                        if (page == 1) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            mSwipeRefreshLayout.setLoadingMore(false);
                        }
                        loadingPB.setVisibility(View.GONE);
                        ToastUtils.showShortToast(MyAuditionsActivity.this.getContext(), R.string.error_net);
                    }
                });
    }

    @Override
    public void onRefresh() {
        page = 1;
        refresh();
    }

    @Override
    public void onLoadMore() {
        // page is not changed here, because the previous full page already advanced it.
        refresh();
    }

}
