/*
 * Declares the binding type for the frgm_home_adv layout. It exposes no view fields, only a
 * bindable HomeAdvContract.ViewModel. The inflate and bind overloads all resolve through
 * DataBindingUtil or ViewDataBinding.bind with R.layout.frgm_home_adv, and they substitute the
 * default DataBindingComponent when none is passed. A subclass implements setVm, and getVm returns
 * whatever it stored in mVm.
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

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.fragment.HomeAdvContract;

public abstract class FrgmHomeAdvBinding extends ViewDataBinding {
    @Bindable
    protected HomeAdvContract.ViewModel mVm;

    /**
     * The local field count tells the base class how many observable fields the subclass will
     * track.
     */
    protected FrgmHomeAdvBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(@Nullable HomeAdvContract.ViewModel vm);

    @Nullable
    public HomeAdvContract.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FrgmHomeAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app's default component, so both overloads behave alike.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgmHomeAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FrgmHomeAdvBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.frgm_home_adv, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FrgmHomeAdvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FrgmHomeAdvBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the root view comes back detached and the caller
        // must attach it.
        return (FrgmHomeAdvBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.frgm_home_adv, null, false, bindingComponent);
    }

    public static FrgmHomeAdvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FrgmHomeAdvBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from frgm_home_adv, and the layout id is passed
        // so the library can build the matching binding.
        return (FrgmHomeAdvBinding) bind(bindingComponent, view, R.layout.frgm_home_adv);
    }
}
