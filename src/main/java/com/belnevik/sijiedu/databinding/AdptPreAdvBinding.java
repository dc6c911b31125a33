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
import com.belnevik.sijiedu.main.pre.AdvAdapter;

/**
 * Binding for adpt_pre_adv: one advert image, bound to an AdvAdapter.ViewModel.
 */
public abstract class AdptPreAdvBinding extends ViewDataBinding {
  @Bindable
  protected AdvAdapter.ViewModel mVm;

  protected AdptPreAdvBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable AdvAdapter.ViewModel vm);

  @Nullable
  public AdvAdapter.ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AdptPreAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptPreAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (AdptPreAdvBinding)DataBindingUtil.inflate(inflater, R.layout.adpt_pre_adv, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdptPreAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static AdptPreAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (AdptPreAdvBinding)DataBindingUtil.inflate(inflater, R.layout.adpt_pre_adv, null, false, bindingComponent);
  }

  public static AdptPreAdvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated adpt_pre_adv layout, because the result is cast to this
   * type.
   */
  public static AdptPreAdvBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (AdptPreAdvBinding)bind(bindingComponent, view, R.layout.adpt_pre_adv);
  }
}
