/*
 * Declares the view fields and the bindable view model slot for the pay row layout
 * adpt_pre_multiple_enroll_course_pay, leaving setVm to a subclass. The static inflate and bind
 * methods all pass that layout id to DataBindingUtil, use the default binding component unless one
 * is given, and cast the result to this type.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AdptPreMultipleEnrollCoursePayBinding extends ViewDataBinding {


    @NonNull
    public final TextView bottom;
    @NonNull
    public final ImageView symbol;
    @NonNull
    public final TextView top;
    /**
     * The view model for one pay item; subclasses set it through setVm, and getVm returns it as
     * stored.
     */
    @android.databinding.Bindable
    protected com.belnevik.sijiedu.main.pre.MultipleEnrollPayContract.ViewModel.InnerViewModel mVm;

    /**
     * The views arrive already located by the subclass; localFieldCount sizes the base class's
     * table of observed fields.
     */
    protected AdptPreMultipleEnrollCoursePayBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView bottom
        , ImageView symbol
        , TextView top
        ) {
        super(bindingComponent, root, localFieldCount);
        this.bottom = bottom;
        this.symbol = symbol;
        this.top = top;
    }



    @Nullable
    public com.belnevik.sijiedu.main.pre.MultipleEnrollPayContract.ViewModel.InnerViewModel getVm() {
        return mVm;
    }

    public abstract void setVm(@Nullable com.belnevik.sijiedu.main.pre.MultipleEnrollPayContract.ViewModel.InnerViewModel Vm);

    @NonNull
    public static AdptPreMultipleEnrollCoursePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdptPreMultipleEnrollCoursePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AdptPreMultipleEnrollCoursePayBinding)android.databinding.DataBindingUtil.<AdptPreMultipleEnrollCoursePayBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.adpt_pre_multiple_enroll_course_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdptPreMultipleEnrollCoursePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdptPreMultipleEnrollCoursePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AdptPreMultipleEnrollCoursePayBinding)android.databinding.DataBindingUtil.<AdptPreMultipleEnrollCoursePayBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.adpt_pre_multiple_enroll_course_pay, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static AdptPreMultipleEnrollCoursePayBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AdptPreMultipleEnrollCoursePayBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AdptPreMultipleEnrollCoursePayBinding)bind(bindingComponent, view, com.belnevik.sijiedu.R.layout.adpt_pre_multiple_enroll_course_pay);
    }
}
