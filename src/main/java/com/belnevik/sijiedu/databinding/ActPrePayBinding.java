/*
 * Wraps the act_pre_pay layout, exposing two account check boxes, four discount check boxes with
 * three matching text views, three RecyclerViews and a few text views, plus a
 * PayContract.ViewModel. Instances come only from the static inflate and bind factories, which
 * pass the fixed layout id to the data binding library and cast the result.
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
import com.belnevik.sijiedu.main.pre.PayContract;

/**
 * The fields are public and final, assigned once by the constructor, so callers can read them
 * directly at any time after construction.
 */
public abstract class ActPrePayBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox accountCB1;

  @NonNull
  public final CheckBox accountCB2;

  @NonNull
  public final TextView confirmTV;

  /**
   * discountCB has no numeric suffix and no matching text view, unlike discountCB1 to discountCB3.
   */
  @NonNull
  public final CheckBox discountCB;

  @NonNull
  public final CheckBox discountCB1;

  @NonNull
  public final CheckBox discountCB2;

  @NonNull
  public final CheckBox discountCB3;

  @NonNull
  public final TextView discountTV1;

  @NonNull
  public final TextView discountTV2;

  @NonNull
  public final TextView discountTV3;

  @NonNull
  public final TextView rbRechargeAlipay;

  @NonNull
  public final TextView rbRechargeWx;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final TextView timeTV;

  /**
   * Null until a view model is stored; getVm just returns this field.
   */
  @Bindable
  protected PayContract.ViewModel mVm;

  /**
   * Arguments are positional, and many share a type, so their order must match the caller exactly
   * or views are misassigned without a compile error.
   */
  protected ActPrePayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox accountCB1, CheckBox accountCB2, TextView confirmTV,
      CheckBox discountCB, CheckBox discountCB1, CheckBox discountCB2, CheckBox discountCB3,
      TextView discountTV1, TextView discountTV2, TextView discountTV3, TextView rbRechargeAlipay,
      TextView rbRechargeWx, RecyclerView recyclerView1, RecyclerView recyclerView2,
      RecyclerView recyclerView3, TextView timeTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountCB1 = accountCB1;
    this.accountCB2 = accountCB2;
    this.confirmTV = confirmTV;
    this.discountCB = discountCB;
    this.discountCB1 = discountCB1;
    this.discountCB2 = discountCB2;
    this.discountCB3 = discountCB3;
    this.discountTV1 = discountTV1;
    this.discountTV2 = discountTV2;
    this.discountTV3 = discountTV3;
    this.rbRechargeAlipay = rbRechargeAlipay;
    this.rbRechargeWx = rbRechargeWx;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.timeTV = timeTV;
  }

  /**
   * The concrete subclass decides how the view model reaches the views; null is permitted.
   */
  public abstract void setVm(@Nullable PayContract.ViewModel vm);

  @Nullable
  public PayContract.ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActPrePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; the default component may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPrePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActPrePayBinding)DataBindingUtil.inflate(inflater, R.layout.act_pre_pay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActPrePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPrePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and no attach leave the root view's layout parameters unresolved.
    return (ActPrePayBinding)DataBindingUtil.inflate(inflater, R.layout.act_pre_pay, null, false, bindingComponent);
  }

  public static ActPrePayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActPrePayBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Reuses an already inflated view of this layout.
    return (ActPrePayBinding)bind(bindingComponent, view, R.layout.act_pre_pay);
  }
}
