/*
 * Binds the adapter_auditions layout to one audition record. It holds public final references to
 * four TextViews for time, grade, campus and telephone, plus a protected bindable mAudition. The
 * concrete subclass implements setAudition and fills the views. The static inflate overloads
 * create the layout through DataBindingUtil, bind wraps an existing view, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent().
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
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.AuditionRet;

public abstract class AdapterAuditionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAuditionCampus;

  @NonNull
  public final TextView tvAuditionGrade;

  @NonNull
  public final TextView tvAuditionTel;

  @NonNull
  public final TextView tvAuditionTime;

  /**
   * Holds the audition last passed to setAudition, and is null before that; getAudition returns it
   * as is.
   */
  @Bindable
  protected AuditionRet.Audition mAudition;

  protected AdapterAuditionsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvAuditionCampus, TextView tvAuditionGrade,
      TextView tvAuditionTel, TextView tvAuditionTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAuditionCampus = tvAuditionCampus;
    this.tvAuditionGrade = tvAuditionGrade;
    this.tvAuditionTel = tvAuditionTel;
    this.tvAuditionTime = tvAuditionTime;
  }

  /**
   * Implementations store the value, register it for change notifications and schedule a rebind.
   */
  public abstract void setAudition(@Nullable AuditionRet.Audition audition);

  @Nullable
  public AuditionRet.Audition getAudition() {
    return mAudition;
  }

  @NonNull
  public static AdapterAuditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterAuditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil creating the binding registered for adapter_auditions.
    return (AdapterAuditionsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_auditions, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdapterAuditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterAuditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the root view is detached until the caller attaches it, as a
    // list adapter's view holder would.
    return (AdapterAuditionsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_auditions, null, false, bindingComponent);
  }

  public static AdapterAuditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterAuditionsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated adapter_auditions layout.
    return (AdapterAuditionsBinding)bind(bindingComponent, view, R.layout.adapter_auditions);
  }
}
