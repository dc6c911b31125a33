// Stand-in for the unserved library SmartRefreshLayout 1.x (package com.scwang.smartrefresh.layout): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore, manualLoadMore, noMoreData, refreshing, loading, dragging;
    private float downY;
    private ProgressBar spinner;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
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
        if (spinner == null) {
            spinner = new ProgressBar(getContext());
            addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        ((LayoutParams) spinner.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | (loading ? Gravity.BOTTOM : Gravity.TOP);
        spinner.setVisibility(refreshing || loading ? VISIBLE : GONE);
        spinner.bringToFront();
        spinner.requestLayout();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) != spinner) return getChildAt(i);
        return null;
    }

    /** +1 for a pull down that may refresh, -1 for a pull up that may load more, 0 otherwise. */
    private int pullDirection(float dy) {
        View c = content();
        if (c == null || Math.abs(dy) <= touchSlop) return 0;
        if (dy > 0) return canRefresh() && !c.canScrollVertically(-1) ? 1 : 0;
        return canLoadMore() && !c.canScrollVertically(1) ? -1 : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = pullDirection(e.getY() - downY) != 0;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        View c = content();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (c != null) c.setTranslationY(pullDirection(dy) != 0 ? dy / 2 : 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (c != null) c.setTranslationY(0);
                int direction = e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > 4 * touchSlop ? pullDirection(dy) : 0;
                dragging = false;
                if (direction > 0) {
                    setState(true, false);
                    if (onRefreshListener != null) onRefreshListener.onRefresh(this);
                } else if (direction < 0) {
                    setState(false, true);
                    if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore(this);
                }
                return true;
        }
        return super.onTouchEvent(e);
    }
}
