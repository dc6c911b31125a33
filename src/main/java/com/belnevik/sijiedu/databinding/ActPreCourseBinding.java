/*
 * Typed view holder for the act_pre_course layout. It exposes five TagFlowLayouts, a DropDownMenu,
 * the drawer, the empty-state image, the progress bar and four text views as final fields, and
 * holds a CourseContract.ViewModel in mVm. setVm is left abstract for the concrete binding, which
 * writes mVm. The static inflate and bind overloads all resolve through DataBindingUtil or
 * ViewDataBinding.bind with this layout id. The shorter overloads fill in DataBindingUtil's
 * default component, and each result is downcast to this type.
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
import com.belnevik.sijiedu.main.pre.CourseContract;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActPreCourseBinding extends ViewDataBinding {
  @NonNull
  public final TagFlowLayout campusTagFlowLayout;

  @NonNull
  public final TagFlowLayout classTagFlowLayout;

  @NonNull
  public final TagFlowLayout districtTagFlowLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DropDownMenu dropDownMenu1;

  @NonNull
  public final ImageView emptyIV;

  @NonNull
  public final TextView finishTV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resetTV;

  @NonNull
  public final TagFlowLayout subjectTagFlowLayout;

  @NonNull
  public final TagFlowLayout timeTagFlowLayout;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvSubject;

  @Bindable
  protected CourseContract.ViewModel mVm;

  /**
   * Every view argument is resolved before this constructor runs and is stored unchanged in the
   * matching final field. _localFieldCount is the number of observable fields the base class
   * tracks.
   */
  protected ActPreCourseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TagFlowLayout campusTagFlowLayout, TagFlowLayout classTagFlowLayout,
      TagFlowLayout districtTagFlowLayout, DrawerLayout drawerLayout,
      DropDownMenu dropDownMenu1, ImageView emptyIV, TextView finishTV, ProgressBar progressBar,
      TextView resetTV, TagFlowLayout subjectTagFlowLayout, TagFlowLayout timeTagFlowLayout,
      TextView tvClass, TextView tvSubject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campusTagFlowLayout = campusTagFlowLayout;
    this.classTagFlowLayout = classTagFlowLayout;
    this.districtTagFlowLayout = districtTagFlowLayout;
    this.drawerLayout = drawerLayout;
    this.dropDownMenu1 = dropDownMenu1;
    this.emptyIV = emptyIV;
    this.finishTV = finishTV;
    this.progressBar = progressBar;
    this.resetTV = resetTV;
    this.subjectTagFlowLayout = subjectTagFlowLayout;
    this.timeTagFlowLayout = timeTagFlowLayout;
    this.tvClass = tvClass;
    this.tvSubject = tvSubject;
  }

  /**
   * The concrete binding stores the ViewModel and requests a rebind. A null ViewModel is allowed.
   */
  public abstract void setVm(@Nullable CourseContract.ViewModel vm);

  @Nullable
  public CourseContract.ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActPreCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPreCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates under root and attaches only when attachToRoot is true. The parent still supplies
    // layout parameters for the root element when it is not attached.
    return (ActPreCourseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_pre_course, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActPreCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPreCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, so the root element's layout parameters are
    // not resolved against a container.
    return (ActPreCourseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_pre_course, null, false, bindingComponent);
  }

  public static ActPreCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActPreCourseBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that was already inflated from this layout instead of creating new views. The
    // cast assumes the view came from act_pre_course.
    return (ActPreCourseBinding)bind(bindingComponent, view, R.layout.act_pre_course);
  }
}
