/*
 * Gives typed access to the act_belt_select_student layout, namely its RecyclerView and its
 * top-level LinearLayout, and holds the SelectStudentContract view model it binds to. The inflate
 * and bind overloads all delegate to DataBindingUtil with that layout id, fall back to the default
 * binding component when none is given, and cast the result to this type. The subclass supplies
 * setVm, which writes mVm and schedules a rebind.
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
import android.widget.LinearLayout;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.belt.SelectStudentContract;

public abstract class ActBeltSelectStudentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * The layout's top-level LinearLayout, the same view the subclass takes from bindings[0].
   */
  @NonNull
  public final LinearLayout root;
  /**
   * Null until setVm is called; getVm returns it as stored.
   */
  @Bindable
  protected SelectStudentContract.ViewModel mVm;

  protected ActBeltSelectStudentBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.root = root;
  }

  public abstract void setVm(@Nullable SelectStudentContract.ViewModel vm);

  @Nullable
  public SelectStudentContract.ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActBeltSelectStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBeltSelectStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActBeltSelectStudentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_belt_select_student, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActBeltSelectStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and no attach, so no parent's layout parameters are applied and the caller
   * must place the root view.
   */
  @NonNull
  public static ActBeltSelectStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActBeltSelectStudentBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_belt_select_student, null, false, bindingComponent);
  }

  public static ActBeltSelectStudentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from act_belt_select_student, because the result of bind is cast to this
   * type.
   */
  public static ActBeltSelectStudentBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActBeltSelectStudentBinding)bind(bindingComponent, view, R.layout.act_belt_select_student);
  }
}
