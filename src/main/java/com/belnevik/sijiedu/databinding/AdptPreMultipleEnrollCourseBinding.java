/*
 * Exposes the views of the adpt_pre_multiple_enroll_course layout and keeps its
 * MultipleEnrollCourseContract row view model. Callers either inflate the layout through one of
 * the inflate overloads or wrap an existing view with bind, then set the model through setVm. A
 * subclass implements setVm, so this class only holds the view references and returns the model.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.MultipleEnrollCourseContract;

public abstract class AdptPreMultipleEnrollCourseBinding extends ViewDataBinding {
    @NonNull
    public final TextView explainTV;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView selectTV;
    @NonNull
    public final TextView tvAdapterCoursesPrice;
    @Bindable
    protected MultipleEnrollCourseContract.Adapter.ViewModel mVm;

    protected AdptPreMultipleEnrollCourseBinding(DataBindingComponent _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView explainTV,
            LinearLayout root,
            TextView selectTV,
            TextView tvAdapterCoursesPrice) {
        // The count is passed on unchanged, so the base can size its table of observed fields for
        // this layout.
        super(_bindingComponent, _root, _localFieldCount);
        // Each of the four views is kept in a final field, so callers use root, selectTV and the
        // others directly. The field named root is a LinearLayout from the layout and is separate
        // from the _root view given to the base class.
        this.explainTV = explainTV;
        this.root = root;
        this.selectTV = selectTV;
        this.tvAdapterCoursesPrice = tvAdapterCoursesPrice;
    }

    /**
     * Implemented by a subclass that pushes the course model's values into the views. The
     * parameter accepts null.
     */
    public abstract void setVm(@Nullable MultipleEnrollCourseContract.Adapter.ViewModel vm);

    @Nullable
    public MultipleEnrollCourseContract.Adapter.ViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static AdptPreMultipleEnrollCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdptPreMultipleEnrollCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only provides layout parameters and the caller attaches
        // the row later.
        return (AdptPreMultipleEnrollCourseBinding) DataBindingUtil
                .<AdptPreMultipleEnrollCourseBinding>inflate(inflater, R.layout.adpt_pre_multiple_enroll_course,
                        root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdptPreMultipleEnrollCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdptPreMultipleEnrollCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is created detached and without parent layout
        // parameters.
        return (AdptPreMultipleEnrollCourseBinding) DataBindingUtil
                .<AdptPreMultipleEnrollCourseBinding>inflate(inflater, R.layout.adpt_pre_multiple_enroll_course,
                        null, false, bindingComponent);
    }

    public static AdptPreMultipleEnrollCourseBinding bind(@NonNull View view) {
        // Applies the default component so bound and inflated rows behave the same.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdptPreMultipleEnrollCourseBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from adpt_pre_multiple_enroll_course; the layout id tells
        // the base bind which layout to expect.
        return (AdptPreMultipleEnrollCourseBinding) bind(bindingComponent, view, R.layout.adpt_pre_multiple_enroll_course);
    }
}
