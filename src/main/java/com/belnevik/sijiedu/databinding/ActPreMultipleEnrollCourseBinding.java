/*
 * Holds the views of the act_pre_multiple_enroll_course layout (three TagFlowLayout filters, two
 * DropDownMenu widgets, a DrawerLayout, two text views, an image view and a progress bar) together
 * with the MultipleEnrollCourseContract.ViewModel bound to them. Static factories inflate this
 * layout or wrap an existing inflated view through DataBindingUtil or ViewDataBinding.bind, always
 * with the same layout resource, and cast the result to this type. After obtaining the binding, a
 * caller supplies the view model through setVm, which the subclass implements to store it and
 * schedule the views' update.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baiiu.filter.DropDownMenu;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActPreMultipleEnrollCourseBinding extends ViewDataBinding {
      @NonNull public final com.zhy.view.flowlayout.TagFlowLayout campusTagFlowLayout;
      @NonNull public final com.zhy.view.flowlayout.TagFlowLayout districtTagFlowLayout;
      @NonNull public final DrawerLayout drawerLayout;
      @NonNull public final com.baiiu.filter.DropDownMenu dropDownMenu1;
      @NonNull public final com.baiiu.filter.DropDownMenu dropDownMenu2;
      @NonNull public final ImageView emptyIV;
      @NonNull public final TextView finishTV;
      @NonNull public final ProgressBar progressBar;
      @NonNull public final TextView resetTV;
      @NonNull public final com.zhy.view.flowlayout.TagFlowLayout timeTagFlowLayout;
  /**
   * Only setVm writes this field and getVm returns it as is, so it stays null until a view model
   * is supplied.
   */
  @Bindable
  protected MultipleEnrollCourseContract.ViewModel mVm;

  /**
   * Receives views the subclass has already located and cast; emptyIV and progressBar receive no
   * bound values in the subclass, so callers drive them directly through these fields.
   */
  protected ActPreMultipleEnrollCourseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      , TagFlowLayout campusTagFlowLayout, TagFlowLayout districtTagFlowLayout, DrawerLayout drawerLayout
      , DropDownMenu dropDownMenu1, DropDownMenu dropDownMenu2, ImageView emptyIV, TextView finishTV
      , ProgressBar progressBar, TextView resetTV, TagFlowLayout timeTagFlowLayout
      ) {
    super(bindingComponent, root, localFieldCount);
    this.campusTagFlowLayout = campusTagFlowLayout;
this.districtTagFlowLayout = districtTagFlowLayout;
this.drawerLayout = drawerLayout;
this.dropDownMenu1 = dropDownMenu1;
this.dropDownMenu2 = dropDownMenu2;
this.emptyIV = emptyIV;
this.finishTV = finishTV;
this.progressBar = progressBar;
this.resetTV = resetTV;
this.timeTagFlowLayout = timeTagFlowLayout;
  }
  /**
   * The subclass stores the model, marks it dirty and requests a rebind rather than updating views
   * at once.
   */
  public abstract void setVm(@Nullable MultipleEnrollCourseContract.ViewModel vm);

  @Nullable
  public MultipleEnrollCourseContract.ViewModel getVm() {
    return mVm;
  }

  /**
   * Delegates with the default binding component; the four-argument overload performs the
   * inflation.
   */
  @NonNull
  public static ActPreMultipleEnrollCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActPreMultipleEnrollCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing root with attachToRoot false still lets root supply layout parameters without adding
    // the inflated tree to it.
    return (ActPreMultipleEnrollCourseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_pre_multiple_enroll_course, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActPreMultipleEnrollCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates detached from any parent, so the caller must add getRoot() to a view hierarchy.
   */
  @NonNull
  public static ActPreMultipleEnrollCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActPreMultipleEnrollCourseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_pre_multiple_enroll_course, null, false, bindingComponent);
  }
  public static ActPreMultipleEnrollCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view already inflated from act_pre_multiple_enroll_course, reusing its tree instead of
   * inflating again.
   */
  public static ActPreMultipleEnrollCourseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActPreMultipleEnrollCourseBinding)bind(bindingComponent, view, R.layout.act_pre_multiple_enroll_course);
  }
}
