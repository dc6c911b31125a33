// Stand-in for the unserved library SmartRefreshLayout 1.x (package com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.PullLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view. A pull down at the content's top, or autoRefresh(), starts refreshing
 * and calls the OnRefreshListener; a pull up at its bottom, or autoLoadMore(), starts loading and
 * calls the OnLoadMoreListener (not once setNoMoreData(true)). Only one runs at a time, until
 * finishRefresh / finishLoadMore. As in 1.1, load-more turns on with its listener unless
 * setEnableLoadMore was called; auto* calls reach the listener after a post, so one set right
 * after still gets the call.
 */
public class SmartRefreshLayout extends PullLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore, manualLoadMore, noMoreData, refreshing, loading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        if (!manualLoadMore && listener != null) enableLoadMore = true;
    }

    public void setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /** Replaces the content view. */
    public void setRefreshContent(View content) {
        View old = content();
        if (old != null) removeView(old);
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean autoRefresh() {
        if (!canRefresh()) return false;
        setState(true, false);
        handler.post(() -> {
            if (refreshing && onRefreshListener != null) onRefreshListener.onRefresh(this);
        });
        return true;
    }

    public boolean autoLoadMore() {
        if (!canLoadMore()) return false;
        setState(false, true);
        handler.post(() -> {
            if (loading && enableLoadMore && onLoadMoreListener != null) onLoadMoreListener.onLoadMore(this);
            else if (loading) setState(false, false);
        });
        return true;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (refreshing) setState(false, false);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        Runnable finish = () -> {
            if (loading) setState(false, false);
            this.noMoreData = noMoreData;
        };
        if (delayed > 0) handler.postDelayed(finish, delayed);
        else finish.run();
        return this;
    }

    private boolean canRefresh() {
        return !refreshing && !loading;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && !refreshing && !loading;
    }

    private void setState(boolean refreshing, boolean loading) {
        this.refreshing = refreshing;
        this.loading = loading;
        showSpinner(refreshing, loading);
    }

    @Override
    protected boolean canPull(boolean down) {
        return down ? canRefresh() : canLoadMore();
    }

    @Override
    protected void onPull(boolean down) {
        if (down) {
            setState(true, false);
            if (onRefreshListener != null) onRefreshListener.onRefresh(this);
        } else {
            setState(false, true);
            if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore(this);
        }
    }
}
