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

  @Nullable
  public CouponListResult.ListBean getListItem() {
    return mListItem;
  }

  @NonNull
  public static ItemDialogNearCouponShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDialogNearCouponShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemDialogNearCouponShowBinding)DataBindingUtil.inflate(inflater, R.layout.item_dialog_near_coupon_show, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemDialogNearCouponShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the root view itself.
   */
  @NonNull
  public static ItemDialogNearCouponShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemDialogNearCouponShowBinding)DataBindingUtil.inflate(inflater, R.layout.item_dialog_near_coupon_show, null, false, bindingComponent);
  }

  public static ItemDialogNearCouponShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated item_dialog_near_coupon_show layout, because the result is cast to this
   * type.
   */
  public static ItemDialogNearCouponShowBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemDialogNearCouponShowBinding)bind(bindingComponent, view, R.layout.item_dialog_near_coupon_show);
  }
}
