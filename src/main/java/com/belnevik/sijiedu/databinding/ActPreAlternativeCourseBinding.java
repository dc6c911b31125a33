/*
 * Typed view holder for the act_pre_alternative_course layout. It exposes the layout's drawer,
 * empty-state image, progress bar and finish and reset text views as final fields, and holds the
 * bound ViewModel in mVm. The concrete subclass implements setVm, which writes that field. Every
 * static inflate and bind overload ends in DataBindingUtil.inflate or ViewDataBinding.bind with
 * this layout id, and the shorter overloads supply DataBindingUtil's default component. The
 * downcast of the result succeeds only when the binding class registered for the layout is this
 * type or a subclass.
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

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.AlternativeCourseContract;

public abstract class ActPreAlternativeCourseBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView emptyIV;

  @NonNull
  public final TextView finishTV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView resetTV;

  @Bindable
  protected AlternativeCourseContract.ViewModel mVm;

  /**
   * Each view argument is already resolved by the subclass from its bindings array.
   * _localFieldCount tells the base class how many observable fields this binding tracks.
   */
  protected ActPreAlternativeCourseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DrawerLayout drawerLayout, ImageView emptyIV, TextView finishTV,
      ProgressBar progressBar, TextView resetTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.emptyIV = emptyIV;
    this.finishTV = finishTV;
    this.progressBar = progressBar;
    this.resetTV = resetTV;
  }

  /**
   * Implementations store the ViewModel and schedule a rebind. A null ViewModel is accepted.
   */
  public abstract void setVm(@Nullable AlternativeCourseContract.ViewModel vm);

  @Nullable
  public AlternativeCourseContract.ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActPreAlternativeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPreAlternativeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // Inflates under root, attaching only when attachToRoot is true. Passing root lets the
    // layout's root element resolve its layout parameters against that parent even when it is not
    // attached.
    return (ActPreAlternativeCourseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_pre_alternative_course, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActPreAlternativeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPreAlternativeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the root view's layout parameters are not
    // resolved against any container.
    return (ActPreAlternativeCourseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_pre_alternative_course, null, false, bindingComponent);
  }

  public static ActPreAlternativeCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActPreAlternativeCourseBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated view of this layout instead of inflating a new one.
    return (ActPreAlternativeCourseBinding)bind(bindingComponent, view, R.layout.act_pre_alternative_course);
  }
}
