/*
 * Base type for one advert item that keeps its AdvAdapter.ViewModel in the bindable mVm. The
 * layout's subclass sets it through the abstract setVm, and getVm returns the last value, or null.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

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
}
