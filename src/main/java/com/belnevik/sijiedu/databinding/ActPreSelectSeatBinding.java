/*
 * Declares the views and the vm property for the act_pre_select_seat layout, plus static factories
 * that either inflate that layout or attach to an already inflated view through DataBindingUtil
 * and cast the result to this type. A subclass supplies setVm and the lookup that fills the view
 * fields. getVm returns whatever mVm currently holds.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.SelectSeatContract;

public abstract class ActPreSelectSeatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout courseLL;

  @NonNull
  public final TextView itemTextOne;

  @NonNull
  public final TextView itemTextTwo;

  @NonNull
  public final LinearLayout mLSchoolDetail;

  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  protected SelectSeatContract.ViewModel mVm;

  /**
   * Stores the views the subclass located; _localFieldCount is passed through to ViewDataBinding
   * as the number of observed objects.
   */
  protected ActPreSelectSeatBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, LinearLayout courseLL, TextView itemTextOne,
      TextView itemTextTwo, LinearLayout mLSchoolDetail, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.courseLL = courseLL;
    this.itemTextOne = itemTextOne;
    this.itemTextTwo = itemTextTwo;
    this.mLSchoolDetail = mLSchoolDetail;
    this.tabLayout = tabLayout;
  }

  public abstract void setVm(@Nullable SelectSeatContract.ViewModel vm);

  @Nullable
  public SelectSeatContract.ViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default DataBindingComponent; the inflated layout is added to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActPreSelectSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPreSelectSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActPreSelectSeatBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_pre_select_seat, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActPreSelectSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPreSelectSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActPreSelectSeatBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_pre_select_seat, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from act_pre_select_seat, wrapping it with the default component.
   */
  public static ActPreSelectSeatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActPreSelectSeatBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActPreSelectSeatBinding)bind(bindingComponent, view, R.layout.act_pre_select_seat);
  }
}
