/*
 * Wraps the act_pre_multiple_enroll_pay layout, exposing its check boxes, text views and six
 * RecyclerViews as typed final fields, plus the MultipleEnrollPayContract.ViewModel bound to it.
 * Callers get an instance only through the static inflate or bind factories, which pass the fixed
 * layout id to the data binding library and cast the result to this type. The constructor fills
 * every view field once, so callers read views directly instead of looking them up, and getVm
 * reports whatever view model is held in mVm.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.MultipleEnrollPayContract;

/**
 * Abstract because setVm has no body here; a concrete subclass must supply it, while all view
 * fields stay non-null for the binding's lifetime.
 */
public abstract class ActPreMultipleEnrollPayBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox accountCB1;

  @NonNull
  public final CheckBox accountCB2;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final CheckBox discountCB11;

  @NonNull
  public final CheckBox discountCB12;

  @NonNull
  public final CheckBox discountCB13;

  @NonNull
  public final CheckBox discountCB21;

  @NonNull
  public final CheckBox discountCB22;

  @NonNull
  public final CheckBox discountCB23;

  @NonNull
  public final TextView discountTV11;

  @NonNull
  public final TextView discountTV12;

  @NonNull
  public final TextView discountTV13;

  @NonNull
  public final TextView discountTV21;

  @NonNull
  public final TextView discountTV22;

  @NonNull
  public final TextView discountTV23;

  @NonNull
  public final CheckBox limitDiscountCB1;

  @NonNull
  public final CheckBox limitDiscountCB2;

  @NonNull
  public final TextView rbRechargeAlipay;

  @NonNull
  public final TextView rbRechargeWx;

  /**
   * The RecyclerView suffixes 11 to 23 use the same two-digit scheme as the discount check boxes
   * and text views above.
   */
  @NonNull
  public final RecyclerView recyclerView11;

  @NonNull
  public final RecyclerView recyclerView12;

  @NonNull
  public final RecyclerView recyclerView13;

  @NonNull
  public final RecyclerView recyclerView21;

  @NonNull
  public final RecyclerView recyclerView22;

  @NonNull
  public final RecyclerView recyclerView23;

  @NonNull
  public final TextView timeTV;

  @Bindable
  protected MultipleEnrollPayContract.ViewModel mVm;

  /**
   * Each view argument goes into the same-named final field, so the argument order must match the
   * caller exactly or views land in the wrong fields; the component and local field count go
   * unchanged to ViewDataBinding.
   */
  protected ActPreMultipleEnrollPayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox accountCB1, CheckBox accountCB2, TextView confirmTV,
      CheckBox discountCB11, CheckBox discountCB12, CheckBox discountCB13, CheckBox discountCB21,
      CheckBox discountCB22, CheckBox discountCB23, TextView discountTV11, TextView discountTV12,
      TextView discountTV13, TextView discountTV21, TextView discountTV22, TextView discountTV23,
      CheckBox limitDiscountCB1, CheckBox limitDiscountCB2, TextView rbRechargeAlipay,
      TextView rbRechargeWx, RecyclerView recyclerView11, RecyclerView recyclerView12,
      RecyclerView recyclerView13, RecyclerView recyclerView21, RecyclerView recyclerView22,
      RecyclerView recyclerView23, TextView timeTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountCB1 = accountCB1;
    this.accountCB2 = accountCB2;
    this.confirmTV = confirmTV;
    this.discountCB11 = discountCB11;
    this.discountCB12 = discountCB12;
    this.discountCB13 = discountCB13;
    this.discountCB21 = discountCB21;
    this.discountCB22 = discountCB22;
    this.discountCB23 = discountCB23;
    this.discountTV11 = discountTV11;
    this.discountTV12 = discountTV12;
    this.discountTV13 = discountTV13;
    this.discountTV21 = discountTV21;
    this.discountTV22 = discountTV22;
    this.discountTV23 = discountTV23;
    this.limitDiscountCB1 = limitDiscountCB1;
    this.limitDiscountCB2 = limitDiscountCB2;
    this.rbRechargeAlipay = rbRechargeAlipay;
    this.rbRechargeWx = rbRechargeWx;
    this.recyclerView11 = recyclerView11;
    this.recyclerView12 = recyclerView12;
    this.recyclerView13 = recyclerView13;
    this.recyclerView21 = recyclerView21;
    this.recyclerView22 = recyclerView22;
    this.recyclerView23 = recyclerView23;
    this.timeTV = timeTV;
  }

  /**
   * The concrete binding decides how a new view model is stored and applied to the views; null is
   * allowed.
   */
  public abstract void setVm(@Nullable MultipleEnrollPayContract.ViewModel vm);

  /**
   * Reads the field directly, so it returns null before any view model is stored.
   */
  @Nullable
  public MultipleEnrollPayContract.ViewModel getVm() {
    return mVm;
  }

  /**
   * getDefaultComponent returns null if no default component was registered; with attachToRoot
   * true the inflated root is added to root.
   */
  @NonNull
  public static ActPreMultipleEnrollPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPreMultipleEnrollPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActPreMultipleEnrollPayBinding)DataBindingUtil.inflate(inflater, R.layout.act_pre_multiple_enroll_pay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActPreMultipleEnrollPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPreMultipleEnrollPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attach false means the root view's layout parameters are not resolved
    // against any container; use the ViewGroup overload when those matter.
    return (ActPreMultipleEnrollPayBinding)DataBindingUtil.inflate(inflater, R.layout.act_pre_multiple_enroll_pay, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from this layout; no new views are created.
   */
  public static ActPreMultipleEnrollPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActPreMultipleEnrollPayBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Delegates to ViewDataBinding's static bind with the fixed layout id and casts the result.
    return (ActPreMultipleEnrollPayBinding)bind(bindingComponent, view, R.layout.act_pre_multiple_enroll_pay);
  }
}
