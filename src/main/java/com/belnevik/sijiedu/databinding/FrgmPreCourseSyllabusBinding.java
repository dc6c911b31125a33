/*
 * Declares the public type for the syllabus list binding: the empty-state image, the
 * SyllabusContract view model field, and static factories for the frgm_pre_course_syllabus layout.
 * Only emptyIV is exposed here; the list itself is held by the concrete binding. Overloads without
 * a DataBindingComponent fill in DataBindingUtil's default component and delegate to the fuller
 * form, which casts DataBindingUtil's result to this type. setVm is abstract and decides how a new
 * view model reaches the list.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FrgmPreCourseSyllabusBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView emptyIV;
    // variables
    @Bindable
    protected com.belnevik.sijiedu.main.pre.SyllabusContract.ViewModel mVm;

    protected FrgmPreCourseSyllabusBinding(android.databinding.DataBindingComponent _bindingComponent, View _root,
        int localFieldCount, android.widget.ImageView emptyIV
        ) {
            // localFieldCount is passed through to the base class; the concrete binding supplies
            // 0.
            super(_bindingComponent, _root, localFieldCount);
        this.emptyIV = emptyIV;
    }

    public abstract void setVm(@Nullable com.belnevik.sijiedu.main.pre.SyllabusContract.ViewModel Vm);

    @Nullable
    public com.belnevik.sijiedu.main.pre.SyllabusContract.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FrgmPreCourseSyllabusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and keeps the caller's parent and attach
        // choice.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgmPreCourseSyllabusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (FrgmPreCourseSyllabusBinding)android.databinding.DataBindingUtil.<com.belnevik.sijiedu.databinding.FrgmPreCourseSyllabusBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.frgm_pre_course_syllabus, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FrgmPreCourseSyllabusBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FrgmPreCourseSyllabusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the layout is inflated detached.
        return (FrgmPreCourseSyllabusBinding)android.databinding.DataBindingUtil.<com.belnevik.sijiedu.databinding.FrgmPreCourseSyllabusBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.frgm_pre_course_syllabus, null, false, bindingComponent);
    }
    public static FrgmPreCourseSyllabusBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FrgmPreCourseSyllabusBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Looks up a binding for an already inflated view, using this layout's id, and casts it to
        // this type.
        return (FrgmPreCourseSyllabusBinding)bind(bindingComponent, view, com.belnevik.sijiedu.R.layout.frgm_pre_course_syllabus);
    }
}
