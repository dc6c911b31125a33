/*
 * Declares the typed binding for the frag_home_more layout: it exposes five text views of that
 * layout and holds the home screen view model under the vmfragHome variable, with a concrete
 * subclass implementing the setter. The constructor stores the views in the order they are passed,
 * so the subclass must supply them in that parameter order. Every inflate and bind overload
 * resolves to frag_home_more, and the overloads without a DataBindingComponent use
 * DataBindingUtil's default component.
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
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.fragment.HomeContract;

public abstract class FragHomeMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView fragHomeMoreCz;

  @NonNull
  public final TextView fragHomeMoreJq;

  @NonNull
  public final TextView fragHomeMoreLdx;

  @NonNull
  public final TextView fragHomeMoreXq;

  @NonNull
  public final TextView fragHomeMoreYy;

  @Bindable
  protected HomeContract.ViewModel mVmfragHome;

  protected FragHomeMoreBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView fragHomeMoreCz, TextView fragHomeMoreJq,
      TextView fragHomeMoreLdx, TextView fragHomeMoreXq, TextView fragHomeMoreYy) {
    // The base constructor receives the root and the number of observable local fields before the
    // five views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragHomeMoreCz = fragHomeMoreCz;
    this.fragHomeMoreJq = fragHomeMoreJq;
    this.fragHomeMoreLdx = fragHomeMoreLdx;
    this.fragHomeMoreXq = fragHomeMoreXq;
    this.fragHomeMoreYy = fragHomeMoreYy;
  }

  public abstract void setVmfragHome(@Nullable HomeContract.ViewModel vmfragHome);

  @Nullable
  public HomeContract.ViewModel getVmfragHome() {
    return mVmfragHome;
  }

  @NonNull
  public static FragHomeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragHomeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil returning this layout's binding class for this layout id;
    // with attachToRoot true the root view is added to root.
    return (FragHomeMoreBinding)DataBindingUtil.inflate(inflater, R.layout.frag_home_more, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragHomeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragHomeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached with no parent, so the caller adds the returned root view.
    return (FragHomeMoreBinding)DataBindingUtil.inflate(inflater, R.layout.frag_home_more, null, false, bindingComponent);
  }

  public static FragHomeMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragHomeMoreBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast assumes the view was inflated from frag_home_more.
    return (FragHomeMoreBinding)bind(bindingComponent, view, R.layout.frag_home_more);
  }
}
