/*
 * Declares the typed binding for the frag_home_gold_medal layout: it exposes the layout's image
 * view and holds the home screen view model under the vmfragHome variable, whose setter a concrete
 * subclass implements. Every inflate and bind overload resolves to that layout. The overloads
 * without a DataBindingComponent use DataBindingUtil's default component.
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
import android.widget.ImageView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.fragment.HomeContract;

public abstract class FragHomeGoldMedalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fragHomeGoldMedalIv;

  @Bindable
  protected HomeContract.ViewModel mVmfragHome;

  protected FragHomeGoldMedalBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView fragHomeGoldMedalIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragHomeGoldMedalIv = fragHomeGoldMedalIv;
  }

  public abstract void setVmfragHome(@Nullable HomeContract.ViewModel vmfragHome);

  @Nullable
  public HomeContract.ViewModel getVmfragHome() {
    return mVmfragHome;
  }

  @NonNull
  public static FragHomeGoldMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragHomeGoldMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil returning this layout's binding class for this layout id.
    return (FragHomeGoldMedalBinding)DataBindingUtil.inflate(inflater, R.layout.frag_home_gold_medal, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragHomeGoldMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragHomeGoldMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and never attaches, so the caller adds the returned root view.
    return (FragHomeGoldMedalBinding)DataBindingUtil.inflate(inflater, R.layout.frag_home_gold_medal, null, false, bindingComponent);
  }

  public static FragHomeGoldMedalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragHomeGoldMedalBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from frag_home_gold_medal.
    return (FragHomeGoldMedalBinding)bind(bindingComponent, view, R.layout.frag_home_gold_medal);
  }
}
