/*
 * Binds the activity_near_school_detail layout to one campus-detail object, with a public final
 * field for each view that has an id and a protected bindable mData holding the bound object. The
 * concrete subclass does the binding work: it implements setData, and getData returns whatever
 * that setter last stored. The static inflate overloads inflate the layout through
 * DataBindingUtil, while bind wraps a view that was inflated earlier. The overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent(), so every path ends in the same
 * DataBindingUtil or ViewDataBinding call with R.layout.activity_near_school_detail.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.respon.NearSchoolDetailResult;
import com.youth.banner.Banner;

public abstract class ActivityNearSchoolDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout ivNavigation;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout qrLayout;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final View tvTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Holds the campus detail last passed to setData, and stays null until setData runs; getData
   * hands it back unchanged.
   */
  @Bindable
  protected NearSchoolDetailResult.CampusDetailDto mData;

  /**
   * The subclass locates the views and passes them in already typed. _localFieldCount is the
   * number of observable slots the base class reserves for updateRegistration, and the subclass
   * passes 1 for the data slot.
   */
  protected ActivityNearSchoolDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Banner banner, LinearLayout ivNavigation, ImageView ivQrCode,
      MapView mapView, RelativeLayout qrLayout, TextView textAddress, TextView textFive,
      TextView textFour, TextView textOne, TextView textSix, TextView textThree, TextView textTwo,
      TextView tvPhone, View tvTitle, View view1, View view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivNavigation = ivNavigation;
    this.ivQrCode = ivQrCode;
    this.mapView = mapView;
    this.qrLayout = qrLayout;
    this.textAddress = textAddress;
    this.textFive = textFive;
    this.textFour = textFour;
    this.textOne = textOne;
    this.textSix = textSix;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Implementations must store the value in mData and schedule a rebind; a null value makes the
   * bound texts empty.
   */
  public abstract void setData(@Nullable NearSchoolDetailResult.CampusDetailDto data);

  @Nullable
  public NearSchoolDetailResult.CampusDetailDto getData() {
    return mData;
  }

  @NonNull
  public static ActivityNearSchoolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the application's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNearSchoolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil returning the binding it generates for this layout id.
    // Whether the new view hierarchy is added to root is decided by attachToRoot.
    return (ActivityNearSchoolDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_near_school_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityNearSchoolDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNearSchoolDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The parent is null and attachToRoot is false, so the root view comes back detached, and the
    // caller must add binding.getRoot() to a parent.
    return (ActivityNearSchoolDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_near_school_detail, null, false, bindingComponent);
  }

  public static ActivityNearSchoolDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNearSchoolDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated activity_near_school_detail layout, because the
    // layout id is checked against it.
    return (ActivityNearSchoolDetailBinding)bind(bindingComponent, view, R.layout.activity_near_school_detail);
  }
}
