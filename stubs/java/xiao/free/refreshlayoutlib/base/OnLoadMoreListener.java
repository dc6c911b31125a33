// Stand-in for the unserved library xiao.free.refreshlayoutlib: only the members this app calls.
package xiao.free.refreshlayoutlib.base;

public interface OnLoadMoreListener {
    void onLoadMore();
}
