/*
 * Declares the view fields and bindable values for the shopping-cart layout, leaving each setter
 * to a subclass. The constructor stores ten view references passed in by the subclass, and the
 * getters return the protected fields that the subclass setters write. The static inflate and bind
 * methods go through DataBindingUtil with the act_pre_shopping_cart layout, and each overload
 * without a component passes the default component.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;

public abstract class ActPreShoppingCartBinding extends ViewDataBinding {
    @NonNull
    public final TextView alertTV;
    @NonNull
    public final LinearLayout bottom;
    @NonNull
    public final TextView confirmTV;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final ImageView shopCarImgOne;
    @NonNull
    public final LinearLayout shopCarPicLayout;
    @NonNull
    public final TextView shopCarTextOne;
    @NonNull
    public final TextView tvRule;
    /**
     * Declared as a plain View rather than a TextView, so only View methods are available on it
     * without a cast.
     */
    @NonNull
    public final View tvTitle;
    @NonNull
    public final TextView tvTotal;
    /**
     * The protected bindable fields are written by the subclass setters and read back unchanged by
     * the public getters; until a setter runs, the object fields are null and the flags are false.
     */
    @Bindable
    protected android.support.v7.widget.RecyclerView.Adapter<com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder> mAdapter;
    @Bindable
    protected boolean mIsLoadMoreEnabled;
    @Bindable
    protected boolean mIsRefreshEnabled;
    @Bindable
    protected android.support.v7.widget.RecyclerView.LayoutManager mLayoutManager;
    @Bindable
    protected xiao.free.refreshlayoutlib.base.OnLoadMoreListener mOnLoadMoreListener;
    @Bindable
    protected xiao.free.refreshlayoutlib.base.OnRefreshListener mOnRefreshListener;
    @Bindable
    protected boolean mRefreshing;
    @Bindable
    protected com.belnevik.sijiedu.main.pre.ShoppingCartContract.ViewModel mVm;

    protected ActPreShoppingCartBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView alertTV
        , LinearLayout bottom
        , TextView confirmTV
        , LinearLayout emptyView
        , ImageView shopCarImgOne
        , LinearLayout shopCarPicLayout
        , TextView shopCarTextOne
        , TextView tvRule
        , View tvTitle
        , TextView tvTotal
    ) {
        // localFieldCount is passed through to ViewDataBinding and sets how many observable slots
        // the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.alertTV = alertTV;
        this.bottom = bottom;
        this.confirmTV = confirmTV;
        this.emptyView = emptyView;
        this.shopCarImgOne = shopCarImgOne;
        this.shopCarPicLayout = shopCarPicLayout;
        this.shopCarTextOne = shopCarTextOne;
        this.tvRule = tvRule;
        this.tvTitle = tvTitle;
        this.tvTotal = tvTotal;
    }
    /**
     * Each abstract setter is expected to store its value in the matching protected field, since
     * the getter returns only that field.
     */
    public abstract void setAdapter(@Nullable android.support.v7.widget.RecyclerView.Adapter<com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder> Adapter);
    @Nullable
    public android.support.v7.widget.RecyclerView.Adapter<com.belnevik.sijiedu.base.BasicRecyclerViewAdapter.BasicViewHolder> getAdapter() {
        return mAdapter;
    }
    public abstract void setIsLoadMoreEnabled(boolean IsLoadMoreEnabled);
    public boolean getIsLoadMoreEnabled() {
        return mIsLoadMoreEnabled;
    }
    public abstract void setIsRefreshEnabled(boolean IsRefreshEnabled);
    public boolean getIsRefreshEnabled() {
        return mIsRefreshEnabled;
    }
    public abstract void setLayoutManager(@Nullable android.support.v7.widget.RecyclerView.LayoutManager LayoutManager);
    @Nullable
    public android.support.v7.widget.RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }
    public abstract void setOnLoadMoreListener(@Nullable xiao.free.refreshlayoutlib.base.OnLoadMoreListener OnLoadMoreListener);
    @Nullable
    public xiao.free.refreshlayoutlib.base.OnLoadMoreListener getOnLoadMoreListener() {
        return mOnLoadMoreListener;
    }
    public abstract void setOnRefreshListener(@Nullable xiao.free.refreshlayoutlib.base.OnRefreshListener OnRefreshListener);
    @Nullable
    public xiao.free.refreshlayoutlib.base.OnRefreshListener getOnRefreshListener() {
        return mOnRefreshListener;
    }
    public abstract void setRefreshing(boolean Refreshing);
    public boolean getRefreshing() {
        return mRefreshing;
    }
    public abstract void setVm(@Nullable com.belnevik.sijiedu.main.pre.ShoppingCartContract.ViewModel Vm);
    @Nullable
    public com.belnevik.sijiedu.main.pre.ShoppingCartContract.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActPreShoppingCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set globally through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreShoppingCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds only while R.layout.act_pre_shopping_cart resolves to a binding of this
        // type.
        return (ActPreShoppingCartBinding)android.databinding.DataBindingUtil.<ActPreShoppingCartBinding>inflate(inflater, R.layout.act_pre_shopping_cart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActPreShoppingCartBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // This overload passes a null parent and attachToRoot false, so the layout is inflated
        // detached and its root layout params are not taken from any parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPreShoppingCartBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActPreShoppingCartBinding)android.databinding.DataBindingUtil.<ActPreShoppingCartBinding>inflate(inflater, R.layout.act_pre_shopping_cart, null, false, bindingComponent);
    }
    public static ActPreShoppingCartBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActPreShoppingCartBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view passed in must be the root of an act_pre_shopping_cart layout, since that
        // layout id selects the binding class that is cast here.
        return (ActPreShoppingCartBinding)bind(bindingComponent, view, R.layout.act_pre_shopping_cart);
    }
}
