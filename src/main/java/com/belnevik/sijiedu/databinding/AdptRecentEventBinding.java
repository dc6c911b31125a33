/*
 * Declares the typed binding for the recent-event row layout: it exposes the row's image view and
 * holds the row's view model, whose setter a concrete subclass implements. Every static inflate
 * and bind overload resolves to the adpt_recent_event layout. The overloads that take no
 * DataBindingComponent pass DataBindingUtil's default component.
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
import android.widget.ImageView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.recent.EventContract;

public abstract class AdptRecentEventBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActivities;

  @Bindable
  protected EventContract.Adapter.ViewModel mVm;

  protected AdptRecentEventBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActivities) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActivities = ivActivities;
  }

  public abstract void setVm(@Nullable EventContract.Adapter.ViewModel vm);

  @Nullable
  public EventContract.Adapter.ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AdptRecentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptRecentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (AdptRecentEventBinding)DataBindingUtil.inflate(inflater, R.layout.adpt_recent_event, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdptRecentEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptRecentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // This form inflates with no parent and never attaches, so the caller must add the returned
    // root view itself.
    return (AdptRecentEventBinding)DataBindingUtil.inflate(inflater, R.layout.adpt_recent_event, null, false, bindingComponent);
  }

  public static AdptRecentEventBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdptRecentEventBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from adpt_recent_event.
    return (AdptRecentEventBinding)bind(bindingComponent, view, R.layout.adpt_recent_event);
  }
}
