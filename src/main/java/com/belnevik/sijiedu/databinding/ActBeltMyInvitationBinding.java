/*
 * Gives typed access to the views of the act_belt_my_invitation layout and holds the
 * MyInvitationContract view model that the layout binds to. Every inflate and bind overload ends
 * in DataBindingUtil with that layout id and casts the result to this type; when the caller passes
 * no binding component, DataBindingUtil's default component is used. The subclass receives the
 * mapped views through the protected constructor, which stores them in the final fields here, and
 * it implements setVm, which writes mVm and schedules a rebind.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.belt.MyInvitationContract;

public abstract class ActBeltMyInvitationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton check;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final NestedScrollView nestedScrollView;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final TextView share;
  /**
   * Read through getVm and written only by the subclass's setVm; it stays null until a view model
   * is set.
   */
  @Bindable
  protected MyInvitationContract.ViewModel mVm;

  protected ActBeltMyInvitationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton check, ImageView imageView, NestedScrollView nestedScrollView,
      ScrollView scrollView, TextView share) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.imageView = imageView;
    this.nestedScrollView = nestedScrollView;
    this.scrollView = scrollView;
    this.share = share;
  }

  public abstract void setVm(@Nullable MyInvitationContract.ViewModel vm);

  @Nullable
  public MyInvitationContract.ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActBeltMyInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBeltMyInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActBeltMyInvitationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_belt_my_invitation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActBeltMyInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ActBeltMyInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActBeltMyInvitationBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.act_belt_my_invitation, null, false, bindingComponent);
  }

  public static ActBeltMyInvitationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on a view inflated from act_belt_my_invitation, because the result of bind is cast
   * to this binding type.
   */
  public static ActBeltMyInvitationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActBeltMyInvitationBinding)bind(bindingComponent, view, R.layout.act_belt_my_invitation);
  }
}
