/*
 * Exposes the views of the act_pre_multiple_enroll layout and the single view model bound to them,
 * plus static factories that either inflate that layout or wrap a view already inflated from it.
 * Every factory ends in DataBindingUtil.inflate or ViewDataBinding.bind with the same layout
 * resource and casts the result to this type. After obtaining the binding, a caller hands it a
 * view model through setVm, which the subclass implements to store the model and schedule an
 * update of the views.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.MultipleEnrollContract;
import com.belnevik.sijiedu.widget.view.TouchableRecyclerView;

public abstract class ActPreMultipleEnrollBinding extends ViewDataBinding {
      @NonNull public final TextView enrollTV;
      @NonNull public final ProgressBar progressBar;
      @NonNull public final LinearLayout root;
      @NonNull public final TouchableRecyclerView swipeTarget;
  /**
   * Only setVm assigns this field and getVm returns it unchanged, so it is null until a view model
   * is supplied.
   */
  @Bindable
  protected MultipleEnrollContract.ViewModel mVm;

  /**
   * Receives view references the subclass has already located and cast; localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ActPreMultipleEnrollBinding(DataBindingComponent bindingComponent, View view, int localFieldCount
      , TextView enrollTV, ProgressBar progressBar, LinearLayout root, TouchableRecyclerView swipeTarget
      ) {
    super(bindingComponent, view, localFieldCount);
    this.enrollTV = enrollTV;
this.progressBar = progressBar;
this.root = root;
this.swipeTarget = swipeTarget;
  }
  /**
   * Implemented by the subclass to store the model, mark it dirty and request a rebind.
   */
  public abstract void setVm(@Nullable MultipleEnrollContract.ViewModel vm);

  @Nullable
  public MultipleEnrollContract.ViewModel getVm() {
    return mVm;
  }

  /**
   * Delegates with the default binding component; with attachToRoot true the inflated tree is
   * added to root.
   */
  @NonNull
  public static ActPreMultipleEnrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActPreMultipleEnrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActPreMultipleEnrollBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_pre_multiple_enroll, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActPreMultipleEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a view
   * hierarchy itself.
   */
  @NonNull
  public static ActPreMultipleEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActPreMultipleEnrollBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_pre_multiple_enroll, null, false, bindingComponent);
  }
  public static ActPreMultipleEnrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view already inflated from act_pre_multiple_enroll instead of inflating a new tree;
   * the one-argument overload uses the default component.
   */
  public static ActPreMultipleEnrollBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActPreMultipleEnrollBinding)bind(bindingComponent, view, R.layout.act_pre_multiple_enroll);
  }
}
