/*
 * Declares the binding type for the x_refresh_view layout. It holds the four views found in that
 * layout, the bindable values that a subclass pushes onto them, and static inflate and bind
 * factories. Subclasses implement the setters, and the getters here only read the protected fields
 * back. Every inflate overload ends in DataBindingUtil.inflate with the layout id, and both bind
 * overloads pass that same id.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public abstract class XRefreshViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View swipeLoadMoreFooter;
    @NonNull
    public final View swipeRefreshHeader;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView swipeTarget;
    // variables
    @Bindable
    protected RecyclerView.LayoutManager mLayoutManager;
    /**
     * Each field below holds one layout variable. The subclass setters write it, and the getters
     * return it unchanged.
     */
    @Bindable
    protected boolean mRefreshing;
    @Bindable
    protected boolean mIsLoadMoreEnabled;
    @Bindable
    protected boolean mIsRefreshEnabled;
    @Bindable
    protected RecyclerView.Adapter<BasicRecyclerViewAdapter.BasicViewHolder> mAdapter;
    @Bindable
    protected OnRefreshListener mOnRefreshListener;
    @Bindable
    protected OnLoadMoreListener mOnLoadMoreListener;

    /**
     * localFieldCount tells the base class how many observable fields to track. The views come
     * from the already inflated hierarchy and are final, so they stay fixed for the life of the
     * binding.
     */
    protected XRefreshViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View swipeLoadMoreFooter
        , View swipeRefreshHeader
        , SwipeRefreshLayout swipeRefreshLayout
        , RecyclerView swipeTarget
        ) {
        super(bindingComponent, root, localFieldCount);
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.swipeTarget = swipeTarget;
    }
    /**
     * Implementations decide how, and when, each new value reaches the views. This class only
     * provides the storage.
     */
    public abstract void setLayoutManager(@Nullable RecyclerView.LayoutManager LayoutManager);
    public abstract void setRefreshing(boolean Refreshing);
    public abstract void setIsLoadMoreEnabled(boolean isLoadMoreEnabled);
    public abstract void setIsRefreshEnabled(boolean isRefreshEnabled);
    public abstract void setAdapter(@Nullable RecyclerView.Adapter<BasicRecyclerViewAdapter.BasicViewHolder> Adapter);
    public abstract void setOnRefreshListener(@Nullable OnRefreshListener OnRefreshListener);
    public abstract void setOnLoadMoreListener(@Nullable OnLoadMoreListener OnLoadMoreListener);

    /**
     * Returns the last stored value, which may not be on screen yet while a rebind is still
     * pending.
     */
    public boolean getRefreshing() {
        return mRefreshing;
    }
    public boolean getIsLoadMoreEnabled() {
        return mIsLoadMoreEnabled;
    }
    public boolean getIsRefreshEnabled() {
        return mIsRefreshEnabled;
    }
    @Nullable
    public OnLoadMoreListener getOnLoadMoreListener() {
        return mOnLoadMoreListener;
    }
    @Nullable
    public OnRefreshListener getOnRefreshListener() {
        return mOnRefreshListener;
    }
    @Nullable
    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }
    @Nullable
    public RecyclerView.Adapter<BasicRecyclerViewAdapter.BasicViewHolder> getAdapter() {
        return mAdapter;
    }
    @NonNull
    public static XRefreshViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no component given, the default binding component set on DataBindingUtil is used.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XRefreshViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root's layout params are not
        // generated from any parent.
        return inflate(inflater, null, false, bindingComponent);
    }
    @NonNull
    public static XRefreshViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static XRefreshViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Every inflate overload ends here, and root and attachToRoot keep their usual
        // LayoutInflater meaning.
        return DataBindingUtil.<XRefreshViewBinding>inflate(inflater, R.layout.x_refresh_view, root, attachToRoot, bindingComponent);
    }
    public static XRefreshViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static XRefreshViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that is already inflated. The cast assumes the view's layout is
        // x_refresh_view.
        return (XRefreshViewBinding)bind(bindingComponent, view, R.layout.x_refresh_view);
    }
}
