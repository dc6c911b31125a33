/*
 * Declares the binding for the x_refresh_view2 layout: a SmartRefreshLayout and a RecyclerView. It
 * also holds bindable variables for the adapter, layout manager, refresh and load-more listeners,
 * the refreshing and enabled flags, and a ShopCarAdapterViewModel. Callers assign these through
 * the abstract setters and read them back through getters that return the protected fields
 * directly. How the values reach the two views is up to the concrete subclass. As with the other
 * bindings here, instances come from the static inflate and bind overloads, which resolve the
 * layout id through DataBindingUtil.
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
import com.belnevik.sijiedu.main.vm.ShopCarAdapterViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class XRefreshView2Binding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout2;

  @NonNull
  public final RecyclerView swipeTarget;

  /**
   * Typed to BasicRecyclerViewAdapter.BasicViewHolder, so only adapters that produce that holder
   * type can be assigned.
   */
  @Bindable
  protected RecyclerView.Adapter<BasicRecyclerViewAdapter.BasicViewHolder> mAdapter;

  /**
   * The three boolean variables default to false, so on a fresh binding load-more, refresh and
   * refreshing all read as off until their setters run.
   */
  @Bindable
  protected boolean mIsLoadMoreEnabled;

  @Bindable
  protected boolean mIsRefreshEnabled;

  @Bindable
  protected RecyclerView.LayoutManager mLayoutManager;

  /**
   * Both listener fields may be null, and their getters return null rather than a default.
   */
  @Bindable
  protected OnLoadMoreListener mOnLoadMoreListener;

  @Bindable
  protected OnRefreshListener mOnRefreshListener;

  @Bindable
  protected boolean mRefreshing;

  @Bindable
  protected ShopCarAdapterViewModel mViewModel;

  /**
   * swipeRefreshLayout2 and swipeTarget are final and set once here, so they refer to the same
   * views for the binding's lifetime.
   */
  protected XRefreshView2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout swipeRefreshLayout2, RecyclerView swipeTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefreshLayout2 = swipeRefreshLayout2;
    this.swipeTarget = swipeTarget;
  }

  /**
   * The setters are abstract; the matching getters below return the protected fields and never
   * call them.
   */
  public abstract void setAdapter(
      @Nullable RecyclerView.Adapter<BasicRecyclerViewAdapter.BasicViewHolder> Adapter);

  public abstract void setIsLoadMoreEnabled(boolean IsLoadMoreEnabled);

  public abstract void setIsRefreshEnabled(boolean IsRefreshEnabled);

  public abstract void setLayoutManager(
      @Nullable RecyclerView.LayoutManager LayoutManager);

  public abstract void setOnLoadMoreListener(@Nullable OnLoadMoreListener OnLoadMoreListener);

  public abstract void setOnRefreshListener(@Nullable OnRefreshListener OnRefreshListener);

  public abstract void setRefreshing(boolean Refreshing);

  public abstract void setViewModel(@Nullable ShopCarAdapterViewModel ViewModel);

  @Nullable
  public ShopCarAdapterViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The boolean getters use the get prefix, not is, and return the stored primitive.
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
  public static XRefreshView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XRefreshView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing the parent lets the root take layout params from it even when attachToRoot is false.
    return (XRefreshView2Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.x_refresh_view2, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static XRefreshView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static XRefreshView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return (XRefreshView2Binding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.x_refresh_view2, null, false, bindingComponent);
  }

  public static XRefreshView2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static XRefreshView2Binding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that is already inflated; the cast assumes the view belongs to x_refresh_view2.
    return (XRefreshView2Binding)bind(bindingComponent, view, R.layout.x_refresh_view2);
  }
}
