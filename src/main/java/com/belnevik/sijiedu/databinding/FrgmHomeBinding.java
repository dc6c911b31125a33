/*
 * Declares the public type for the home fragment's binding: the page indicator and view pager
 * views, the HomeContract view model field, and static factories that inflate or bind the
 * frgm_home layout. Each overload without a DataBindingComponent fills in DataBindingUtil's
 * default component and delegates to the fuller overload, which casts DataBindingUtil's result to
 * this type. setVm is abstract, so the concrete binding that DataBindingUtil returns decides how a
 * new view model is applied to the views.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FrgmHomeBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final com.rd.PageIndicatorView bannerIndicatorView;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Bindable
    protected com.belnevik.sijiedu.main.fragment.HomeContract.ViewModel mVm;

    protected FrgmHomeBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
        int localFieldCount, com.rd.PageIndicatorView bannerIndicatorView
        , android.support.v4.view.ViewPager viewPager
        ) {
            // localFieldCount goes straight to the base class; the concrete binding passes 0
            // because it observes no fields.
            super(_bindingComponent, _root, localFieldCount);
        this.bannerIndicatorView = bannerIndicatorView;
        this.viewPager = viewPager;
    }

    public abstract void setVm(@Nullable com.belnevik.sijiedu.main.fragment.HomeContract.ViewModel Vm);

    @Nullable
    public com.belnevik.sijiedu.main.fragment.HomeContract.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FrgmHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers that have none get the same result as the
        // four-argument form.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgmHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FrgmHomeBinding)android.databinding.DataBindingUtil.<com.belnevik.sijiedu.databinding.FrgmHomeBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.frgm_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FrgmHomeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgmHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the layout is inflated detached, with attachToRoot fixed at
        // false.
        return (FrgmHomeBinding)android.databinding.DataBindingUtil.<com.belnevik.sijiedu.databinding.FrgmHomeBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.frgm_home, null, false, bindingComponent);
    }
    public static FrgmHomeBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FrgmHomeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Looks up a binding for a view that is already inflated, using the frgm_home layout id,
        // and casts it to this type.
        return (FrgmHomeBinding)bind(bindingComponent, view, com.belnevik.sijiedu.R.layout.frgm_home);
    }
}
