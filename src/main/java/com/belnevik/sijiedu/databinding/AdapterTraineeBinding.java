/*
 * Declares the view fields, bound variables and factory methods for the adapter_trainee layout,
 * while a subclass supplies setStudent, setHandlers and the binding logic. The inflate overloads
 * without a DataBindingComponent pass DataBindingUtil.getDefaultComponent(). Every factory path
 * ends in DataBindingUtil for R.layout.adapter_trainee and casts the returned binding to this
 * type.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.main.vm.Handlers;

public abstract class AdapterTraineeBinding extends ViewDataBinding {
  /**
   * The seven view references are final and set once in the constructor, so a subclass must hand
   * every one of them to super.
   */
  @NonNull
  public final ImageButton ibAdapterTraineeEdit;

  @NonNull
  public final TextView tvAdapterTraineeBalance1;

  @NonNull
  public final TextView tvAdapterTraineeBalance2;

  @NonNull
  public final TextView tvAdapterTraineeName;

  @NonNull
  public final TextView tvAdapterTraineePhone;

  @NonNull
  public final TextView tvAdapterTraineeRemainingBalance1;

  @NonNull
  public final TextView tvAdapterTraineeRemainingBalance2;

  /**
   * Current student and handlers; the getters return whatever the subclass setters last stored,
   * which may be null.
   */
  @Bindable
  protected StudentInfo.Student mStudent;

  @Bindable
  protected Handlers mHandlers;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged as the number of observable values the
   * subclass tracks.
   */
  protected AdapterTraineeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton ibAdapterTraineeEdit, TextView tvAdapterTraineeBalance1,
      TextView tvAdapterTraineeBalance2, TextView tvAdapterTraineeName,
      TextView tvAdapterTraineePhone, TextView tvAdapterTraineeRemainingBalance1,
      TextView tvAdapterTraineeRemainingBalance2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibAdapterTraineeEdit = ibAdapterTraineeEdit;
    this.tvAdapterTraineeBalance1 = tvAdapterTraineeBalance1;
    this.tvAdapterTraineeBalance2 = tvAdapterTraineeBalance2;
    this.tvAdapterTraineeName = tvAdapterTraineeName;
    this.tvAdapterTraineePhone = tvAdapterTraineePhone;
    this.tvAdapterTraineeRemainingBalance1 = tvAdapterTraineeRemainingBalance1;
    this.tvAdapterTraineeRemainingBalance2 = tvAdapterTraineeRemainingBalance2;
  }

  /**
   * AdapterTraineeBindingImpl stores the value, marks it dirty and requests a rebind, so views
   * update on the next pass rather than immediately.
   */
  public abstract void setStudent(@Nullable StudentInfo.Student student);

  @Nullable
  public StudentInfo.Student getStudent() {
    return mStudent;
  }

  public abstract void setHandlers(@Nullable Handlers handlers);

  @Nullable
  public Handlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static AdapterTraineeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterTraineeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (AdapterTraineeBinding)DataBindingUtil.<AdapterTraineeBinding>inflate(inflater, R.layout.adapter_trainee, null, false, bindingComponent);
  }

  @NonNull
  public static AdapterTraineeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterTraineeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated view is added to root, as with LayoutInflater.
    return (AdapterTraineeBinding)DataBindingUtil.<AdapterTraineeBinding>inflate(inflater, R.layout.adapter_trainee, root, attachToRoot, bindingComponent);
  }

  public static AdapterTraineeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterTraineeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that was already inflated; the layout id tells DataBindingUtil which layout
    // that view came from.
    return (AdapterTraineeBinding)bind(bindingComponent, view, R.layout.adapter_trainee);
  }
}
