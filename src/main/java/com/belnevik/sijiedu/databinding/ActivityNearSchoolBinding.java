/*
 * Gives the campus-list screen final, typed references to its list, its region-picker row and
 * text, and its refresh container. The generated subclass that maps the layout fills them once,
 * through the protected constructor.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because nothing in
   * this layout is observed.
   */
  protected ActivityNearSchoolBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mRecyclerView, RelativeLayout mRlSelectAddress,
      TextView mTvSelectAddress, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRecyclerView = mRecyclerView;
    this.mRlSelectAddress = mRlSelectAddress;
    this.mTvSelectAddress = mTvSelectAddress;
    this.refreshLayout = refreshLayout;
  }
}
