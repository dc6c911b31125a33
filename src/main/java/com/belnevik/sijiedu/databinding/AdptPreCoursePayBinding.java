/*
 * Base data binding for the adpt_pre_course_pay layout, holding the top and bottom text views and
 * a coupon view model of type PayContract.CouponAdapter.ViewModel. The static inflate and bind
 * methods create instances through DataBindingUtil. setVm is abstract, so the subclass decides how
 * the model reaches the views.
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
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.PayContract;

public abstract class AdptPreCoursePayBinding extends ViewDataBinding {
  @NonNull
  public final TextView bottom;

  @NonNull
  public final TextView top;

  /**
   * Backing field for getVm; setVm in the subclass assigns it before scheduling a rebind, so it
   * can be null until a model is set.
   */
  @Bindable
  protected PayContract.CouponAdapter.ViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects this binding can track at
   * the same time.
   */
  protected AdptPreCoursePayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView bottom, TextView top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.top = top;
  }

  public abstract void setVm(@Nullable PayContract.CouponAdapter.ViewModel vm);

  @Nullable
  public PayContract.CouponAdapter.ViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false the view is not added to root,
   * but LayoutInflater still uses root to build its layout params.
   */
  @NonNull
  public static AdptPreCoursePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptPreCoursePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (AdptPreCoursePayBinding)DataBindingUtil.<AdptPreCoursePayBinding>inflate(inflater, R.layout.adpt_pre_course_pay, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with a null parent and no attaching, so no parent layout params are applied to the
   * root view.
   */
  @NonNull
  public static AdptPreCoursePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptPreCoursePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (AdptPreCoursePayBinding)DataBindingUtil.<AdptPreCoursePayBinding>inflate(inflater, R.layout.adpt_pre_course_pay, null, false, bindingComponent);
  }

  public static AdptPreCoursePayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that is already inflated, passing the adpt_pre_course_pay layout id so the
   * binding created matches that layout.
   */
  public static AdptPreCoursePayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (AdptPreCoursePayBinding)bind(bindingComponent, view, R.layout.adpt_pre_course_pay);
  }
}
