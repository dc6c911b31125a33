// Stand-in for the unserved library xiao.free.refreshlayoutlib: only the members this app calls.
package xiao.free.refreshlayoutlib;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.internal.PullLayout;

import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * Hosts one content view. Pulling down while the content is at its top (and refresh is enabled)
 * starts refreshing and calls the OnRefreshListener; pulling up at its bottom (load-more enabled)
 * starts loading and calls the OnLoadMoreListener. A spinner shows while either runs; the caller
 * ends it with setRefreshing(false) / setLoadingMore(false). As in the library, setRefreshing(true) from idle
 * also runs the refresh (posted, so a binding may set the listener after it); setLoadingMore calls no listener.
 */
public class SwipeRefreshLayout extends PullLayout {
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true, loadMoreEnabled = true, refreshing, loadingMore;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        showSpinner(refreshing, loadingMore);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        showSpinner(refreshing, loadingMore);
    }

    @Override
    protected boolean canPull(boolean down) {
        if (refreshing || loadingMore) return false;
        return down ? refreshEnabled && onRefreshListener != null : loadMoreEnabled && onLoadMoreListener != null;
    }

    @Override
    protected void onPull(boolean down) {
        if (down) {
            setRefreshing(true);
        } else {
            setLoadingMore(true);
            onLoadMoreListener.onLoadMore();
        }
    }
}
