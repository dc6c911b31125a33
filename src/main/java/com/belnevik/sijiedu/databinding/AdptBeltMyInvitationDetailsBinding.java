/*
 * Base type for one invitation row that keeps the bound Invitation in mListItem. The subclass sets
 * it through setListItem, and getListItem reads it back, null until set.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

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
}
