/*
 * Base data binding for the adpt_pre_coursefor layout, holding the add-to-cart button, two item
 * containers, the type icon, the seat text and the price text, plus a
 * CourseForJPCXContract.Adapter.ViewModel. The static inflate and bind methods build instances
 * through DataBindingUtil with that layout id. setVm is abstract, so a subclass must store the
 * model and push it into these views.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.CourseForJPCXContract;

public abstract class AdptPreCourseforBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addCartIB;

  @NonNull
  public final FrameLayout item;

  @NonNull
  public final LinearLayout item1;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView selectSeatTV;

  @NonNull
  public final TextView tvAdapterCoursesPrice;

  /**
   * Backing field returned by getVm; it is null until setVm is called with a model.
   */
  @Bindable
  protected CourseForJPCXContract.Adapter.ViewModel mVm;

  /**
   * Every view reference is final and set once here, so the fields stay non-null for the binding's
   * life as long as callers pass the views found in the layout.
   */
  protected AdptPreCourseforBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton addCartIB, FrameLayout item, LinearLayout item1,
      ImageView ivType, TextView selectSeatTV, TextView tvAdapterCoursesPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCartIB = addCartIB;
    this.item = item;
    this.item1 = item1;
    this.ivType = ivType;
    this.selectSeatTV = selectSeatTV;
    this.tvAdapterCoursesPrice = tvAdapterCoursesPrice;
  }

  public abstract void setVm(@Nullable CourseForJPCXContract.Adapter.ViewModel vm);

  @Nullable
  public CourseForJPCXContract.Adapter.ViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false the view is not added to root,
   * though LayoutInflater still builds layout params from it.
   */
  @NonNull
  public static AdptPreCourseforBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptPreCourseforBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (AdptPreCourseforBinding)DataBindingUtil.<AdptPreCourseforBinding>inflate(inflater, R.layout.adpt_pre_coursefor, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with a null parent and no attaching, so layout params from a parent are not applied
   * to the root view.
   */
  @NonNull
  public static AdptPreCourseforBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdptPreCourseforBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (AdptPreCourseforBinding)DataBindingUtil.<AdptPreCourseforBinding>inflate(inflater, R.layout.adpt_pre_coursefor, null, false, bindingComponent);
  }

  public static AdptPreCourseforBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from adpt_pre_coursefor; the layout id makes sure the binding
   * created matches that layout.
   */
  public static AdptPreCourseforBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (AdptPreCourseforBinding)bind(bindingComponent, view, R.layout.adpt_pre_coursefor);
  }
}
