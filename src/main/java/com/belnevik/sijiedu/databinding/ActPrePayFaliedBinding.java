/*
 * Wraps the act_pre_pay_falied layout, exposing two action text views, a state text view, a time
 * text view and a RecyclerView, with two bindable variables: a plain View and a
 * PayFailedContract.ViewModel. The static factories pass the fixed layout id to the data binding
 * library and cast the result.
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
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.PayFailedContract;

public abstract class ActPrePayFaliedBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelOrder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView stateTV;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final TextView toPay;

  /**
   * Bound layout variable named view; it is independent of getRoot(), which returns the inflated
   * root.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected PayFailedContract.ViewModel mVm;

  /**
   * Only five views are passed in; both variables start null.
   */
  protected ActPrePayFaliedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView cancelOrder, RecyclerView recyclerView, TextView stateTV,
      TextView timeTV, TextView toPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelOrder = cancelOrder;
    this.recyclerView = recyclerView;
    this.stateTV = stateTV;
    this.timeTV = timeTV;
    this.toPay = toPay;
  }

  /**
   * The concrete binding stores and applies this value; null is allowed.
   */
  public abstract void setView(@Nullable View view);

  /**
   * Returns the bound variable, null until set, not the binding's root view.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setVm(@Nullable PayFailedContract.ViewModel vm);

  @Nullable
  public PayFailedContract.ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActPrePayFaliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPrePayFaliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActPrePayFaliedBinding)DataBindingUtil.inflate(inflater, R.layout.act_pre_pay_falied, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActPrePayFaliedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPrePayFaliedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent means the root's layout attributes are not applied.
    return (ActPrePayFaliedBinding)DataBindingUtil.inflate(inflater, R.layout.act_pre_pay_falied, null, false, bindingComponent);
  }

  public static ActPrePayFaliedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActPrePayFaliedBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an existing view of this layout without inflating.
    return (ActPrePayFaliedBinding)bind(bindingComponent, view, R.layout.act_pre_pay_falied);
  }
}
