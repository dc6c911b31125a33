/*
 * Declares the abstract binding type for the adpt_pre_course_cart layout, with static factories
 * that inflate or bind that layout through DataBindingUtil. Overloads without a
 * DataBindingComponent pass DataBindingUtil.getDefaultComponent(), and every path names the same
 * layout resource, so callers get the concrete binding DataBindingUtil produces for it.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AdptPreCourseCartBinding extends ViewDataBinding {

    /**
     * localFieldCount tells the base class how many observed model slots the subclass uses.
     */
    protected AdptPreCourseCartBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    @NonNull
    public static AdptPreCourseCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdptPreCourseCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<AdptPreCourseCartBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.adpt_pre_course_cart, root, attachToRoot, component);
    }
    @NonNull
    public static AdptPreCourseCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdptPreCourseCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent component) {
        return android.databinding.DataBindingUtil.<AdptPreCourseCartBinding>inflate(inflater, com.belnevik.sijiedu.R.layout.adpt_pre_course_cart, null, false, component);
    }
    public static AdptPreCourseCartBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AdptPreCourseCartBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // The cast holds only when view came from the adpt_pre_course_cart layout.
        return (AdptPreCourseCartBinding)bind(component, view, com.belnevik.sijiedu.R.layout.adpt_pre_course_cart);
    }
}
