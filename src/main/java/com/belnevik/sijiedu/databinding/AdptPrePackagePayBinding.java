/*
 * Declares the views and the view-model variable of the adpt_pre_package_pay layout and leaves the
 * binding logic to a subclass that implements setVm. Every static inflate and bind method reaches
 * DataBindingUtil with that layout id, using the default component unless one is passed in.
 * Callers get an instance whose fields already point at the layout's views.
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
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.PackagePayContract;

public abstract class AdptPrePackagePayBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponTV;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView itemTextOne;

  @NonNull
  public final TextView itemTextTwo;

  @NonNull
  public final TextView tvAdapterCoursesPrice;

  @NonNull
  public final TextView tvLessonTime;

  @NonNull
  public final TextView tvState;

  /**
   * The field is protected so the implementing subclass can store the value in setVm; getVm
   * returns it and may return null.
   */
  @Bindable
  protected PackagePayContract.Adapter.ViewModel mVm;

  /**
   * _localFieldCount is the number of observables the subclass will watch; the views arrive
   * already found in the inflated layout.
   */
  protected AdptPrePackagePayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView couponTV, LinearLayout item, TextView itemTextOne,
      TextView itemTextTwo, TextView tvAdapterCoursesPrice, TextView tvLessonTime,
      TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponTV = couponTV;
    this.item = item;
    this.itemTextOne = itemTextOne;
    this.itemTextTwo = itemTextTwo;
    this.tvAdapterCoursesPrice = tvAdapterCoursesPrice;
    this.tvLessonTime = tvLessonTime;
    this.tvState = tvState;
  }

  public abstract void setVm(@Nullable PackagePayContract.Adapter.ViewModel Vm);

  @Nullable
  public PackagePayContract.Adapter.ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static AdptPrePackagePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptPrePackagePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<AdptPrePackagePayBinding>inflate(inflater, R.layout.adpt_pre_package_pay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdptPrePackagePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptPrePackagePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // These variants pass a null parent and false, so the view is neither attached nor given
    // layout parameters from a parent.
    return DataBindingUtil.<AdptPrePackagePayBinding>inflate(inflater, R.layout.adpt_pre_package_pay, null, false, bindingComponent);
  }

  public static AdptPrePackagePayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdptPrePackagePayBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // bind wraps a view that was already inflated from this layout; the cast expects the binding
    // made for adpt_pre_package_pay.
    return (AdptPrePackagePayBinding)bind(bindingComponent, view, R.layout.adpt_pre_package_pay);
  }
}
