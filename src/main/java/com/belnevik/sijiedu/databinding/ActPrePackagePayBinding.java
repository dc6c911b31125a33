/*
 * Wraps the act_pre_package_pay layout, exposing its check boxes, payment rows, amount and service
 * charge text views and container layouts as typed final fields, plus a
 * PackagePayContract.ViewModel. The static inflate and bind factories are the only way in; each
 * passes the fixed layout id to the data binding library and casts the result. Views are fixed
 * after construction, while the view model can be replaced through the subclass's setVm and read
 * back with getVm.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.PackagePayContract;

/**
 * Unlike the other pay bindings, the fields here mix several view types (LinearLayout,
 * ConstraintLayout, ImageView), so code that casts or reassigns them must respect the declared
 * types.
 */
public abstract class ActPrePackagePayBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox accountCB1;

  @NonNull
  public final CheckBox accountCB2;

  @NonNull
  public final CheckBox cbAlipay;

  @NonNull
  public final CheckBox cbDeclaration;

  @NonNull
  public final CheckBox cbHb;

  @NonNull
  public final CheckBox cbWechat;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final LinearLayout llAliHb;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final LinearLayout payHbLayout;

  @NonNull
  public final LinearLayout paySixLayout;

  @NonNull
  public final TextView payTextMoneySix;

  @NonNull
  public final TextView payTextMoneyThree;

  @NonNull
  public final TextView payTextServiceChargeSix;

  @NonNull
  public final TextView payTextServiceChargeThree;

  @NonNull
  public final ImageView payTextThreeMx;

  @NonNull
  public final ConstraintLayout payThreeLayout;

  @NonNull
  public final TextView rbRechargeAlipay;

  @NonNull
  public final TextView rbRechargeHb;

  @NonNull
  public final TextView rbRechargeWx;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final TextView tvAddRule;

  @NonNull
  public final TextView tvDeclaration;

  @Bindable
  protected PackagePayContract.ViewModel mVm;

  /**
   * The long parameter list is positional: swapping two arguments of the same type, such as two
   * TextViews, compiles but puts the wrong view into a field.
   */
  protected ActPrePackagePayBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CheckBox accountCB1, CheckBox accountCB2, CheckBox cbAlipay,
      CheckBox cbDeclaration, CheckBox cbHb, CheckBox cbWechat, TextView confirmTV,
      LinearLayout llAliHb, LinearLayout llWechat, LinearLayout payHbLayout,
      LinearLayout paySixLayout, TextView payTextMoneySix, TextView payTextMoneyThree,
      TextView payTextServiceChargeSix, TextView payTextServiceChargeThree, ImageView payTextThreeMx,
      ConstraintLayout payThreeLayout, TextView rbRechargeAlipay, TextView rbRechargeHb,
      TextView rbRechargeWx, TextView timeTV, TextView tvAddRule, TextView tvDeclaration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountCB1 = accountCB1;
    this.accountCB2 = accountCB2;
    this.cbAlipay = cbAlipay;
    this.cbDeclaration = cbDeclaration;
    this.cbHb = cbHb;
    this.cbWechat = cbWechat;
    this.confirmTV = confirmTV;
    this.llAliHb = llAliHb;
    this.llWechat = llWechat;
    this.payHbLayout = payHbLayout;
    this.paySixLayout = paySixLayout;
    this.payTextMoneySix = payTextMoneySix;
    this.payTextMoneyThree = payTextMoneyThree;
    this.payTextServiceChargeSix = payTextServiceChargeSix;
    this.payTextServiceChargeThree = payTextServiceChargeThree;
    this.payTextThreeMx = payTextThreeMx;
    this.payThreeLayout = payThreeLayout;
    this.rbRechargeAlipay = rbRechargeAlipay;
    this.rbRechargeHb = rbRechargeHb;
    this.rbRechargeWx = rbRechargeWx;
    this.timeTV = timeTV;
    this.tvAddRule = tvAddRule;
    this.tvDeclaration = tvDeclaration;
  }

  /**
   * Left abstract so the concrete binding can apply the new view model to the views; accepts null.
   */
  public abstract void setVm(@Nullable PackagePayContract.ViewModel vm);

  @Nullable
  public PackagePayContract.ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActPrePackagePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPrePackagePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id is fixed, so the cast succeeds only because this layout maps to this binding
    // class.
    return (ActPrePackagePayBinding)DataBindingUtil.inflate(inflater, R.layout.act_pre_package_pay, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActPrePackagePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPrePackagePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, layout attributes on the root view are not applied; callers needing them
    // should pass a ViewGroup.
    return (ActPrePackagePayBinding)DataBindingUtil.inflate(inflater, R.layout.act_pre_package_pay, null, false, bindingComponent);
  }

  public static ActPrePackagePayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActPrePackagePayBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that is already inflated, so no new views are created.
    return (ActPrePackagePayBinding)bind(bindingComponent, view, R.layout.act_pre_package_pay);
  }
}
