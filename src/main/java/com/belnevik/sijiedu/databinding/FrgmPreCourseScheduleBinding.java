/*
 * Declares the public type for the schedule list binding: the empty-state image, the RecyclerView
 * named swipeTarget, the ScheduleContract view model field, and static factories for the
 * frgm_pre_course_schedule layout. Overloads without a DataBindingComponent fill in
 * DataBindingUtil's default component and delegate to the fuller form, which casts
 * DataBindingUtil's result to this type. setVm is abstract, so the concrete binding decides how a
 * new view model reaches the list.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FrgmPreCourseScheduleBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView emptyIV;
    @NonNull
    public final android.support.v7.widget.RecyclerView swipeTarget;
    // variables
    @Bindable
    protected com.belnevik.sijiedu.main.pre.ScheduleContract.ViewModel mVm;

    protected FrgmPreCourseScheduleBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
        int localFieldCount, android.widget.ImageView emptyIV
        , android.support.v7.widget.RecyclerView swipeTarget
        ) {
            // localFieldCount goes straight to the base class; the concrete binding passes 0.
            super(_bindingComponent, _root, localFieldCount);
        this.emptyIV = emptyIV;
        this.swipeTarget = swipeTarget;
    }

    public abstract void setVm(@Nullable com.belnevik.sijiedu.main.pre.ScheduleContract.ViewModel Vm);

    @Nullable
    public com.belnevik.sijiedu.main.pre.ScheduleContract.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FrgmPreCourseScheduleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and keeps the caller's parent and attach
        // choice.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgmPreCourseScheduleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FrgmPreCourseScheduleBinding)android.databinding.DataBindingUtil.<com.belnevik.sijiedu.databinding.FrgmPreCourseScheduleBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.frgm_pre_course_schedule, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FrgmPreCourseScheduleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgmPreCourseScheduleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the layout is always inflated detached.
        return (FrgmPreCourseScheduleBinding)android.databinding.DataBindingUtil.<com.belnevik.sijiedu.databinding.FrgmPreCourseScheduleBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.frgm_pre_course_schedule, null, false, bindingComponent);
    }
    public static FrgmPreCourseScheduleBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FrgmPreCourseScheduleBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Looks up a binding for an already inflated view, using this layout's id, and casts it to
        // this type.
        return (FrgmPreCourseScheduleBinding)bind(bindingComponent, view, com.belnevik.sijiedu.R.layout.frgm_pre_course_schedule);
    }
}
