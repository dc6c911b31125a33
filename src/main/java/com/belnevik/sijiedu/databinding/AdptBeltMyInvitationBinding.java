/*
 * Base binding for the adpt_belt_my_invitation layout, carrying one bound variable, a
 * MyInvitationContract.Adapter.ViewModel, and no view fields. A subclass implements setVm. The
 * inflate and bind overloads fill in DataBindingUtil.getDefaultComponent() when no component is
 * given and cast DataBindingUtil's result to this type.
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
import com.belnevik.sijiedu.main.belt.MyInvitationContract;

public abstract class AdptBeltMyInvitationBinding extends ViewDataBinding {
  /**
   * Holds whatever setVm last stored; getVm returns null until a value is set.
   */
  @Bindable
  protected MyInvitationContract.Adapter.ViewModel mVm;

  protected AdptBeltMyInvitationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count goes straight to ViewDataBinding as the number of observable values
    // the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable MyInvitationContract.Adapter.ViewModel vm);

  @Nullable
  public MyInvitationContract.Adapter.ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AdptBeltMyInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptBeltMyInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and no attach, so the caller must place the returned root view.
    return (AdptBeltMyInvitationBinding)DataBindingUtil.<AdptBeltMyInvitationBinding>inflate(inflater, R.layout.adpt_belt_my_invitation, null, false, bindingComponent);
  }

  @NonNull
  public static AdptBeltMyInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptBeltMyInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated view is added to root.
    return (AdptBeltMyInvitationBinding)DataBindingUtil.<AdptBeltMyInvitationBinding>inflate(inflater, R.layout.adpt_belt_my_invitation, root, attachToRoot, bindingComponent);
  }

  public static AdptBeltMyInvitationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdptBeltMyInvitationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from adpt_belt_my_invitation instead of inflating a new one.
    return (AdptBeltMyInvitationBinding)bind(bindingComponent, view, R.layout.adpt_belt_my_invitation);
  }
}
