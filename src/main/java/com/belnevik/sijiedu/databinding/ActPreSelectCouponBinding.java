/*
 * Declares the binding for the act_pre_select_coupon layout. It holds four discountTV TextViews,
 * four RecyclerViews and timeTV, plus a bindable SelectCouponContract.ViewModel. Subclasses supply
 * setVm. The static inflate and bind overloads delegate to DataBindingUtil with
 * R.layout.act_pre_select_coupon and fall back to the default DataBindingComponent when none is
 * given.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.SelectCouponContract;

public abstract class ActPreSelectCouponBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView discountTV11;
    @NonNull
    public final android.widget.TextView discountTV12;
    @NonNull
    public final android.widget.TextView discountTV13;
    @NonNull
    public final android.widget.TextView discountTV14;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView11;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView12;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView13;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView14;
    @NonNull
    public final android.widget.TextView timeTV;
    // variables
    @Bindable
    protected SelectCouponContract.ViewModel mVm;

    /**
     * Passes localFieldCount to ViewDataBinding, which uses it to size the observable slots, and
     * stores the nine views exactly as the caller resolved them.
     */
    protected ActPreSelectCouponBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView discountTV11
        , android.widget.TextView discountTV12
        , android.widget.TextView discountTV13
        , android.widget.TextView discountTV14
        , android.support.v7.widget.RecyclerView recyclerView11
        , android.support.v7.widget.RecyclerView recyclerView12
        , android.support.v7.widget.RecyclerView recyclerView13
        , android.support.v7.widget.RecyclerView recyclerView14
        , android.widget.TextView timeTV
        ) {
        super(bindingComponent, root, localFieldCount);
        this.discountTV11 = discountTV11;
        this.discountTV12 = discountTV12;
        this.discountTV13 = discountTV13;
        this.discountTV14 = discountTV14;
        this.recyclerView11 = recyclerView11;
        this.recyclerView12 = recyclerView12;
        this.recyclerView13 = recyclerView13;
        this.recyclerView14 = recyclerView14;
        this.timeTV = timeTV;
    }
    /**
     * An implementation must store the view model in mVm and arrange a rebind so that the views
     * reflect it.
     */
    public abstract void setVm(@Nullable SelectCouponContract.ViewModel Vm);
    @Nullable
    public SelectCouponContract.ViewModel getVm() {
        return mVm;
    }

    /**
     * Uses the default DataBindingComponent. With attachToRoot false, the parent only supplies
     * layout parameters.
     */
    @NonNull
    public static ActPreSelectCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates act_pre_select_coupon and returns its binding, typed here as
     * ActPreSelectCouponBinding.
     */
    @NonNull
    public static ActPreSelectCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActPreSelectCouponBinding>inflate(inflater, R.layout.act_pre_select_coupon, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and the default component.
     */
    @NonNull
    public static ActPreSelectCouponBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the returned root view is not
     * attached anywhere.
     */
    @NonNull
    public static ActPreSelectCouponBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActPreSelectCouponBinding>inflate(inflater, R.layout.act_pre_select_coupon, null, false, bindingComponent);
    }
    /**
     * Binds an already inflated view using the default component.
     */
    public static ActPreSelectCouponBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast depends on the view having been inflated from act_pre_select_coupon.
     */
    public static ActPreSelectCouponBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActPreSelectCouponBinding)bind(bindingComponent, view, R.layout.act_pre_select_coupon);
    }
}
