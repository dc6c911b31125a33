/*
 * Declares the typed handle for a coupon row. It exposes no views, so the row's views are reached
 * only through getRoot() or by binding an item.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.entity.respon.CouponListResult;

/**
 * Binding for item_dialog_near_coupon_show: one coupon row (value, remark, expiry date).
 */
public abstract class ItemDialogNearCouponShowBinding extends ViewDataBinding {
  @Bindable
  protected CouponListResult.ListBean mListItem;

  protected ItemDialogNearCouponShowBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setListItem(@Nullable CouponListResult.ListBean listItem);

  /**
   * Returns the most recent item set, or null before the first.
   */
  @Nullable
  public CouponListResult.ListBean getListItem() {
    return mListItem;
  }
}
