/*
 * Declares the binding for the item_near_school_address layout: the root LinearLayout exposed as
 * mLLRegion and a bindable NearSchoolListResult.RegionListDto item. The static inflate and bind
 * overloads resolve that layout id through DataBindingUtil and cast the result. The concrete
 * subclass ItemNearSchoolAddressBindingImpl supplies setListItem and fills the views from the
 * item.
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
import android.widget.LinearLayout;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.respon.NearSchoolListResult;

public abstract class ItemNearSchoolAddressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mLLRegion;

  @Bindable
  protected NearSchoolListResult.RegionListDto mListItem;

  protected ItemNearSchoolAddressBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout mLLRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLLRegion = mLLRegion;
  }

  public abstract void setListItem(@Nullable NearSchoolListResult.RegionListDto ListItem);

  @Nullable
  public NearSchoolListResult.RegionListDto getListItem() {
    return mListItem;
  }

  @NonNull
  public static ItemNearSchoolAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default component, so any other
    // component applies only through the explicit overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNearSchoolAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemNearSchoolAddressBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_near_school_address, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemNearSchoolAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNearSchoolAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the inflated root gets no layout params from a container and is
    // returned unattached.
    return (ItemNearSchoolAddressBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_near_school_address, null, false, bindingComponent);
  }

  public static ItemNearSchoolAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNearSchoolAddressBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // item_near_school_address.
    return (ItemNearSchoolAddressBinding)bind(bindingComponent, view, R.layout.item_near_school_address);
  }
}
