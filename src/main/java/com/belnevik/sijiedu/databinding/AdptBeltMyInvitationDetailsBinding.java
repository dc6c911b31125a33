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
import com.belnevik.sijiedu.entity.MyInvitationRet;

/**
 * Binding for adpt_belt_my_invitation_details: one invitation row, listItem only.
 */
public abstract class AdptBeltMyInvitationDetailsBinding extends ViewDataBinding {
  @Bindable
  protected MyInvitationRet.Invitation mListItem;

  protected AdptBeltMyInvitationDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListItem(@Nullable MyInvitationRet.Invitation listItem);

  @Nullable
  public MyInvitationRet.Invitation getListItem() {
    return mListItem;
  }

  @NonNull
  public static AdptBeltMyInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptBeltMyInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (AdptBeltMyInvitationDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.adpt_belt_my_invitation_details, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdptBeltMyInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static AdptBeltMyInvitationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (AdptBeltMyInvitationDetailsBinding)DataBindingUtil.inflate(inflater, R.layout.adpt_belt_my_invitation_details, null, false, bindingComponent);
  }

  public static AdptBeltMyInvitationDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated adpt_belt_my_invitation_details layout, because the result is cast to this
   * type.
   */
  public static AdptBeltMyInvitationDetailsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (AdptBeltMyInvitationDetailsBinding)bind(bindingComponent, view, R.layout.adpt_belt_my_invitation_details);
  }
}
