package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_near_school: the campus list with its region picker. The layout has no
 * variables; the screen looks its views up by id.
 */
public abstract class ActivityNearSchoolBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RelativeLayout mRlSelectAddress;

  @NonNull
  public final TextView mTvSelectAddress;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected ActivityNearSchoolBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mRecyclerView, RelativeLayout mRlSelectAddress,
      TextView mTvSelectAddress, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.mRlSelectAddress = mRlSelectAddress;
    this.mTvSelectAddress = mTvSelectAddress;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityNearSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNearSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityNearSchoolBinding)DataBindingUtil.inflate(inflater, R.layout.activity_near_school, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityNearSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ActivityNearSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityNearSchoolBinding)DataBindingUtil.inflate(inflater, R.layout.activity_near_school, null, false, bindingComponent);
  }

  public static ActivityNearSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_near_school layout, because the result is cast to this
   * type.
   */
  public static ActivityNearSchoolBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityNearSchoolBinding)bind(bindingComponent, view, R.layout.activity_near_school);
  }
}
