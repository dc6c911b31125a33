// Stand-in for the unserved library xiao.free.refreshlayoutlib: only the members this app calls.
package xiao.free.refreshlayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * Hosts one content view. Pulling down while the content is at its top (and refresh is enabled)
 * starts refreshing and calls the OnRefreshListener; pulling up at its bottom (load-more enabled)
 * starts loading and calls the OnLoadMoreListener. A spinner shows while either runs; the caller
 * ends it with setRefreshing(false) / setLoadingMore(false). As in the library, setRefreshing(true) from idle
 * also runs the refresh (posted, so a binding may set the listener after it); setLoadingMore calls no listener.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true, loadMoreEnabled = true, refreshing, loadingMore, dragging;
    private float downY;
    private ProgressBar spinner;
    private final int touchSlop;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && !this.refreshing && refreshEnabled)
            post(() -> {
                if (this.refreshing && onRefreshListener != null) onRefreshListener.onRefresh();
            });
        this.refreshing = refreshing;
        showSpinner();
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        showSpinner();
    }

    private void showSpinner() {
        if (spinner == null) {
            spinner = new ProgressBar(getContext());
            addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        ((LayoutParams) spinner.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | (refreshing ? Gravity.TOP : Gravity.BOTTOM);
        spinner.setVisibility(refreshing || loadingMore ? VISIBLE : GONE);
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
        if (c == null || refreshing || loadingMore || Math.abs(dy) <= touchSlop) return 0;
        if (dy > 0) return refreshEnabled && onRefreshListener != null && !c.canScrollVertically(-1) ? 1 : 0;
        return loadMoreEnabled && onLoadMoreListener != null && !c.canScrollVertically(1) ? -1 : 0;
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
                    setRefreshing(true);
                } else if (direction < 0) {
                    setLoadingMore(true);
                    onLoadMoreListener.onLoadMore();
                }
                return true;
        }
        return super.onTouchEvent(e);
    }
}
