/*
 * Declares the binding for the act_pre_pay_result layout. It holds the checkCourse, checkOrder,
 * continueSelectCourse and recyclerView views plus the bindable view model, and
 * ActPrePayResultBindingImpl supplies setVm. The static inflate and bind overloads all end in
 * DataBindingUtil with R.layout.act_pre_pay_result, and they use the default DataBindingComponent
 * when none is passed.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.PayResultContract;

public abstract class ActPrePayResultBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.TextView checkCourse;
    @NonNull
    public final android.widget.TextView checkOrder;
    @NonNull
    public final android.widget.TextView continueSelectCourse;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    @Bindable
    protected PayResultContract.ViewModel mVm;

    /**
     * localFieldCount is handed straight to ViewDataBinding and sets how many observable slots a
     * subclass may register.
     */
    protected ActPrePayResultBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView checkCourse
        , android.widget.TextView checkOrder
        , android.widget.TextView continueSelectCourse
        , android.support.v7.widget.RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.checkCourse = checkCourse;
        this.checkOrder = checkOrder;
        this.continueSelectCourse = continueSelectCourse;
        this.recyclerView = recyclerView;
    }
    /**
     * The implementation stores the view model, marks it dirty and requests a rebind.
     */
    public abstract void setVm(@Nullable PayResultContract.ViewModel Vm);
    @Nullable
    public PayResultContract.ViewModel getVm() {
        return mVm;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters and the new view is not
     * added to it.
     */
    @NonNull
    public static ActPrePayResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActPrePayResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActPrePayResultBinding>inflate(inflater, R.layout.act_pre_pay_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActPrePayResultBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root view is returned unattached.
     */
    @NonNull
    public static ActPrePayResultBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActPrePayResultBinding>inflate(inflater, R.layout.act_pre_pay_result, null, false, bindingComponent);
    }
    public static ActPrePayResultBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view already inflated from act_pre_pay_result; the cast depends on the view coming
     * from that layout.
     */
    public static ActPrePayResultBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActPrePayResultBinding)bind(bindingComponent, view, R.layout.act_pre_pay_result);
    }
}
