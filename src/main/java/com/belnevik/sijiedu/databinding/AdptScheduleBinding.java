/*
 * Declares the typed binding for the schedule row layout. It holds the row's view model, whose
 * setter a concrete subclass implements. Every inflate and bind overload targets adpt_schedule,
 * and the overloads without a DataBindingComponent pass DataBindingUtil's default component.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.ScheduleContract;

public abstract class AdptScheduleBinding extends ViewDataBinding {

  @Bindable
  protected ScheduleContract.Adapter.ViewModel mVm;

  protected AdptScheduleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable ScheduleContract.Adapter.ViewModel vm);

  @Nullable
  public ScheduleContract.Adapter.ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AdptScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated layout is added to root; when false, root still supplies
    // layout parameters.
    return (AdptScheduleBinding)DataBindingUtil.inflate(inflater, R.layout.adpt_schedule, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdptScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the caller attaches the returned root view.
    return (AdptScheduleBinding)DataBindingUtil.inflate(inflater, R.layout.adpt_schedule, null, false, bindingComponent);
  }

  public static AdptScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdptScheduleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from adpt_schedule.
    return (AdptScheduleBinding)bind(bindingComponent, view, R.layout.adpt_schedule);
  }
}
